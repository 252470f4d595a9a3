package tv.galbera.app;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int fab_margin = 0x7f0700b5;
    }

    public static final class drawable {
        private drawable() {}

        public static final int back = 0x7f080073;
        public static final int banner = 0x7f080074;
        public static final int facebook = 0x7f0800e4;
        public static final int ic_banner = 0x7f0800e8;
        public static final int ic_download = 0x7f0800ea;
        public static final int ic_download_done = 0x7f0800eb;
        public static final int instagram = 0x7f0800f4;
        public static final int logo1 = 0x7f0800f5;
        public static final int site = 0x7f08013b;
        public static final int telegram = 0x7f08013c;
        public static final int tell = 0x7f08013d;
        public static final int youtube = 0x7f080141;
    }

    public static final class id {
        private id() {}

        public static final int animationView = 0x7f0a0051;
        public static final int controls_root = 0x7f0a008c;
        public static final int debug_text_view = 0x7f0a0097;
        public static final int end = 0x7f0a00bb;
        public static final int facebook = 0x7f0a00f4;
        public static final int imageView = 0x7f0a0121;
        public static final int instagram = 0x7f0a0126;
        public static final int lay1 = 0x7f0a012e;
        public static final int logo = 0x7f0a0139;
        public static final int motion_layout = 0x7f0a015e;
        public static final int play = 0x7f0a019c;
        public static final int player_view = 0x7f0a019d;
        public static final int root = 0x7f0a01ae;
        public static final int select_tracks_button = 0x7f0a01c8;
        public static final int site = 0x7f0a01d2;
        public static final int splashscreen = 0x7f0a01e0;
        public static final int start = 0x7f0a01eb;
        public static final int telegram = 0x7f0a0207;
        public static final int tell = 0x7f0a0208;
        public static final int track_selection_dialog_cancel_button = 0x7f0a0222;
        public static final int track_selection_dialog_ok_button = 0x7f0a0223;
        public static final int track_selection_dialog_tab_layout = 0x7f0a0224;
        public static final int track_selection_dialog_view_pager = 0x7f0a0225;
        public static final int waveLoadingView = 0x7f0a023d;
        public static final int youtube = 0x7f0a0249;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0d001c;
        public static final int activity_player = 0x7f0d001d;
        public static final int activity_splash = 0x7f0d001e;
        public static final int track_selection_dialog = 0x7f0d0091;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_adaptive_back = 0x7f0f0001;
        public static final int ic_launcher_adaptive_fore = 0x7f0f0002;
    }

    public static final class raw {
        private raw() {}

        public static final int loading = 0x7f110001;
        public static final int ripple = 0x7f110002;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f12001d;
        public static final int download_ads_unsupported = 0x7f12003d;
        public static final int download_live_unsupported = 0x7f12003e;
        public static final int download_playlist_unsupported = 0x7f12003f;
        public static final int download_scheme_unsupported = 0x7f120040;
        public static final int download_start_error = 0x7f120041;
        public static final int download_start_error_offline_license = 0x7f120042;
        public static final int error_cleartext_not_permitted = 0x7f120044;
        public static final int error_drm_unsupported_before_api_18 = 0x7f120045;
        public static final int error_drm_unsupported_scheme = 0x7f120046;
        public static final int error_generic = 0x7f120047;
        public static final int error_instantiating_decoder = 0x7f120049;
        public static final int error_no_decoder = 0x7f12004a;
        public static final int error_no_secure_decoder = 0x7f12004b;
        public static final int error_querying_decoders = 0x7f12004c;
        public static final int error_unsupported_audio = 0x7f12004d;
        public static final int error_unsupported_video = 0x7f12004e;
        public static final int first_fragment_label = 0x7f12008b;
        public static final int hello_first_fragment = 0x7f12008c;
        public static final int hello_second_fragment = 0x7f12008d;
        public static final int next = 0x7f1200e8;
        public static final int prefer_extension_decoders = 0x7f1200ef;
        public static final int previous = 0x7f1200f1;
        public static final int sample_list_load_error = 0x7f1200f2;
        public static final int second_fragment_label = 0x7f1200f4;
        public static final int storage_permission_denied = 0x7f1200f6;
        public static final int title_activity_main = 0x7f1200f8;
        public static final int title_activity_splash = 0x7f1200f9;
        public static final int track_selection_title = 0x7f1200fa;
        public static final int unexpected_intent_action = 0x7f1200fb;
    }

    public static final class style {
        private style() {}

        public static final int Theme_HamrahVelayat = 0x7f130245;
        public static final int Theme_HamrahVelayat_AppBarOverlay = 0x7f130246;
        public static final int Theme_HamrahVelayat_FullScreen = 0x7f130247;
        public static final int Theme_HamrahVelayat_PopupOverlay = 0x7f130248;
        public static final int TrackSelectionDialogThemeOverlay = 0x7f1302fb;
    }

    public static final class xml {
        private xml() {}

        public static final int activity_splash_xml_constraintlayout_scene = 0x7f150000;
    }
}
