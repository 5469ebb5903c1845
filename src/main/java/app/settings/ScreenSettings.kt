/*
 * Reads the screen frame rate, resolution and clarity from the default MMKV store with fixed
 * defaults. Only clarity can be written here.
 */
package app.settings

import com.tencent.mmkv.MMKV

object ScreenSettings {
    fun getScreenFps(): Int = MMKV.defaultMMKV().decodeInt("screen_fps", 30)
    fun getScreenResolution(): Int = MMKV.defaultMMKV().decodeInt("screen_resolution", 19201080)
    fun getScreenClarity(): Int = MMKV.defaultMMKV().decodeInt("screen_clarity", 10000)

    fun setScreenClarity(clarity: Int) {
        MMKV.defaultMMKV().encode("screen_clarity", clarity)
    }

}
