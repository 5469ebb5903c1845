package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.braberio.watermelon.control.databinding.FragmentScreenSettingsBinding
import com.braberio.watermelon.control.viewmodel.ScreenQualityViewModel
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import me.jessyan.autosize.internal.CustomAdapt
import app.zennorio.adapter.VipSettingAdapter
import app.settings.ScreenSettings
import bus.InputDispatcher
import ui.event.ScreenSettingEvent

/**
 * Screen settings Fragment
 *
 * Used to display screen quality settings
 */
class ScreenSettingsFragment : BaseBindingFragment<FragmentScreenSettingsBinding>(), CustomAdapt {

    /**
     * The owner is this fragment, so each ScreenSettingsFragment gets its own
     * ScreenQualityViewModel rather than sharing the Activity's.
     */
    private val viewModel by viewModels<ScreenQualityViewModel>({ this })

    companion object {
        /**
         * Create new instance factory method
         */
        fun newInstance(): ScreenSettingsFragment {
            return ScreenSettingsFragment()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 初始化清晰度设置列表
        setupDefinitionList()
    }
    
    /**
     * Setup definition setting list
     */
    private fun setupDefinitionList() {
        // Get quality options from ViewModel
        val qualityOptions = viewModel.getQualityOptions()
        
        // Create adapter
        val definitionAdapter = VipSettingAdapter()
        
        // Set click listener
        definitionAdapter.setOnItemClickListener { _, _, position ->
            // Get selected quality option
            val selectedOption = qualityOptions[position]

            // Save settings
            ScreenSettings.setScreenClarity(selectedOption.type)

            // Send video config update event
            val screenSettingEvent = ScreenSettingEvent(
                ScreenSettingEvent.ScreenSettingType.CLARITY,
                definitionAdapter.getItem(position)?.type ?: 500
            )
            // The posted value comes from the adapter item, or 500 if there is none. The saved
            // value comes from qualityOptions. Both use the position in the list submitted below.
            InputDispatcher.instance.post(screenSettingEvent)

            // Update selection state
            definitionAdapter.setSelection(position)
        }
        
        // Show definition list
        binding.definitionModeList.setAdapter(definitionAdapter)
        definitionAdapter.submitList(qualityOptions)

        // Set initial selection state
        val currentQuality = ScreenSettings.getScreenClarity()
        // indexOfFirst gives -1 when the stored clarity matches no option, and that -1 is passed
        // to setSelection unchanged.
        val selectedIndex = qualityOptions.indexOfFirst { it.type == currentQuality }
        definitionAdapter.setSelection(selectedIndex)
    }

    /**
     * Design size in dp, applied to the screen height.
     *
     * @return Size in dp.
     */
    override fun getSizeInDp(): Float {
        // The layout is scaled so that 667 dp spans the full screen height. On a screen 1334 px
        // tall, 1 design dp becomes 2 px.
        return 667f
    }

    /**
     * Whether [getSizeInDp] is based on the width or the height.
     *
     * @return `true` means base on width, `false` means base on
     * height.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
