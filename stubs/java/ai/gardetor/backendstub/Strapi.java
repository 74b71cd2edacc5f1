/*
 * Stand-in for the app's backend: the Strapi-style bot service (/strapi/api/...: bots, the user's chats, categories,
 * voices, media messages, store configuration) and the experiences list, kept in memory and seeded from
 * stubs/backend-data.json. The user is the claim "id" of the bot-service client's JWT.
 */
package ai.gardetor.backendstub;

import ai.gardetor.backendstub.BackendStub.Request;
import ai.gardetor.backendstub.BackendStub.Response;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The bot service's resources and the experiences, in memory. */
final class Strapi {

    private static final String SEEDED = "2024-01-01T00:00:00.000Z";
    private final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Long, JsonObject> voices = new LinkedHashMap<>();
    private final Map<Long, JsonObject> bots = new LinkedHashMap<>();
    private final List<JsonObject> media = new ArrayList<>();
    private final JsonArray experiences;
    private final JsonObject store;
    /** Each user's chats: user id, then bot id, then the chat's record. */
    private final Map<String, Map<Long, JsonObject>> chats = new LinkedHashMap<>();
    private long nextBotId;
    private long nextMediaId;

    Strapi(JsonObject seed) {
        for (JsonElement c : seed.getAsJsonArray("categories")) categories.put(id(c), c.getAsJsonObject());
        for (JsonElement v : seed.getAsJsonArray("voices")) voices.put(id(v), v.getAsJsonObject());
        for (JsonElement b : seed.getAsJsonArray("bots")) bots.put(id(b), b.getAsJsonObject());
        for (JsonElement m : seed.getAsJsonArray("media")) media.add(m.getAsJsonObject());
        experiences = seed.getAsJsonArray("experiences");
        store = seed.getAsJsonObject("store");
        nextBotId = bots.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        nextMediaId = media.stream().mapToLong(Strapi::id).max().orElse(0) + 1;
    }

    synchronized Response handle(Request r, String path) {
        String[] seg = path.split("/");
        // Only one comma-separated populate value is read, and each entry must match a name
        // exactly; Strapi itself also accepts populate=* for every first-level relation and the
        // populate[0]=... array form, and both of these populate nothing in this stub.
        Set<String> populate = new HashSet<>(Arrays.asList(r.query.getOrDefault("populate", "").split(",")));
        switch (seg[0]) {
            case "bots":
                if (seg.length == 1 && r.is("GET")) return listBots(r, populate);
                if (seg.length == 1 && r.is("POST")) return saveBot(r, null, populate);
                if (seg.length == 2 && seg[1].equals("chats") && r.is("GET")) return chats(r.user);
                if (seg.length == 2) {
                    JsonObject bot = findBot(seg[1]);
                    if (bot == null || !visible(bot, r.user)) return null;
                    if (r.is("GET")) return Response.json(single(botItem(bot, populate, r.user)));
                    if (r.user == null || !r.user.equals(str(bot, "firebaseUserId"))) return forbidden();
                    if (r.is("PUT")) return saveBot(r, bot, populate);
                    if (r.is("DELETE")) return deleteBot(bot);
                }
                return null;
            case "categories":
                if (!r.is("GET")) return null;
                if (seg.length == 2) {
                    JsonObject category = categories.get(Long.parseLong(seg[1]));
                    return category == null ? null : Response.json(single(categoryItem(category, populate)));
                }
                String banner = r.query.get("filters[showBanner]");
                List<JsonObject> list = categories.values().stream()
                    .filter(c -> banner == null || String.valueOf(bool(c, "showBanner")).equals(banner))
                    .sorted(order(r.query.get("sort"))).collect(Collectors.toList());
                return Response.json(page(r, list, c -> categoryItem(c, populate)));
            case "voices":
                if (!r.is("GET")) return null;
                return Response.json(page(r, voices.values().stream().sorted(order(r.query.get("sort")))
                    .collect(Collectors.toList()), Strapi::voiceItem));
            case "media-messages":
                if (!r.is("GET")) return null;
                String botKey = r.query.get("filters[botId]");
                JsonObject bot = botKey == null ? null : findBot(botKey);
                List<JsonObject> items = media.stream()
                    .filter(m -> botKey == null || (bot != null && id(m.get("bot")) == id(bot)))
                    .filter(m -> !m.has("user") || m.get("user").getAsString().equals(r.user))
                    .sorted(order(r.query.getOrDefault("sort", "createdAt:desc"))).collect(Collectors.toList());
                return Response.json(page(r, items, m -> mediaItem(m, populate, r.user)));
            case "store-config":
                if (!r.is("GET")) return null;
                return Response.json(single(storeConfig(populate, r.query.get("sort"))));
            default:
                return null;
        }
    }

