package xin.wenbo.fengwang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name built from this app's package name plus a fixed suffix.
   */
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "xin.wenbo.fengwang.permission.MIPUSH_RECEIVE";
  }
}
