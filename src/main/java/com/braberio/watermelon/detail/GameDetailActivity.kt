/*
 * Shows one game's name, description, tags and input methods, and turns a tap on the start button
 * into a game launch. The view model comes from an injected factory keyed by the game id from the
 * intent, and its game LiveData drives both the views and whether the button is enabled. A tap
 * needs a signed-in user, waits in a coroutine until the account balance is ready, checks the
 * points, fetches signed start data and hands it to PriviLioSdk before the view model joins
 * dispatch. Queue, launch and connection events handled on the main thread then drive the queue
 * dialog and open the control page.
 */
package com.braberio.watermelon.detail

import app.settings.UserManager
import app.analytics.GameAnalytics
import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.nav.ControlNavigator
import app.privilio.PriviLioSdk
import app.settings.LanguageManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.provider.DialogServiceProvider
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceDialog
import com.braberio.watermelon.game.detail.ui.dialog.NoTimeDialog
import app.nav.WebNavigator
import dagger.hilt.android.AndroidEntryPoint
import event.ConnectFailedEvent
import event.ConnectSuccessEvent
import event.LaunchState
import event.QueueDialogEvent
import event.QueueDialogEventType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import platform.PlatformType
import com.braberio.watermelon.core.common.queue.BalanceReadiness
import com.braberio.watermelon.detail.databinding.ActivityGameDetailBinding
import kotlinx.coroutines.launch
import com.chad.library.adapter4.BaseQuickAdapter as OooOO0_2
import com.chad.library.adapter4.viewholder.QuickViewHolder as OooO0O0_2
import org.json.JSONObject
import toast.ToastUtils
import java.util.concurrent.CancellationException
import common.R as CommonR

@Route(path = "/game_detail/activity/home")
@AndroidEntryPoint
class GameDetailActivity : Hilt_GameDetailActivity<ActivityGameDetailBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, gameId: String?) {
            // From a non-Activity context such as an application or service, Android requires
            // NEW_TASK to start an activity, so it is added only then; a null id is still put as
            // the extra.
            context.startActivity(Intent(context, GameDetailActivity::class.java).putExtra("game_id", gameId)
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }

    /**
     * A missing extra is read as an empty string, so gameId is never null.
     */
    val gameId: String by lazy { intent.getStringExtra("game_id").orEmpty() }

    private var viewModelFactory: GameDetailViewModel.AssistedFactory? = null

    /** Stored by GameDetailBridge when the activity is injected; it builds the page's view model. */
    fun setViewModelFactory(factory: GameDetailViewModel.AssistedFactory) {
        viewModelFactory = factory
    }

    /**
     * Read when mViewModel is first resolved, so setViewModelFactory must run before initView
     * touches the view model; with no stored factory the default one is used and gameId is not
     * passed in.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory?.let { GameDetailViewModel.provideFactory(it, gameId) }
            ?: super.defaultViewModelProviderFactory

    /**
     * Holds game.tags, one item_tag TextView per entry, shown in the horizontal recyclerViewTags
     * list.
     */
    public val tagAdapter: OooOO0_2<String, OooO0O0_2> =
        object : OooOO0_2<String, OooO0O0_2>() {
            override fun onBindViewHolder(
                holder: OooO0O0_2,
                position: Int,
                item: String?,
            ) {
                holder.getView<TextView>(R.id.tv_tag).text = item
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): OooO0O0_2 = OooO0O0_2(R.layout.item_tag, parent)
        }

    /**
     * Same item layout as tagAdapter, but filled from game.inputMethods and shown in
     * recyclerViewInput.
     */
    public val extraTagAdapter: OooOO0_2<String, OooO0O0_2> =
        object : OooOO0_2<String, OooO0O0_2>() {
            override fun onBindViewHolder(
                holder: OooO0O0_2,
                position: Int,
                item: String?,
            ) {
                holder.getView<TextView>(R.id.tv_tag).text = item
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): OooO0O0_2 = OooO0O0_2(R.layout.item_tag, parent)
        }

    private val mViewModel by viewModels<GameDetailViewModel>()

