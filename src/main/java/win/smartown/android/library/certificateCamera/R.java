package win.smartown.android.library.certificateCamera;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int camera_crop = 2131230853;
        public static final int camera_result_cancel = 2131230858;
        public static final int camera_result_ok = 2131230859;
        public static final int camera_close = 2131230852;
        public static final int camera_surface = 2131230860;
        public static final int camera_option = 2131230856;
        public static final int camera_crop_container = 2131230854;
        public static final int camera_flash = 2131230855;
        public static final int camera_take = 2131230861;
        public static final int tv_hint = 2131231687;
        public static final int camera_result = 2131230857;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_camera = 2131427371;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int camera_result_cancel = 2131558408;
        public static final int camera_result_ok = 2131558409;
        public static final int camera_idcard_back = 2131558406;
        public static final int camera_idcard_front = 2131558407;
        public static final int camera_company = 2131558402;
        public static final int camera_close = 2131558401;
        public static final int camera_company_landscape = 2131558403;
        public static final int face = 2131558411;
        public static final int camera_flash_on = 2131558405;
        public static final int camera_take = 2131558410;
        public static final int camera_flash_off = 2131558404;
    }

    public static final class color {
        private color() {
        }

        public static final int preview_mock = 2131034288;
    }

    public static final class string {
        private string() {
        }

        public static final int touch_to_focus = 2131689576;
    }
}
