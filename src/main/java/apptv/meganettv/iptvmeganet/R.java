package apptv.meganettv.iptvmeganet;

public final class R {

    public static final class anim {
        public static int scale_down = 2130772014;
        public static int scale_up = 2130772015;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int blackgray = 2131099682;
        public static int blue = 2131099683;
        public static int gray = 2131099752;
        public static int gray200 = 2131099753;
        public static int gray800 = 2131099754;
        public static int ic_launcher_background = 2131099757;
        public static int orange = 2131100467;
        public static int sky_blue = 2131100482;
        public static int spinner_text_color = 2131100483;
        public static int white = 2131100492;
        public static int yellow = 2131100493;

        private color() {
        }
    }

    public static final class drawable {
        public static int background_home_iptv = 2131230841;
        public static int background_home_tv = 2131230842;
        public static int config = 2131230851;
        public static int focus_border = 2131230936;
        public static int focus_border_olvide_password = 2131230937;
        public static int focus_selector = 2131230938;
        public static int focused_item_border = 2131230939;
        public static int gradient_background = 2131230940;
        public static int gradient_background_channel2 = 2131230941;
        public static int gradient_button = 2131230942;
        public static int gradient_channel_number = 2131230943;
        public static int ic_cerrar_sesion = 2131230951;
        public static int ic_forward = 2131230954;
        public static int ic_pause = 2131230963;
        public static int ic_play = 2131230964;
        public static int ic_rewind = 2131230965;
        public static int ic_usuario = 2131230967;
        public static int login_background_tv = 2131231019;
        public static int logo_meganettv = 2131231020;
        public static int qr_code_soporte = 2131231093;
        public static int qr_code_soporte_recoverpass = 2131231094;
        public static int rounded_background = 2131231095;
        public static int rounded_background_chanel = 2131231096;
        public static int rounded_corner = 2131231097;
        public static int rounded_edittext = 2131231098;
        public static int rounded_left_corners = 2131231099;
        public static int rounded_spinner_background = 2131231100;
        public static int seekbar_progress = 2131231101;
        public static int seekbar_thumb = 2131231102;
        public static int spinner_dropdown_background = 2131231103;
        public static int spinner_item_background = 2131231104;
        public static int tab_background_selector = 2131231105;

        private drawable() {
        }
    }

    public static final class id {
        public static int add_user_button = 2131427410;
        public static int btnForward = 2131427455;
        public static int btnPlayPause = 2131427456;
        public static int btnRewind = 2131427457;
        public static int categorySpinner = 2131427466;
        public static int channelList = 2131427475;
        public static int channelLogo = 2131427476;
        public static int channelLogo2 = 2131427477;
        public static int channelName = 2131427478;
        public static int channelName2 = 2131427479;
        public static int channelNumber = 2131427480;
        public static int channelNumber2 = 2131427481;
        public static int channel_icon = 2131427482;
        public static int channel_name = 2131427483;
        public static int configButton = 2131427496;
        public static int controlsBackgroundContainer = 2131427510;
        public static int controlsContainer = 2131427511;
        public static int digitDisplay = 2131427551;
        public static int episodeDuration = 2131427583;
        public static int episodeLogo = 2131427584;
        public static int episodeNum = 2131427585;
        public static int episodePlot = 2131427586;
        public static int episodeTemp = 2131427587;
        public static int episodeTitle = 2131427588;
        public static int forgotPassword = 2131427664;
        public static int form_container = 2131427665;
        public static int fragment_container = 2131427666;
        public static int introVideoView = 2131427728;
        public static int loadingIndicator2 = 2131427778;
        public static int loadingSpinner = 2131427779;
        public static int loginButton = 2131427780;
        public static int logo = 2131427781;
        public static int logoImageView = 2131427782;
        public static int logoutButton = 2131427783;
        public static int main = 2131427785;
        public static int moviePoster = 2131427837;
        public static int movieTitle = 2131427838;
        public static int movieVideoView = 2131427839;
        public static int movieYear = 2131427840;
        public static int okButton = 2131427885;
        public static int okButtonRecoverPass = 2131427886;
        public static int password = 2131427916;
        public static int passwordInput = 2131427917;
        public static int profile_name = 2131427935;
        public static int profiles_recycler_view = 2131427936;
        public static int progressBar = 2131427937;
        public static int qrCodeImage = 2131427940;
        public static int qrCodeImageRecoverPass = 2131427941;
        public static int recommendedButton = 2131427944;
        public static int recyclerViewChannels = 2131427946;
        public static int recyclerViewEpisodes = 2131427947;
        public static int recyclerViewMovies = 2131427948;
        public static int recyclerViewSeasons = 2131427949;
        public static int recyclerViewSeries = 2131427950;
        public static int searchEditText = 2131427976;
        public static int seasonName = 2131427988;
        public static int seriePoster = 2131427995;
        public static int serieTitle = 2131427996;
        public static int serieYear = 2131427997;
        public static int seriesBackgroundImage = 2131427998;
        public static int seriesCast = 2131427999;
        public static int seriesGenre = 2131428000;
        public static int seriesPlot = 2131428001;
        public static int seriesRating = 2131428002;
        public static int seriesTitle = 2131428003;
        public static int spinnerText = 2131428022;
        public static int tab_layout = 2131428051;
        public static int textView = 2131428072;
        public static int textViewUsername = 2131428073;
        public static int username = 2131428117;
        public static int usernameInput = 2131428118;
        public static int video_view = 2131428123;
        public static int view_pager = 2131428125;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_config = 2131623964;
        public static int activity_main = 2131623965;
        public static int activity_movie_player = 2131623966;
        public static int activity_series_info = 2131623967;
        public static int activity_video_player = 2131623968;
        public static int custom_alert_dialog = 2131623969;
        public static int custom_alert_dialog_recoverpass = 2131623970;
        public static int fragment_channels = 2131623998;
        public static int fragment_login = 2131623999;
        public static int fragment_main = 2131624000;
        public static int fragment_movies = 2131624001;
        public static int fragment_series = 2131624002;
        public static int item_channel = 2131624005;
        public static int item_channel2 = 2131624006;
        public static int item_channel_small = 2131624007;
        public static int item_episode = 2131624008;
        public static int item_movie = 2131624009;
        public static int item_profile = 2131624010;
        public static int item_season = 2131624011;
        public static int item_serie = 2131624012;
        public static int spinner_dropdown_item = 2131624143;
        public static int spinner_item = 2131624144;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int banner = 2131755008;
        public static int ic_launcher = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int intro_video = 2131886080;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131951644;
        public static int logo_description = 2131951764;

        private string() {
        }
    }

    public static final class style {
        public static int CustomTabLayout = 2132017442;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132213760;

        private xml() {
        }
    }

    private R() {
    }
}
