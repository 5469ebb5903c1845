package com.braberio.watermelon.control

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.privilio.PriviLioSdk
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.control.databinding.ActivityPrivilioBinding
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment
import android.content.Context
import controlpanel.GameControlPanel
import ui.event.PadEventType
import com.braberio.watermelon.control.viewmodel.ControlViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import player.VideoViewHost
import toast.ToastUtils

/**
 * In-game screen of the PriviLio backend: hosts [PriviLioFragment] with the stream and starts the session that
 * PriviLioSdk.preparePlay holds. Results 993/994/996/998/1000 tell the caller why
 * the game ended.
 */
@Route(path = "/control/privilio")
@AndroidEntryPoint
class PriviLioActivity : Hilt_PriviLioActivity<ActivityPrivilioBinding>(), VideoViewHost {

    private val controlViewModel: ControlViewModel by viewModels()
    private var controlPanel: GameControlPanel? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The session view model is made now, so its start time is when the game screen opened.
        controlViewModel.startTime
        PriviLioSdk.createVideoView(this)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(IdResources.fragment_container_view, PriviLioFragment.newInstance())
            }
            supportFragmentManager.executePendingTransactions()
            // A reconnect joins the session that is still running; otherwise the prepared one starts.
            if (!intent.getBooleanExtra("isReconnect", false) && !PriviLioSdk.startPendingPlay()) {
                finishWithResult(996)
            }
        }
        initControlPanel()
    }

    /** The in-game panel: full keyboard, settings menu, restart and get off (settlement, then the session stops). */
    private fun initControlPanel() {
        controlPanel = GameControlPanel(this, binding.fragmentContainerView, object : GameControlPanel.Callback {
            override fun onShowFullKeyboard() = controlViewModel.postControlEvent(PadEventType.EVENT_SHOW_INPUT_FULL_KEYBOARD)
            override fun onGrabCoinClick() {}
            override fun onRestartClick(context: Context) = PriviLioSdk.resumeGame()
            override fun onOffMachineClick() {
                val settlement = OffMachineSettlementFragment.newInstance()
                settlement.setDismissListener(object : OffMachineSettlementFragment.DismissListener {
                    override fun onDismiss() = PriviLioSdk.stop()
                })
                settlement.show2(supportFragmentManager, OffMachineSettlementFragment.tag)
            }
            override fun onScratchSafeClick() {}
            override fun onSettingsClick() =
                OperationSettingsFragment.newInstance(0).show2(supportFragmentManager, OperationSettingsFragment::class.java.simpleName)
        })
        controlPanel?.show()
    }

    override fun onVideoViewAttached() {
        AppLog.d("PriviLio video view attached")
    }

    /** Status 2: the stream is ready. */
    fun onStatusUpdate() {
        onComplete()
    }

    override fun onComplete() {
        AppLog.d("PriviLio stream connected, game ${intent.getStringExtra("game_id")}")
        resetIdleTimer()
        controlPanel?.setKeyboardVisible(true)
        controlPanel?.setRttVisible(true)
    }

    fun onStatusMessage(message: String) {
        ToastUtils.show(message)
    }

    fun onStatusNotice(notice: String) {
        ToastUtils.show(notice)
    }

    override fun onNetworkStats(fps: String, rtt: String, bytesReceivedOnLine: Long) {
        AppLog.d("PriviLio fps=$fps rtt=$rtt bitrate=$bytesReceivedOnLine")
        lifecycleScope.launch(Dispatchers.Main) {
            controlPanel?.updateFps(fps.toIntOrNull() ?: 0, bytesReceivedOnLine)
            controlPanel?.updateRtt(rtt.toFloatOrNull()?.toInt() ?: 0)
        }
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onDestroy() {
        controlPanel?.release()
        if (isFinishing) {
            PriviLioSdk.destroy()
        }
        super.onDestroy()
    }
}
