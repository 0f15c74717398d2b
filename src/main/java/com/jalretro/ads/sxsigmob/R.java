package com.jalretro.ads.sxsigmob;

public final class R {
    public static final class drawable {
        public static int btn_bg_creative = 2131165365;
        public static int draw_follow_bg = 2131165380;
        public static int spinner_bg = 2131165710;
        public static int tt_dislike = 2131165843;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_info_container = 2131230789;
        public static int btn_cta = 2131230857;
        public static int channel_ad_choice = 2131230874;
        public static int channel_ad_logo = 2131230875;
        public static int custom_container = 2131230903;
        public static int img_1 = 2131230976;
        public static int img_2 = 2131230977;
        public static int img_3 = 2131230978;
        public static int img_logo = 2131230979;
        public static int img_poster = 2131230980;
        public static int iv_dislike = 2131230996;
        public static int media_layout = 2131231760;
        public static int native_3img_ad_container = 2131231766;
        public static int text_desc = 2131232017;
        public static int text_title = 2131232018;

        private id() {
        }
    }

    public static final class layout {
        public static int native_ad_item_normal = 2131427582;
        public static int native_ad_item_small = 2131427583;

        private layout() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131820545;
        public static int gdt_file_path = 2131820546;
        public static int mb_provider_paths = 2131820548;
        public static int network_security_config = 2131820549;
        public static int sigmob_provider_paths = 2131820550;

        private xml() {
        }
    }

    private R() {
    }
}
