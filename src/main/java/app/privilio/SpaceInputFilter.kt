/*
 * Input filter meant to block spaces: a source equal to a single space becomes empty, and anything
 * else is kept by returning null.
 */
package app.privilio

import android.text.InputFilter
import android.text.Spanned

/**
 * <pre>
 * 禁止输入空格
 * <pre>
 */
class SpaceInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        return if (source == " ") "" else null
    }
}
