package com.au.gartanix;

public final class R {
    public static final class string {
        public static int smart_lock_02_registration_limit = 2131888076;
        public static int smart_lock_02_registration_message = 2131888077;
        public static int smart_lock_02_remote_auto_lock_error_remote_lock_failed = 2131888078;
        public static int smart_lock_02_remote_auto_lock_error_remote_lock_failed_no_battery = 2131888079;
        public static int smart_lock_02_remote_auto_lock_note_description = 2131888080;
        public static int smart_lock_02_remote_auto_lock_notify_remote_lock_success = 2131888081;
        public static int smart_lock_02_remote_auto_lock_notify_setting_button = 2131888082;
        public static int smart_lock_02_remote_auto_lock_notify_setting_confirm_description = 2131888083;
        public static int smart_lock_02_remote_auto_lock_notify_setting_description = 2131888084;
        public static int smart_lock_02_remote_auto_lock_notify_setting_notify_and_lock = 2131888085;
        public static int smart_lock_02_remote_auto_lock_notify_setting_notify_only = 2131888086;
        public static int smart_lock_02_remote_auto_lock_notify_setting_title = 2131888087;
        public static int smart_lock_02_remote_auto_lock_notify_unlock = 2131888088;
        public static int smart_lock_02_remote_auto_lock_register_buy_hub_description = 2131888089;
        public static int smart_lock_02_remote_auto_lock_register_caution = 2131888090;
        public static int smart_lock_02_remote_auto_lock_register_description = 2131888091;
        public static int smart_lock_02_remote_auto_lock_register_setting_failed = 2131888092;
        public static int smart_lock_02_remote_auto_lock_setting_current_location_setting = 2131888093;
        public static int smart_lock_02_remote_auto_lock_setting_location_resetting = 2131888094;
        public static int smart_lock_02_remote_auto_lock_setting_title = 2131888095;
        public static int smart_lock_02_remote_auto_lock_update_setting_failed = 2131888096;
        public static int smart_lock_02_remote_auto_lock_warn_failed_get_status = 2131888097;
        public static int smart_lock_02_scan_permission_message = 2131888098;
        public static int smart_lock_02_scan_permission_message_os_under_12 = 2131888099;
        public static int smart_lock_02_scan_permission_title = 2131888100;
        public static int smart_lock_02_service_nearby_permission_error_message = 2131888101;
        public static int smart_lock_02_service_precise_location_error_message_30_or_earlier = 2131888102;
        public static int smart_lock_02_service_precise_location_error_message_31_or_later = 2131888103;
        public static int smart_lock_02_service_precise_location_error_message_34_or_later = 2131888104;
        public static int smart_lock_02_service_running = 2131888105;
        public static int smart_lock_02_setting_complete = 2131888106;
        public static int smart_lock_02_setting_device_info_header = 2131888107;
        public static int smart_lock_02_setting_location_information_description = 2131888108;
        public static int smart_lock_02_setting_location_information_permission_description = 2131888109;
        public static int smart_lock_02_setting_location_information_permission_description_os_under_11 = 2131888110;
        public static int smart_lock_02_setting_location_information_register = 2131888111;
        public static int smart_lock_02_setting_location_information_retry = 2131888112;
        public static int smart_lock_02_setting_location_information_title = 2131888113;
        public static int smart_lock_02_setting_location_permission_not_granted = 2131888114;
        public static int smart_lock_02_setting_message = 2131888115;
        public static int smart_lock_02_setting_message_cancel = 2131888116;
        public static int smart_lock_02_setting_message_no = 2131888117;
        public static int smart_lock_02_setting_message_yes = 2131888118;
        public static int smart_lock_02_setting_place_down = 2131888119;
        public static int smart_lock_02_setting_place_up = 2131888120;
        public static int smart_lock_02_setting_readjustment_select_device_header = 2131888121;
        public static int smart_lock_02_setting_readjustment_select_device_position_down = 2131888122;
        public static int smart_lock_02_setting_readjustment_select_device_position_up = 2131888123;
        public static int smart_lock_02_setting_readjustment_unlock_position = 2131888124;
        public static int smart_lock_02_setting_readjustment_unlock_position_header = 2131888125;
        public static int smart_lock_02_setting_serial_number = 2131888126;
        public static int smart_lock_02_setting_system_software_update = 2131888127;
        public static int smart_lock_02_timeline_low_battery_message_text = 2131888128;
        public static int smart_lock_02_timeline_low_battery_notify_action = 2131888129;
        public static int smart_lock_02_two_lock_setting_body = 2131888130;
        public static int smart_lock_02_two_lock_setting_button = 2131888131;
        public static int smart_lock_02_two_lock_setting_confirm = 2131888132;
        public static int smart_lock_02_two_lock_setting_delete_hub_and_register_button = 2131888133;
        public static int smart_lock_02_two_lock_setting_delete_hub_dialog = 2131888134;
        public static int smart_lock_02_two_lock_setting_done = 2131888135;
        public static int smart_lock_02_two_lock_setting_hub_delete_body = 2131888136;
        public static int smart_lock_02_two_lock_setting_lock_name = 2131888137;
        public static int smart_lock_02_two_lock_setting_lock_of_down = 2131888138;
        public static int smart_lock_02_two_lock_setting_lock_of_up = 2131888139;
        public static int smart_lock_02_two_lock_setting_purchase_button = 2131888140;
        public static int smart_lock_02_two_lock_setting_radio_down = 2131888141;
        public static int smart_lock_02_two_lock_setting_radio_up = 2131888142;
        public static int smart_lock_02_two_lock_setting_register_button = 2131888143;
        public static int smart_lock_02_two_lock_setting_select_body = 2131888144;
        public static int smart_lock_02_two_lock_setting_serial_number = 2131888145;
        public static int smart_lock_02_two_lock_setting_title = 2131888146;
        public static int smart_lock_02_two_lock_setting_title_layout = 2131888147;
        public static int smart_lock_02_unlock_success = 2131888148;
        public static int smart_lock_02_update_firmware_channel_description = 2131888149;
        public static int smart_lock_02_update_firmware_channel_title = 2131888150;
        public static int smart_lock_02_update_firmware_dialog_complete = 2131888151;
        public static int smart_lock_02_update_firmware_dialog_state_progress = 2131888152;
        public static int smart_lock_02_update_firmware_dialog_state_ready = 2131888153;
        public static int smart_lock_02_update_firmware_dialog_update = 2131888154;
        public static int smart_lock_02_update_firmware_dialog_update_failed = 2131888155;
        public static int smart_lock_02_update_firmware_dialog_validate_failed = 2131888156;
        public static int smart_lock_02_update_firmware_latest = 2131888157;
        public static int smart_lock_02_update_firmware_lock_position_down = 2131888158;
        public static int smart_lock_02_update_firmware_lock_position_up = 2131888159;
        public static int smart_lock_02_update_firmware_need_update = 2131888160;
        public static int smart_lock_02_update_firmware_title = 2131888161;
        public static int smart_lock_02_update_firmware_version = 2131888162;
        public static int smart_lock_02_update_setting_failed = 2131888163;
        public static int smart_lock_02_widget_completion = 2131888164;
        public static int smart_lock_02_widget_lock_processing_message = 2131888165;
        public static int smart_lock_02_widget_select_lock = 2131888166;
        public static int smart_lock_02_widget_title = 2131888167;
        public static int smart_lock_02_widget_unlock_processing_message = 2131888168;
        public static int smart_lock_02_widget_unregister_lock = 2131888169;
        public static int smartplug_03 = 2131888170;
        public static int sp03_409_error = 2131888171;
        public static int sp03_422_error = 2131888172;
        public static int sp03_500_undefined_error = 2131888173;
        public static int sp03_500_gartanix_error = 2131888174;
        public static int sp03_delete_confirm_message = 2131888175;
        public static int sp03_delete_smartplug_400_error = 2131888176;
        public static int sp03_delete_smartplug_404_error = 2131888177;
        public static int sp03_delete_smartplug_button_label = 2131888178;
        public static int sp03_delete_smartplug_description = 2131888179;
        public static int sp03_delete_smartplug_title = 2131888180;
        public static int sp03_form_button = 2131888181;
        public static int sp03_form_input_password = 2131888182;
        public static int sp03_form_password = 2131888183;
        public static int sp03_form_show_password = 2131888184;
        public static int sp03_form_smartplug_name = 2131888185;
        public static int sp03_form_smartplug_name_description = 2131888186;
        public static int sp03_form_smartplug_name_hint = 2131888187;
        public static int sp03_form_smartplug_name_validation = 2131888188;
        public static int sp03_form_ssid = 2131888189;
        public static int sp03_form_title = 2131888190;
        public static int sp03_form_validation_error_title = 2131888191;
        public static int sp03_form_wifi = 2131888192;
        public static int sp03_get_operation_history_400_error = 2131888193;
        public static int sp03_get_operation_history_404_error = 2131888194;
        public static int sp03_get_power_usage_history_400_error = 2131888195;
        public static int sp03_get_power_usage_history_404_error = 2131888196;
        public static int sp03_get_realtime_status_404_error = 2131888197;
        public static int sp03_get_version_400_error = 2131888198;
        public static int sp03_get_version_404_error = 2131888199;
        public static int sp03_patch_rename_400_error = 2131888200;
        public static int sp03_patch_rename_404_error = 2131888201;
        public static int sp03_post_command_400_error = 2131888202;
        public static int sp03_post_command_404_error = 2131888203;
        public static int sp03_register_400_error = 2131888204;
        public static int sp03_register_confirm_device_abort_button_title = 2131888205;
        public static int sp03_register_confirm_device_next_button_title = 2131888206;
        public static int sp03_register_confirm_device_subtitle = 2131888207;
        public static int sp03_register_confirm_device_title = 2131888208;
        public static int sp03_register_finished_subtitle = 2131888209;
        public static int sp03_register_finished_title = 2131888210;
        public static int sp03_registering_description = 2131888211;
        public static int sp03_registering_subtitle = 2131888212;
        public static int sp03_registering_title = 2131888213;
        public static int sp03_rename_smartplug_title = 2131888214;
        public static int sp03_set_ap_button = 2131888215;
        public static int sp03_set_ap_subtitle = 2131888216;
        public static int sp03_set_ap_title = 2131888217;
        public static int sp03_step1_button = 2131888218;
        public static int sp03_step1_description = 2131888219;
        public static int sp03_step1_subtitle = 2131888220;
        public static int sp03_step1_title = 2131888221;
        public static int sp03_step2_button = 2131888222;
        public static int sp03_step2_description = 2131888223;
        public static int sp03_step2_subtitle = 2131888224;
        public static int sp03_step2_title = 2131888225;
        public static int sp03_step3_button = 2131888226;
        public static int sp03_step3_description = 2131888227;
        public static int sp03_step3_dialog_descrition = 2131888228;
        public static int sp03_step3_dialog_title = 2131888229;
        public static int sp03_step3_title = 2131888230;
        public static int sp03_unexcpected_error = 2131888231;
        public static int ssid = 2131888232;
        public static int start_and_duration_setting_description = 2131888233;
        public static int start_and_duration_setting_duration_value = 2131888234;
        public static int start_and_duration_setting_start_value = 2131888235;
        public static int start_end_title = 2131888236;
        public static int start_qr_code_button_title = 2131888237;
        public static int stb_favorite_channel_file_url = 2131888239;
        public static int switch_area_title = 2131888241;
        public static int switch_humid_area_title = 2131888242;
        public static int switch_off = 2131888243;
        public static int switch_on = 2131888244;
        public static int switch_temp_area_title = 2131888245;
        public static int temp_humid_item_description = 2131888246;
        public static int temp_humid_selector_title = 2131888247;
        public static int temp_humid_title = 2131888248;
        public static int temp_select_value_text = 2131888249;
        public static int temperature = 2131888250;
        public static int temperature_x = 2131888251;
        public static int term_of_use = 2131888252;
        public static int terms_of_service = 2131888253;
        public static int time = 2131888254;
        public static int timeline_camera = 2131888255;
        public static int timeline_default_color = 2131888256;
        public static int timeline_default_message = 2131888257;
        public static int timeline_remote_control = 2131888258;
        public static int timeline_scene_sensor_icon = 2131888259;
        public static int timeline_smart_speaker = 2131888260;
        public static int timeline_time_ex = 2131888261;
        public static int timeline_voice_message = 2131888262;
        public static int timeline_voice_message_ex = 2131888263;
        public static int timepicker_total_time = 2131888264;
        public static int title_activity_au_id_sign_in = 2131888265;
        public static int toast_change_name = 2131888266;
        public static int toast_regist_email = 2131888267;
        public static int toast_register_complete = 2131888268;
        public static int toast_reset_setting = 2131888269;
        public static int toast_save = 2131888270;
        public static int toast_switch_led = 2131888271;
        public static int toast_switch_notification = 2131888272;
        public static int top_sensor_caption_camera = 2131888273;
        public static int top_status_alarming = 2131888274;
        public static int top_status_arm_away = 2131888275;
        public static int top_status_notify_off = 2131888276;
        public static int top_switch_notify = 2131888277;
        public static int top_title_device = 2131888278;
        public static int top_title_mimamori = 2131888279;
        public static int top_title_scene = 2131888280;
        public static int top_title_site = 2131888281;
        public static int top_title_timeline = 2131888282;
        public static int top_title_top = 2131888283;
        public static int torisetsu_api = 2131888284;
        public static int trouble_support = 2131888285;
        public static int trouble_support_LP_url = 2131888286;
        public static int trouble_support_banner_image_url = 2131888287;
        public static int trouble_support_limited_plan = 2131888288;
        public static int trouble_support_limited_plan_message = 2131888289;
        public static int trouble_support_limited_plan_url = 2131888290;
        public static int tutorial_html_file_url = 2131888291;
        public static int tv_power = 2131888292;
        public static int unknown_geofence_error = 2131888301;
        public static int unknown_geofence_transition = 2131888302;
        public static int unpairing_exp = 2131888303;
        public static int update = 2131888304;
        public static int update_app_url = 2131888305;
        public static int update_device_exp = 2131888306;
        public static int update_device_name_btn_text = 2131888307;
        public static int update_device_name_example = 2131888308;
        public static int update_device_name_title = 2131888309;
        public static int update_device_title = 2131888310;
        public static int update_device_title_x = 2131888311;
        public static int versions_app_version = 2131888314;
        public static int versions_app_version_header = 2131888315;
        public static int versions_force_update = 2131888316;
        public static int versions_open_source_header = 2131888317;
        public static int versions_open_source_licenses = 2131888318;
        public static int versions_regulatory_header = 2131888319;
        public static int view_url = 2131888320;
        public static int wbgt_item_title = 2131888321;
        public static int wbgt_title = 2131888322;
        public static int welcome_auhome_gateway_description_jcom = 2131888323;
        public static int whome_auid_transit_url = 2131888324;
        public static int whome_wowid_transit_url = 2131888325;
        public static int wi_fi_connect = 2131888326;
        public static int widget_no_login_message = 2131888327;
        public static int widget_not_support_user_message = 2131888328;
        public static int widget_notification_channel_id = 2131888329;
        public static int widget_notification_channel_name = 2131888330;
        public static int yes = 2131888331;

