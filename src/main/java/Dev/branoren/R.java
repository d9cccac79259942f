package Dev.branoren;

public final class R {

    private R() {}

    public static final class drawable {
        public static int case_button = 2131165314;
        public static int counter_badge = 2131165315;
        public static int ic_launcher_background = 2131165333;
        public static int ic_launcher_foreground = 2131165334;
        public static int menu_button = 2131165424;
        public static int piece_panel = 2131165477;
        public static int restart_button = 2131165478;

        private drawable() {}
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034208;
        public static int white = 2131035073;

        private color() {}
    }

    public static final class id {
        public static int buttonMenu = 2131230825;
        public static int buttonRestart = 2131230827;
        public static int case00 = 2131230832;
        public static int case01 = 2131230833;
        public static int case02 = 2131230834;
        public static int case10 = 2131230835;
        public static int case11 = 2131230836;
        public static int case12 = 2131230837;
        public static int case20 = 2131230838;
        public static int case21 = 2131230839;
        public static int case22 = 2131230840;
        public static int counterPiece1 = 2131230869;
        public static int counterPiece2 = 2131230870;
        public static int counterPiece3 = 2131230871;
        public static int header = 2131230952;
        public static int mainContainer = 2131230990;
        public static int mainGrid = 2131230991;
        public static int piece1 = 2131231112;
        public static int piece2 = 2131231113;
        public static int piece3 = 2131231114;
        public static int pieceGrid = 2131231115;
        public static int playerPanel = 2131231117;
        public static int textGameInfo = 2131231217;
        public static int textPiecesTitle = 2131231218;
        public static int textPlayer1 = 2131231219;
        public static int textPlayer1Status = 2131231220;
        public static int textPlayer2 = 2131231221;
        public static int textPlayer2Status = 2131231222;
        public static int textTitle = 2131231226;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_BranoRen = 2131755096;
        public static int Theme_BranoRen = 2131755688;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
