package com.calmeno.ssfc.app;

/**
 * Ids of the data-binding variables (what the compiler writes as BR), in the order that
 * DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int click = 2;

  public static final int userInfo = 3;
}
