/*
 * Reuses the base WXEntryActivity unchanged under this package's wxapi path.
 */
package com.bravodex.android.wxapi;

public class WXEntryActivity extends com.braberio.open.at.wxapi.WXEntryActivity {}
