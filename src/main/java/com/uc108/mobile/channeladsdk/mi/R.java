package com.uc108.mobile.channeladsdk.mi;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131558480;

        private string() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131755009;

        private xml() {
        }
    }
}
