package com.dranovo.upmsp;

/**
 * Flat namespace used to access pre-defined application's resources.
 */
public final class R {

    private R() {}

    /**
     * Resource type definition used to access pre-defined array's resources.
     */
    public static final class array {
        private array() {}

        public static int photo_type_arrays = 2130903040;

        public static int reply_entries = 2130903041;

        public static int reply_values = 2130903042;
    }

    /**
     * Resource type definition used to access pre-defined color's resources.
     */
    public static final class color {
        private color() {}

        public static int black = 2131099681;

        public static int colorAccent = 2131099694;

        public static int colorPrimary = 2131099695;

        public static int colorPrimaryDark = 2131099696;

        public static int ic_launcher_background = 2131099745;

        public static int purple_200 = 2131100379;

        public static int purple_500 = 2131100380;

        public static int purple_700 = 2131100381;

        public static int teal_200 = 2131100394;

        public static int teal_700 = 2131100395;

        public static int white = 2131100398;
    }

    /**
     * Resource type definition used to access pre-defined dimension's resources.
     */
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;

        public static int activity_vertical_margin = 2131165266;

        public static int camera_activity_margin = 2131165268;

        public static int camera_activity_margin_bottom = 2131165269;

        public static int camera_activity_margin_top = 2131165270;

        public static int dimen_24 = 2131165331;

        public static int dimen_48 = 2131165332;

        public static int dimen_72 = 2131165333;

        public static int dimen_8 = 2131165334;

        public static int dimen_96 = 2131165335;

        public static int fab_margin = 2131165338;

        public static int fragment_horizontal_margin = 2131165342;

        public static int fragment_vertical_margin = 2131165343;

        public static int nav_header_height = 2131165949;

