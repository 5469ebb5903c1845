/*
 * Shows the list of system messages. The toolbar and status bar are styled first, and the back
 * button records the click and then closes the activity. The activity collects the view model's
 * message flow and passes each emitted list to the adapter with submitList, which replaces what
 * the list shows. An item decoration adds spacing around every row of the RecyclerView.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.main.databinding.ActivityMessageCenterBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import tracking.ViewClickTracker
import app.privilio.StatusBarHelper

@Route(path = "/main/activity/message_center")
@AndroidEntryPoint
class MessageCenterActivity : Hilt_MessageCenterActivity<ActivityMessageCenterBinding>() {

    /**
     * The viewModels delegate keeps the same instance across configuration changes while this
     * activity stays alive.
     */
    private val viewModel: MessageCenterViewModel by viewModels()
    private lateinit var systemMessageAdapter: SystemMessageAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏设置
        StatusBarHelper.adjustToolbar(this, binding.toolbar)
        StatusBarHelper.setLightStatusBar(this, true)

        // 设置返回按钮点击事件
        binding.toolbarBack.setOnClickListener {
            ViewClickTracker.trackClick(it)
            finish()
        }

        // 监听ViewModel中的消息数据
        lifecycleScope.launch {
            // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.messages.collect { messages ->
                systemMessageAdapter.submitList(messages)
            }
        }

        // 初始化适配器和布局管理器
        systemMessageAdapter = SystemMessageAdapter(ArrayList())
        binding.recyclerViewMessage.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewMessage.adapter = systemMessageAdapter

        // 添加自定义ItemDecoration来控制每个Item之间的间距
        binding.recyclerViewMessage.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each row gets 14dp of space above and 10dp below, so two neighbouring rows end
                // up 24dp apart. dp2px converts these values to pixels for the current screen.
                outRect.set(0, AutoSizeUtils.dp2px(this@MessageCenterActivity, 14f), 0, AutoSizeUtils.dp2px(this@MessageCenterActivity, 10f))
            }
        })
    }
}
