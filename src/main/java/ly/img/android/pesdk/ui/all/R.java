package ly.img.android.pesdk.ui.all;

/**
 * Resource ids of the ui.all module.
 */
@SuppressWarnings("unused")
public final class R {
  private R() {
  }

  @SuppressWarnings("unused")
  public static final class string {
    private string() {
    }

    public static final int PACKAGE__ly_img_android = 2131689473;
    public static final int PACKAGE__ly_img_android_pesdk_ui = 2131689490;
    public static final int PACKAGE__ly_img_android_pesdk_ui_all = 2131689492;
    public static final int app_name = 2131689545;
    public static final int imgly_pesdk_license_path = 2131689586;
    public static final int imgly_pesdk_module_package = 2131689587;
    public static final int pesdk_adjustments_title_name;
    public static final int pesdk_brush_title_name;
    public static final int pesdk_common_button_flipH = 2131689631;
    public static final int pesdk_common_button_flipV = 2131689632;
    public static final int pesdk_common_button_redo = 2131689633;
    public static final int pesdk_common_button_undo = 2131689634;
    public static final int pesdk_common_title_aquamarinColor = 2131689635;
    public static final int pesdk_common_title_blackColor = 2131689636;
    public static final int pesdk_common_title_blueColor = 2131689637;
    public static final int pesdk_common_title_colorPicker = 2131689638;
    public static final int pesdk_common_title_goldColor = 2131689639;
    public static final int pesdk_common_title_grayColor = 2131689640;
    public static final int pesdk_common_title_greenColor = 2131689641;
    public static final int pesdk_common_title_lightBlueColor = 2131689642;
    public static final int pesdk_common_title_oliveColor = 2131689643;
    public static final int pesdk_common_title_orangeColor = 2131689644;
    public static final int pesdk_common_title_orchidColor = 2131689645;
    public static final int pesdk_common_title_pinkColor = 2131689646;
    public static final int pesdk_common_title_pipettableColor = 2131689647;
    public static final int pesdk_common_title_purpleColor = 2131689648;
    public static final int pesdk_common_title_redColor = 2131689649;
    public static final int pesdk_common_title_transparentColor = 2131689650;
    public static final int pesdk_common_title_whiteColor = 2131689651;
    public static final int pesdk_common_title_yellowColor = 2131689652;
    public static final int pesdk_editor_accept = 2131689653;
    public static final int pesdk_editor_button_closeEditorAlertCancelation = 2131689654;
    public static final int pesdk_editor_button_closeEditorAlertConfirmation = 2131689655;
    public static final int pesdk_editor_cancel = 2131689656;
    public static final int pesdk_editor_save = 2131689657;
    public static final int pesdk_editor_text_closeEditorAlert = 2131689658;
    public static final int pesdk_editor_text_exportProgress = 2131689659;
    public static final int pesdk_editor_text_exportProgressUnknown = 2131689660;
    public static final int pesdk_editor_title_closeEditorAlert = 2131689661;
    public static final int pesdk_editor_title_mainMenu = 2131689662;
    public static final int pesdk_editor_title_name;
    public static final int pesdk_filter_title_name;
    public static final int pesdk_focus_title_name;
    public static final int pesdk_frame_title_name;
    public static final int pesdk_overlay_title_name;
    public static final int pesdk_sticker_title_name;
    public static final int pesdk_textDesign_title_name;
    public static final int pesdk_text_title_name;
    public static final int pesdk_transform_title_name;
    public static final int status_bar_notification_info_overflow = 2131689857;

    // Assigned at class initialization so these ids are not inlined as compile-time constants.
    static {
      pesdk_adjustments_title_name = 2131689617;
      pesdk_brush_title_name = 2131689625;
      pesdk_editor_title_name = 2131689663;
      pesdk_filter_title_name = 2131689743;
      pesdk_focus_title_name = 2131689749;
      pesdk_frame_title_name = 2131689759;
      pesdk_overlay_title_name = 2131689779;
      pesdk_sticker_title_name = 2131689793;
      pesdk_textDesign_title_name = 2131689819;
      pesdk_text_title_name = 2131689835;
      pesdk_transform_title_name = 2131689841;
    }
  }

