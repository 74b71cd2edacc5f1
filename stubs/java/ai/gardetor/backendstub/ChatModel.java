/*
 * Stand-in for the app's backend chat service AND for the language model behind it: replies are built by plain
 * rules from what the request carries (the bot's name, persona facts and emotion, the user's name, the last user
 * message, a gift, rejected earlier replies), not by a model. Also serves smart replies, photo (media) answers and
 * records reactions, edits, deletions, feedback and survey results in memory.
 */
package ai.gardetor.backendstub;

import ai.gardetor.backendstub.BackendStub.Request;
import ai.gardetor.backendstub.BackendStub.Response;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/** The chat service's endpoints. */
final class ChatModel {

    private static final Pattern PHOTO = Pattern.compile("\\b(photo|picture|pic|selfie|image)s?\\b");
    private static final Pattern SEXTING = Pattern.compile("\\b(sex|sexy|nude|nudes|naked|horny)\\b");
    private final Strapi strapi;
    /** Photos promised in replies, by media id: {bot, user}. */
    private final Map<String, String[]> pendingMedia = new ConcurrentHashMap<>();
    /** Replies given, by user and bot. */
    private final Map<String, Integer> replies = new ConcurrentHashMap<>();
    /** Replies given in an experience, by user, bot and experience. */
    private final Map<String, Integer> experienceReplies = new ConcurrentHashMap<>();

    ChatModel(Strapi strapi) {
        this.strapi = strapi;
    }

    Response handle(Request r) {
        JsonObject body = r.json();
        switch (r.path) {
            case "/chatbot/v1/get_response":
                return Response.json(reply(body));
            case "/chatbot/v1/get_smart_replies":
                return Response.json(smartReplies(body));
            case "/chat_images_manager/v1/get_media_response":
                return Response.json(media(body));
            case "/reactions/v2/add_reaction":
            case "/reactions/v1/add_deleted_message":
            case "/reactions/v1/add_edited_message":
            case "/reactions/v1/add_text_feedback":
            case "/dialog_quality_survey/v1/submit_survey_results":
                BackendStub.record(r.path, body);
                return Response.json(new JsonObject());
            default:
                return null;
        }
    }

    private JsonObject reply(JsonObject q) {
        String user = Strapi.str(q, "user_id");
        String botId = Strapi.str(q, "strapi_bot_id");
        String userName = Strapi.str(q, "user_name");
        List<String> facts = strings(q.get("persona_facts"));
        if (facts.isEmpty() && botId != null) facts = strapi.facts(botId);
        JsonObject last = lastTurn(q.get("context"), "user");
        String said = last == null ? null : Strapi.str(last, "message");
        String lower = said == null ? "" : said.toLowerCase(Locale.ROOT);
        Set<String> rejected = new LinkedHashSet<>(strings(q.get("prev_responses")));
        // replies so far in this chat, so that replies vary even when the app sends no context
        int turn = replies.getOrDefault(user + "|" + botId, 0) + rejected.size();

        List<String> candidates = new ArrayList<>();
        boolean photo = said != null && PHOTO.matcher(lower).find();
        if (last != null && last.has("gift_id") && !last.get("gift_id").isJsonNull()) {
            candidates.add("Oh, thank you for the gift" + name(userName) + "! You made my day.");
            candidates.add("A gift for me? That is so sweet of you" + name(userName) + ".");
        } else if (said == null) {
            for (String fact : facts.isEmpty() ? List.of("I'm happy to meet you") : facts) {
                candidates.add("Hi" + name(userName) + "! I'm " + Strapi.str(q, "name") + ". " + sentence(fact)
                    + " What would you like to talk about?");
            }
        } else if (photo) {
            candidates.add("Here is a photo just for you" + name(userName) + ".");
            candidates.add("I took this one a moment ago. Do you like it?");
        } else {
            String opener = opener(Strapi.str(q, "response_emotion"));
            boolean question = said.trim().endsWith("?");
            for (String fact : facts.isEmpty() ? List.of("I'd love to know more about you") : facts) {
                candidates.add(question ? "Good question! " + sentence(fact) + " And what about you?"
                    : opener + " You said \"" + clip(said) + "\". " + sentence(fact));
                candidates.add(question ? "Let me think... " + sentence(fact) + " Does that answer it?"
                    : opener + " " + sentence(fact) + " What do you think?");
            }
        }
        String text = candidates.get(Math.floorMod(turn, candidates.size()));
        for (int i = 1; rejected.contains(text) && i <= candidates.size(); i++) {
            text = candidates.get(Math.floorMod(turn + i, candidates.size()));
        }
        if (rejected.contains(text)) text = text + " (" + (rejected.size() + 1) + ")";

        replies.merge(user + "|" + botId, 1, Integer::sum);
        JsonObject response = new JsonObject();
        response.addProperty("response", text);
        response.addProperty("contains_photo_request", photo);
        response.addProperty("is_user_msg_sexting", SEXTING.matcher(lower).find());
        response.addProperty("split", split(user));
        String experience = Strapi.str(q, "experience_id");
        if (experience != null && !experience.isEmpty()) {
            long turns = strapi.experienceTurns(experience);
            int given = experienceReplies.merge(user + "|" + botId + "|" + experience, 1, Integer::sum);
            response.addProperty("is_experience_over", turns > 0 && given >= turns);
        }
        if (photo) {
            String mediaId = UUID.randomUUID().toString();
            pendingMedia.put(mediaId, new String[] {botId, user});
            JsonObject media = new JsonObject();
            media.addProperty("media_id", mediaId);
            media.addProperty("media_type", "image");
            response.add("media_response", media);
        }
        if (user != null && botId != null) {
            strapi.recordReply(user, botId, !q.has("lipsync") || q.get("lipsync").getAsBoolean(), experience, text);
        }
        return response;
    }