        public static int nav_header_vertical_spacing = 2131165950;
    }

    /**
     * Resource type definition used to access pre-defined drawable's resources.
     */
    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131230859;

        public static int ic_launcher_foreground = 2131230860;

        public static int ic_menu_camera = 2131230864;

        public static int ic_menu_captureimage = 2131230865;

        public static int ic_menu_home = 2131230866;

        public static int ic_menu_profile = 2131230867;

        public static int ic_menu_slideshow = 2131230868;

        public static int side_nav_bar = 2131230945;

        public static int style_textview = 2131230946;

        public static int upmsp_logo = 2131230950;

        public static int upmsp_notification_logo = 2131230951;
    }

    /**
     * Resource type definition used to access pre-defined id's resources.
     */
    public static final class id {
        private id() {}

        public static int AboutFragment = 2131296257;

        public static int ContactFragment = 2131296261;

        public static int LinearLayoutCaptureButtons = 2131296263;

        public static int LinearLayoutData = 2131296264;

        public static int LinearLayoutLoginControls = 2131296265;

        public static int LinearLayoutLoginHeader = 2131296266;

        public static int LinearLayoutPhotoType = 2131296267;

        public static int LinearLayoutPreview = 2131296268;

        public static int LinearLayoutSteps = 2131296269;

        public static int LoginFragment = 2131296270;

        public static int StudentsFragment = 2131296278;

        public static int action_AboutFragment_to_ContactFragment = 2131296318;

        public static int action_ContactFragment_to_AboutFragment = 2131296319;

        public static int action_LoginFragment_to_AboutFragment = 2131296320;

        public static int action_close = 2131296328;

        public static int action_logout = 2131296333;

        public static int action_settings = 2131296339;

        public static int app_bar_main_activity_secured = 2131296354;

        public static int btnCancel = 2131296373;

        public static int btnCapturePicture = 2131296374;

        public static int btnRecordVideo = 2131296375;

        public static int btnUploadImage = 2131296376;

        public static int btnVerifyAadhar = 2131296377;

        public static int button_first = 2131296379;

        public static int button_second = 2131296380;

        public static int container = 2131296406;

        public static int drawer_layout = 2131296447;

        public static int fab = 2131296464;

        public static int gridViewStudents = 2131296487;

        public static int imageView = 2131296503;

        public static int imgPreview = 2131296504;

        public static int linearLayout = 2131296523;

        public static int loading = 2131296526;

        public static int login = 2131296528;

        /**
         * LoginFragment.xml - Header
         */
        public static int loginfragHeader = 2131296529;

        public static int loginfragImageView = 2131296530;

        public static int loginfragSubHeader = 2131296531;

        public static int loginfragappversion = 2131296532;

        public static int mobile_navigation = 2131296563;

        public static int navAppVersion = 2131296595;

        public static int navDisplayName = 2131296596;

        public static int navUserName = 2131296597;

        public static int nav_captureimage = 2131296598;

        public static int nav_graph = 2131296600;

        public static int nav_home = 2131296601;

        public static int nav_host_fragment_content_main = 2131296603;

        public static int nav_host_fragment_content_main_activity_teacher = 2131296604;

        public static int nav_profile = 2131296605;

        public static int nav_view = 2131296606;

        public static int password = 2131296637;

        public static int pbbarupload = 2131296641;

        public static int spinner_photo_type = 2131296717;

        public static int text_home = 2131296760;

        public static int textview_first = 2131296770;

        public static int textview_second = 2131296771;

        public static int toolbar = 2131296777;

        public static int txtGeoTaggedImageAddress = 2131296789;

        public static int txtGeoTaggedImageLocation = 2131296790;

        public static int txtGeoTaggedImageUploadedonDate = 2131296791;

        public static int txtStep1 = 2131296792;

        public static int txtStep2 = 2131296793;

        public static int txtStep3 = 2131296794;

        public static int txt_AadharNumber = 2131296795;

        public static int txt_AadharVerification_Status = 2131296796;

        public static int txt_CandidateName = 2131296797;

        public static int txt_FormNumber = 2131296798;

        public static int txt_Gender = 2131296799;

        public static int txt_desc = 2131296800;

        public static int txt_uploaded = 2131296801;

        public static int username = 2131296807;

        public static int videoPreview = 2131296809;
    }

    /**
     * Resource type definition used to access pre-defined layout's resources.
     */
    public static final class layout {
        private layout() {}

        public static int activity_main = 2131492892;

        public static int activity_main_app_bar_secured = 2131492893;

        public static int activity_main_nav_header_secured = 2131492894;

        public static int activity_main_secured = 2131492895;

        public static int content_main = 2131492896;

        public static int content_main_activity_secured = 2131492897;

        public static int fragment_about = 2131492914;

        public static int fragment_capture_image = 2131492915;

        public static int fragment_contact = 2131492916;

        public static int fragment_home = 2131492917;

        public static int fragment_login = 2131492918;

        public static int fragment_profile = 2131492919;

        public static int fragment_students = 2131492920;

        public static int gridviewrow_students = 2131492921;
    }

    /**
     * Resource type definition used to access pre-defined menu's resources.
     */
    public static final class menu {
        private menu() {}

        public static int activity_main_drawer_secured = 2131623936;

        public static int activity_main_menu_secured = 2131623937;
    }

    /**
     * Resource type definition used to access pre-defined mipmap's resources.
     */
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_foreground = 2131689473;

        public static int ic_launcher_round = 2131689474;
    }

    /**
     * Resource type definition used to access pre-defined navigation's resources.
     */
    public static final class navigation {
        private navigation() {}

        public static int mobile_navigation = 2131755008;

        public static int nav_graph = 2131755009;
    }

    /**
     * Resource type definition used to access pre-defined string's resources.
     */
    public static final class string {
        private string() {}

        public static int about_fragment_label = 2131886107;

        public static int about_fragment_text = 2131886108;

        public static int action_close = 2131886109;

        public static int action_logout = 2131886110;

        public static int action_settings = 2131886111;

        public static int action_sign_in = 2131886112;

        public static int action_sign_in_short = 2131886113;

        public static int app_name = 2131886115;

        public static int app_version = 2131886116;

        public static int btn_fragment_captureimage_cancel = 2131886124;

        public static int btn_fragment_captureimage_record_video = 2131886125;

        public static int btn_fragment_captureimage_take_picture = 2131886126;

        public static int btn_fragment_captureimage_upload_picture = 2131886127;

        public static int camera_preview_description = 2131886128;

        public static int camera_step1 = 2131886129;

        public static int camera_step2 = 2131886130;

        public static int camera_step3 = 2131886131;

        public static int camera_uploaded_description = 2131886132;

        public static int contactc_fragment_text = 2131886137;

        public static int default_notification_channel_id = 2131886138;

        public static int hello_blank_fragment = 2131886145;

        /**
         * ****
         * Resources are used for WEBAPI Call.
         * ****
         */
        public static int http_error_400 = 2131886147;

        public static int http_error_401 = 2131886148;

        public static int http_error_402 = 2131886149;

        public static int http_error_403 = 2131886150;

        public static int http_error_404 = 2131886151;

        /**
         * ****
         * Resources are used for User Login screens
         * ****
         */
        public static int invalid_password = 2131886153;

        public static int invalid_username = 2131886154;

        public static int login_failed = 2131886156;

        public static int login_fragment_label = 2131886157;

        public static int menu_captureimage = 2131886195;

        public static int menu_home = 2131886196;

        public static int menu_profile = 2131886197;

        public static int menu_students = 2131886198;

        public static int nav_header_desc = 2131886263;

        public static int nav_header_subtitle = 2131886264;

        /**
         * ****
         * Resources are used for Navigation.
         * ****
         */
        public static int nav_header_title = 2131886265;

        public static int navigation_drawer_close = 2131886266;

        public static int navigation_drawer_open = 2131886267;

        public static int next = 2131886268;

        public static int photo_type_prompt = 2131886274;

        public static int previous = 2131886275;

        public static int prompt_password = 2131886276;

        public static int prompt_username = 2131886277;

        public static int second_fragment_label = 2131886282;

        public static int title_activity_main = 2131886286;

        public static int title_activity_main_teacher = 2131886287;

        public static int welcome = 2131886288;
    }

    /**
     * Resource type definition used to access pre-defined style's resources.
     */
    public static final class style {
        private style() {}

        public static int Base_Theme_UPMSPv1 = 2131951730;

        public static int Theme_UPMSPv1 = 2131952233;

        public static int Theme_UPMSPv1_AppBarOverlay = 2131952234;

        public static int Theme_UPMSPv1_NoActionBar = 2131952235;

        public static int Theme_UPMSPv1_PopupOverlay = 2131952236;
    }

    /**
     * Resource type definition used to access pre-defined xml's resources.
     */
    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;

        public static int data_extraction_rules = 2132082689;

        public static int provider_paths = 2132082690;
    }
}