    // ---- bots ----

    private Response listBots(Request r, Set<String> populate) {
        String category = r.query.get("filters[metadata][categories][id]");
        String contains = r.query.get("filters[name][$containsi]");
        String name = r.query.get("filters[name]");
        String noOwner = r.query.get("filters[firebaseUserId][$null]");
        List<JsonObject> list = bots.values().stream()
            .filter(b -> visible(b, r.user))
            .filter(b -> category == null || ids(b.get("categories")).contains(Long.parseLong(category)))
            .filter(b -> contains == null || str(b, "name").toLowerCase(Locale.ROOT).contains(contains.toLowerCase(Locale.ROOT)))
            .filter(b -> name == null || str(b, "name").equals(name))
            .filter(b -> noOwner == null || (str(b, "firebaseUserId") == null) == isTrue(noOwner))
            .collect(Collectors.toList());
        String smart = r.query.get("smart-sort");
        String sort = r.query.get("sort");
        if (smart == null && sort != null && smartOrder(sort) != null) smart = sort;
        list.sort(smart != null && smartOrder(smart) != null ? smartOrder(smart) : order(sort));
        return Response.json(page(r, list, b -> botItem(b, populate, r.user)));
    }

    /** The list orders the app names by word: trending, top, new. */
    private static Comparator<JsonObject> smartOrder(String name) {
        switch (name.toLowerCase(Locale.ROOT)) {
            case "top":
                return Comparator.comparingLong((JsonObject b) -> num(b, "messagesCount")).reversed();
            case "new":
                return Comparator.comparing((JsonObject b) -> str(b, "createdAt")).reversed();
            case "trending":
                // messages a day since the bot was made
                return Comparator.comparingDouble((JsonObject b) -> -num(b, "messagesCount")
                    / (1.0 + Duration.between(Instant.parse(str(b, "createdAt")), Instant.now()).toDays()));
            default:
                return null;
        }
    }

    private JsonObject findBot(String key) {
        if (key.matches("\\d+")) return bots.get(Long.parseLong(key));
        // a deep link or an older local record names the bot rather than giving its number
        return bots.values().stream().filter(b -> str(b, "name").equalsIgnoreCase(key)).findFirst().orElse(null);
    }

    private static boolean visible(JsonObject bot, String user) {
        return !bool(bot, "private") || (user != null && user.equals(str(bot, "firebaseUserId")));
    }

    /** Creates (bot null) or updates a bot from a BotRequest body {"data": {...}}. */
    private Response saveBot(Request r, JsonObject bot, Set<String> populate) {
        if (r.user == null) return forbidden();
        JsonObject data = r.json().getAsJsonObject("data");
        String now = now();
        if (bot == null) {
            bot = new JsonObject();
            bot.addProperty("id", nextBotId++);
            bot.addProperty("firebaseUserId", r.user);
            bot.addProperty("messagesCount", 0);
            bot.addProperty("rankingScore", bots.size() + 1);
            bot.addProperty("price", 0);
            bot.add("categories", new JsonArray());
            bot.addProperty("createdAt", now);
            bots.put(id(bot), bot);
            chat(r.user, id(bot));
        }
        for (String key : new String[] {"private", "name", "avatarUrl", "idleUrl", "emotion", "pronoun"}) {
            if (data.has(key)) bot.add(key, data.get(key));
        }
        if (data.has("personaFacts")) {
            JsonArray facts = new JsonArray();
            for (JsonElement f : data.getAsJsonArray("personaFacts")) facts.add(f.getAsJsonObject().get("content"));
            bot.add("personaFacts", facts);
        }
        if (data.has("voice")) {
            JsonElement voice = data.get("voice");
            bot.add("voice", voice.isJsonObject() && voices.containsKey(id(voice.getAsJsonObject().get("id")))
                ? voice.getAsJsonObject().get("id") : JsonNull.INSTANCE);
        }
        bot.addProperty("updatedAt", now);
        return Response.json(single(botItem(bot, populate, r.user)));
    }

