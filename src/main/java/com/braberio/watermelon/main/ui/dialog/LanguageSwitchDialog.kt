/*
 * Shows a bottom sheet for choosing between English and Chinese, and on save applies the choice
 * and restarts the app. onCreate reads the current language into both selectedLanguage and
 * originalLanguage, then passes a filtered list to the inner adapter. A tap on a row replaces
 * selectedLanguage and redraws every row. The save button compares the choice with the original by
 * language code. Only a real change calls LanguageManager.changeLanguage, shows a toast and
 * relaunches the app. The sheet closes afterwards in every case.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.DialogLanguageSwitchBinding
import com.braberio.watermelon.main.databinding.ItemLanguageDialogBinding
import com.lxj.xpopup.core.BottomPopupView
import app.resource.StringResources
import app.settings.AppLanguage
import app.settings.LanguageManager
import toast.ToastUtils
import tracking.ViewClickTracker as ClickTracker

class LanguageSwitchDialog(context: Context) : BottomPopupView(context) {

    private lateinit var binding: DialogLanguageSwitchBinding
    /**
     * Holds the current language at first and is replaced by each row tap; this is the value that
     * Save applies.
     */
    private var selectedLanguage: AppLanguage? = null
    /**
     * Taken once in onCreate, so choosing the already active language again leads Save only to
     * dismiss.
     */
    private var originalLanguage: AppLanguage? = null
    private lateinit var adapter: LanguageAdapter
    /**
     * Set only in the save fallback, and only when context is a FragmentActivity; the
     * isInitialized check covers the other case.
     */
    private lateinit var activity: FragmentActivity

    override fun onCreate() {
        super.onCreate()

        binding = DialogLanguageSwitchBinding.bind(popupImplView)


        // Only the codes en and zh are kept, which are the two that getLanguageLabel names; if
        // supportedLanguages has neither, the list is empty.
        val languages = LanguageManager.supportedLanguages
            .filter { it.languageCode == "en" || it.languageCode == "zh" }
        selectedLanguage = with(LanguageManager) { context.getCurrentLanguage() }
        originalLanguage = selectedLanguage

        adapter = LanguageAdapter(languages) { language ->
            selectedLanguage = language
        }

        binding.rvLanguages.layoutManager = LinearLayoutManager(context)
        binding.rvLanguages.adapter = adapter


        binding.tvSave.setOnClickListener { view ->
            ClickTracker.trackViewOnClick(view)
            val newLanguage = selectedLanguage
            // Languages are compared by languageCode, not by object; if originalLanguage is null,
            // any non-null choice counts as a change.
            if (newLanguage != null && newLanguage.languageCode != originalLanguage?.languageCode) {
                LanguageManager.changeLanguage(context.applicationContext, newLanguage)
                ToastUtils.showShort(context.getString(StringResources.language_switch_success))
                
                // 重启应用使新语言生效
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (intent != null) {
                    // CLEAR_TASK together with NEW_TASK starts the launch activity in a fresh task
                    // and throws away the existing back stack, and then the process exits at once.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    Runtime.getRuntime().exit(0)
                } else {
                    (context as? FragmentActivity)?.let { activity = it }
                    if (::activity.isInitialized) {
                        MainServiceProvider.toMain(activity)
                        activity.finish()
                    }
                }
            }
            // This runs on every Save tap, including when nothing changed.
            dismiss()
        }
    }

    inner class LanguageAdapter(
        private val languages: List<AppLanguage>,
        private val onLanguageSelected: (AppLanguage) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        inner class LanguageViewHolder(val binding: ItemLanguageDialogBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]

            /**
             * Reads the dialog's selectedLanguage through the inner class, so if the current
             * language is neither en nor zh, no row gets the selected style.
             */
            if (language.languageCode == selectedLanguage?.languageCode) {
                holder.binding.tvLanguageSelected.visibility = View.VISIBLE
                holder.binding.tvLanguageUnselected.visibility = View.GONE
                holder.binding.tvLanguageSelected.text = getLanguageLabel(language)
            } else {
                holder.binding.tvLanguageSelected.visibility = View.GONE
                holder.binding.tvLanguageUnselected.visibility = View.VISIBLE
                holder.binding.tvLanguageUnselected.text = getLanguageLabel(language)
            }

            /**
             * The listener is set again on each bind, so it always refers to the language at this
             * position.
             */
            holder.binding.root.setOnClickListener { view ->
                ClickTracker.trackViewOnClick(view)
                onLanguageSelected.invoke(language)
                // Redraws all rows, because the row that was selected before must also change its
                // style.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LanguageViewHolder = LanguageViewHolder(
            ItemLanguageDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun getItemCount(): Int = languages.size

        private fun getLanguageLabel(language: AppLanguage): String {
            // The code is lower-cased before matching, so EN also becomes English, and any other
            // code falls back to English.
            return when (language.languageCode.lowercase()) {
                "en" -> "English"
                "zh" -> "中文"
                else -> "English"
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return LayoutResourceIds.dialog_language_switch
    }
}
