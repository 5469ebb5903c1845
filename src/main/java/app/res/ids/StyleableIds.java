/*
 * Three int arrays of attribute ids, with index constants giving positions inside them. The
 * ColorBarView_* constants index ColorBarView, NoPaddingTextView_textSize indexes
 * NoPaddingTextView, and the VerificationCodeView_* constants index the nine-entry
 * VerificationCodeView. A constant and its array must change together, since an index past the
 * array's end throws ArrayIndexOutOfBoundsException.
 */
package app.res.ids;

public final class StyleableIds {
    public static int[] ColorBarView;
    public static int ColorBarView_barColor;
    public static int ColorBarView_cornerRadius;
    public static int[] NoPaddingTextView;
    public static int NoPaddingTextView_textSize;
    public static int[] VerificationCodeView;
    public static int VerificationCodeView_vcv_et_bg;
    public static int VerificationCodeView_vcv_et_cursor;
    public static int VerificationCodeView_vcv_et_cursor_visible;
    public static int VerificationCodeView_vcv_et_inputType;
    public static int VerificationCodeView_vcv_et_number;
    public static int VerificationCodeView_vcv_et_spacing;
    public static int VerificationCodeView_vcv_et_text_color;
    public static int VerificationCodeView_vcv_et_text_size;
    public static int VerificationCodeView_vcv_et_width;
    static {
        // Slot order defines the index constants below.
        int[] tmpArray = new int[2];
        tmpArray[0] = 0x7f04005f;
        tmpArray[1] = 0x7f040261;
        ColorBarView = tmpArray;
        // A fresh array is allocated before tmpArray is refilled, so ColorBarView keeps its own
        // two entries.
        tmpArray = new int[1];
        tmpArray[0] = 0x7f0405ae;
        NoPaddingTextView = tmpArray;
        tmpArray = new int[9];
        tmpArray[0] = 0x7f040605;
        tmpArray[1] = 0x7f040606;
        tmpArray[2] = 0x7f040607;
        tmpArray[3] = 0x7f040608;
        tmpArray[4] = 0x7f040609;
        tmpArray[5] = 0x7f04060a;
        tmpArray[6] = 0x7f04060b;
        tmpArray[7] = 0x7f04060c;
        tmpArray[8] = 0x7f04060d;
        VerificationCodeView = tmpArray;
        // Each index equals the slot filled above, e.g. VerificationCodeView_vcv_et_width = 8
        // selects tmpArray[8], the last of nine.
        ColorBarView_barColor = 0;
        ColorBarView_cornerRadius = 1;
        NoPaddingTextView_textSize = 0;
        VerificationCodeView_vcv_et_bg = 0;
        VerificationCodeView_vcv_et_cursor = 1;
        VerificationCodeView_vcv_et_cursor_visible = 2;
        VerificationCodeView_vcv_et_inputType = 3;
        VerificationCodeView_vcv_et_number = 4;
        VerificationCodeView_vcv_et_spacing = 5;
        VerificationCodeView_vcv_et_text_color = 6;
        VerificationCodeView_vcv_et_text_size = 7;
        VerificationCodeView_vcv_et_width = 8;
    }
}