    private Response deleteBot(JsonObject bot) {
        long id = id(bot);
        bots.remove(id);
        chats.values().forEach(c -> c.remove(id));
        media.removeIf(m -> id(m.get("bot")) == id);
        JsonObject flat = new JsonObject();
        flat.addProperty("id", id);
        flat.addProperty("isDeleted", true);
        for (String key : new String[] {"name", "private", "pronoun", "emotion", "avatarUrl", "idleUrl", "messagesCount",
            "firebaseUserId", "createdAt", "updatedAt"}) {
            if (bot.has(key)) flat.add(key, bot.get(key));
        }
        flat.addProperty("firebaseChatId", String.valueOf(id));
        flat.addProperty("firebaseBotId", String.valueOf(id));
        flat.addProperty("publishedAt", str(bot, "createdAt"));
        return Response.json(flat);
    }

    private JsonObject botItem(JsonObject bot, Set<String> populate, String user) {
        JsonObject a = new JsonObject();
        a.addProperty("name", str(bot, "name"));
        a.addProperty("private", bool(bot, "private"));
        a.addProperty("isOwner", user != null && user.equals(str(bot, "firebaseUserId")));
        a.addProperty("avatarUrl", BackendStub.url(str(bot, "avatarUrl")));
        a.addProperty("idleUrl", BackendStub.url(str(bot, "idleUrl")));
        a.addProperty("emotion", str(bot, "emotion"));
        a.addProperty("pronoun", str(bot, "pronoun"));
        a.addProperty("messagesCount", num(bot, "messagesCount"));
        a.addProperty("firebaseUserId", str(bot, "firebaseUserId"));
        a.addProperty("createdAt", str(bot, "createdAt"));
        a.addProperty("updatedAt", bot.has("updatedAt") ? str(bot, "updatedAt") : str(bot, "createdAt"));
        a.addProperty("publishedAt", str(bot, "createdAt"));
        if (populate.contains("metadata")) {
            JsonObject metadata = new JsonObject();
            metadata.addProperty("id", id(bot));
            metadata.addProperty("price", num(bot, "price"));
            metadata.addProperty("ranking_score", num(bot, "rankingScore"));
            metadata.addProperty("callToAction", str(bot, "callToAction"));
            if (populate.contains("metadata.categories")) {
                JsonArray list = new JsonArray();
                for (long c : ids(bot.get("categories"))) {
                    if (categories.containsKey(c)) list.add(categoryItem(categories.get(c), Set.of()));
                }
                metadata.add("categories", data(list));
            }
            a.add("metadata", metadata);
        }
        if (populate.contains("avatar") && str(bot, "avatarUrl") != null) {
            a.add("avatar", picture(id(bot), str(bot, "avatarUrl"), 512, 768));
        }
        JsonElement voice = bot.get("voice");
        if (populate.contains("voice") && voice != null && !voice.isJsonNull() && voices.containsKey(id(voice))) {
            a.add("voice", data(voiceItem(voices.get(id(voice)))));
        }
        if (populate.contains("personaFacts")) {
            JsonArray facts = new JsonArray();
            JsonArray given = bot.has("personaFacts") ? bot.getAsJsonArray("personaFacts") : new JsonArray();
            for (int i = 0; i < given.size(); i++) {
                JsonObject fact = new JsonObject();
                fact.addProperty("id", id(bot) * 100 + i + 1);
                fact.add("content", given.get(i));
                facts.add(fact);
            }
            a.add("personaFacts", facts);
        }
        return item(id(bot), a);
    }

    // ---- chats ----

    /** The chat of a user with a bot, made when first needed. */
    private JsonObject chat(String user, long botId) {
        return chats.computeIfAbsent(user, u -> new LinkedHashMap<>()).computeIfAbsent(botId, b -> {
            JsonObject chat = new JsonObject();
            chat.addProperty("bot", b);
            chat.addProperty("lipsync", true);
            chat.addProperty("active", Instant.now().getEpochSecond());
            return chat;
        });
    }

    /** Notes a bot's reply in the user's chat with it (called by the chat service); false for an unknown bot. */
    synchronized boolean recordReply(String user, String botKey, boolean lipsync, String experienceId, String text) {
        JsonObject bot = findBot(botKey);
        if (bot == null) return false;
        bot.addProperty("messagesCount", num(bot, "messagesCount") + 1);
        JsonObject chat = chat(user, id(bot));
        long now = Instant.now().getEpochSecond();
        chat.addProperty("lipsync", lipsync);
        chat.addProperty("active", now);
        chat.addProperty("last", now);
        chat.addProperty("text", text);
        chat.addProperty("experience", experienceId);
        return true;
    }

