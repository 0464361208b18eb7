// Stand-in for the Toutiao ads SDK's resource ids (no registry serves it): only the fields that
// com.ss.android.downloadad.R and com.ss.android.downloadlib.R read, each a distinct id of its type.
package com.mysad.sdk.lady.adhost;

public final class R {
    public static final class id {
        public static final int appdownloader_root = 0x7f060000;
        public static final int appdownloader_desc = 0x7f060001;
        public static final int appdownloader_action = 0x7f060002;
        public static final int appdownloader_download_progress = 0x7f060003;
        public static final int appdownloader_download_progress_new = 0x7f060004;
        public static final int appdownloader_icon = 0x7f060005;
        public static final int appdownloader_download_success = 0x7f060006;
        public static final int appdownloader_download_success_status = 0x7f060007;
        public static final int appdownloader_download_success_size = 0x7f060008;
        public static final int appdownloader_download_status = 0x7f060009;
        public static final int appdownloader_download_size = 0x7f06000a;
        public static final int appdownloader_download_text = 0x7f06000b;
        public static final int install_huawei_btn2 = 0x7f06000c;
        public static final int install_kllk_btn1 = 0x7f06000d;
        public static final int install_kllk_btn2 = 0x7f06000e;
        public static final int local_install_hijack_layout = 0x7f06000f;
        public static final int kllk_install_tv = 0x7f060010;
        public static final int install_dialog_click_layout = 0x7f060011;
        public static final int install_dialog_description = 0x7f060012;
        public static final int app_icon_iv = 0x7f060013;
        public static final int app_name_tv = 0x7f060014;
        public static final int app_store_tv = 0x7f060015;
        public static final int cancel_tv = 0x7f060016;
        public static final int confirm_tv = 0x7f060017;
        public static final int install_app_tv = 0x7f060018;
        public static final int content_ll = 0x7f060019;
        public static final int install_hijack_view = 0x7f06001a;
    }

    public static final class layout {
        public static final int appdownloader_notification_layout = 0x7f070000;
        public static final int ttdownloader_dialog_apk_install_guide = 0x7f070001;
        public static final int ttdownloader_dialog_reserve_wifi = 0x7f070002;
        public static final int ttdownloader_layout_install_hijack_huawei = 0x7f070003;
        public static final int ttdownloader_layout_install_hijack_kllk = 0x7f070004;
        public static final int ttdownloader_layout_install_hijack_vivo = 0x7f070005;
        public static final int ttdownloader_layout_install_hijack_xiaomi = 0x7f070006;
    }

    public static final class color {
        public static final int appdownloader_s8 = 0x7f030000;
        public static final int appdownloader_s13 = 0x7f030001;
        public static final int appdownloader_s1 = 0x7f030002;
        public static final int appdownloader_s18 = 0x7f030003;
        public static final int appdownloader_s4 = 0x7f030004;
        public static final int appdownloader_notification_material_background_color = 0x7f030005;
        public static final int appdownloader_notification_title_color = 0x7f030006;
        public static final int ttdownloader_transparent = 0x7f030007;
    }

    public static final class drawable {
        public static final int appdownloader_action_bg = 0x7f050000;
        public static final int appdownloader_action_new_bg = 0x7f050001;
        public static final int appdownloader_ad_detail_download_progress = 0x7f050002;
        public static final int appdownloader_download_progress_bar_horizontal = 0x7f050003;
        public static final int appdownloader_download_progress_bar_horizontal_new = 0x7f050004;
        public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f050005;
        public static final int appdownloader_detail_download_success_bg = 0x7f050006;
        public static final int ttdownloader_bg_ad_corner_red_button = 0x7f050007;
        public static final int ttdownloader_bg_ad_install_vivo = 0x7f050008;
        public static final int ttdownloader_bg_ad_left_corner_gray = 0x7f050009;
        public static final int ttdownloader_bg_ad_right_corner_gray = 0x7f05000a;
        public static final int ttdownloader_bg_ad_white_top_corner = 0x7f05000b;
        public static final int ttdownloader_bg_button_blue_corner = 0x7f05000c;
        public static final int ttdownloader_bg_huawei_btn1 = 0x7f05000d;
        public static final int ttdownloader_bg_huawei_btn2 = 0x7f05000e;
        public static final int ttdownloader_bg_kllk_btn1 = 0x7f05000f;
        public static final int ttdownloader_bg_kllk_btn2 = 0x7f050010;
        public static final int ttdownloader_bg_phone_border = 0x7f050011;
        public static final int ttdownloader_bg_phone_cover = 0x7f050012;
        public static final int ttdownloader_bg_transparent = 0x7f050013;
        public static final int ttdownloader_bg_vivo_btn1 = 0x7f050014;
        public static final int ttdownloader_bg_vivo_btn2 = 0x7f050015;
        public static final int ttdownloader_bg_white_corner = 0x7f050016;
        public static final int ttdownloader_icon_finger = 0x7f050017;
    }

