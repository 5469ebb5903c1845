/*
 * Masks password text by wrapping the source in a sequence that reports the source's current
 * length but returns a bullet for every index, so the real characters are never displayed.
 */
package app.ui.password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class DotPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {

        public MaskedCharSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public char charAt(int index) {
            return '\u2022';
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slicing wraps the sliced source, so substrings stay masked too.
            return new MaskedCharSequence(mSource.subSequence(start, end));
        }

        private CharSequence mSource;
    }

}
