package com.prirarix.sdklibrary;

public final class R {
    private R() {}

    public static final class xml {
        public static final int network_security_config = 2132017155;

        private xml() {}
    }

    public static final class string {

        public static final int facebook_app_id = 2131820697;
        public static final int facebook_client_token = 2131820698;
        public static final int fb_login_protocol_scheme = 2131820702;
        public static final int fsdk_app_id = 2131820703;
        public static final int google_client_id = 2131820750;
        public static final int tdmid = 2131820841;
        public static final int version_update_button = 2131820993;
        public static final int version_update_message = 2131820994;
        public static final int version_update_title = 2131820995;

        private string() {}
    }

}
