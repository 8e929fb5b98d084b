package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231463;
        public static final int umeng_socialize_btn_bg = 2131231464;
        public static final int umeng_socialize_copy = 2131231465;
        public static final int umeng_socialize_copyurl = 2131231466;
        public static final int umeng_socialize_delete = 2131231467;
        public static final int umeng_socialize_edit_bg = 2131231468;
        public static final int umeng_socialize_menu_default = 2131231470;
        public static final int umeng_socialize_more = 2131231471;
        public static final int umeng_socialize_share_music = 2131231472;
        public static final int umeng_socialize_share_video = 2131231473;
        public static final int umeng_socialize_share_web = 2131231474;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297166;
        public static final int root = 2131297237;
        public static final int socialize_image_view = 2131297312;
        public static final int socialize_text_view = 2131297313;
        public static final int umeng_back = 2131297559;
        public static final int umeng_del = 2131297560;
        public static final int umeng_image_edge = 2131297561;
        public static final int umeng_share_btn = 2131297562;
        public static final int umeng_share_icon = 2131297563;
        public static final int umeng_socialize_follow = 2131297564;
        public static final int umeng_socialize_follow_check = 2131297565;
        public static final int umeng_socialize_share_bottom_area = 2131297566;
        public static final int umeng_socialize_share_edittext = 2131297567;
        public static final int umeng_socialize_share_titlebar = 2131297568;
        public static final int umeng_socialize_share_word_num = 2131297569;
        public static final int umeng_socialize_titlebar = 2131297570;
        public static final int umeng_title = 2131297571;
        public static final int umeng_web_title = 2131297572;
        public static final int webView = 2131297645;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493166;
        public static final int umeng_socialize_oauth_dialog = 2131493186;
        public static final int umeng_socialize_share = 2131493187;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886109;
        public static final int umeng_socialize_sharetodouban = 2131886533;
        public static final int umeng_socialize_sharetolinkin = 2131886534;
        public static final int umeng_socialize_sharetorenren = 2131886535;
        public static final int umeng_socialize_sharetosina = 2131886536;
        public static final int umeng_socialize_sharetotencent = 2131886537;
        public static final int umeng_socialize_sharetotwitter = 2131886538;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131952277;
        public static final int umeng_socialize_popup_dialog = 2131952797;

        private style() {
        }
    }
}
