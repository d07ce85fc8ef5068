package ir.ralsaro.app;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int secure_window = 2130837504;
  }

  public static final class color {
    private color() {}

    public static int brand = 2130903042;

    public static int ink = 2130903045;

    public static int ink_muted = 2130903046;

    public static int paper = 2130903049;

    public static int paper_dark = 2130903050;

    public static int surface = 2130903051;
  }

  public static final class drawable {
    private drawable() {}

    public static int brand_mark = 2131034112;

    public static int ic_account = 2131034113;

    public static int ic_chevron = 2131034120;

    public static int ic_cloud_off = 2131034121;

    public static int ic_dashboard = 2131034122;

    public static int ic_help = 2131034123;

    public static int ic_home = 2131034124;

    public static int ic_info = 2131034125;

    public static int ic_login = 2131034126;

    public static int ic_logout = 2131034127;

    public static int ic_moon = 2131034128;

    public static int ic_packages = 2131034129;

    public static int ic_person_add = 2131034130;

    public static int ic_receipt = 2131034131;

    public static int ic_sun = 2131034132;

    public static int ic_support = 2131034133;
  }

  public static final class font {
    private font() {}

    public static int vazirmatn_bold = 2131099648;

    public static int vazirmatn_regular = 2131099649;
  }

  public static final class id {
    private id() {}

    public static int app_bar = 2131165222;

    public static int bar_brand = 2131165224;

    public static int bar_line = 2131165225;

    public static int bar_mark_disc = 2131165226;

    public static int bar_title = 2131165227;

    public static int bottom_nav = 2131165229;

    public static int column = 2131165231;

    public static int content = 2131165232;

    public static int error_detail = 2131165235;

    public static int error_disc = 2131165236;

    public static int error_icon = 2131165237;

    public static int error_title = 2131165238;

    public static int error_view = 2131165239;

    public static int nav_line = 2131165248;

    public static int progress = 2131165253;

    public static int retry = 2131165255;

    public static int root = 2131165258;

    public static int scrim = 2131165259;

    public static int sheet = 2131165260;

    public static int sheet_handle = 2131165261;

    public static int sheet_items = 2131165262;

    public static int sheet_title = 2131165263;

    public static int sheet_version = 2131165264;

    public static int splash = 2131165265;

    public static int splash_disc = 2131165266;

    public static int splash_progress = 2131165267;

    public static int splash_tagline = 2131165268;

    public static int splash_title = 2131165269;

    public static int swipe = 2131165270;

    public static int theme_toggle = 2131165286;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131296256;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131361792;

    public static int ic_launcher_foreground = 2131361793;

    public static int ic_launcher_monochrome = 2131361794;

    public static int ic_launcher_round = 2131361795;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131427329;

    public static int download_not_available_in_app = 2131427337;

    public static int no_app_for_link = 2131427338;

    public static int no_file_picker = 2131427339;

    public static int offline_detail = 2131427340;

    public static int offline_title = 2131427341;

    public static int retry = 2131427342;

    public static int sheet_about = 2131427343;

    public static int sheet_dark = 2131427344;

    public static int sheet_faq = 2131427345;

    public static int sheet_login = 2131427346;

    public static int sheet_logout = 2131427347;

    public static int sheet_profile = 2131427348;

    public static int sheet_purchases = 2131427349;

    public static int sheet_register = 2131427350;

    public static int sheet_title_signed_in = 2131427351;

    public static int sheet_title_signed_out = 2131427352;

    public static int sheet_version = 2131427353;

    public static int start_url = 2131427354;

    public static int tab_account = 2131427356;

    public static int tab_dashboard = 2131427357;

    public static int tab_home = 2131427358;

    public static int tab_packages = 2131427359;

    public static int tab_support = 2131427360;

    public static int tagline = 2131427361;

    public static int theme_to_dark = 2131427362;

    public static int theme_to_light = 2131427363;
  }

  public static final class style {
    private style() {}

    public static int Theme_RalsaRo = 2131492869;
  }

  public static final class xml {
    private xml() {}

    public static int data_extraction_rules = 2131623936;

    public static int network_security_config = 2131623937;
  }
}
