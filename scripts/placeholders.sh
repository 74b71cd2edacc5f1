#!/usr/bin/env bash
# Makes the placeholder art of src/main/res: each drawable and each picture in raw/ is one solid shape (a filled
# rectangle, rounded rectangle or circle) in its own colour, as a PNG at the size where it is shown; where the
# picture is the whole face of a button, a short word for the action is cut out of the shape, so it still shows
# when the code tints the icon. ic_play_anim stays an animated-vector (BotVoiceViewHolder loads it as one).
# Videos and voices in raw/ are left alone. Developer tool: the build uses the committed files, not this script.
# Needs a JDK and DejaVu Sans Condensed Bold (Debian's fonts-dejavu-extra); installs what is missing (apt-get).
set -euo pipefail
RES=$(cd "$(dirname "$0")/.." && pwd)/src/main/res
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf
need=()
command -v java >/dev/null || need+=(default-jdk-headless)
[ -f "$FONT" ] || need+=(fonts-dejavu-extra)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
TMP=$(mktemp -d); trap 'rm -rf "$TMP"' EXIT
cat > "$TMP/Placeholders.java" <<'EOF'
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import javax.imageio.ImageIO;

/** Reads "folder name width height shape colour [word]" lines and writes folder/name.png for each. */
public class Placeholders {
    public static void main(String[] args) throws Exception {
        Path res = Paths.get(args[0]);
        Font font = Font.createFont(Font.TRUETYPE_FONT, new File(args[1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 6 || f[0].startsWith("#")) continue;
            int w = Integer.parseInt(f[2]), h = Integer.parseInt(f[3]), side = Math.min(w, h);
            int argb = (int) Long.parseLong(f[5].length() == 6 ? "FF" + f[5] : f[5], 16);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g.setColor(new Color(argb, true));
            g.fill(switch (f[4]) {
                case "rect" -> new Rectangle(0, 0, w, h);
                case "round" -> new RoundRectangle2D.Double(0, 0, w, h, side * 0.35, side * 0.35);
                case "circle" -> new Ellipse2D.Double(0, 0, w, h);
                default -> throw new IllegalArgumentException(line);
            });
            if (f.length > 6) {
                // The word is cut out (made transparent): it shows the background through the shape.
                float size = h * 0.6f, room = w - 2 * Math.max(1, w / 16f);
                double width = font.deriveFont(size).getStringBounds(f[6], g.getFontRenderContext()).getWidth();
                if (width > room) size *= room / width;
                g.setFont(font.deriveFont(size));
                FontMetrics m = g.getFontMetrics();
                g.setComposite(AlphaComposite.DstOut);
                g.drawString(f[6], (float) (w - m.getStringBounds(f[6], g).getWidth()) / 2,
                        (h + m.getAscent() - m.getDescent()) / 2f);
            }
            g.dispose();
            ImageIO.write(image, "png", res.resolve(f[0]).resolve(f[1] + ".png").toFile());
            Files.deleteIfExists(res.resolve(f[0]).resolve(f[1] + ".xml"));
        }
    }
}
EOF
java -Djava.awt.headless=true "$TMP/Placeholders.java" "$RES" "$FONT" <<'EOF'
# folder name                   width height shape colour(RRGGBB or AARRGGBB) [word]
# Backgrounds, stretched to their view: the window (MainActivity tints it), sheets, bubbles, buttons, selections.
drawable bg_main                    8   8 rect   2A2940
drawable bg_bottom_sheet_dialog     8   8 rect   24233A
drawable bg_rounded_8               8   8 rect   34334D
drawable bg_rounded_14              8   8 rect   6A4FD6
drawable bg_rounded_16              8   8 rect   3A3955
drawable bg_white_button            8   8 rect   FFFFFF
drawable bg_disabled_button         8   8 rect   5A5968
drawable bg_romantic_button         8   8 rect   FF4F8B
drawable bg_selected_avatar         8   8 rect   FAFF02
# a foreground of the selected emotion card: see-through, so the card's picture and label show under it
drawable bg_card_background_bordered 8  8 rect   598E6CFF
# Pictures: the onboarding's (its title is dark in the light theme and white in the dark one), logos, illustrations.
drawable bg_onboarding            360 480 rect   8C6FD6
drawable logo_text_brand          160  40 round  8E6CFF
drawable logo_watermark           200  50 round  CCFFFFFF
drawable logo_watermark_shadow      8   8 rect   66000000
drawable ic_gardetor_logo         160 160 circle 5A34F0
drawable onboarding_planet        256 256 circle 4FC3F7
drawable onboarding_congratulations 256 256 circle FFD54F
drawable review_person_1           48  48 circle FF8A65
drawable review_person_2           48  48 circle 4DD0E1
drawable review_person_3           48  48 circle AED581
drawable popcorn                  256 256 circle FFCC80
drawable brain                    256 256 circle F48FB1
drawable fairy                    256 256 circle CE93D8
drawable hat                      256 256 circle 90CAF9
drawable selfie                   256 256 circle A5D6A7
drawable ic_kiss                  120 120 circle F06292
drawable ava_example               96  96 circle FFAB91
drawable ic_avatar_placeholder_big 128 128 rect  8A88AC
drawable ic_avatar_loading         24  24 rect   FFFFFF
# Icons beside a text of their own, and the states of one control.
drawable check_empty               24  24 circle 6E6E78
drawable check_fill                24  24 circle 3DDC84
drawable ic_checked_medium         24  24 circle 66BB6A
drawable ic_arrow_right            16  16 circle 8A88AC
drawable ic_attention              24  24 circle F9A825
drawable ic_no_connection          24  24 circle FF5252
drawable ic_star                   24  24 circle FFC107
drawable ic_energy                 20  20 circle FFD600
drawable ic_energy_pack_100        36  36 circle FFF176
drawable ic_energy_pack_300        36  36 circle FFD54F
drawable ic_energy_pack_1000       36  36 circle FFA000
drawable ic_energy_pack_5000       36  36 circle FF6F00
drawable ic_sound_equalizer        28  28 circle 80DEEA
drawable ic_emotion                28  28 circle 7E57C2
drawable ic_private_lock           28  28 circle FFB300
drawable ic_private_unlock         28  28 circle 26A69A
drawable ic_emotion_neutral        24  24 circle B0BEC5
drawable ic_emotion_approval       24  24 circle 66BB6A
drawable ic_emotion_sadness        24  24 circle 42A5F5
drawable ic_emotion_joy            24  24 circle FFEE58
drawable ic_emotion_curiosity      24  24 circle 26C6DA
drawable ic_emotion_anger          24  24 circle EF5350
drawable ic_emotion_funny          24  24 circle FFA726
drawable ic_emotion_love           24  24 circle EC407A
drawable ic_emotion_creativity     24  24 circle AB47BC
drawable ic_spam                   20  20 circle 8D6E63
drawable ic_violence               20  20 circle D32F2F
drawable ic_pornography            20  20 circle F06292
drawable ic_child_abuse            20  20 circle FF7043
drawable ic_copyright              20  20 circle 5C6BC0
drawable ic_personal_details       20  20 circle 26A69A
drawable ic_illegal_drugs          20  20 circle 9CCC65
drawable ic_insightful             24  24 circle 29B6F6
drawable ic_funny                  24  24 circle FFD54F
drawable ic_too_general            24  24 circle A1887F
drawable ic_role_mismatch          24  24 circle BA68C8
drawable ic_meaningless            24  24 circle 90A4AE
drawable ic_offensive              24  24 circle E57373
drawable ic_boring                 24  24 circle 7986CB
drawable ic_ignoring_my_request    24  24 circle FF8A65
# Icons that are the whole face of a button somewhere: a word for the action. The chat shows ic_unmute while the
# sound is on (a tap mutes) and ic_mute while it is off; the bot profile's Mute item shows ic_unmute too.
drawable ic_arrow_back             24  24 round  9C85F6 Back
drawable ic_close_24px             24  24 round  FF8A80 Close
drawable ic_share                  24  24 round  4FC3F7 Share
drawable ic_more                   24  24 round  B0BEC5 More
drawable ic_edit                   24  24 round  FFD54F Edit
drawable ic_trash                  24  24 round  EF5350 Delete
drawable ic_delete_accent          24  24 round  FF7043 Delete
drawable ic_erase                  24  24 round  FFB74D Erase
drawable ic_unmute                 24  24 round  4DD0E1 Mute
drawable ic_mute                   24  24 round  9E9E9E Unmute
drawable ic_upvote                 24  24 round  AED581 Like
drawable ic_upvote_accepted        24  24 round  66BB6A Like
drawable ic_upvote_filled          24  24 round  43A047 Like
drawable ic_upvote_disabled        24  24 round  8C8C8C Like
drawable ic_downvote               24  24 round  FF8A65 Dislike
drawable ic_downvote_accepted      24  24 round  F4511E Dislike
drawable ic_downvote_filled        24  24 round  E53935 Dislike
drawable ic_downvote_disabled      24  24 round  A38F8F Dislike
drawable ic_write_feedback         24  24 round  4DB6AC Write
drawable ico_play                  24  24 round  9FA8DA Play
drawable ic_create_bot             24  24 round  B388FF Create
drawable ic_survey_star            32  32 round  8D8BA7 Rate
drawable ic_survey_selected_star   32  32 round  FFC107 Rate
drawable ic_gallery                40  40 round  64B5F6 Gallery
drawable ic_magic_stick            40  40 round  CE93D8 Generate
drawable ic_generate               40  40 round  FFAB40 Generate
drawable ic_empty_search           96  96 round  90A4AE Search
# Pictures in raw/, loaded by Coil: the predefined avatars (square, cropped by their views), the blurred photo
# stand-ins of the chat, the gallery hint and the paywall preview; then the paywalls' and the subscribe card's
# backgrounds with white text on them, small as they stretch (their views are sized by the layout or the text).
raw aria               512 512 rect E63232
raw ayra               512 512 rect FAA689
raw christmas_elf      512 512 rect 804913
raw christmas_elfess   512 512 rect 32E68C
raw cinderella         512 512 rect 89FADE
raw cleopatra          512 512 rect 138080
raw daniela            512 512 rect E632E6
raw elf                512 512 rect FA89DE
raw elfess             512 512 rect 801349
raw elon_musk          512 512 rect 8CE632
raw enterprise         512 512 rect A6FA89
raw geisha             512 512 rect 138013
raw hu_tao             512 512 rect 3232E6
raw islanda            512 512 rect A689FA
raw jeremy             512 512 rect 491380
raw jesus              512 512 rect E68C32
raw joi                512 512 rect FADE89
raw justice_defender   512 512 rect 808013
raw k_pop_boy          512 512 rect 32E6E6
raw kairos             512 512 rect 89DEFA
raw karai              512 512 rect 134980
raw kurousagi          512 512 rect E6328C
raw marilyn_monroe     512 512 rect FA89A6
raw mermaid            512 512 rect 801313
raw miku_hatsune       512 512 rect 32E632
raw pierre             512 512 rect 89FAA6
raw princess           512 512 rect 138049
raw samurai            512 512 rect 8C32E6
raw santa              512 512 rect DE89FA
raw seraphina          512 512 rect 801380
raw sherlock           512 512 rect E6E632
raw spacy              512 512 rect DEFA89
raw vampire            512 512 rect 498013
raw vampiress          512 512 rect 328CE6
raw blur_1             192 256 rect 8D8D8D
raw blur_2             192 256 rect A1887F
raw blur_3             192 256 rect 78909C
raw blur_4             192 256 rect 8E7CC3
raw blur_5             192 256 rect BCAAA4
raw gallery_hint_image 192 256 rect ECEFF1
raw onboarding_image   256 256 rect D7CCC8
raw payment_bg_image    45  80 rect 2E2458
raw payment_romantic_bg_image 45 80 rect 5A1E3C
raw bg_preference_payment 48 24 rect 1F4A5A
EOF
# The voice row's play animation: the shape of ico_play, pulsing.
cat > "$RES/drawable/ic_play_anim.xml" <<'EOF'
<?xml version="1.0" encoding="utf-8"?>
<animated-vector xmlns:android="http://schemas.android.com/apk/res/android"
    xmlns:aapt="http://schemas.android.com/aapt">
    <aapt:attr name="android:drawable">
        <vector
            android:width="24dp"
            android:height="24dp"
            android:viewportWidth="24"
            android:viewportHeight="24">
            <path
                android:name="shape"
                android:fillColor="#FF9FA8DA"
                android:pathData="M4,0h16a4,4 0 0,1 4,4v16a4,4 0 0,1 -4,4h-16a4,4 0 0,1 -4,-4v-16a4,4 0 0,1 4,-4z" />
        </vector>
    </aapt:attr>
    <target android:name="shape">
        <aapt:attr name="android:animation">
            <objectAnimator
                android:duration="500"
                android:propertyName="fillAlpha"
                android:valueFrom="1"
                android:valueTo="0.4"
                android:valueType="floatType" />
        </aapt:attr>
    </target>
</animated-vector>
EOF
echo "placeholders: $(ls "$RES"/drawable/*.png "$RES"/raw/*.png | wc -l) PNGs and drawable/ic_play_anim.xml"