        private string() {
        }
    }

    public static final class style {
        public static int AddSceneItemText = 2131951616;
        public static int AddSceneItemTitle = 2131951617;
        public static int Animation_Activity = 2131951621;
        public static int AppCheckBox = 2131951627;
        public static int AppDatePicker = 2131951628;
        public static int AppSearchView = 2131951629;
        public static int AppTheme = 2131951630;
        public static int AppTheme_AppBarOverlay = 2131951631;
        public static int AppTheme_NoActionBar = 2131951632;
        public static int AppTheme_PopupOverlay = 2131951633;
        public static int ApplianceNumberPickerTheme = 2131951634;
        public static int BlueBackGroundButtonStyle = 2131951851;
        public static int BlueButtonDialog = 2131951852;
        public static int BlueButtonRoundStyle = 2131951853;
        public static int BlueButtonStyle = 2131951854;
        public static int BlueCheckBox = 2131951855;
        public static int BlueDesignDescriptionText = 2131951856;
        public static int BlueDesignDescriptionText2 = 2131951857;
        public static int BlueDesignDescriptionTextSub = 2131951858;
        public static int BlueDesignQuestionBlackText = 2131951859;
        public static int BlueDesignQuestionGrayText = 2131951860;
        public static int BlueDesignTitleText = 2131951861;
        public static int BlueEditTextHighLightStyle = 2131951862;
        public static int BlueEditTextStyle = 2131951863;
        public static int BlueFilledButtonStyle = 2131951864;
        public static int Border = 2131951865;
        public static int BorderHalf = 2131951866;
        public static int Button = 2131951867;
        public static int ClearBlueButtonStyle = 2131951871;
        public static int CustomNormalSwitch = 2131951872;
        public static int DenkaDatePicker = 2131951873;
        public static int DeviceAttachTitle = 2131951874;
        public static int EditTextStyle = 2131951875;
        public static int GPSToggleButtonStyle = 2131951909;
        public static int GpsTrackerStepsEditTextHighLightStyle = 2131951910;
        public static int GrayButtonStyle = 2131951911;
        public static int GreenSwitch = 2131951912;
        public static int InitialSettingTitle = 2131951913;
        public static int LoginButton = 2131951914;
        public static int MailLoginButton = 2131951915;
        public static int MainActionBar = 2131951916;
        public static int MenuTextBlueAppTheme = 2131951927;
        public static int MenuTextGrayAppTheme = 2131951928;
        public static int MonitoringSensorCheckBox = 2131951929;
        public static int MonitoringSensorTabStyle = 2131951930;
        public static int MonitoringSensorToggleButtonStyle = 2131951931;
        public static int NoDimDialogFragmentStyle = 2131951932;
        public static int NormalButton = 2131951933;
        public static int OrangeButtonStyle = 2131951934;
        public static int PairingListImg = 2131951935;
        public static int PairingListItem = 2131951936;
        public static int PairingListText = 2131951937;
        public static int Remocon02OtherButtonStyle = 2131951987;
        public static int RoundAlertDialogTheme = 2131951988;
        public static int SceneSensorDialog = 2131952006;
        public static int SceneSensorDialog_Negative = 2131952007;
        public static int SceneSensorDialog_Title = 2131952008;
        public static int Separator = 2131952009;
        public static int SettingListItem = 2131952010;
        public static int SettingListSubItem = 2131952011;
        public static int SettingListSubItemArrow = 2131952012;
        public static int SettingListSubItemText = 2131952013;
        public static int SwitchTextAppearance = 2131952035;
        public static int Theme_DatePickerDialog = 2131952157;
        public static int Theme_SensorDetailDialog = 2131952213;
        public static int TimelineCardBorder = 2131952262;
        public static int Toolbar_TitleText = 2131952263;
        public static int TransparentCheckBox = 2131952264;
        public static int VersionsListItem = 2131952265;
        public static int VersionsListSubItem = 2131952266;
        public static int denka_GrayButton = 2131952453;
        public static int errorText = 2131952454;
        public static int ghome_Dialog_message_textAppearance = 2131952455;
        public static int ghome_InitialSettingTitle = 2131952456;
        public static int ghome_RemoconListItemArrow = 2131952457;
        public static int ghome_RemoconListItemText = 2131952458;
        public static int ghome_TitleText = 2131952459;
        public static int ghome_stb_remocon_Button = 2131952460;
        public static int ghome_trouble_support_button = 2131952461;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ArrowBtn = {2130969568, 2130969597, 2130969609};
        public static int ArrowBtn_text = 0;
        public static int ArrowBtn_textColor = 1;
        public static int ArrowBtn_textSize = 2;
        public static int[] AspectRatioLayout = {2130969040};
        public static int AspectRatioLayout_heightRatio = 0;
        public static int[] ControlApplianceButton = {2130968900, 2130969083, 2130969318, 2130969374, 2130969444};
        public static int ControlApplianceButton_disableImage = 0;
        public static int ControlApplianceButton_isEnabled = 1;
        public static int ControlApplianceButton_originImage = 2;
        public static int ControlApplianceButton_pressedImage = 3;
        public static int ControlApplianceButton_selectedImage = 4;
        public static int[] CornerRadiusButton = {
                2130968687,
                2130968691,
                2130968898,
                2130969317,
                2130969373,
                2130969386,
                2130969651,
                2130969652
        };
        public static int CornerRadiusButton_bottomEndCornerRadius = 0;
        public static int CornerRadiusButton_bottomStartCornerRadius = 1;
        public static int CornerRadiusButton_disableBackgroundColor = 2;
        public static int CornerRadiusButton_originBackgroundColor = 3;
        public static int CornerRadiusButton_pressedBackgroundColor = 4;
        public static int CornerRadiusButton_radius = 5;
        public static int CornerRadiusButton_topEndCornerRadius = 6;
        public static int CornerRadiusButton_topStartCornerRadius = 7;
        public static int[] DrawerAppMenuItem = {2130968920, 2130968921};
        public static int DrawerAppMenuItem_drawer_app_menu_icon = 0;
        public static int DrawerAppMenuItem_drawer_app_menu_text = 1;
        public static int[] DrawerCategoryItem = {2130968922};
        public static int DrawerCategoryItem_drawer_category_text = 0;

