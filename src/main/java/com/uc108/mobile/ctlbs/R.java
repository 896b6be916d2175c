package com.uc108.mobile.ctlbs;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int comment_TextView = 2131230988;
        public static final int main_LinearLayout = 2131231709;
        public static final int other_RelativeLayout = 2131231856;
        public static final int start_location_textview = 2131232298;
        public static final int tishi_LinearLayout = 2131232384;
        public static final int title_TextView = 2131232388;

        private id() {
        }
    }

    public static final class layout {
        public static final int system_location = 2131362292;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int start_location_textview = 2131166527;

        private drawable() {
        }
    }
}