    private JsonObject smartReplies(JsonObject q) {
        int wanted = q.has("candidates_num") ? q.get("candidates_num").getAsInt() : 2;
        JsonObject lastBot = lastTurn(q.get("context"), "bot");
        String said = lastBot == null ? "" : Strapi.str(lastBot, "message");
        List<String> options = new ArrayList<>();
        if (said.trim().endsWith("?")) {
            options.add("Yes, tell me more!");
            options.add("Not really, what about you?");
        }
        for (String fact : strings(q.get("persona_facts"))) options.add(youForm(fact));
        options.add("What do you like to do for fun?");
        options.add("Send me a photo");
        options.add("Tell me about your day, " + Strapi.str(q, "name"));
        JsonArray replies = new JsonArray();
        options.stream().limit(Math.max(0, wanted)).forEach(replies::add);
        JsonObject response = new JsonObject();
        response.add("smart_replies", replies);
        response.addProperty("split", split(Strapi.str(q, "user_id")));
        return response;
    }

    /** Draws the photo promised under media_id, keeps it in the bot's gallery and answers where it is. */
    private JsonObject media(JsonObject q) {
        String mediaId = Strapi.str(q, "media_id");
        String path = "/files/media/" + mediaId + ".png";
        String name = path.substring("/files/".length());
        if (!BackendStub.FILES.containsKey(name)) {
            BackendStub.FILES.put(name, new BackendStub.StoredFile("image/png",
                Png.draw(768, 1152, Strapi.str(q, "avatar_url") + mediaId)));
            String[] owner = pendingMedia.remove(mediaId);
            if (owner != null && owner[0] != null) strapi.addMedia(owner[0], owner[1], path);
        }
        JsonObject response = new JsonObject();
        response.addProperty("media_id", mediaId);
        response.addProperty("media_type", "image");
        response.addProperty("media_url", BackendStub.url(path));
        return response;
    }

    private static String opener(String emotion) {
        switch (emotion == null ? "neutral" : emotion) {
            case "approval": return "I agree with you.";
            case "sadness": return "Oh, that makes me a little sad.";
            case "joy": return "That's wonderful!";
            case "curiosity": return "Interesting, tell me more!";
            case "anger": return "Hmm, that annoys me a bit.";
            case "funny": return "Ha, you made me laugh!";
            case "love": return "You're so sweet.";
            case "creativity": return "That gives me an idea!";
            default: return "I see.";
        }
    }

    /** A/B split the service assigns; it is echoed back by the app in reactions and surveys. */
    private static String split(String user) {
        return user == null || Math.floorMod(user.hashCode(), 2) == 0 ? "A" : "B";
    }

    private static JsonObject lastTurn(JsonElement context, String turn) {
        if (context == null || !context.isJsonArray()) return null;
        JsonArray list = context.getAsJsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject m = list.get(i).getAsJsonObject();
            if (turn.equals(Strapi.str(m, "turn"))) return m;
        }
        return null;
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static String name(String userName) {
        return userName == null || userName.isBlank() ? "" : ", " + userName;
    }

    private static String sentence(String fact) {
        String s = fact.trim();
        if (!s.toLowerCase(Locale.ROOT).startsWith("i ") && !s.toLowerCase(Locale.ROOT).startsWith("i'") && !s.startsWith("My ")) {
            s = "About me: " + lowerFirst(s);
        }
        return s.endsWith(".") || s.endsWith("!") || s.endsWith("?") ? s : s + ".";
    }

    private static String lowerFirst(String s) {
        return s.isEmpty() || s.startsWith("I ") ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** "I am a guide" becomes "You are a guide?" */
    private static String youForm(String fact) {
        String s = fact.trim().replaceAll("[.!]+$", "");
        if (s.startsWith("I am ")) s = "You are " + s.substring(5);
        else if (s.startsWith("I ")) s = "You " + s.substring(2);
        else if (s.startsWith("My ")) s = "Your " + s.substring(3);
        else s = "Tell me more: " + lowerFirst(s);
        return s + "?";
    }

    private static String clip(String s) {
        String t = s.trim();
        return t.length() > 60 ? t.substring(0, 57) + "..." : t;
    }
}
