package androidx.appcompat.resources;

public final class R {
  public static final class drawable {
    public static final int abc_vector_test = 0x7f02004e;
  }
  public static final class styleable {
    public static final int[] AnimatedStateListDrawableCompat = {  0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d  };
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 3;
    public static final int AnimatedStateListDrawableCompat_android_dither = 0;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2;
    public static final int AnimatedStateListDrawableCompat_android_visible = 1;
    public static final int[] AnimatedStateListDrawableItem = {  0x010100d0, 0x01010199  };
    public static final int AnimatedStateListDrawableItem_android_drawable = 1;
    public static final int AnimatedStateListDrawableItem_android_id = 0;
    public static final int[] AnimatedStateListDrawableTransition = {  0x01010199, 0x01010449, 0x0101044a, 0x0101044b  };
    public static final int AnimatedStateListDrawableTransition_android_drawable = 0;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 2;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 3;
    public static final int AnimatedStateListDrawableTransition_android_toId = 1;
    public static final int[] StateListDrawable = {  0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d  };
    public static final int StateListDrawable_android_constantSize = 3;
    public static final int StateListDrawable_android_dither = 0;
    public static final int StateListDrawable_android_enterFadeDuration = 4;
    public static final int StateListDrawable_android_exitFadeDuration = 5;
    public static final int StateListDrawable_android_variablePadding = 2;
    public static final int StateListDrawable_android_visible = 1;
    public static final int[] StateListDrawableItem = {  0x01010199  };
    public static final int StateListDrawableItem_android_drawable = 0;
  }
}