        public static int[] DrawerMenuItem = {2130968923, 2130968924};
        public static int DrawerMenuItem_drawer_menu_icon = 0;
        public static int DrawerMenuItem_drawer_menu_text = 1;

        public static int[] DrawerSettingMenuItem = {2130968925, 2130968926};
        public static int DrawerSettingMenuItem_drawer_setting_menu_icon = 0;
        public static int DrawerSettingMenuItem_drawer_setting_menu_text = 1;

        public static int[] LinkTextView = {2130969201, 2130969202, 2130969735};
        public static int LinkTextView_linkText = 0;
        public static int LinkTextView_linkTextColor = 1;
        public static int LinkTextView_withUnderLine = 2;

        public static int[] MaskedImageButton = {2130969236};
        public static int MaskedImageButton_maskDrawable = 0;

        public static int[] MonitoringSensor = {2130969296};
        public static int MonitoringSensor_ms_text = 0;

        public static int[] SmartPlug = {2130969483};
        public static int SmartPlug_sp_text = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static int lola_a_backup_exclude = 2132082689;
        public static int lola_a_backup_exclude_12 = 2132082690;
        public static int network_security_config = 2132082691;
        public static int provider_paths = 2132082692;
        public static int remote_config_defaults = 2132082693;
        public static int widget_smart_lock_info = 2132082699;

        private xml() {
        }
    }
}
