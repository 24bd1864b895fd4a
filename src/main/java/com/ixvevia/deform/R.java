package com.ixvevia.deform;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int black = 2131034145;

    public static final int ic_launcher_background = 2131034223;

    public static final int purple_200 = 2131034754;

    public static final int purple_500 = 2131034755;

    public static final int purple_700 = 2131034756;

    public static final int teal_200 = 2131034769;

    public static final int teal_700 = 2131034770;

    public static final int white = 2131034775;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_launcher_background = 2131165355;

    public static final int ic_launcher_foreground = 2131165356;

    public static final int nsfwblock = 2131165438;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_foreground = 2131623937;

    public static final int ic_launcher_round = 2131623938;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int advance = 2131820571;

    public static final int app_name = 2131820573;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820599;

    public static final int default_notification_channel_id = 2131820652;

    public static final int gcm_defaultSenderId = 2131820666;

    public static final int generate = 2131820667;

    public static final int generate_more = 2131820668;

    public static final int generate_reward = 2131820669;

    public static final int generate_reward_test = 2131820670;

    public static final int google_api_key = 2131820671;

    public static final int google_app_id = 2131820672;

    public static final int google_crash_reporting_api_key = 2131820673;

    public static final int google_storage_bucket = 2131820674;

    public static final int project_id = 2131820806;

    public static final int style = 2131820826;

    public static final int upscale = 2131820845;

    public static final int weekly_basic_sub = 2131820847;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_Deform = 2131886613;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;

    public static final int path_provider = 2132017156;

    public static final int remote_config_defaults = 2132017157;

    private xml() {
    }
  }
}
