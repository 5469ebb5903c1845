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
import com.braberio.watermelon.core.common.queue.BalanceReadiness
import com.braberio.watermelon.detail.databinding.ActivityGameDetailBinding
import kotlinx.coroutines.launch
import o0O0000O.OooOO0_2
import o0O000o0.OooO0O0_2
import org.json.JSONObject
import toast.ToastUtils
import java.util.concurrent.CancellationException
import common.R as CommonR

class GameDetailActivity : BaseActivity<ActivityGameDetailBinding>() {

    /**
     * A null item shows as empty text.
     */
    public val tagAdapter: OooOO0_2<String, OooO0O0_2> =
        object : OooOO0_2<String, OooO0O0_2>() {
            override fun OooOo0o(
                holder: OooO0O0_2,
                position: Int,
                item: String?,
            ) {
                holder.OooO00o<TextView>(R.id.tv_tag).text = item
            }

            override fun OooOoO0(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): OooO0O0_2 = OooO0O0_2(R.layout.item_tag, parent)
        }

    public val extraTagAdapter: OooOO0_2<String, OooO0O0_2> =
        object : OooOO0_2<String, OooO0O0_2>() {
            override fun OooOo0o(
                holder: OooO0O0_2,
                position: Int,
                item: String?,
            ) {
                holder.OooO00o<TextView>(R.id.tv_tag).text = item
            }

            override fun OooOoO0(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): OooO0O0_2 = OooO0O0_2(R.layout.item_tag, parent)
        }

    private val mViewModel by viewModels<GameDetailViewModel>()

    private fun startAfterAccountReady(isFirst: Boolean, userId: String, previousStartLabel: CharSequence) {
        lifecycleScope.launch {
            val started = SystemClock.elapsedRealtime()
            var ready = false
            try {
                // The lambda yields the refreshed points, or null when no account is returned;
                // elapsedRealtime gives a wait time unaffected by wall-clock changes.
                val re = BalanceReadiness.await(isFirst, 5000L, 1000L, { SystemClock.elapsedRealtime() }) {
                    // Abort the wait as soon as another account is signed in
                    if (UserManager.getUserInfo()?.userId != userId) {
                        throw CancellationException("account changed")
                    }
                    mViewModel.refreshAccountForLaunch()?.points
                }
                GameAnalytics.trackIfEnabled("login_balance_ready", JSONObject().put("result", re.result).put("is_first", isFirst.toString()).put("wait_ms", re.waitMs).put("request_count", re.requests).put("trigger", "start_game").put("game_id", gameId))
                // Results for a different account or a non-resumed screen are dropped; the finally
                // block still restores the button.
                if (UserManager.getUserInfo()?.userId == userId && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    updateAccountError(re.result == "error")
                    setStartLoading(false)
                    binding.btnFastPlay.isEnabled = true
                    if (re.result == "error") {
                        ToastUtils.show(getString(CommonR.string.r147_account_error))
                    } else {
                        if (re.result == "ready" && isFirst) {
                            ToastUtils.show(getString(CommonR.string.r147_register_starting))
                        }
                        // Set before launchGame so the finally block skips a second
                        // setStartLoading call, even if launchGame throws.
                        ready = true
                        launchGame(false)
                    }
                }
            } catch (e: CancellationException) {
                // No result exists here, so wait_ms is measured from the start and request_count
                // is omitted.
                GameAnalytics.trackIfEnabled("login_balance_ready", JSONObject().put("result", "cancelled").put("is_first", isFirst.toString()).put("wait_ms", SystemClock.elapsedRealtime() - started).put("trigger", "start_game").put("game_id", gameId))
                // Rethrow so the coroutine still ends as cancelled instead of running on past the
                // wait.
                throw e
            } finally {
                // Runs on every outcome, including cancellation and account change, so the button
                // and label never stay in the loading state.
                if (!ready) {
                    setStartLoading(false)
                }
                binding.btnFastPlay.isEnabled = true
                binding.tvFastPlayText.text = previousStartLabel
                if (!isFinishing && !isDestroyed) {
                    refreshFastPlayState()
                }
            }
        }
    }
}
