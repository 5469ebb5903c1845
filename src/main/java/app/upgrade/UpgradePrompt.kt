package app.upgrade

import android.content.Context
import app.task4.BaseTask
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog

/**
 * 升级提示步骤
 */
class UpgradePrompt(private val context: Context, private val updateInfo: AppUpgrade) : BaseTask() {

    init {
        // 非同步执行
        setSync(false)
    }

    override fun execute() {
        // Runs asynchronously, so the next task starts only when the dialog invokes this callback.
        AppUpdateDialog.Factory.show(context, updateInfo) {
            // 回调中继续执行下一个Task
            runNext()
        }
    }
}
