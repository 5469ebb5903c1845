/*
 * Translates the user's frame-rate and resolution choices into a single quality level and passes
 * it to KaoPuYunRepository. It also reads the custom keyboard file, exposes the device token,
 * channel-status flow and user id, and forwards a time limit. Each fps or resolution change reads
 * the other setting from ScreenSettings and computes the level again from the pair.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository
import com.braberio.watermelon.core.model.config.UseDetailData
import kotlinx.coroutines.flow.Flow
import logging.AppLog
import org.json.JSONException
import app.settings.ScreenSettings
import app.settings.UserManager

class GameSettingViewModel(
    private val kaoPuYunRepository: KaoPuYunRepository,
    private val remoteRepository: KeyboardRepository
)  : ViewModel() {
    val useDetailData = MutableLiveData<UseDetailData>()
    private val level: MutableLiveData<Int> = MutableLiveData<Int>()
    val levelData: LiveData<Int> =  level
    private val ratio: MutableLiveData<Double> = MutableLiveData<Double>()
    val ratioData: LiveData<Double> = ratio

    // Maps the fps and the resolution code (e.g. 1280720) to a quality level; 0 when unsupported.
    private fun getQualityLevel(fps: Int, resolution: Int): Int = when (fps) {
        30 -> when (resolution) {
            1280720 -> 1
            19201080   -> 3
            else  -> 0
        }
        // Worked example: fps 60 with resolution code 19201080 gives level 5, while fps 30 with
        // 1280720 gives 1; any other fps, such as 45, falls through to 0.
        60 -> when (resolution) {
            1280720 -> 2
            19201080  -> 5
            else   -> 0
        }
        else  -> 0
    }

    @Throws(JSONException::class)
    fun applyFps(fps: Int) {
        val resolution = ScreenSettings.getScreenResolution()
        val level = getQualityLevel(fps, resolution)

        AppLog.d("fps: $fps resolution: $resolution level: $level")

        // A level of 0 is sent to the repository unchanged rather than skipped, so an unsupported
        // combination is still applied.
        kaoPuYunRepository.setLevel(level)
    }

    @Throws(JSONException::class)
    fun applyResolution(resolution: Int) {
        val fps = ScreenSettings.getScreenFps()
        val level = getQualityLevel(fps, resolution)

        AppLog.d("fps: $fps resolution: $resolution level: $level")

        kaoPuYunRepository.setLevel(level)
    }

    fun readConfigFile(): String {
        val filePath = kaoPuYunRepository.getCustomKeyboardPath()

        // A missing file yields an empty string instead of an error, so callers should treat "" as
        // no custom keyboard.
        return if (!FileUtils.isFileExists(filePath)) {
            ""
        } else FileIOUtils.readFile2String(filePath)
    }

    fun getDeviceCode():String{
        try {
            return kaoPuYunRepository.getKaoPuToken()

        }catch (e:Throwable){
            return ""
        }

    }

    fun getStatusFlow(onError: (String) -> Unit): Flow<String> {

        return kaoPuYunRepository.getKaoPuYunChannelId(onError)
    }

    fun getUserId(): String {
        // Falls back to "" when no user info is stored.
        return UserManager.getUserInfo()?.userId ?: ""
    }

    fun setTimeLimit(time: Int) {

        kaoPuYunRepository.setDuration(time)
    }

}
