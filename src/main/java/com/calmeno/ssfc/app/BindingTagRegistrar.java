package com.calmeno.ssfc.app;

import java.util.HashMap;

/**
 * Fills DataBinderMapperImpl.InnerLayoutIdLookup: each root tag ("layout/&lt;name&gt;_0") keyed to
 * its R.layout id, four layouts a call.
 */
public final class BindingTagRegistrar {
  private BindingTagRegistrar() {
  }

  public static void putLayoutTags(int layoutId1, HashMap<String, Integer> keys, String tag1,
      int layoutId2, String tag2, int layoutId3, String tag3, int layoutId4, String tag4) {
    keys.put(tag1, layoutId1);
    keys.put(tag2, layoutId2);
    keys.put(tag3, layoutId3);
    keys.put(tag4, layoutId4);
  }
}
