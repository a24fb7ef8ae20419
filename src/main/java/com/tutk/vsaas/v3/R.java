package com.tutk.vsaas.v3;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int layout_bg = 2131363107;
        public static int layout_loading = 2131363111;
        public static int webview = 2131364583;
    }

    public static final class layout {
        private layout() {}

        public static int activity_login = 2131558464;
    }
}
