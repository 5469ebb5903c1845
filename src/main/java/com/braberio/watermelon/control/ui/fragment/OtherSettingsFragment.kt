package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.braberio.watermelon.control.databinding.FragmentOtherSettingsBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import app.settings.KeyboardIconSetting
import tracking.ViewClickTracker
import bus.InputDispatcher
import ui.event.KeyboardIconEvent
import ui.event.PadEventType

/**
 * Fragment for other settings like keyboard icon
 */
class OtherSettingsFragment : BaseBindingFragment<FragmentOtherSettingsBinding>() {

    // 作用域为 Activity 的 ViewModel，用于发送事件
    private val viewModel by activityViewModels<KaoPuYunActivityViewModel>()

    companion object {
        fun newInstance(): OtherSettingsFragment {
            return OtherSettingsFragment()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Initialize keyboard icon switch state
        val isIconShown = KeyboardIconSetting.isKeyboardIconShown()
        // Clearing the listener first means setting the saved state here does not record a click,
        // save the setting again, or post an event.
        binding.switchKeyboardIcon.setOnCheckedChangeListener(null)
        binding.switchKeyboardIcon.isChecked = isIconShown

        // Initialize button visibility based on switch state
        updateKeyboardIconVisibility(isIconShown)

        // Set keyboard icon switch listener to control show/hide keyboard icon
        binding.switchKeyboardIcon.setOnCheckedChangeListener { button, isChecked ->
            // Report the toggle to the click tracker
            ViewClickTracker.trackCheckedChanged(button, isChecked)
            // The setting is saved before the event is posted, so anything that reads
            // isKeyboardIconShown while handling the event sees the new value.
            KeyboardIconSetting.setKeyboardIconShown(isChecked)
            updateKeyboardIconVisibility(isChecked)

            // Dispatch event to show/hide keyboard icon
            val keyboardIconEvent = KeyboardIconEvent(isChecked)
            // The event carries the switch's new state. The manual button was already hidden or
            // shown to match it.
            InputDispatcher.instance.post(keyboardIconEvent)
        }

        // Set show keyboard button click listener
        binding.btnShowKeyboard.setOnClickListener {
            // Report the click to the click tracker
            ViewClickTracker.trackViewClick(it)

            // Send event to show input full keyboard directly
            viewModel.postSettingEvent(PadEventType.EVENT_SHOW_INPUT_FULL_KEYBOARD)

            // Close the settings panel
            val settingsFragment = parentFragment as? OperationSettingsFragment
            // The safe cast skips this call when the parent is not an OperationSettingsFragment.
            settingsFragment?.dismissDialog()
        }
    }
    
    /**
     * Update keyboard icon visibility based on switch state
     */
    private fun updateKeyboardIconVisibility(isIconShown: Boolean) {
        // When keyboard icon is shown, hide the manual show button
        // When keyboard icon is hidden, show the manual button
        binding.btnShowKeyboard.visibility = if (isIconShown) View.GONE else View.VISIBLE
    }
}
