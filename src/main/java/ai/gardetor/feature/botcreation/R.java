package ai.gardetor.feature.botcreation;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_emotion_anger = 2131231147;

    public static final int ic_emotion_approval = 2131231148;

    public static final int ic_emotion_creativity = 2131231149;

    public static final int ic_emotion_curiosity = 2131231150;

    public static final int ic_emotion_funny = 2131231151;

    public static final int ic_emotion_joy = 2131231152;

    public static final int ic_emotion_love = 2131231153;

    public static final int ic_emotion_neutral = 2131231154;

    public static final int ic_emotion_sadness = 2131231155;
  }

  public static final class raw {
    public static final int default_ai_1 = 2131886099;

    public static final int default_ai_10 = 2131886100;

    public static final int default_ai_11 = 2131886101;

    public static final int default_ai_12 = 2131886102;

    public static final int default_ai_13 = 2131886103;

    public static final int default_ai_14 = 2131886104;

    public static final int default_ai_15 = 2131886105;

    public static final int default_ai_16 = 2131886106;

    public static final int default_ai_17 = 2131886107;

    public static final int default_ai_18 = 2131886108;

    public static final int default_ai_19 = 2131886109;

    public static final int default_ai_2 = 2131886110;

    public static final int default_ai_20 = 2131886111;

    public static final int default_ai_21 = 2131886112;

    public static final int default_ai_22 = 2131886113;

    public static final int default_ai_23 = 2131886114;

    public static final int default_ai_24 = 2131886115;

    public static final int default_ai_25 = 2131886116;

    public static final int default_ai_26 = 2131886117;

    public static final int default_ai_3 = 2131886118;

    public static final int default_ai_4 = 2131886119;

    public static final int default_ai_5 = 2131886120;

    public static final int default_ai_6 = 2131886121;

    public static final int default_ai_7 = 2131886122;

    public static final int default_ai_8 = 2131886123;

    public static final int default_ai_9 = 2131886124;

    public static final int default_unsplash_1 = 2131886125;

    public static final int default_unsplash_10 = 2131886126;

    public static final int default_unsplash_11 = 2131886127;

    public static final int default_unsplash_12 = 2131886128;

    public static final int default_unsplash_13 = 2131886129;

    public static final int default_unsplash_14 = 2131886130;

    public static final int default_unsplash_15 = 2131886131;

    public static final int default_unsplash_16 = 2131886132;

    public static final int default_unsplash_17 = 2131886133;

    public static final int default_unsplash_18 = 2131886134;

    public static final int default_unsplash_19 = 2131886135;

    public static final int default_unsplash_2 = 2131886136;

    public static final int default_unsplash_20 = 2131886137;

    public static final int default_unsplash_21 = 2131886138;

    public static final int default_unsplash_22 = 2131886139;

    public static final int default_unsplash_23 = 2131886140;

    public static final int default_unsplash_3 = 2131886141;

    public static final int default_unsplash_4 = 2131886142;

    public static final int default_unsplash_5 = 2131886143;

    public static final int default_unsplash_6 = 2131886144;

    public static final int default_unsplash_7 = 2131886145;

    public static final int default_unsplash_8 = 2131886146;

    public static final int default_unsplash_9 = 2131886147;

    public static final int gallery_hint_image = 2131886152;
  }
}
