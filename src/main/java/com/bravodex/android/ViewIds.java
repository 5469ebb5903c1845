/*
 * Integer view IDs, three of which the splash binding looks up.
 */
package com.bravodex.android;

public final class ViewIds {

  public static int adapter_sample_item_id = 0x7f09004d;
  public static int countdown_view = 0x7f09012e;
  public static int ivName = 0x7f0901ed;
  public static int root = 0x7f090357;
  public static int splash_container = 0x7f0903af;
}
