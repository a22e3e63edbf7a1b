package com.branoro.ai.appliances;

public final class R {

    public static final class color {
        public static final int blue_text = 2131099651;
        public static final int dialog_button = 2131099655;
        public static final int dialog_button_divider = 2131099656;
        public static final int dialog_button_text_color = 2131099693;
        public static final int dialog_edit_hint_color = 2131099652;
        public static final int dialog_edit_text_color = 2131099653;
        public static final int dialog_text_color = 2131099654;
        public static final int possible_result_points = 2131099650;
        public static final int result_view = 2131099648;
        public static final int viewfinder_mask = 2131099649;
    }

    public static final class dimen {
        public static final int common_dialog_button_area_height = 2131165190;
        public static final int common_dialog_divider_size = 2131165193;
        public static final int common_dialog_divider_width = 2131165188;
        public static final int common_dialog_edit_height = 2131165195;
        public static final int common_dialog_edit_margin = 2131165191;
        public static final int common_dialog_edit_padding = 2131165196;
        public static final int common_dialog_edit_width = 2131165194;
        public static final int common_dialog_line_space = 2131165189;
        public static final int common_dialog_padding = 2131165185;
        public static final int common_dialog_text_margin = 2131165198;
        public static final int common_dialog_text_width = 2131165197;
        public static final int common_dialog_title_divider_height = 2131165192;
        public static final int common_dialog_title_height = 2131165187;
        public static final int common_dialog_view_width = 2131165186;
        public static final int common_textsize_type_dialog_button = 2131165200;
        public static final int common_textsize_type_dialog_edittext = 2131165201;
        public static final int common_textsize_type_dialog_text = 2131165202;
        public static final int common_textsize_type_dialog_title = 2131165199;
        public static final int dialog_horizontal_margin = 2131165184;
        public static final int margin_10 = 2131165204;
        public static final int margin_15 = 2131165205;
        public static final int margin_5 = 2131165203;
        public static final int mark_item_text_height = 2131165206;
    }

    public static final class drawable {
        public static final int arrow_button_selector = 2130837592;
        public static final int arrowright_common = 2130837593;
        public static final int dialog_bg = 2130837624;
        public static final int dialog_edit_bg = 2130837625;
        public static final int ic_launcher = 2130837818;
    }

    public static final class id {
        public static final int about_version_code = 2131230734;
        public static final int auto_focus = 2131230720;
        public static final int button = 2131230828;
        public static final int button_left = 2131230876;
        public static final int button_right = 2131230877;
        public static final int decode = 2131230721;
        public static final int decode_failed = 2131230722;
        public static final int decode_succeeded = 2131230723;
        public static final int edit_text = 2131230878;
        public static final int encode_failed = 2131230724;
        public static final int encode_succeeded = 2131230725;
        public static final int gridview = 2131230732;
        public static final int icon = 2131230785;
        public static final int launch_product_query = 2131230726;
        public static final int linearlayout_bg = 2131231129;
        public static final int operate_bg = 2131231131;
        public static final int preview_view = 2131230803;
        public static final int quit = 2131230727;
        public static final int restart_preview = 2131230728;
        public static final int return_scan_result = 2131230729;
        public static final int search_book_contents_failed = 2131230730;
        public static final int search_book_contents_succeeded = 2131230731;
        public static final int split = 2131230735;
        public static final int statusbar_bg = 2131231141;
        public static final int statusbar_bg_btn = 2131231143;
        public static final int statusbar_msg = 2131231142;
        public static final int statusbar_no = 2131231145;
        public static final int statusbar_yes = 2131231144;
        public static final int text_message = 2131230827;
        public static final int text_msg = 2131231130;
        public static final int text_no = 2131231134;
        public static final int text_ok = 2131231132;
        public static final int text_yes = 2131231133;
        public static final int title = 2131230786;
        public static final int viewfinder_view = 2131230804;
        public static final int webview = 2131230733;
    }

    public static final class layout {
        public static final int activity_capture = 2130903063;
        public static final int alert_dialog = 2130903066;
        public static final int confirm_dialog = 2130903078;
        public static final int edit_dialog = 2130903079;
        public static final int layout_push_common = 2130903144;
        public static final int layout_push_member_to_family = 2130903145;
        public static final int notify_view = 2130903147;
    }

    public static final class raw {
        public static final int beep = 2131034112;
        public static final int realm_properties = 2131034115;
    }

    public static final class string {
        public static final int agree = 2131296275;
        public static final int air_manager = 2131296264;
        public static final int app_name_main = 2131296256;
        public static final int click_back_to_finish_app = 2131296257;
        public static final int dialog_cancel = 2131296277;
        public static final int loading = 2131296258;
        public static final int net_error = 2131296271;
        public static final int net_return_exception = 2131296273;
        public static final int net_timeout = 2131296272;
        public static final int no = 2131296263;
        public static final int nutrition_manager = 2131296265;
        public static final int ok = 2131296261;
        public static final int opfailed_message = 2131296270;
        public static final int push_doing = 2131296274;
        public static final int quit_failed = 2131296259;
        public static final int refuse = 2131296276;
        public static final int scan_text = 2131296260;
        public static final int security_manager = 2131296267;
        public static final int send_success = 2131296268;
        public static final int time_out_message = 2131296269;
        public static final int water_manager = 2131296266;
        public static final int yes = 2131296262;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int common_dialog_style = 2131361794;
        public static final int dialog_button_style = 2131361796;
        public static final int dialog_title_style = 2131361795;
        public static final int DialogEditText = 2131361797;
        public static final int DialogEditText_Single = 2131361798;
        public static final int DialogText = 2131361799;
    }
}