    private Response chats(String user) {
        if (user == null) return forbidden();
        JsonArray list = new JsonArray();
        chats.getOrDefault(user, Map.of()).values().stream()
            .sorted(Comparator.comparingLong((JsonObject c) -> num(c, "active")).reversed())
            .forEach(c -> {
                JsonObject bot = bots.get(id(c.get("bot")));
                if (bot == null || !visible(bot, user)) return;
                String id = String.valueOf(id(bot));
                JsonObject chat = new JsonObject();
                chat.addProperty("id", id);
                chat.addProperty("lipsync_is_on", bool(c, "lipsync"));
                chat.addProperty("type", user.equals(str(bot, "firebaseUserId")) ? "custom" : "default");
                chat.addProperty("call_to_action", str(bot, "callToAction"));
                JsonArray ref = new JsonArray();
                ref.add(id);
                chat.add("bots_reference", ref);
                JsonArray info = new JsonArray();
                info.add(botItem(bot, Set.of("metadata", "metadata.categories", "avatar", "voice", "personaFacts"), user));
                chat.add("bots_info", info);
                chat.addProperty("last_activeness", num(c, "active"));
                chat.addProperty("last_message", num(c, "last"));
                chat.addProperty("last_message_text", str(c, "text"));
                chat.addProperty("experience_id", str(c, "experience"));
                list.add(chat);
            });
        JsonObject body = new JsonObject();
        body.add("data", list);
        return Response.json(body);
    }

    // ---- categories, voices, media, store, experiences ----

    private static JsonObject categoryItem(JsonObject c, Set<String> populate) {
        JsonObject a = new JsonObject();
        a.addProperty("name", str(c, "name"));
        a.addProperty("sort", num(c, "sort"));
        a.addProperty("showBanner", bool(c, "showBanner"));
        a.addProperty("locale", "en");
        a.addProperty("createdAt", SEEDED);
        a.addProperty("updatedAt", SEEDED);
        a.addProperty("publishedAt", SEEDED);
        if (populate.contains("cover")) a.add("cover", picture(id(c), str(c, "cover"), 1000, 500));
        return item(id(c), a);
    }

    private static JsonObject voiceItem(JsonObject v) {
        JsonObject a = new JsonObject();
        a.addProperty("name", str(v, "name"));
        a.addProperty("category", str(v, "category"));
        a.addProperty("sort", num(v, "sort"));
        a.addProperty("createdAt", SEEDED);
        a.addProperty("updatedAt", SEEDED);
        a.addProperty("publishedAt", SEEDED);
        return item(id(v), a);
    }

    /** Adds a picture the bot sent to the user to the bot's media; returns its gallery id. */
    synchronized long addMedia(String botKey, String user, String path) {
        JsonObject bot = findBot(botKey);
        if (bot == null) return -1;
        JsonObject m = new JsonObject();
        m.addProperty("id", nextMediaId++);
        m.addProperty("bot", id(bot));
        if (user != null) m.addProperty("user", user);
        m.addProperty("url", path);
        m.addProperty("createdAt", now());
        media.add(m);
        return id(m);
    }

    private JsonObject mediaItem(JsonObject m, Set<String> populate, String user) {
        long id = id(m);
        String url = str(m, "url");
        JsonObject a = new JsonObject();
        a.addProperty("bot_id", id(m.get("bot")));
        a.addProperty("user_id", m.has("user") ? str(m, "user") : user);
        a.addProperty("createdAt", str(m, "createdAt"));
        a.addProperty("updatedAt", str(m, "createdAt"));
        if (populate.contains("image")) {
            JsonObject image = new JsonObject();
            image.addProperty("avatar_url", BackendStub.url(str(bots.getOrDefault(id(m.get("bot")), m), "avatarUrl")));
            image.addProperty("bot_id", id(m.get("bot")));
            image.addProperty("predefined_prompt", !m.has("user"));
            image.addProperty("previewUrl", BackendStub.url(url) + "?w=256&h=384");
            image.addProperty("originalUrl", BackendStub.url(url) + "?w=768&h=1152");
            image.addProperty("createdAt", str(m, "createdAt"));
            image.addProperty("updatedAt", str(m, "createdAt"));
            if (populate.contains("image.file")) image.add("file", picture(id, url, 768, 1152));
            a.add("image", data(item(id, image)));
        }
        if (populate.contains("bot") && bots.containsKey(id(m.get("bot")))) {
            a.add("bot", data(botItem(bots.get(id(m.get("bot"))), Set.of(), user)));
        }
        return item(id, a);
    }

