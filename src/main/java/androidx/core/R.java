package androidx.core;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alpha = 2131034151;
    
    public static final int font = 2131034232;
    
    public static final int fontProviderAuthority = 2131034234;
    
    public static final int fontProviderCerts = 2131034235;
    
    public static final int fontProviderFetchStrategy = 2131034236;
    
    public static final int fontProviderFetchTimeout = 2131034237;
    
    public static final int fontProviderPackage = 2131034238;
    
    public static final int fontProviderQuery = 2131034239;
    
    public static final int fontStyle = 2131034240;
    
    public static final int fontVariationSettings = 2131034241;
    
    public static final int fontWeight = 2131034242;
    
    public static final int ttcIndex = 2131034481;
    
    private attr() {}
  }
  
  public static final class color {
    public static final int notification_action_color_filter = 2131165271;
    
    public static final int notification_icon_bg_color = 2131165272;
    
    public static final int ripple_material_light = 2131165290;
    
    public static final int secondary_text_default_material_light = 2131165292;
    
    private color() {}
  }
  
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131230796;
    
    public static final int compat_button_inset_vertical_material = 2131230797;
    
    public static final int compat_button_padding_horizontal_material = 2131230798;
    
    public static final int compat_button_padding_vertical_material = 2131230799;
    
    public static final int compat_control_corner_material = 2131230800;
    
    public static final int compat_notification_large_icon_max_height = 2131230801;
    
    public static final int compat_notification_large_icon_max_width = 2131230802;
    
    public static final int notification_action_icon_size = 2131230995;
    
    public static final int notification_action_text_size = 2131230996;
    
    public static final int notification_big_circle_margin = 2131230997;
    
    public static final int notification_content_margin_start = 2131230998;
    
    public static final int notification_large_icon_height = 2131230999;
    
    public static final int notification_large_icon_width = 2131231000;
    
    public static final int notification_main_column_padding_top = 2131231001;
    
    public static final int notification_media_narrow_margin = 2131231002;
    
    public static final int notification_right_icon_size = 2131231003;
    
    public static final int notification_right_side_padding_top = 2131231004;
    
    public static final int notification_small_icon_background_padding = 2131231005;
    
    public static final int notification_small_icon_size_as_large = 2131231006;
    
    public static final int notification_subtext_size = 2131231007;
    
    public static final int notification_top_pad = 2131231008;
    
    public static final int notification_top_pad_large_text = 2131231009;
    
    private dimen() {}
  }
  
  public static final class drawable {
    public static final int notification_action_background = 2131296765;
    
    public static final int notification_bg = 2131296766;
    
    public static final int notification_bg_low = 2131296767;
    
    public static final int notification_bg_low_normal = 2131296768;
    
    public static final int notification_bg_low_pressed = 2131296769;
    
    public static final int notification_bg_normal = 2131296770;
    
    public static final int notification_bg_normal_pressed = 2131296771;
    
    public static final int notification_icon_background = 2131296772;
    
    public static final int notification_template_icon_bg = 2131296773;
    
    public static final int notification_template_icon_low_bg = 2131296774;
    
    public static final int notification_tile_bg = 2131296775;
    
    public static final int notify_panel_notification_icon_bg = 2131296776;
    
    private drawable() {}
  }
  
  public static final class id {
    public static final int action_container = 2131361807;
    
    public static final int action_divider = 2131361809;
    
    public static final int action_image = 2131361810;
    
    public static final int action_text = 2131361816;
    
    public static final int actions = 2131361817;
    
    public static final int async = 2131361824;
    
    public static final int blocking = 2131361828;
    
    public static final int chronometer = 2131361838;
    
    public static final int forever = 2131361868;
    
    public static final int icon = 2131361875;
    
    public static final int icon_group = 2131361876;
    
    public static final int info = 2131361879;
    
    public static final int italic = 2131361881;
    
    public static final int line1 = 2131362427;
    
    public static final int line3 = 2131362428;
    
    public static final int normal = 2131362445;
    
    public static final int notification_background = 2131362446;
    
    public static final int notification_main_column = 2131362447;
    
    public static final int notification_main_column_container = 2131362448;
    
    public static final int right_icon = 2131362460;
    
    public static final int right_side = 2131362461;
    
    public static final int tag_transition_group = 2131362502;
    
    public static final int tag_unhandled_key_event_manager = 2131362503;
    
    public static final int tag_unhandled_key_listeners = 2131362504;
    
    public static final int text = 2131362505;
    
    public static final int text2 = 2131362506;
    
    public static final int time = 2131362509;
    
    public static final int title = 2131362511;
    
    private id() {}
  }
  
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131427332;
    
    private integer() {}
  }
  
  public static final class layout {
    public static final int notification_action = 2131493042;
    
    public static final int notification_action_tombstone = 2131493043;
    
    public static final int notification_template_custom_big = 2131493050;
    
    public static final int notification_template_icon_group = 2131493051;
    
    public static final int notification_template_part_chronometer = 2131493055;
    
    public static final int notification_template_part_time = 2131493056;
    
    private layout() {}
  }
  
  public static final class string {
    public static final int status_bar_notification_info_overflow = 2130837585;
    
    private string() {}
  }
  
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2130903282;
    
    public static final int TextAppearance_Compat_Notification_Info = 2130903283;
    
    public static final int TextAppearance_Compat_Notification_Line2 = 2130903285;
    
    public static final int TextAppearance_Compat_Notification_Time = 2130903288;
    
    public static final int TextAppearance_Compat_Notification_Title = 2130903290;
    
    public static final int Widget_Compat_NotificationActionContainer = 2130903398;
    
    public static final int Widget_Compat_NotificationActionText = 2130903399;
    
    private style() {}
  }
  
  public static final class styleable {
    public static final int[] ColorStateListItem;
    
    public static final int ColorStateListItem_alpha = 2;
    
    public static final int ColorStateListItem_android_alpha = 1;
    
    public static final int ColorStateListItem_android_color = 0;
    
    public static final int[] FontFamily;
    
    public static final int[] FontFamilyFont;
    
    public static final int FontFamilyFont_android_font = 0;
    
    public static final int FontFamilyFont_android_fontStyle = 2;
    
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    
    public static final int FontFamilyFont_android_fontWeight = 1;
    
    public static final int FontFamilyFont_android_ttcIndex = 3;
    
    public static final int FontFamilyFont_font = 5;
    
    public static final int FontFamilyFont_fontStyle = 6;
    
    public static final int FontFamilyFont_fontVariationSettings = 7;
    
    public static final int FontFamilyFont_fontWeight = 8;
    
    public static final int FontFamilyFont_ttcIndex = 9;
    
    public static final int FontFamily_fontProviderAuthority = 0;
    
    public static final int FontFamily_fontProviderCerts = 1;
    
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    
    public static final int FontFamily_fontProviderPackage = 4;
    
    public static final int FontFamily_fontProviderQuery = 5;
    
    public static final int[] GradientColor;
    
    public static final int[] GradientColorItem;
    
    public static final int GradientColorItem_android_color = 0;
    
    public static final int GradientColorItem_android_offset = 1;
    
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
    
    static {
      ColorStateListItem = new int[] { 16843173, 16843551, 2131034151 };
      FontFamily = new int[] { 2131034234, 2131034235, 2131034236, 2131034237, 2131034238, 2131034239 };
      FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2131034232, 2131034240, 2131034241, 2131034242, 2131034481 };
      GradientColorItem = new int[] { 16843173, 16844052 };
      GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    }
    
    private styleable() {}
  }
}
