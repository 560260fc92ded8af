package com.ixnevex.cloud.webtv.yunshang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Each permission name starts with the application id, com.ixnevex.cloud.webtv.jingxian.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixnevex.cloud.webtv.jingxian.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ixnevex.cloud.webtv.jingxian.permission.MIPUSH_RECEIVE";
  }
}