  @SuppressWarnings("unused")
  public static final class layout {
    private layout() {
    }

    public static final int imgly_activity_photo_editor;
    public static final int imgly_list_item_color = 2131492917;
    public static final int imgly_list_item_color_pipette = 2131492918;
    public static final int imgly_list_item_folder = 2131492923;
    public static final int imgly_list_item_option = 2131492928;
    public static final int imgly_list_item_quick_option = 2131492930;
    public static final int imgly_list_item_space = 2131492931;
    public static final int imgly_list_item_tool = 2131492935;
    public static final int imgly_option_list = 2131492936;
    public static final int imgly_panel_tool_color = 2131492939;
    public static final int imgly_panel_tool_menu;
    public static final int imgly_popup_activity_spinner = 2131492954;
    public static final int imgly_popup_confirm_dialog = 2131492956;
    public static final int imgly_widget_actionbar = 2131492957;
    public static final int imgly_widget_actionbar_title = 2131492958;
    public static final int imgly_widget_color_picker = 2131492959;
    public static final int imgly_widget_slider = 2131492960;
    public static final int notification_action = 2131492963;
    public static final int notification_action_tombstone = 2131492964;
    public static final int notification_template_custom_big = 2131492971;
    public static final int notification_template_icon_group = 2131492972;
    public static final int notification_template_part_chronometer = 2131492976;
    public static final int notification_template_part_time = 2131492977;

    static {
      imgly_activity_photo_editor = 2131492914;
      imgly_panel_tool_menu = 2131492945;
    }
  }

  @SuppressWarnings("unused")
  public static final class id {
    private id() {
    }

    public static final int acceptButton = 2131296263;
    public static final int actionBarTitleBox = 2131296265;
    public static final int action_container = 2131296273;
    public static final int action_divider = 2131296275;
    public static final int action_image = 2131296276;
    public static final int action_text = 2131296282;
    public static final int actions = 2131296283;
    public static final int agreeButton = 2131296291;
    public static final int async = 2131296296;
    public static final int blocking = 2131296302;
    public static final int bottom = 2131296304;
    public static final int cancelButton = 2131296320;
    public static final int chronometer = 2131296326;
    public static final int colorPicker = 2131296330;
    public static final int colorView = 2131296331;
    public static final int color_picker_alpha = 2131296332;
    public static final int color_picker_hue = 2131296333;
    public static final int color_picker_select = 2131296334;
    public static final int confirmCancelDialogId = 2131296335;
    public static final int contentHolder = 2131296338;
    public static final int disagreeButton = 2131296364;
    public static final int draggerThumb = 2131296365;
    public static final int editorImageView = 2131296367;
    public static final int editorTitle = 2131296368;
    public static final int end = 2131296369;
    public static final int forever = 2131296389;
    public static final int glGroundView = 2131296392;
    public static final int icon = 2131296398;
    public static final int icon_group = 2131296399;
    public static final int image = 2131296402;
    public static final int imglyActionBar = 2131296404;
    public static final int info = 2131296405;
    public static final int italic = 2131296406;
    public static final int itemOptionIcon = 2131296407;
    public static final int item_touch_helper_previous_elevation = 2131296408;
    public static final int label = 2131296409;
    public static final int left = 2131296413;
    public static final int line1 = 2131296415;
    public static final int line3 = 2131296416;
    public static final int none = 2131296436;
    public static final int normal = 2131296437;
    public static final int notificationBackground = 2131296438;
    public static final int notification_background = 2131296439;
    public static final int notification_main_column = 2131296440;
    public static final int notification_main_column_container = 2131296441;
    public static final int optionBar = 2131296442;
    public static final int optionList;
    public static final int progress = 2131296451;
    public static final int progressBar = 2131296452;
    public static final int progressView = 2131296453;
    public static final int quickOptionList;
    public static final int right = 2131296458;
    public static final int right_icon = 2131296459;
    public static final int right_side = 2131296460;
    public static final int rootView;
    public static final int seekBarContainer = 2131296483;
    public static final int seekBarSlider = 2131296484;
    public static final int selected_overlay = 2131296487;
    public static final int spacer = 2131296501;
    public static final int start = 2131296507;
    public static final int tag_transition_group = 2131296514;
    public static final int text = 2131296517;
    public static final int text2 = 2131296518;
    public static final int time = 2131296527;
    public static final int title = 2131296528;
    public static final int toolPanelContainer = 2131296531;
    public static final int top = 2131296532;

