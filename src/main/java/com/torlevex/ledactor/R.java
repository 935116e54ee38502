package com.torlevex.ledactor;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771975;
        public static final int circleCrop = 2130771974;
        public static final int colorScheme = 2130771976;
        public static final int imageAspectRatio = 2130771973;
        public static final int imageAspectRatioAdjust = 2130771972;
        public static final int scopeUris = 2130771977;
        public static final int supportsAlpha = 2130771971;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296258;
        public static final int activity_vertical_margin = 2131296259;
        public static final int ambilwarna_hsvHeight = 2131296256;
        public static final int ambilwarna_hsvWidth = 2131296257;
        public static final int ambilwarna_hueWidth = 2131296260;
        public static final int ambilwarna_spacer = 2131296261;
    }

    public static final class drawable {
        public static final int ambilwarna_alphacheckered = 2130837504;
        public static final int ambilwarna_alphacheckered_tiled = 2130837505;
        public static final int ambilwarna_arrow_down = 2130837506;
        public static final int ambilwarna_arrow_right = 2130837507;
        public static final int ambilwarna_cursor = 2130837508;
        public static final int ambilwarna_hue = 2130837509;
        public static final int ambilwarna_target = 2130837510;
        public static final int background = 2130837511;
        public static final int call_new = 2130837512;
        public static final int common_full_open_on_phone = 2130837513;
        public static final int common_google_signin_btn_icon_dark = 2130837514;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837515;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837516;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837517;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837518;
        public static final int common_google_signin_btn_icon_light = 2130837519;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837520;
        public static final int common_google_signin_btn_icon_light_focused = 2130837521;
        public static final int common_google_signin_btn_icon_light_normal = 2130837522;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837523;
        public static final int common_google_signin_btn_text_dark = 2130837524;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837525;
        public static final int common_google_signin_btn_text_dark_focused = 2130837526;
        public static final int common_google_signin_btn_text_dark_normal = 2130837527;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837528;
        public static final int common_google_signin_btn_text_light = 2130837529;
        public static final int common_google_signin_btn_text_light_disabled = 2130837530;
        public static final int common_google_signin_btn_text_light_focused = 2130837531;
        public static final int common_google_signin_btn_text_light_normal = 2130837532;
        public static final int common_google_signin_btn_text_light_pressed = 2130837533;
        public static final int exit1 = 2130837534;
        public static final int fbthumb = 2130837535;
        public static final int flashlight_off = 2130837536;
        public static final int flashlight_on = 2130837537;
        public static final int flashlightx = 2130837538;
        public static final int ic_launcher = 2130837539;
        public static final int lock = 2130837540;
        public static final int missed_call = 2130837541;
        public static final int rel_background = 2130837542;
        public static final int settings_button = 2130837543;
        public static final int settings_in = 2130837544;
        public static final int settings_out = 2130837545;
        public static final int sms = 2130837546;
        public static final int sms_new = 2130837547;
        public static final int toggle_button = 2130837548;
        public static final int toggle_button_flashlight = 2130837549;
        public static final int toggle_off = 2130837550;
        public static final int toggle_on = 2130837551;
        public static final int whatsnew_icon = 2130837552;
        public static final int whatsnewbutton = 2130837553;
    }

    public static final class menu {
        public static final int main = 2131623936;
        public static final int tos = 2131623937;
    }

    public static final class string {
        public static final int accept = 2131165184;
        public static final int act_led = 2131165211;
        public static final int act_led_summary = 2131165212;
        public static final int admob_handleActivity_key = 2131165305;
        public static final int admob_mainActivity_key = 2131165306;
        public static final int admob_menu_interestial = 2131165307;
        public static final int admob_notification_interestial = 2131165308;
        public static final int alertMessageRate = 2131165213;
        public static final int alertMessageUpdate = 2131165214;
        public static final int amazon_key = 2131165309;
        public static final int app_name = 2131165215;
        public static final int background_color = 2131165216;
        public static final int background_summary = 2131165217;
        public static final int battery_summary = 2131165218;
        public static final int battery_time = 2131165219;
        public static final int battery_title = 2131165220;
        public static final int bg_no = 2131165274;
        public static final int bg_pen = 2131165275;
        public static final int bg_running = 2131165276;
        public static final int boot = 2131165221;
        public static final int boot_summary = 2131165222;
        public static final int brightness = 2131165223;
        public static final int brightness_summary = 2131165224;
        public static final int call_color = 2131165225;
        public static final int call_menu = 2131165226;
        public static final int call_summary = 2131165227;
        public static final int cant_run = 2131165228;
        public static final int changed = 2131165277;
        public static final int close_activity_text = 2131165229;
        public static final int common_google_play_services_enable_button = 2131165185;
        public static final int common_google_play_services_enable_text = 2131165186;
        public static final int common_google_play_services_enable_title = 2131165187;
        public static final int common_google_play_services_install_button = 2131165188;
        public static final int common_google_play_services_install_text = 2131165189;
        public static final int common_google_play_services_install_title = 2131165190;
        public static final int common_google_play_services_notification_ticker = 2131165191;
        public static final int common_google_play_services_unknown_issue = 2131165192;
        public static final int common_google_play_services_unsupported_text = 2131165193;
        public static final int common_google_play_services_update_button = 2131165194;
        public static final int common_google_play_services_update_text = 2131165195;
        public static final int common_google_play_services_update_title = 2131165196;
        public static final int common_google_play_services_updating_text = 2131165197;
        public static final int common_google_play_services_wear_update_text = 2131165198;
        public static final int common_open_on_phone = 2131165199;
        public static final int common_signin_button_text = 2131165200;
        public static final int common_signin_button_text_long = 2131165201;
        public static final int create_calendar_message = 2131165202;
        public static final int create_calendar_title = 2131165203;
        public static final int credits_title = 2131165230;
        public static final int dead = 2131165231;
        public static final int dead_summary = 2131165232;
        public static final int debug_menu_ad_information = 2131165204;
        public static final int debug_menu_creative_preview = 2131165205;
        public static final int debug_menu_title = 2131165206;
        public static final int debug_menu_troubleshooting = 2131165207;
        public static final int decline = 2131165208;
        public static final int delay1 = 2131165233;
        public static final int delay1_summ = 2131165234;
        public static final int delay2 = 2131165235;
        public static final int delay2_summ = 2131165236;
        public static final int dialog_already = 2131165237;
        public static final int dialog_not = 2131165238;
        public static final int dialog_update = 2131165239;
        public static final int dialog_yes = 2131165240;
        public static final int disable_keyguard = 2131165241;
        public static final int disable_time = 2131165242;
        public static final int enable_sleep = 2131165243;
        public static final int enable_sleep_summary = 2131165244;
        public static final int enable_time = 2131165245;
        public static final int exit_button = 2131165246;
        public static final int exit_summary = 2131165247;
        public static final int faq = 2131165310;
        public static final int features = 2131165248;
        public static final int feedbackButtonText = 2131165249;
        public static final int flash = 2131165250;
        public static final int flash_summary = 2131165251;
        public static final int flashlight_button = 2131165252;
        public static final int ga_trackingId = 2131165311;
        public static final int impossible_run = 2131165278;
        public static final int instant_sms = 2131165253;
        public static final int instant_summary = 2131165254;
        public static final int keyguard_summary = 2131165255;
        public static final int languageTitle = 2131165256;
        public static final int leadbolt_key = 2131165312;
        public static final int lock_icon = 2131165257;
        public static final int lock_icon_summary = 2131165258;
        public static final int miscellaneous = 2131165259;
        public static final int mmedia_key = 2131165313;
        public static final int mypolicy = 2131165314;
        public static final int notification_alarm = 2131165260;
        public static final int oldIcons2 = 2131165279;
        public static final int oldicons = 2131165280;
        public static final int ring = 2131165261;
        public static final int ring_10m = 2131165281;
        public static final int ring_1m = 2131165282;
        public static final int ring_20 = 2131165283;
        public static final int ring_3m = 2131165284;
        public static final int ring_45 = 2131165285;
        public static final int ring_5m = 2131165286;
        public static final int ring_no = 2131165287;
        public static final int screen_off_10min = 2131165288;
        public static final int screen_off_1hour = 2131165289;
        public static final int screen_off_1min = 2131165290;
        public static final int screen_off_20min = 2131165291;
        public static final int screen_off_2hour = 2131165292;
        public static final int screen_off_3hour = 2131165293;
        public static final int screen_off_3min = 2131165294;
        public static final int screen_off_40min = 2131165295;
        public static final int screen_off_4hour = 2131165296;
        public static final int screen_off_5hour = 2131165297;
        public static final int screen_off_5min = 2131165298;
        public static final int screen_off_never = 2131165299;
        public static final int security = 2131165262;
        public static final int share = 2131165263;
        public static final int sms_call_menu = 2131165264;
        public static final int sms_color = 2131165265;
        public static final int sms_menu = 2131165266;
        public static final int sms_summary = 2131165267;
        public static final int store_picture_message = 2131165209;
        public static final int store_picture_title = 2131165210;
        public static final int test = 2131165300;
        public static final int text_color = 2131165268;
        public static final int text_color_summary = 2131165269;
        public static final int timeout = 2131165270;
        public static final int tos = 2131165315;
        public static final int translation_credits = 2131165271;
        public static final int valueInSeconds = 2131165272;
        public static final int vibrate = 2131165273;
        public static final int which_icon = 2131165301;
        public static final int which_new = 2131165302;
        public static final int which_old = 2131165303;
        public static final int which_old2 = 2131165304;
    }

    public static final class xml {
        public static final int ecommerce_tracker = 2131034112;
        public static final int global_tracker = 2131034113;
        public static final int setting = 2131034114;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_my_interstitial = 2130903041;
        public static final int ambilwarna_dialog = 2130903042;
        public static final int ambilwarna_pref_widget = 2130903043;
        public static final int call_layout = 2130903044;
        public static final int flashlight_layout = 2130903045;
        public static final int missed_call_and_sms = 2130903046;
        public static final int missed_sms = 2130903047;
        public static final int tutorial = 2130903048;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558400;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131427328;
        public static final int ga_reportUncaughtExceptions = 2131427329;
    }

    public static final class color {
        public static final int black = 2131492864;
        public static final int common_google_signin_btn_text_dark = 2131492876;
        public static final int common_google_signin_btn_text_dark_default = 2131492865;
        public static final int common_google_signin_btn_text_dark_disabled = 2131492866;
        public static final int common_google_signin_btn_text_dark_focused = 2131492867;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492868;
        public static final int common_google_signin_btn_text_light = 2131492877;
        public static final int common_google_signin_btn_text_light_default = 2131492869;
        public static final int common_google_signin_btn_text_light_disabled = 2131492870;
        public static final int common_google_signin_btn_text_light_focused = 2131492871;
        public static final int common_google_signin_btn_text_light_pressed = 2131492872;
        public static final int lightred = 2131492873;
        public static final int orange = 2131492874;
        public static final int white = 2131492875;
    }

    public static final class id {
        public static final int adLinear = 2131689481;
        public static final int adLinearr = 2131689506;
        public static final int adjust_height = 2131689472;
        public static final int adjust_width = 2131689473;
        public static final int ambilwarna_alphaCheckered = 2131689496;
        public static final int ambilwarna_alphaCursor = 2131689499;
        public static final int ambilwarna_cursor = 2131689498;
        public static final int ambilwarna_dialogView = 2131689492;
        public static final int ambilwarna_newColor = 2131689503;
        public static final int ambilwarna_oldColor = 2131689502;
        public static final int ambilwarna_overlay = 2131689497;
        public static final int ambilwarna_pref_widget_box = 2131689504;
        public static final int ambilwarna_state = 2131689501;
        public static final int ambilwarna_target = 2131689500;
        public static final int ambilwarna_viewContainer = 2131689493;
        public static final int ambilwarna_viewHue = 2131689495;
        public static final int ambilwarna_viewSatBri = 2131689494;
        public static final int auto = 2131689478;
        public static final int call = 2131689522;
        public static final int call_relative = 2131689505;
        public static final int call_sms_relative = 2131689514;
        public static final int dark = 2131689479;
        public static final int exit = 2131689511;
        public static final int exitButton = 2131689491;
        public static final int flashlightActivityButton = 2131689486;
        public static final int icon_only = 2131689475;
        public static final int interestial = 2131689490;
        public static final int light = 2131689480;
        public static final int linearLayout1 = 2131689483;
        public static final int lock = 2131689512;
        public static final int missedCall_counter_TV = 2131689509;
        public static final int missedSMS_counter_TV = 2131689516;
        public static final int missed_call_IV = 2131689508;
        public static final int missed_sms_IV = 2131689515;
        public static final int none = 2131689474;
        public static final int outerLinear = 2131689482;
        public static final int readSms = 2131689518;
        public static final int service_enabled_disabled = 2131689484;
        public static final int settings = 2131689488;
        public static final int share = 2131689487;
        public static final int sms = 2131689521;
        public static final int sms_call = 2131689523;
        public static final int sms_relative = 2131689517;
        public static final int standard = 2131689476;
        public static final int toggleFlashlight = 2131689513;
        public static final int toggle_on_offf = 2131689485;
        public static final int toolRelative = 2131689510;
        public static final int tosItem = 2131689524;
        public static final int tutorialLock = 2131689519;
        public static final int tutorialText = 2131689520;
        public static final int upRelative = 2131689507;
        public static final int whatsnew = 2131689489;
        public static final int wide = 2131689477;
    }

    public static final class anim {
        public static final int currentstatus = 2130968576;
        public static final int down = 2130968577;
        public static final int slide_in = 2130968578;
        public static final int slide_out_left = 2130968579;
        public static final int up = 2130968580;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int PreferenceTheme = 2131361794;
        public static final int Theme_IAPTheme = 2131361795;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AmbilWarnaPreference = {R.attr.supportsAlpha};
        public static final int AmbilWarnaPreference_supportsAlpha = 0;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class array {
        public static final int alert = 2131230720;
        public static final int alert_entryValue = 2131230724;
        public static final int close_activity_screen = 2131230721;
        public static final int close_activity_screen_entryValue1 = 2131230722;
        public static final int language = 2131230725;
        public static final int languageEntry = 2131230726;
        public static final int text_color = 2131230723;
    }
}
