package com.ss.android.downloadlib;

public final class R {

    public static final class drawable {
        public static int ttdownloader_bg_ad_corner_red_button = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_ad_corner_red_button;
        public static int ttdownloader_bg_ad_install_vivo = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_ad_install_vivo;
        public static int ttdownloader_bg_ad_left_corner_gray = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_ad_left_corner_gray;
        public static int ttdownloader_bg_ad_right_corner_gray = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_ad_right_corner_gray;
        public static int ttdownloader_bg_ad_white_top_corner = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_ad_white_top_corner;
        public static int ttdownloader_bg_button_blue_corner = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_button_blue_corner;
        public static int ttdownloader_bg_huawei_btn1 = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_huawei_btn1;
        public static int ttdownloader_bg_huawei_btn2 = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_huawei_btn2;
        public static int ttdownloader_bg_kllk_btn1 = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_kllk_btn1;
        public static int ttdownloader_bg_kllk_btn2 = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_kllk_btn2;
        public static int ttdownloader_bg_phone_border = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_phone_border;
        public static int ttdownloader_bg_phone_cover = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_phone_cover;
        public static int ttdownloader_bg_transparent = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_transparent;
        public static int ttdownloader_bg_vivo_btn1 = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_vivo_btn1;
        public static int ttdownloader_bg_vivo_btn2 = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_vivo_btn2;
        public static int ttdownloader_bg_white_corner = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_bg_white_corner;
        public static int ttdownloader_icon_finger = com.mysad.sdk.lady.adhost.R.drawable.ttdownloader_icon_finger;
        public static int appdownloader_action_bg = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_action_bg;
        public static int appdownloader_action_new_bg = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_action_new_bg;
        public static int appdownloader_ad_detail_download_progress = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_ad_detail_download_progress;
        public static int appdownloader_detail_download_success_bg = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_detail_download_success_bg;
        public static int appdownloader_download_progress_bar_horizontal = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_download_progress_bar_horizontal;
        public static int appdownloader_download_progress_bar_horizontal_new = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_download_progress_bar_horizontal_new;
        public static int appdownloader_download_progress_bar_horizontal_night = com.mysad.sdk.lady.adhost.R.drawable.appdownloader_download_progress_bar_horizontal_night;

    }
    public static final class color {
        public static int ttdownloader_transparent = com.mysad.sdk.lady.adhost.R.color.ttdownloader_transparent;
        public static int appdownloader_notification_material_background_color = com.mysad.sdk.lady.adhost.R.color.appdownloader_notification_material_background_color;
        public static int appdownloader_notification_title_color = com.mysad.sdk.lady.adhost.R. color.appdownloader_notification_title_color;
        public static int appdownloader_s1=com.mysad.sdk.lady.adhost.R. color.appdownloader_s1;
        public static int appdownloader_s13= com.mysad.sdk.lady.adhost.R.color.appdownloader_s13;
        public static int appdownloader_s18=com.mysad.sdk.lady.adhost.R. color.appdownloader_s18;
        public static int appdownloader_s4= com.mysad.sdk.lady.adhost.R.color.appdownloader_s4;
        public static int appdownloader_s8= com.mysad.sdk.lady.adhost.R.color.appdownloader_s8;
    }
    public static final class style {
        public static int ttdownloader_translucent_dialog = com.mysad.sdk.lady.adhost.R.style.ttdownloader_translucent_dialog;
        public static int appdownloader_style_detail_download_progress_bar = com.mysad.sdk.lady.adhost.R.style.appdownloader_style_detail_download_progress_bar;
        public static int appdownloader_style_notification_text = com.mysad.sdk.lady.adhost.R.style.appdownloader_style_notification_text;
        public static int appdownloader_style_notification_title = com.mysad.sdk.lady.adhost.R.style.appdownloader_style_notification_title;
        public static int appdownloader_style_progress_bar = com.mysad.sdk.lady.adhost.R.style.appdownloader_style_progress_bar;
        public static int appdownloader_style_progress_bar_new = com.mysad.sdk.lady.adhost.R.style.appdownloader_style_progress_bar_new;

    }
    public static final class layout {
        public static int ttdownloader_dialog_apk_install_guide = com.mysad.sdk.lady.adhost.R.layout.ttdownloader_dialog_apk_install_guide;
        public static int ttdownloader_dialog_reserve_wifi = com.mysad.sdk.lady.adhost.R.layout.ttdownloader_dialog_reserve_wifi;
        public static int ttdownloader_layout_install_hijack_huawei = com.mysad.sdk.lady.adhost.R.layout.ttdownloader_layout_install_hijack_huawei;
        public static int ttdownloader_layout_install_hijack_kllk = com.mysad.sdk.lady.adhost.R.layout.ttdownloader_layout_install_hijack_kllk;
        public static int ttdownloader_layout_install_hijack_vivo = com.mysad.sdk.lady.adhost.R.layout.ttdownloader_layout_install_hijack_vivo;
        public static int ttdownloader_layout_install_hijack_xiaomi = com.mysad.sdk.lady.adhost.R.layout.ttdownloader_layout_install_hijack_xiaomi;
        public static int appdownloader_notification_layout = com.mysad.sdk.lady.adhost.R.layout.appdownloader_notification_layout;
    }
    public static final class id {
        public static int install_huawei_btn2 = com.mysad.sdk.lady.adhost.R.id.install_huawei_btn2;
        public static int install_kllk_btn1 = com.mysad.sdk.lady.adhost.R.id.install_kllk_btn1;
        public static int install_kllk_btn2 = com.mysad.sdk.lady.adhost.R.id.install_kllk_btn2;
        public static int local_install_hijack_layout = com.mysad.sdk.lady.adhost.R.id.local_install_hijack_layout;
        public static int kllk_install_tv = com.mysad.sdk.lady.adhost.R.id.kllk_install_tv;
        public static int install_dialog_click_layout = com.mysad.sdk.lady.adhost.R.id.install_dialog_click_layout;
        public static int install_dialog_description = com.mysad.sdk.lady.adhost.R.id.install_dialog_description;
        public static int app_icon_iv = com.mysad.sdk.lady.adhost.R.id.app_icon_iv;
        public static int app_name_tv = com.mysad.sdk.lady.adhost.R.id.app_name_tv;
        public static int app_store_tv = com.mysad.sdk.lady.adhost.R.id.app_store_tv;
        public static int cancel_tv = com.mysad.sdk.lady.adhost.R.id.cancel_tv;
        public static int confirm_tv = com.mysad.sdk.lady.adhost.R.id.confirm_tv;
        public static int install_app_tv = com.mysad.sdk.lady.adhost.R.id.install_app_tv;
        public static int content_ll = com.mysad.sdk.lady.adhost.R.id.content_ll;
        public static int install_hijack_view = com.mysad.sdk.lady.adhost.R.id.install_hijack_view;
        public static int appdownloader_icon = com.mysad.sdk.lady.adhost.R.id.appdownloader_icon;
        public static int appdownloader_action = com.mysad.sdk.lady.adhost.R.id.appdownloader_action;
        public static int appdownloader_desc = com.mysad.sdk.lady.adhost.R.id.appdownloader_desc;
        public static int appdownloader_root = com.mysad.sdk.lady.adhost.R.id.appdownloader_root;
        public static int appdownloader_download_status = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_status;
        public static int appdownloader_download_progress = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_progress;
        public static int appdownloader_download_size = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_size;
        public static int appdownloader_download_text = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_text;
        public static int appdownloader_download_progress_new = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_progress_new;
        public static int appdownloader_download_success = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_success;
        public static int appdownloader_download_success_status = com.mysad.sdk.lady.adhost.R.id.appdownloader_download_success_status;
        public static int appdownloader_download_success_size= com.mysad.sdk.lady.adhost.R.id.appdownloader_download_success_size;


    }
    public static final class string {
        public static int appdownloader_tip = com.mysad.sdk.lady.adhost.R.string.appdownloader_tip;
        public static int appdownloader_label_ok = com.mysad.sdk.lady.adhost.R.string.appdownloader_label_ok;
        public static int appdownloader_label_cancel = com.mysad.sdk.lady.adhost.R.string.appdownloader_label_cancel;
        public static int appdownloader_wifi_required_title = com.mysad.sdk.lady.adhost.R.string.appdownloader_wifi_required_title;
        public static int appdownloader_wifi_required_body = com.mysad.sdk.lady.adhost.R.string.appdownloader_wifi_required_body;
        public static int appdownloader_wifi_recommended_title = com.mysad.sdk.lady.adhost.R.string.appdownloader_wifi_recommended_title;
        public static int appdownloader_wifi_recommended_body = com.mysad.sdk.lady.adhost.R.string.appdownloader_wifi_recommended_body;
        public static int appdownloader_button_queue_for_wifi = com.mysad.sdk.lady.adhost.R.string.appdownloader_button_queue_for_wifi;
        public static int appdownloader_button_start_now = com.mysad.sdk.lady.adhost.R.string.appdownloader_button_start_now;
        public static int appdownloader_button_cancel_download = com.mysad.sdk.lady.adhost.R.string.appdownloader_button_cancel_download;
        public static int appdownloader_download_remaining = com.mysad.sdk.lady.adhost.R.string.appdownloader_download_remaining;
        public static int appdownloader_download_unknown_title = com.mysad.sdk.lady.adhost.R.string.appdownloader_download_unknown_title;
        public static int appdownloader_duration_hours = com.mysad.sdk.lady.adhost.R.string.appdownloader_duration_hours;
        public static int appdownloader_duration_minutes = com.mysad.sdk.lady.adhost.R.string.appdownloader_duration_minutes;
        public static int appdownloader_duration_seconds = com.mysad.sdk.lady.adhost.R.string.appdownloader_duration_seconds;
        public static int appdownloader_download_percent = com.mysad.sdk.lady.adhost.R.string.appdownloader_download_percent;
        public static int appdownloader_notification_prepare = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_prepare;
        public static int appdownloader_notification_pausing = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_pausing;
        public static int appdownloader_notification_download = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download;
        public static int appdownloader_notification_downloading = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_downloading;
        public static int appdownloader_notification_download_delete = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_delete;
        public static int appdownloader_notification_download_pause = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_pause;
        public static int appdownloader_notification_download_resume = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_resume;
        public static int appdownloader_notification_download_complete_open = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_complete_open;
        public static int appdownloader_notification_install_finished_open = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_install_finished_open;
        public static int appdownloader_notification_paused_in_background = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_paused_in_background;
        public static int appdownloader_notification_download_waiting_net = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_waiting_net;
        public static int appdownloader_notification_download_waiting_wifi = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_waiting_wifi;
        public static int appdownloader_notification_download_failed = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_failed;
        public static int appdownloader_notification_download_space_failed = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_space_failed;
        public static int appdownloader_notification_need_wifi_for_size = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_need_wifi_for_size;
        public static int appdownloader_notification_request_message = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_request_message;
        public static int appdownloader_notification_request_title = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_request_title;
        public static int appdownloader_notification_request_btn_yes = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_request_btn_yes;
        public static int appdownloader_notification_request_btn_no = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_request_btn_no;
        public static int appdownloader_jump_unknown_source = com.mysad.sdk.lady.adhost.R.string.appdownloader_jump_unknown_source;
        public static int appdownloader_notification_waiting_download_complete_handler = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_waiting_download_complete_handler;
        public static int appdownloader_notification_download_restart = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_restart;
        public static int appdownloader_notification_download_complete_without_install = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_complete_without_install;
        public static int appdownloader_notification_download_complete_with_install = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_complete_with_install;
        public static int appdownloader_notification_download_install = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_install;
        public static int appdownloader_notification_download_open = com.mysad.sdk.lady.adhost.R.string.appdownloader_notification_download_open;
    }

}