    static {
      optionList = 2131296443;
      quickOptionList = 2131296456;
      rootView = 2131296461;
    }
  }

  @SuppressWarnings("unused")
  public static final class drawable {
    private drawable() {
    }

    public static final int imgly_broken_or_missing_file = 2131230866;
    public static final int imgly_button = 2131230867;
    public static final int imgly_button_click_overlay = 2131230868;
    public static final int imgly_button_disabled = 2131230869;
    public static final int imgly_button_normal = 2131230870;
    public static final int imgly_button_pressed = 2131230871;
    public static final int imgly_dialog_background = 2131230889;
    public static final int imgly_filter_preview_photo = 2131230890;
    public static final int imgly_icon_add = 2131230928;
    public static final int imgly_icon_back = 2131230929;
    public static final int imgly_icon_backward = 2131230930;
    public static final int imgly_icon_cancel = 2131230935;
    public static final int imgly_icon_color_picker = 2131230936;
    public static final int imgly_icon_color_selected = 2131230937;
    public static final int imgly_icon_confirm = 2131230938;
    public static final int imgly_icon_default_color_bg = 2131230940;
    public static final int imgly_icon_default_color_fill = 2131230941;
    public static final int imgly_icon_delete = 2131230942;
    public static final int imgly_icon_download = 2131230943;
    public static final int imgly_icon_edit = 2131230944;
    public static final int imgly_icon_forward = 2131230949;
    public static final int imgly_icon_go_back = 2131230950;
    public static final int imgly_icon_horizontal_flip = 2131230951;
    public static final int imgly_icon_item_options = 2131230953;
    public static final int imgly_icon_option_align_resize = 2131230963;
    public static final int imgly_icon_option_align_resize_active = 2131230964;
    public static final int imgly_icon_option_align_resize_normal = 2131230965;
    public static final int imgly_icon_option_bring_to_front = 2131230975;
    public static final int imgly_icon_option_color_pipette = 2131230979;
    public static final int imgly_icon_option_flip_horizontal = 2131230986;
    public static final int imgly_icon_option_flip_horizontal_active = 2131230987;
    public static final int imgly_icon_option_flip_horizontal_normal = 2131230988;
    public static final int imgly_icon_option_flip_vertical = 2131230989;
    public static final int imgly_icon_option_flip_vertical_active = 2131230990;
    public static final int imgly_icon_option_flip_vertical_normal = 2131230991;
    public static final int imgly_icon_option_magic = 2131231019;
    public static final int imgly_icon_option_magic_active = 2131231020;
    public static final int imgly_icon_option_magic_normal = 2131231021;
    public static final int imgly_icon_option_opacity = 2131231022;
    public static final int imgly_icon_option_opacity_active = 2131231023;
    public static final int imgly_icon_option_opacity_normal = 2131231024;
    public static final int imgly_icon_option_rotate_left = 2131231026;
    public static final int imgly_icon_option_rotate_left_active = 2131231027;
    public static final int imgly_icon_option_rotate_left_normal = 2131231028;
    public static final int imgly_icon_option_rotate_right = 2131231029;
    public static final int imgly_icon_option_rotate_right_active = 2131231030;
    public static final int imgly_icon_option_rotate_right_normal = 2131231031;
    public static final int imgly_icon_option_selected_brush_color_bg = 2131231035;
    public static final int imgly_icon_option_selected_brush_color_fill = 2131231036;
    public static final int imgly_icon_option_sticker_color_bg = 2131231046;
    public static final int imgly_icon_option_sticker_color_fill = 2131231047;
    public static final int imgly_icon_option_text_background_color_bg = 2131231057;
    public static final int imgly_icon_option_text_background_color_fill = 2131231058;
    public static final int imgly_icon_option_text_color_bg = 2131231059;
    public static final int imgly_icon_option_text_color_fill = 2131231060;
    public static final int imgly_icon_option_undo = 2131231063;
    public static final int imgly_icon_photoroll = 2131231067;
    public static final int imgly_icon_redo;
    public static final int imgly_icon_redo_disabled = 2131231069;
    public static final int imgly_icon_redo_enabled = 2131231070;
    public static final int imgly_icon_replace = 2131231071;
    public static final int imgly_icon_reset = 2131231072;
    public static final int imgly_icon_save = 2131231074;
    public static final int imgly_icon_save_compat = 2131231075;
    public static final int imgly_icon_straighten = 2131231083;
    public static final int imgly_icon_to_front = 2131231104;
    public static final int imgly_icon_tool_adjust;
    public static final int imgly_icon_tool_brush;
    public static final int imgly_icon_tool_filters;
    public static final int imgly_icon_tool_focus;
    public static final int imgly_icon_tool_frame;
    public static final int imgly_icon_tool_overlay;
    public static final int imgly_icon_tool_sticker;
    public static final int imgly_icon_tool_text;
    public static final int imgly_icon_tool_text_design;
    public static final int imgly_icon_tool_transform;
    public static final int imgly_icon_undo;
    public static final int imgly_icon_undo_disabled = 2131231116;
    public static final int imgly_icon_undo_enabled = 2131231117;
    public static final int imgly_icon_vertical_flip = 2131231118;
    public static final int imgly_icon_wait = 2131231119;
    public static final int imgly_item_border = 2131231120;
    public static final int imgly_item_color_overlay = 2131231121;
    public static final int imgly_item_folder_overlay = 2131231122;
    public static final int imgly_item_folder_overlay_active = 2131231123;
    public static final int imgly_item_folder_overlay_normal = 2131231124;
    public static final int imgly_item_select = 2131231125;
    public static final int imgly_layer_element_color_pipette = 2131231132;
    public static final int imgly_layer_element_color_pipette_mask = 2131231133;
    public static final int imgly_list_item_label_background = 2131231134;
    public static final int imgly_list_thumb = 2131231135;
    public static final int imgly_list_thumb_handle = 2131231136;
    public static final int imgly_list_thumb_normal = 2131231137;
    public static final int imgly_list_thumb_pressed = 2131231138;
    public static final int imgly_slider_background = 2131231212;
    public static final int imgly_slider_progress = 2131231213;
    public static final int imgly_slider_thumb = 2131231214;
    public static final int imgly_slider_thumb_disabled = 2131231215;
    public static final int imgly_slider_thumb_normal = 2131231216;
    public static final int imgly_slider_thumb_pressed = 2131231217;
    public static final int imgly_transparent_identity = 2131231281;
    public static final int imgly_transparent_identity_alpha_slider = 2131231282;
    public static final int imgly_transparent_identity_color_item = 2131231283;
    public static final int imgly_transparent_identity_image_bg = 2131231284;
    public static final int notification_action_background = 2131231493;
    public static final int notification_bg = 2131231494;
    public static final int notification_bg_low = 2131231495;
    public static final int notification_bg_low_normal = 2131231496;
    public static final int notification_bg_low_pressed = 2131231497;
    public static final int notification_bg_normal = 2131231498;
    public static final int notification_bg_normal_pressed = 2131231499;
    public static final int notification_icon_background = 2131231500;
    public static final int notification_template_icon_bg = 2131231501;
    public static final int notification_template_icon_low_bg = 2131231502;
    public static final int notification_tile_bg = 2131231503;
    public static final int notify_panel_notification_icon_bg = 2131231504;

    static {
      imgly_icon_redo = 2131231068;
      imgly_icon_tool_adjust = 2131231105;
      imgly_icon_tool_brush = 2131231106;
      imgly_icon_tool_filters = 2131231107;
      imgly_icon_tool_focus = 2131231108;
      imgly_icon_tool_frame = 2131231109;
      imgly_icon_tool_overlay = 2131231110;
      imgly_icon_tool_sticker = 2131231111;
      imgly_icon_tool_text = 2131231112;
      imgly_icon_tool_text_design = 2131231113;
      imgly_icon_tool_transform = 2131231114;
      imgly_icon_undo = 2131231115;
    }
  }
}