    /**
     * Polls the account through BalanceReadiness until it reports a result, then launches only if
     * the same user is still signed in and the page is resumed; every exit path restores the
     * button and its label.
     */
    private fun startAfterAccountReady(isFirst: Boolean, userId: String, previousStartLabel: CharSequence) {
        lifecycleScope.launch {
            val started = SystemClock.elapsedRealtime()
            var ready = false
            try {
                // The probe refreshes the account and returns its points, or null; throwing
                // CancellationException from it ends the wait through the catch below.
                val re = BalanceReadiness.await(isFirst, 5000L, 1000L, { SystemClock.elapsedRealtime() }) {
                    // Abort the wait as soon as another account is signed in
                    if (UserManager.getUserInfo()?.userId != userId) {
                        throw CancellationException("account changed")
                    }
                    mViewModel.refreshAccountForLaunch()?.points
                }
                // The analytics payload records the outcome, the wait time and the request count,
                // with trigger "start_game".
                GameAnalytics.trackIfEnabled("login_balance_ready", JSONObject().put("result", re.result).put("is_first", isFirst.toString()).put("wait_ms", re.waitMs).put("request_count", re.requests).put("trigger", "start_game").put("game_id", gameId))
                // Skipped if another user signed in or the page left the resumed state meanwhile;
                // then nothing is shown and no launch happens.
                if (UserManager.getUserInfo()?.userId == userId && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    updateAccountError(re.result == "error")
                    setStartLoading(false)
                    binding.btnFastPlay.isEnabled = true
                    if (re.result == "error") {
                        ToastUtils.show(getString(CommonR.string.r147_account_error))
                    } else {
                        // The "register starting" toast only appears for a first start whose
                        // result is "ready"; any other non-error result launches silently.
                        if (re.result == "ready" && isFirst) {
                            ToastUtils.show(getString(CommonR.string.r147_register_starting))
                        }
                        ready = true
                        launchGame(false)
                    }
                }
            } catch (e: CancellationException) {
                // On the JVM, coroutine cancellation uses this same exception type, so both a
                // cancelled lifecycle scope and the account-change throw end up here; it is
                // rethrown so cancellation keeps propagating.
                GameAnalytics.trackIfEnabled("login_balance_ready", JSONObject().put("result", "cancelled").put("is_first", isFirst.toString()).put("wait_ms", SystemClock.elapsedRealtime() - started).put("trigger", "start_game").put("game_id", gameId))
                throw e
            } finally {
                // After a launch, the loading indicator now belongs to launchGame, so it is left
                // showing; on any other exit it is hidden.
                if (!ready) {
                    setStartLoading(false)
                }
                binding.btnFastPlay.isEnabled = true
                binding.tvFastPlayText.text = previousStartLabel
                // This may disable the button again, overriding the line above, when the game is
                // unknown or an account refresh is running.
                if (!isFinishing && !isDestroyed) {
                    refreshFastPlayState()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerViewTags.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewTags.adapter = tagAdapter
        binding.recyclerViewInput.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewInput.adapter = extraTagAdapter
        binding.back.setOnClickListener { finish() }
        binding.btnFastPlay.setOnClickListener {
            // Without a signed-in user the login flow opens and the button stays enabled with no
            // loading shown.
            val userId = UserManager.getUserInfo()?.userId ?: return@setOnClickListener LoginServiceProvider.login(this)
            binding.btnFastPlay.isEnabled = false
            setStartLoading(true)
            startAfterAccountReady(false, userId, binding.tvFastPlayText.text)
        }
        binding.btnReconnect.setOnClickListener { mViewModel.reconnectHistoryDevice() }
        binding.btnLogout.setOnClickListener { mViewModel.switchDevices() }
        // Null values are ignored, so the views keep their last game.
        mViewModel.getGameLiveData().observe(this) { game ->
            if (game == null) return@observe
            binding.tvGameName.text = game.name
            binding.tvGameDesc.text = game.content
            tagAdapter.submitList(game.tags)
            extraTagAdapter.submitList(game.inputMethods)
            refreshFastPlayState()
        }
        mViewModel.getStatusLiveData().observe(this) { ToastUtils.show(it.message) }
        mViewModel.getGameDetail(LanguageManager.getCurrentLanguageCode(this))
    }

    /** The VIP badge and price hint follow the game; the start button waits for its info. */
    private fun refreshFastPlayState() {
        val game = mViewModel.getGameLiveData().value
        binding.ivPlayVipIcon.visibility = if (game?.isVip == 1) android.view.View.VISIBLE else android.view.View.GONE
        // Example: with a loaded game but an account refresh in progress, the button stays
        // disabled.
        binding.btnFastPlay.isEnabled = game != null && !mViewModel.isAccountRefreshing()
    }

    private fun setStartLoading(loading: Boolean) {
        if (loading) showDefaultLoading() else dismissLoading()
    }

    private fun updateAccountError(error: Boolean) {
        binding.tvPriceHint.text = if (error) getString(CommonR.string.r147_account_error) else ""
    }

    /**
     * Each point is 12 seconds of play (as in the game screen); under one minute the game cannot
     * start. Otherwise the signed start data goes to the SDK and the dispatch queue is joined.
     */
    private fun launchGame(isReconnect: Boolean) {
        val game = mViewModel.getGameLiveData().value ?: return
        val user = UserManager.getUserInfo() ?: return
        // Example: 4 points give 48 < 60 and the balance dialog opens; 5 points give exactly 60
        // and the launch goes on.
        if (user.points * 12 < 60) {
            InsufficientBalanceDialog().buildDialog(this).showWithDefaultTag()
            return
        }
        setStartLoading(true)
        lifecycleScope.launch {
            val sign = mViewModel.getGameSignResult()
            // The loading indicator is hidden before the result is checked, so a failure leaves no
            // indicator behind.
            setStartLoading(false)
            val info = sign.getOrNull()
            if (info == null) {
                // A failure whose message is "20011" gets the dialog with a recharge action; any
                // other failure is only toasted, with an empty text if it has no message.
                if (sign.exceptionOrNull()?.message == "20011") {
                    NoTimeDialog().show(this@GameDetailActivity, this@GameDetailActivity) { WebNavigator.openRecharge(false) }
                        .showWithDefaultTag()
                } else {
                    ToastUtils.show(sign.exceptionOrNull()?.message ?: "")
                }
                return@launch
            }
            // If the SDK refuses the start data, the game is not stored and dispatch is not
            // requested.
            if (!PriviLioSdk.preparePlay(user.userId.orEmpty(), UserManager.getAccessToken().orEmpty(), info)) return@launch
            // Stored so that onLaunchState can open the control page for this game.
            PriviLioSdk.gameBean = game
            mViewModel.startDispatch(game)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueueDialogEvent(event: QueueDialogEvent) {
        // Opening the queue dialog uses the event's queue info as given; a data update without
        // info is ignored.
        when (event.eventType) {
            QueueDialogEventType.QUEUE_DIALOG_SHOW -> DialogServiceProvider.showQueueDialog(this, event.dispatchQueueInfo)
            QueueDialogEventType.QUEUE_DIALOG_DATA_UPDATE -> event.dispatchQueueInfo?.let { DialogServiceProvider.dialogService.updateQueueData(it) }
            QueueDialogEventType.QUEUE_DIALOG_DISMISS -> DialogServiceProvider.dialogService.dismissQueueDialog()
        }
    }

    /** A device of the streaming SDK was given: the in-game page plays it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchState(state: LaunchState) {
        DialogServiceProvider.dialogService.dismissQueueDialog()
        ControlNavigator.openControlPage(this, PriviLioSdk.gameBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectSuccess(event: ConnectSuccessEvent) {
        // Only this platform type opens its own page on connect; for any other type the event has
        // no effect here.
        if (event.platformType == PlatformType.KAO_PU_PLAYER_CLOUD_GAME) ControlNavigator.openKaopuyun(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectFailed(event: ConnectFailedEvent) {
        // The queue dialog is closed before the reason is shown, so a failed connection does not
        // leave the queue on screen.
        DialogServiceProvider.dialogService.dismissQueueDialog()
        ToastUtils.show(event.reason)
    }
}
