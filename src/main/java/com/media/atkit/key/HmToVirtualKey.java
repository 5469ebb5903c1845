/*
 * Maps HMOneInputOPData_InputOP keyboard and mouse constants to integer codes held in one static
 * table, and converts in both directions between three forms: the constant, the constant's
 * getValue() number and the table code. The table is filled once in the static initializer. Lookup
 * by constant is a hash lookup, while every lookup by a number scans all entries linearly. Several
 * constants share one table code, so a reverse lookup on such a code returns whichever of them
 * HashMap iteration reaches first. Misses come back as -1 from the int-returning methods and as
 * null from the rest.
 */
package com.media.atkit.key;

import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputOP;

import java.util.HashMap;

public class HmToVirtualKey {
  /**
   * Public and mutable, so any put or remove from outside changes the results of every method
   * below. Each entry put here carries an int literal, so the unboxing in the scans meets a null
   * only if outside code stores one.
   */
  public static final HashMap<HMOneInputOPData_InputOP, Integer> mButtonInfoMap = new HashMap<>();

  // HmOneInputOPData_InputOP 是 Hmcp 的
  static {
    // Letters A to Z take consecutive codes 0 to 25; for example, KeyC maps to 2.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyA, 0);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyB, 1);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyC, 2);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyD, 3);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyE, 4);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyF, 5);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyG, 6);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyH, 7);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyI, 8);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyJ, 9);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyK, 10);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyL, 11);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyM, 12);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyN, 13);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyO, 14);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyP, 15);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyQ, 16);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyR, 17);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyS, 18);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyT, 19);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyU, 20);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyV, 21);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyW, 22);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyX, 23);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyY, 24);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKeyZ, 25);
    // Digits 0 to 9 continue the run at 26 to 35. From Oem3 onward the codes are neither
    // consecutive nor ordered like the constants.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey0, 26);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey1, 27);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey2, 28);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey3, 29);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey4, 30);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey5, 31);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey6, 32);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey7, 33);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey8, 34);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyKey9, 35);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem3, 36);
    // OemMinus and OEM_MINUS further down both map to 48, so a reverse lookup of 48 may yield
    // either one.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOemMinus, 48);
    // OemPlus gets 51 while OEM_PLUS below gets 50, so these two do not share a code.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOemPlus, 51);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem4, 54);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem6, 55);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem5, 57);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem1, 58);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem7, 60);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOemComma, 63);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOemPeriod, 65);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOem2, 67);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDIVIDE, 68);
    // Back sits here with 87, out of step with its neighbours; only the values matter, not the
    // order of the puts.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkBack, 87);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkMultiply, 69);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkAdd, 70);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkSubtract, 71);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDecimal, 72);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF1, 73);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF2, 74);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF3, 75);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF4, 76);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF5, 77);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF6, 78);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF7, 79);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF8, 80);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF9, 81);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF10, 82);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF11, 83);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkF12, 84);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkReturn, 85);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkTab, 88);
    // Menu and Lmenu both map to 92; only Rmenu has its own code, 93.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkMenu, 92);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLmenu, 92);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRmenu, 93);
    // The control keys take 97 to 99, while the shift keys, listed after them, take 94 to 96.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkControl, 97);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLcontrol, 98);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRcontrol, 99);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkShift, 94);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLshift, 95);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRshift, 96);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkCapital, 107);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkEscape, 114);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkSpace, 116);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkEnd, 119);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkHome, 120);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLeft, 121);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRight, 123);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkUp, 122);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDown, 124);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkInsert, 129);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkDelete, 130);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad0, 134);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad1, 135);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad2, 136);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad3, 137);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad4, 138);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad5, 139);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad6, 140);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad7, 141);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad8, 142);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpad9, 143);
    // NumpadReturn and Separator below both map to 153.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNumpadReturn, 153);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkNext, 147);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkPrior, 148);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkSeparator, 153);
    // Lwin gets 100 and Rwin 102, so no entry uses 101.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkLwin, 100);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkRwin, 102);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkScrLk, 149);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOEM_MINUS, 48);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkOEM_PLUS, 50);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkPause, 106);
    // Placeholder gets 10000, far above every other code in the table, so it cannot collide with
    // them.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkPlaceholder, 10000);
    // The mouse entries take 512 to 516, with Middle at 513 and Right at 514, not in the order
    // they are listed.
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonLeft, 512);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonRight, 514);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonMiddle, 513);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel, 515);
    mButtonInfoMap.put(HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseMov, 516);
  }

  /**
   * 安通键值转换成hmcp的键值
   */
  public static int priviLioToHmcp(int keycode) {
    // Compares table codes. For keycode 2 the scan reaches KeyC and returns KeyC.getValue(); for a
    // shared code such as 92, the result depends on the HashMap order of Menu and Lmenu.
    for (HMOneInputOPData_InputOP key : mButtonInfoMap.keySet()) {
      int ostype = mButtonInfoMap.get(key);
      if (ostype == keycode) {
        return key.getValue();
      }
    }
    // No table code is negative, so -1 cannot be mistaken for a hit.
    return -1;
  }

  /**
   * 安通键值转换成hmcp的键值
   */
  public static HMOneInputOPData_InputOP priviLioToHmcp2(int keycode) {
    // Same scan as priviLioToHmcp but returns the constant itself, or null.
    for (HMOneInputOPData_InputOP key : mButtonInfoMap.keySet()) {
      int ostype = mButtonInfoMap.get(key);
      if (ostype == keycode) {
        return key;
      }
    }
    // Unlike priviLioToHmcp, a miss here is signalled by null rather than -1.
    return null;
  }

  /**
   * Matches on the constant's getValue() and returns its table value, or null when none matches;
   * this reverses priviLioToHmcp.
   */
  public static Integer getPriviLioKeyCode(int hmcpvalue) {
    // Compares against getValue(), not the table code, so the argument lives in the other number
    // space from priviLioToHmcp's.
    for (HMOneInputOPData_InputOP key : mButtonInfoMap.keySet()) {
      int value = key.getValue();
      if (hmcpvalue == value) {
        // The matching constant's table code is returned; for example, KeyC's getValue() gives
        // back 2.
        return mButtonInfoMap.get(key);
      }
    }
    return null;
  }

  public static int getButtonInfo(HMOneInputOPData_InputOP key) {
    // A direct hash lookup; a null key, or a constant not put in the table, finds nothing.
    Integer result = mButtonInfoMap.get(key);
    // This check is what keeps the unboxing on return from throwing for a missing key.
    if (result == null) {
      return -1;
    }
    return result;
  }

  /**
   * Matches on getValue() like getPriviLioKeyCode but returns the constant itself, or null when
   * nothing matches.
   */
  public static HMOneInputOPData_InputOP getButtonInfo(int ostype) {
    // Unlike the overload that takes a constant, this takes a getValue() number and returns a
    // constant; priviLioToHmcp2 takes a table code instead.
    for (HMOneInputOPData_InputOP key : mButtonInfoMap.keySet()) {
      int value = key.getValue();
      if (ostype == value) {
        return key;
      }
    }
    return null;
  }
}