    public static final class string {
        public static final int appdownloader_notification_download = 0x7f080000;
        public static final int appdownloader_notification_downloading = 0x7f080001;
        public static final int appdownloader_notification_download_failed = 0x7f080002;
        public static final int appdownloader_notification_pausing = 0x7f080003;
        public static final int appdownloader_notification_download_complete_with_install = 0x7f080004;
        public static final int appdownloader_notification_download_complete_without_install = 0x7f080005;
        public static final int appdownloader_notification_download_complete_open = 0x7f080006;
        public static final int appdownloader_notification_install_finished_open = 0x7f080007;
        public static final int appdownloader_notification_prepare = 0x7f080008;
        public static final int appdownloader_download_remaining = 0x7f080009;
        public static final int appdownloader_duration_hours = 0x7f08000a;
        public static final int appdownloader_duration_minutes = 0x7f08000b;
        public static final int appdownloader_duration_seconds = 0x7f08000c;
        public static final int appdownloader_download_unknown_title = 0x7f08000d;
        public static final int appdownloader_notification_request_title = 0x7f08000e;
        public static final int appdownloader_notification_request_message = 0x7f08000f;
        public static final int appdownloader_notification_request_btn_yes = 0x7f080010;
        public static final int appdownloader_notification_request_btn_no = 0x7f080011;
        public static final int appdownloader_notification_download_resume = 0x7f080012;
        public static final int appdownloader_notification_download_restart = 0x7f080013;
        public static final int appdownloader_notification_download_open = 0x7f080014;
        public static final int appdownloader_notification_download_install = 0x7f080015;
        public static final int appdownloader_notification_download_pause = 0x7f080016;
        public static final int appdownloader_notification_download_delete = 0x7f080017;
        public static final int appdownloader_notification_paused_in_background = 0x7f080018;
        public static final int appdownloader_notification_download_waiting_net = 0x7f080019;
        public static final int appdownloader_notification_download_waiting_wifi = 0x7f08001a;
        public static final int appdownloader_notification_download_space_failed = 0x7f08001b;
        public static final int appdownloader_notification_waiting_download_complete_handler = 0x7f08001c;
        public static final int appdownloader_download_percent = 0x7f08001d;
        public static final int appdownloader_notification_need_wifi_for_size = 0x7f08001e;
        public static final int appdownloader_button_queue_for_wifi = 0x7f08001f;
        public static final int appdownloader_button_start_now = 0x7f080020;
        public static final int appdownloader_wifi_recommended_title = 0x7f080021;
        public static final int appdownloader_wifi_recommended_body = 0x7f080022;
        public static final int appdownloader_wifi_required_title = 0x7f080023;
        public static final int appdownloader_wifi_required_body = 0x7f080024;
        public static final int appdownloader_button_cancel_download = 0x7f080025;
        public static final int appdownloader_label_ok = 0x7f080026;
        public static final int appdownloader_label_cancel = 0x7f080027;
        public static final int appdownloader_tip = 0x7f080028;
        public static final int appdownloader_jump_unknown_source = 0x7f080029;
    }

    public static final class style {
        public static final int appdownloader_style_progress_bar = 0x7f090000;
        public static final int appdownloader_style_detail_download_progress_bar = 0x7f090001;
        public static final int appdownloader_style_progress_bar_new = 0x7f090002;
        public static final int appdownloader_style_notification_text = 0x7f090003;
        public static final int appdownloader_style_notification_title = 0x7f090004;
        public static final int ttdownloader_translucent_dialog = 0x7f090005;
    }
}
