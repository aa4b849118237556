package ng.jiji.app_ci;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ci.jiji.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.10.5.1";
  public static final int VERSION_CODE = 1400265;
}
