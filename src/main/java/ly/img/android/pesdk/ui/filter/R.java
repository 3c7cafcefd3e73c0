package ly.img.android.pesdk.ui.filter;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int acceptButton = 0x7f090007;

    public static final int actionBarTitleBox = 0x7f090009;

    public static final int action_container = 0x7f090011;

    public static final int action_divider = 0x7f090013;

    public static final int action_image = 0x7f090014;

    public static final int action_text = 0x7f09001a;

    public static final int actions = 0x7f09001b;

    public static final int agreeButton = 0x7f090023;

    public static final int async = 0x7f090028;

    public static final int blocking = 0x7f09002e;

    public static final int bottom = 0x7f090030;

    public static final int cancelButton = 0x7f090040;

    public static final int chronometer = 0x7f090046;

    public static final int colorPicker = 0x7f09004a;

    public static final int colorView = 0x7f09004b;

    public static final int color_picker_alpha = 0x7f09004c;

    public static final int color_picker_hue = 0x7f09004d;

    public static final int color_picker_select = 0x7f09004e;

    public static final int confirmCancelDialogId = 0x7f09004f;

    public static final int contentHolder = 0x7f090052;

    public static final int disagreeButton = 0x7f09006c;

    public static final int draggerThumb = 0x7f09006d;

    public static final int editorImageView = 0x7f09006f;

    public static final int editorTitle = 0x7f090070;

    public static final int end = 0x7f090071;

    public static final int forever = 0x7f090085;

    public static final int glGroundView = 0x7f090088;

    public static final int icon = 0x7f09008e;

    public static final int icon_group = 0x7f09008f;

    public static final int image = 0x7f090092;

    public static final int imglyActionBar = 0x7f090094;

    public static final int info = 0x7f090095;

    public static final int italic = 0x7f090096;

    public static final int itemOptionIcon = 0x7f090097;

    public static final int item_touch_helper_previous_elevation = 0x7f090098;

    public static final int label = 0x7f090099;

    public static final int left = 0x7f09009d;

    public static final int line1 = 0x7f09009f;

    public static final int line3 = 0x7f0900a0;

    public static final int none = 0x7f0900b4;

    public static final int normal = 0x7f0900b5;

    public static final int notificationBackground = 0x7f0900b6;

    public static final int notification_background = 0x7f0900b7;

    public static final int notification_main_column = 0x7f0900b8;

    public static final int notification_main_column_container = 0x7f0900b9;

    public static final int optionBar = 0x7f0900ba;

    public static final int optionList;

    public static final int progress = 0x7f0900c3;

    public static final int progressBar = 0x7f0900c4;

    public static final int progressView = 0x7f0900c5;

    public static final int quickOptionList = 0x7f0900c8;

    public static final int right = 0x7f0900ca;

    public static final int right_icon = 0x7f0900cb;

    public static final int right_side = 0x7f0900cc;

    public static final int rootView = 0x7f0900cd;

    public static final int seekBar;

    public static final int seekBarContainer = 0x7f0900e3;

    public static final int seekBarSlider = 0x7f0900e4;

    public static final int selected_overlay = 0x7f0900e7;

    public static final int spacer = 0x7f0900f5;

    public static final int start = 0x7f0900fb;

    public static final int tag_transition_group = 0x7f090102;

    public static final int text = 0x7f090105;

    public static final int text2 = 0x7f090106;

    public static final int time = 0x7f09010f;

    public static final int title = 0x7f090110;

    public static final int toolPanelContainer = 0x7f090113;

    public static final int top = 0x7f090114;

    public static final int value = 0x7f090124;

    static {
      optionList = 0x7f0900bb;
      seekBar = 0x7f0900e2;
    }
  }

  public static final class layout {
    private layout() {
    }

    public static final int imgly_activity_photo_editor = 0x7f0c0032;

    public static final int imgly_list_item_color = 0x7f0c0035;

    public static final int imgly_list_item_color_pipette = 0x7f0c0036;

    public static final int imgly_list_item_filter = 0x7f0c0039;

    public static final int imgly_list_item_filter_folder_subitem = 0x7f0c003a;

    public static final int imgly_list_item_folder = 0x7f0c003b;

    public static final int imgly_list_item_option = 0x7f0c0040;

    public static final int imgly_list_item_quick_option = 0x7f0c0042;

    public static final int imgly_list_item_space = 0x7f0c0043;

    public static final int imgly_list_item_tool = 0x7f0c0047;

    public static final int imgly_option_list = 0x7f0c0048;

    public static final int imgly_panel_tool_color = 0x7f0c004b;

    public static final int imgly_panel_tool_filter;

    public static final int imgly_panel_tool_menu = 0x7f0c0051;

    public static final int imgly_popup_activity_spinner = 0x7f0c005a;

    public static final int imgly_popup_confirm_dialog = 0x7f0c005c;

    public static final int imgly_widget_actionbar = 0x7f0c005d;

    public static final int imgly_widget_actionbar_title = 0x7f0c005e;

    public static final int imgly_widget_color_picker = 0x7f0c005f;

    public static final int imgly_widget_slider = 0x7f0c0060;

    public static final int notification_action = 0x7f0c0063;

    public static final int notification_action_tombstone = 0x7f0c0064;

    public static final int notification_template_custom_big = 0x7f0c006b;

    public static final int notification_template_icon_group = 0x7f0c006c;

    public static final int notification_template_part_chronometer = 0x7f0c0070;

    public static final int notification_template_part_time = 0x7f0c0071;

    static {
      imgly_panel_tool_filter = 0x7f0c004c;
    }
  }

  public static final class string {
    private string() {
    }

    public static final int PACKAGE__ly_img_android = 0x7f0f0001;

    public static final int PACKAGE__ly_img_android_pesdk_backend_filter = 0x7f0f000a;

    public static final int PACKAGE__ly_img_android_pesdk_ui = 0x7f0f0012;

    public static final int PACKAGE__ly_img_android_pesdk_ui_filter = 0x7f0f0017;

    public static final int app_name = 0x7f0f0049;

    public static final int imgly_pesdk_license_path = 0x7f0f0072;

    public static final int imgly_pesdk_module_package = 0x7f0f0073;

    public static final int pesdk_adjustments_title_name = 0x7f0f0091;

    public static final int pesdk_brush_title_name = 0x7f0f0099;

    public static final int pesdk_common_button_flipH = 0x7f0f009f;

    public static final int pesdk_common_button_flipV = 0x7f0f00a0;

    public static final int pesdk_common_button_redo = 0x7f0f00a1;

    public static final int pesdk_common_button_undo = 0x7f0f00a2;

    public static final int pesdk_common_title_aquamarinColor = 0x7f0f00a3;

    public static final int pesdk_common_title_blackColor = 0x7f0f00a4;

    public static final int pesdk_common_title_blueColor = 0x7f0f00a5;

    public static final int pesdk_common_title_colorPicker = 0x7f0f00a6;

    public static final int pesdk_common_title_goldColor = 0x7f0f00a7;

    public static final int pesdk_common_title_grayColor = 0x7f0f00a8;

    public static final int pesdk_common_title_greenColor = 0x7f0f00a9;

    public static final int pesdk_common_title_lightBlueColor = 0x7f0f00aa;

    public static final int pesdk_common_title_oliveColor = 0x7f0f00ab;

    public static final int pesdk_common_title_orangeColor = 0x7f0f00ac;

    public static final int pesdk_common_title_orchidColor = 0x7f0f00ad;

    public static final int pesdk_common_title_pinkColor = 0x7f0f00ae;

    public static final int pesdk_common_title_pipettableColor = 0x7f0f00af;

    public static final int pesdk_common_title_purpleColor = 0x7f0f00b0;

    public static final int pesdk_common_title_redColor = 0x7f0f00b1;

    public static final int pesdk_common_title_transparentColor = 0x7f0f00b2;

    public static final int pesdk_common_title_whiteColor = 0x7f0f00b3;

    public static final int pesdk_common_title_yellowColor = 0x7f0f00b4;

    public static final int pesdk_editor_accept = 0x7f0f00b5;

    public static final int pesdk_editor_button_closeEditorAlertCancelation = 0x7f0f00b6;

    public static final int pesdk_editor_button_closeEditorAlertConfirmation = 0x7f0f00b7;

    public static final int pesdk_editor_cancel = 0x7f0f00b8;

    public static final int pesdk_editor_save = 0x7f0f00b9;

    public static final int pesdk_editor_text_closeEditorAlert = 0x7f0f00ba;

    public static final int pesdk_editor_text_exportProgress = 0x7f0f00bb;

    public static final int pesdk_editor_text_exportProgressUnknown = 0x7f0f00bc;

    public static final int pesdk_editor_title_closeEditorAlert = 0x7f0f00bd;

    public static final int pesdk_editor_title_mainMenu = 0x7f0f00be;

    public static final int pesdk_editor_title_name = 0x7f0f00bf;

    public static final int pesdk_filter_asset_none = 0x7f0f00f3;

    public static final int pesdk_filter_text_intensityValue = 0x7f0f010e;

    public static final int pesdk_filter_title_name;

    public static final int pesdk_focus_title_name = 0x7f0f0115;

    public static final int pesdk_frame_title_name = 0x7f0f011f;

    public static final int pesdk_overlay_title_name = 0x7f0f0133;

    public static final int pesdk_sticker_title_name = 0x7f0f0141;

    public static final int pesdk_textDesign_title_name = 0x7f0f015b;

    public static final int pesdk_text_title_name = 0x7f0f016b;

    public static final int pesdk_transform_title_name = 0x7f0f0171;

    public static final int status_bar_notification_info_overflow = 0x7f0f0181;

    static {
      pesdk_filter_title_name = 0x7f0f010f;
    }
  }
}
