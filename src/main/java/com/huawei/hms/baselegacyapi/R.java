package com.huawei.hms.baselegacyapi;

public final class R {
  private R() {}

  public static final class color {

    public static final int emui_color_gray_1 = 2131034235;

    public static final int emui_color_gray_10 = 2131034236;

    public static final int emui_color_gray_7 = 2131034237;

    private color() {}
  }

  public static final class id {

    public static final int enable_service_text = 2131230952;

    private id() {}
  }

  public static final class layout {

    public static final int activity_endisable_service = 2131427356;

    private layout() {}
  }

  public static final class string {

    public static final int hms_apk_not_installed_hints = 2131755129;

    public static final int hms_bindfaildlg_message = 2131755130;

    public static final int hms_bindfaildlg_title = 2131755131;

    public static final int hms_confirm = 2131755132;

    public static final int hms_is_spoof = 2131755133;

    public static final int hms_spoof_hints = 2131755135;

    private string() {}
  }

  public static final class style {

    public static final int Base_Translucent = 2131820814;

    private style() {}
  }
}