    private JsonObject storeConfig(Set<String> populate, String sort) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("storeGroups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject group = new JsonObject();
            for (String key : new String[] {"id", "title", "shortTitle", "type"}) group.add(key, g.get(key));
            if (populate.contains("storeGroups.icon")) group.add("icon", picture(id(g), str(g, "icon"), 96, 96));
            if (populate.contains("storeGroups.gifts") && g.has("gifts")) {
                List<JsonObject> gifts = new ArrayList<>();
                for (JsonElement gift : g.getAsJsonArray("gifts")) gifts.add(gift.getAsJsonObject());
                if (sort != null) gifts.sort(order(sort.replace("storeGroups.gifts.", "")));
                JsonArray list = new JsonArray();
                for (JsonObject gift : gifts) {
                    JsonObject a = new JsonObject();
                    a.addProperty("description", str(gift, "description"));
                    a.addProperty("price", num(gift, "price"));
                    a.addProperty("sort", num(gift, "sort"));
                    a.addProperty("createdAt", SEEDED);
                    a.addProperty("updatedAt", SEEDED);
                    a.addProperty("publishedAt", SEEDED);
                    if (populate.contains("storeGroups.gifts.image")) a.add("image", picture(id(gift), str(gift, "image"), 256, 256));
                    list.add(item(id(gift), a));
                }
                group.add("gifts", data(list));
            }
            if (populate.contains("storeGroups.messagePresets") && g.has("messagePresets")) {
                JsonArray list = new JsonArray();
                for (JsonElement preset : g.getAsJsonArray("messagePresets")) {
                    JsonObject p = preset.getAsJsonObject();
                    JsonObject a = new JsonObject();
                    for (String key : new String[] {"presetName", "displayMessage", "internalMessage"}) a.add(key, p.get(key));
                    a.addProperty("createdAt", SEEDED);
                    a.addProperty("updatedAt", SEEDED);
                    a.addProperty("publishedAt", SEEDED);
                    list.add(item(id(p), a));
                }
                group.add("messagePresets", data(list));
            }
            groups.add(group);
        }
        JsonObject a = new JsonObject();
        a.addProperty("locale", str(store, "locale"));
        a.addProperty("createdAt", SEEDED);
        a.addProperty("updatedAt", SEEDED);
        a.addProperty("publishedAt", SEEDED);
        a.add("storeGroups", groups);
        return item(id(store), a);
    }

    /** The experiences as a bare array, best ranked first. */
    synchronized JsonArray experiences() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : experiences) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.remove("turns");
            x.addProperty("main_image_url", BackendStub.url(str(x, "main_image_url")));
            x.addProperty("blur_image_url", BackendStub.url(str(x, "blur_image_url")));
            list.add(x);
        }
        list.sort(Comparator.comparingLong(x -> num(x, "ranking_score")));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** How many user turns an experience lasts, or 0 when it is unknown. */
    synchronized long experienceTurns(String experienceId) {
        for (JsonElement e : experiences) {
            if (str(e.getAsJsonObject(), "experience_id").equals(experienceId)) return num(e.getAsJsonObject(), "turns");
        }
        return 0;
    }

    /** The bot's persona facts as stored, for the chat service's replies when a request carries none. */
    synchronized List<String> facts(String botKey) {
        JsonObject bot = findBot(botKey);
        List<String> facts = new ArrayList<>();
        if (bot != null && bot.has("personaFacts")) bot.getAsJsonArray("personaFacts").forEach(f -> facts.add(f.getAsString()));
        return facts;
    }

    // ---- Strapi shapes and helpers ----

    /** A media library entry {data: {id, attributes: {url, width, height, formats, ...}}}. */
    private static JsonObject picture(long id, String path, int width, int height) {
        String url = BackendStub.url(path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.add("alternativeText", JsonNull.INSTANCE);
        a.add("caption", JsonNull.INSTANCE);
        a.addProperty("width", width);
        a.addProperty("height", height);
        JsonObject formats = new JsonObject();
        int[][] sizes = {{156, 0}, {500, 1}, {750, 2}, {1000, 3}};
        String[] names = {"thumbnail", "small", "medium", "large"};
        for (int[] size : sizes) {
            int w = Math.min(size[0], width);
            int h = height * w / width;
            JsonObject f = new JsonObject();
            f.addProperty("name", names[size[1]] + "_" + name);
            f.addProperty("hash", names[size[1]] + "_" + Integer.toHexString(path.hashCode()));
            f.addProperty("ext", ".png");
            f.addProperty("mime", "image/png");
            f.add("path", JsonNull.INSTANCE);
            f.addProperty("width", w);
            f.addProperty("height", h);
            f.addProperty("size", w * h / 1000.0);
            f.addProperty("url", url + "?w=" + w + "&h=" + h);
            formats.add(names[size[1]], f);
        }
        a.add("formats", formats);
        a.addProperty("hash", Integer.toHexString(path.hashCode()));
        a.addProperty("ext", ".png");
        a.addProperty("mime", "image/png");
        a.addProperty("size", width * height / 1000.0);
        a.addProperty("url", url + "?w=" + width + "&h=" + height);
        a.add("previewUrl", JsonNull.INSTANCE);
        a.addProperty("provider", "local");
        a.add("provider_metadata", JsonNull.INSTANCE);
        a.addProperty("createdAt", SEEDED);
        a.addProperty("updatedAt", SEEDED);
        return data(item(id, a));
    }

    /** Strapi's {data, meta: {pagination: {start, limit, total, offset}}} page of a list (pagination[start|limit]). */
    private static JsonObject page(Request r, List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> render) {
        // Only the offset form, pagination[start] and pagination[limit], is read. Strapi also
        // accepts the page form, pagination[page] and pagination[pageSize], but this stub ignores
        // it, so such a request gets the first 25 items.
        int start = Integer.parseInt(r.query.getOrDefault("pagination[start]", "0"));
        int limit = Integer.parseInt(r.query.getOrDefault("pagination[limit]", "25"));
        JsonArray data = new JsonArray();
        list.stream().skip(start).limit(limit).map(render).forEach(data::add);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("start", start);
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", list.size());
        pagination.addProperty("offset", start);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject body = data(data);
        body.add("meta", meta);
        return body;
    }

    /** Strapi's sort parameter: "field[:asc|desc]" items, comma-separated; "metadata.x" reads the bot's own x. */
    private static Comparator<JsonObject> order(String sort) {
        // Only a single comma-separated sort value is read. Strapi's array form,
        // sort[0]=field:desc, is not read here, so such a request falls back to the order the
        // caller uses when no sort is given.
        Comparator<JsonObject> order = (a, b) -> 0;
        if (sort == null || sort.isEmpty()) return Comparator.comparingLong(Strapi::id);
        for (String part : sort.split(",")) {
            String[] fieldDir = part.trim().split(":");
            String field = fieldDir[0].substring(fieldDir[0].lastIndexOf('.') + 1);
            Comparator<JsonObject> one = (a, b) -> {
                JsonElement x = a.get(field);
                JsonElement y = b.get(field);
                if (x == null || x.isJsonNull() || y == null || y.isJsonNull()) return Boolean.compare(x == null || x.isJsonNull(), y == null || y.isJsonNull());
                return x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                    : x.getAsString().compareTo(y.getAsString());
            };
            order = order.thenComparing(fieldDir.length > 1 && fieldDir[1].equalsIgnoreCase("desc") ? one.reversed() : one);
        }
        return order.thenComparingLong(Strapi::id);
    }

    private static JsonObject single(JsonObject item) {
        JsonObject body = data(item);
        body.add("meta", new JsonObject());
        return body;
    }

    private static JsonObject item(long id, JsonObject attributes) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("attributes", attributes);
        return item;
    }

    private static JsonObject data(JsonElement value) {
        JsonObject body = new JsonObject();
        body.add("data", value);
        return body;
    }

    private static Response forbidden() {
        // The error body carries only the error object, unlike Strapi v4, which also sends data:
        // null beside it.
        return Response.error(403, "ForbiddenError", "Forbidden");
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static boolean isTrue(String value) {
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    private static long id(JsonElement e) {
        return e.isJsonObject() ? e.getAsJsonObject().get("id").getAsLong() : e.getAsLong();
    }

    private static List<Long> ids(JsonElement array) {
        List<Long> ids = new ArrayList<>();
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
