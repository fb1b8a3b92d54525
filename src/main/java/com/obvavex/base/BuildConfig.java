package com.obvavex.base;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.obvavex.base";
  public static final boolean isRelease = Boolean.parseBoolean("false");
  public static final String webHost = "https://htest.app-host.example";
  public static final String wealHost = "https://wealthtest.app-host.example";
  public static final String userHost = "https://usertest.app-host.example";
  public static final String miniHost = "https://minitest.app-host.example";
  public static final String configHost = "http://testupload.app-host.example";
  public static final String apiHost = "https://cdptest.app-host.example";
  public static final int versionType = 0;
  public static final String versionName = "1.1.0";
  public static final int versionCode = 20230505;
  public static final String hosts = "[{\"configHost\":\"http://testupload.app-host.example\",\"miniHost\":\"https://minitest.app-host.example\",\"apiHost\":\"https://cdptest.app-host.example\",\"name\":\"测试环境\",\"webHost\":\"https://htest.app-host.example\",\"wealHost\":\"https://wealthtest.app-host.example\",\"userHost\":\"https://usertest.app-host.example\"},{\"configHost\":\"http://testupload.app-host.example\",\"miniHost\":\"https://minitest2.app-host.example\",\"apiHost\":\"https://cdptest2.app-host.example\",\"name\":\"测试环境2\",\"webHost\":\"https://htest2.app-host.example\",\"wealHost\":\"https://wealthtest2.app-host.example\",\"userHost\":\"https://usertest2.app-host.example\"},{\"configHost\":\"https://cdp-img.app-host.example\",\"miniHost\":\"https://mini.qa.app-host.example\",\"apiHost\":\"https://cdp.qa.app-host.example\",\"name\":\"预发环境qa\",\"webHost\":\"https://h.app-host.example\",\"wealHost\":\"https://wealth.qa.app-host.example\",\"userHost\":\"https://user.qa.app-host.example\"},{\"configHost\":\"https://cdp-img.app-host.example\",\"miniHost\":\"https://mini.app-host.example\",\"apiHost\":\"https://cdp.app-host.example\",\"name\":\"正式环境\",\"webHost\":\"https://h.app-host.example\",\"wealHost\":\"https://wealth.app-host.example\",\"userHost\":\"https://user.app-host.example\"}]";
  public static final String BUILD_TYPE = "release";
}
