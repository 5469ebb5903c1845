/*
 * Holds a set of named int values as public static fields, which callers read directly as
 * ColorRes.name. The values rise strictly in declaration order, and that order is the ASCII order
 * of the names, so every field has its own distinct value. The fields are not final, so they are
 * not compile-time constants: they cannot serve as switch case labels, and an assignment anywhere
 * changes the value that every later reader sees.
 */
package app.resource;

public final class ColorRes {
    public static int black = 2131099692;
    /**
     * The sort is plain ASCII, so colorAccent (2131099707) comes before color_00D38E (2131099714)
     * because 'A' ranks below '_'.
     */
    public static int colorAccent = 2131099707;
    public static int colorPrimary = 2131099709;
    public static int colorPrimaryDark = 2131099710;
    /**
     * Names are case-sensitive: color_00D38E comes before color_00daab because 'D' ranks below
     * 'd', and their values follow as 2131099714 and 2131099715.
     */
    public static int color_00D38E = 2131099714;
    public static int color_00daab = 2131099715;
    public static int color_0_white = 2131099716;
    /**
     * color_0d and color_0d0d0d are separate fields with separate values (2131099717 and
     * 2131099718), so neither stands for the other.
     */
    public static int color_0d = 2131099717;
    public static int color_0d0d0d = 2131099718;
    public static int color_10_black = 2131099719;
    public static int color_10_white = 2131099720;
    public static int color_11_white = 2131099721;
    public static int color_11a282 = 2131099722;
    public static int color_12_white = 2131099723;
    public static int color_13_white = 2131099724;
    public static int color_14_black = 2131099725;
    public static int color_14_white = 2131099726;
    public static int color_16_black = 2131099727;
    public static int color_16_white = 2131099728;
    public static int color_17_black = 2131099729;
    public static int color_18_white = 2131099730;
    public static int color_1c = 2131099731;
    public static int color_202125 = 2131099732;
    public static int color_20_black = 2131099733;
    public static int color_20_f7f8fa = 2131099734;
    public static int color_20_white = 2131099735;
    public static int color_21_white = 2131099736;
    public static int color_223146 = 2131099737;
    public static int color_24_white = 2131099738;
    public static int color_25_white = 2131099739;
    public static int color_30_black = 2131099740;
    public static int color_30_white = 2131099741;
    public static int color_32_white = 2131099742;
    public static int color_33 = 2131099743;
    public static int color_35 = 2131099744;
    public static int color_353535 = 2131099745;
    public static int color_36_black = 2131099746;
    public static int color_36_white = 2131099747;
    public static int color_3b66f1 = 2131099748;
    public static int color_3c = 2131099749;
    public static int color_40_white = 2131099750;
    public static int color_45_white = 2131099751;
    /**
     * The values jump by two here, from 2131099751 to 2131099753, so neighbouring fields do not
     * always differ by one and no value can be worked out from its neighbour.
     */
    public static int color_464646 = 2131099753;
    public static int color_46576d = 2131099754;
    /**
     * color_46576db is its own field, not a variant of color_46576d; its value 2131099755 is
     * simply the next one up.
     */
    public static int color_46576db = 2131099755;
    public static int color_50_7b = 2131099756;
    public static int color_50_black = 2131099757;
    public static int color_50_white = 2131099758;
    public static int color_55_black = 2131099759;
    public static int color_55_white = 2131099760;
    public static int color_5_black = 2131099761;
    public static int color_5_white = 2131099762;
    public static int color_60 = 2131099763;
    public static int color_60_black = 2131099764;
    public static int color_60_white = 2131099765;
    public static int color_626a75 = 2131099766;
    public static int color_636D7B = 2131099767;
    public static int color_64 = 2131099768;
    public static int color_646464 = 2131099769;
    public static int color_65_white = 2131099770;
    public static int color_6dd400 = 2131099771;
    public static int color_6def79 = 2131099772;
    public static int color_70_black = 2131099773;
    public static int color_70_white = 2131099774;
    public static int color_744409 = 2131099775;
    public static int color_747579 = 2131099776;
    public static int color_75_black = 2131099777;
    public static int color_75_white = 2131099778;
    public static int color_80_black = 2131099779;
    public static int color_80_white = 2131099780;
    public static int color_87 = 2131099781;
    public static int color_888888 = 2131099782;
    public static int color_8_black = 2131099783;
    public static int color_8_white = 2131099784;
    public static int color_8f8f91 = 2131099786;
    public static int color_90_white = 2131099787;
    public static int color_99 = 2131099788;
    public static int color_9FABBB = 2131099789;
    public static int color_9e = 2131099790;
    public static int color_F5D69F = 2131099791;
    public static int color_F7DC00 = 2131099792;
    public static int color_FF2D2D = 2131099793;
    public static int color_aeaeae = 2131099794;
    public static int color_b2b2b2 = 2131099795;
    public static int color_d19626 = 2131099796;
    public static int color_d4fff3 = 2131099797;
    public static int color_dde9f6 = 2131099798;
    public static int color_f3f6f9 = 2131099799;
    public static int color_f6 = 2131099800;
    public static int color_f7b500 = 2131099801;
    public static int color_f7f7f7 = 2131099802;
    public static int color_f7f8fa = 2131099803;
    public static int color_f8 = 2131099804;
    public static int color_f83131 = 2131099805;
    public static int color_f9d64a = 2131099806;
    public static int color_f9dd4a = 2131099807;
    public static int color_fa6400 = 2131099808;
    public static int color_fbb02d = 2131099809;
    public static int color_ff5722 = 2131099810;
    public static int color_ffd321 = 2131099811;
    public static int color_translucence = 2131099814;
    /**
     * From color_translucence at 2131099814 to purple_200 at 2131100525 the values jump by 711, so
     * the class is not one unbroken run of numbers.
     */
    public static int purple_200 = 2131100525;
    public static int purple_500 = 2131100526;
    public static int purple_700 = 2131100527;
    public static int red = 2131100529;
    public static int teal_200 = 2131100546;
    public static int teal_700 = 2131100547;
    public static int transparent = 2131100551;
    /**
     * white has the largest value in the class, 2131100557, because its name sorts last.
     */
    public static int white = 2131100557;
}
