package androidx.recyclerview;

public final class R {
  public static final class attr {
    public static final int alpha = 0x7f010024;
    public static final int fastScrollEnabled = 0x7f01001c;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f01001f;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f010020;
    public static final int fastScrollVerticalThumbDrawable = 0x7f01001d;
    public static final int fastScrollVerticalTrackDrawable = 0x7f01001e;
    public static final int font = 0x7f01002e;
    public static final int fontProviderAuthority = 0x7f010026;
    public static final int fontProviderCerts = 0x7f010029;
    public static final int fontProviderFetchStrategy = 0x7f01002a;
    public static final int fontProviderFetchTimeout = 0x7f01002b;
    public static final int fontProviderPackage = 0x7f010027;
    public static final int fontProviderQuery = 0x7f010028;
    public static final int fontStyle = 0x7f01002d;
    public static final int fontVariationSettings = 0x7f010030;
    public static final int fontWeight = 0x7f01002f;
    public static final int layoutManager = 0x7f010018;
    public static final int recyclerViewStyle = 0x7f010017;
    public static final int reverseLayout = 0x7f01001a;
    public static final int spanCount = 0x7f010019;
    public static final int stackFromEnd = 0x7f01001b;
    public static final int ttcIndex = 0x7f010031;
  }
  public static final class color {
    public static final int androidx_core_ripple_material_light = 0x7f0c0005;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f0c0006;
    public static final int notification_action_color_filter = 0x7f0c0004;
    public static final int notification_icon_bg_color = 0x7f0c0009;
    public static final int ripple_material_light = 0x7f0c003c;
    public static final int secondary_text_default_material_light = 0x7f0c003e;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f0d000d;
    public static final int compat_button_inset_vertical_material = 0x7f0d000e;
    public static final int compat_button_padding_horizontal_material = 0x7f0d000f;
    public static final int compat_button_padding_vertical_material = 0x7f0d0010;
    public static final int compat_control_corner_material = 0x7f0d0011;
    public static final int compat_notification_large_icon_max_height = 0x7f0d0012;
    public static final int compat_notification_large_icon_max_width = 0x7f0d0013;
    public static final int fastscroll_default_thickness = 0x7f0d0004;
    public static final int fastscroll_margin = 0x7f0d0005;
    public static final int fastscroll_minimum_range = 0x7f0d0006;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0d0007;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0d0008;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0d0009;
    public static final int notification_action_icon_size = 0x7f0d0014;
    public static final int notification_action_text_size = 0x7f0d0015;
    public static final int notification_big_circle_margin = 0x7f0d0016;
    public static final int notification_content_margin_start = 0x7f0d000a;
    public static final int notification_large_icon_height = 0x7f0d0017;
    public static final int notification_large_icon_width = 0x7f0d0018;
    public static final int notification_main_column_padding_top = 0x7f0d000b;
    public static final int notification_media_narrow_margin = 0x7f0d000c;
    public static final int notification_right_icon_size = 0x7f0d0019;
    public static final int notification_right_side_padding_top = 0x7f0d001a;
    public static final int notification_small_icon_background_padding = 0x7f0d001b;
    public static final int notification_small_icon_size_as_large = 0x7f0d001c;
    public static final int notification_subtext_size = 0x7f0d001d;
    public static final int notification_top_pad = 0x7f0d001e;
    public static final int notification_top_pad_large_text = 0x7f0d001f;
  }
  public static final class drawable {
    public static final int notification_action_background = 0x7f0200d2;
    public static final int notification_bg = 0x7f0200d3;
    public static final int notification_bg_low = 0x7f0200d4;
    public static final int notification_bg_low_normal = 0x7f0200d5;
    public static final int notification_bg_low_pressed = 0x7f0200d6;
    public static final int notification_bg_normal = 0x7f0200d7;
    public static final int notification_bg_normal_pressed = 0x7f0200d8;
    public static final int notification_icon_background = 0x7f0200d9;
    public static final int notification_template_icon_bg = 0x7f0200e4;
    public static final int notification_template_icon_low_bg = 0x7f0200e5;
    public static final int notification_tile_bg = 0x7f0200db;
    public static final int notify_panel_notification_icon_bg = 0x7f0200dc;
  }
  public static final class id {
    public static final int accessibility_action_clickable_span = 0x7f0a0017;
    public static final int accessibility_custom_action_0 = 0x7f0a0018;
    public static final int accessibility_custom_action_1 = 0x7f0a0019;
    public static final int accessibility_custom_action_10 = 0x7f0a001a;
    public static final int accessibility_custom_action_11 = 0x7f0a001b;
    public static final int accessibility_custom_action_12 = 0x7f0a001c;
    public static final int accessibility_custom_action_13 = 0x7f0a001d;
    public static final int accessibility_custom_action_14 = 0x7f0a001e;
    public static final int accessibility_custom_action_15 = 0x7f0a001f;
    public static final int accessibility_custom_action_16 = 0x7f0a0020;
    public static final int accessibility_custom_action_17 = 0x7f0a0021;
    public static final int accessibility_custom_action_18 = 0x7f0a0022;
    public static final int accessibility_custom_action_19 = 0x7f0a0023;
    public static final int accessibility_custom_action_2 = 0x7f0a0024;
    public static final int accessibility_custom_action_20 = 0x7f0a0025;
    public static final int accessibility_custom_action_21 = 0x7f0a0026;
    public static final int accessibility_custom_action_22 = 0x7f0a0027;
    public static final int accessibility_custom_action_23 = 0x7f0a0028;
    public static final int accessibility_custom_action_24 = 0x7f0a0029;
    public static final int accessibility_custom_action_25 = 0x7f0a002a;
    public static final int accessibility_custom_action_26 = 0x7f0a002b;
    public static final int accessibility_custom_action_27 = 0x7f0a002c;
    public static final int accessibility_custom_action_28 = 0x7f0a002d;
    public static final int accessibility_custom_action_29 = 0x7f0a002e;
    public static final int accessibility_custom_action_3 = 0x7f0a002f;
    public static final int accessibility_custom_action_30 = 0x7f0a0030;
    public static final int accessibility_custom_action_31 = 0x7f0a0031;
    public static final int accessibility_custom_action_4 = 0x7f0a0032;
    public static final int accessibility_custom_action_5 = 0x7f0a0033;
    public static final int accessibility_custom_action_6 = 0x7f0a0034;
    public static final int accessibility_custom_action_7 = 0x7f0a0035;
    public static final int accessibility_custom_action_8 = 0x7f0a0036;
    public static final int accessibility_custom_action_9 = 0x7f0a0037;
    public static final int action_container = 0x7f0a01f6;
    public static final int action_divider = 0x7f0a0201;
    public static final int action_image = 0x7f0a01f7;
    public static final int action_text = 0x7f0a01f8;
    public static final int actions = 0x7f0a0202;
    public static final int async = 0x7f0a008a;
    public static final int blocking = 0x7f0a008b;
    public static final int chronometer = 0x7f0a01fe;
    public static final int dialog_button = 0x7f0a01a7;
    public static final int forever = 0x7f0a008c;
    public static final int icon = 0x7f0a017c;
    public static final int icon_group = 0x7f0a0203;
    public static final int info = 0x7f0a01ff;
    public static final int italic = 0x7f0a008d;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0016;
    public static final int line1 = 0x7f0a0038;
    public static final int line3 = 0x7f0a0039;
    public static final int normal = 0x7f0a008e;
    public static final int notification_background = 0x7f0a01f9;
    public static final int notification_main_column = 0x7f0a01fb;
    public static final int notification_main_column_container = 0x7f0a01fa;
    public static final int right_icon = 0x7f0a0200;
    public static final int right_side = 0x7f0a01fc;
    public static final int tag_accessibility_actions = 0x7f0a003a;
    public static final int tag_accessibility_clickable_spans = 0x7f0a003b;
    public static final int tag_accessibility_heading = 0x7f0a003c;
    public static final int tag_accessibility_pane_title = 0x7f0a003d;
    public static final int tag_screen_reader_focusable = 0x7f0a0041;
    public static final int tag_transition_group = 0x7f0a0043;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0044;
    public static final int tag_unhandled_key_listeners = 0x7f0a0045;
    public static final int text = 0x7f0a0047;
    public static final int text2 = 0x7f0a0048;
    public static final int time = 0x7f0a01fd;
    public static final int title = 0x7f0a0049;
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0e0000;
  }
  public static final class layout {
    public static final int custom_dialog = 0x7f04001c;
    public static final int notification_action = 0x7f040063;
    public static final int notification_action_tombstone = 0x7f040064;
    public static final int notification_template_custom_big = 0x7f040065;
    public static final int notification_template_icon_group = 0x7f040066;
    public static final int notification_template_part_chronometer = 0x7f040067;
    public static final int notification_template_part_time = 0x7f040068;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f090008;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0b0005;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0006;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b000b;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0b0007;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0b0008;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0b0009;
    public static final int Widget_Compat_NotificationActionText = 0x7f0b000a;
  }
  public static final class styleable {
    public static final int[] ColorStateListItem = {  0x010101a5, 0x0101031f, 0x01010647, 0x7f010024, 0x7f010025  };
    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int[] FontFamily = {  0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c  };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    public static final int[] FontFamilyFont = {  0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031  };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 6;
    public static final int FontFamilyFont_fontStyle = 5;
    public static final int FontFamilyFont_fontVariationSettings = 8;
    public static final int FontFamilyFont_fontWeight = 7;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] GradientColor = {  0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513  };
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] GradientColorItem = {  0x010101a5, 0x01010514  };
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
    public static final int[] RecyclerView = {  0x010100c4, 0x010100eb, 0x010100f1, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020  };
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 7;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 10;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 11;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 8;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9;
    public static final int RecyclerView_layoutManager = 3;
    public static final int RecyclerView_reverseLayout = 5;
    public static final int RecyclerView_spanCount = 4;
    public static final int RecyclerView_stackFromEnd = 6;
  }
}
