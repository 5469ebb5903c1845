/*
 * Shows one announcement in full from values passed as intent extras. Callers open it through
 * start, which packs the title, content, publish time and type into the intent under private keys.
 * initView reads them back with defaults, maps the type number to a toolbar label and formats the
 * time.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.content.Context
import android.content.Intent
import app.privilio.StatusBarHelper
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.main.databinding.ActivityAnnouncementDetailBinding
import tracking.ViewClickTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 消息详情页面。
 * 显示公告的完整标题、内容和时间。
 */
class AnnouncementDetailActivity : BaseActivity<ActivityAnnouncementDetailBinding>() {

    /**
     * The keys are private to this class; start is the shown way to fill them.
     */
    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"
        private const val EXTRA_PUBLISH_TIME = "extra_publish_time"
        private const val EXTRA_MSG_TYPE = "extra_msg_type"

        /**
         * publishTime is treated as milliseconds since the epoch, because initView hands it to
         * Date.
         */
        fun start(context: Context, title: String, content: String, publishTime: Long, msgType: Int) {
            val intent = Intent(context, AnnouncementDetailActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_CONTENT, content)
                putExtra(EXTRA_PUBLISH_TIME, publishTime)
                putExtra(EXTRA_MSG_TYPE, msgType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * No time zone is set, so the device default applies; minutes are shown and seconds are
     * dropped.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * Any number outside 1 to 4, such as 0 or 5, falls back to the generic label.
     */
    private fun getMsgTypeName(msgType: Int): String {
        return when (msgType) {
            1 -> "系统公告"
            2 -> "维护通知"
            3 -> "活动通知"
            4 -> "定向公告"
            else -> "公告"
        }
    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        StatusBarHelper.applyToolbarInset(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }

        // Missing text extras become empty strings rather than null.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        val publishTime = intent.getLongExtra(EXTRA_PUBLISH_TIME, 0L)
        // A missing type defaults to 1, which gives the system announcement label.
        val msgType = intent.getIntExtra(EXTRA_MSG_TYPE, 1)

        binding.toolbarTitle.text = getMsgTypeName(msgType)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        // A time of 0 or less, including a missing extra, leaves the time field blank.
        binding.tvTime.text = if (publishTime > 0) dateFormat.format(Date(publishTime)) else ""
    }
}
