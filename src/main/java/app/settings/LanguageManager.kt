/*
 * Decides which of three supported languages the app uses and applies its locale. A language the
 * user picked is stored in MMKV together with a manual flag. Without that flag, or when the saved
 * code is unknown, the system locale's language is used instead, falling back to Simplified
 * Chinese, and is stored as non-manual. applySavedLocale updates the given context's resources in
 * place, wrapContext returns a new configured context, and changeLanguage saves and applies a new
 * choice. Applying a locale also sets the JVM default locale.
 */
package app.settings

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.Log
import com.tencent.mmkv.MMKV
import java.util.Locale

object LanguageManager {
    /**
     * Codes must equal the language part of a system Locale, since getSystemLanguage looks them up
     * that way.
     */
    val supportedLanguages: List<AppLanguage> = listOf(
        AppLanguage("zh", Locale.SIMPLIFIED_CHINESE, "简体中文"),
        AppLanguage("en", Locale.ENGLISH, "English"),
        AppLanguage("vi", Locale("vi"), "Tiếng Việt")
    )

    /**
     * Used when the system language is not supported. The call to first throws if no entry has the
     * code "zh".
     */
    private val defaultLanguage: AppLanguage = supportedLanguages.first { it.languageCode == "zh" }

    /**
     * Set after the first MMKV.initialize call so later getPrefs calls skip it.
     */
    private var mmkvInitialized = false

    private fun ensureMmkvInitialized(context: Context) {
        if (mmkvInitialized.not()) {
            // Prefers the application context so the store is not tied to a short-lived context,
            // and uses the given context if that is null.
            val appContext = context.applicationContext ?: context
            MMKV.initialize(appContext)
            mmkvInitialized = true
        }
    }

    /**
     * Applies the current language's locale to the context's resources.
     */
    fun applySavedLocale(context: Context) {
        // Resolving the language may write the system choice back to storage; see
        // getCurrentLanguage.
        val language = context.getCurrentLanguage()
        val locale = language.locale

        // Set as default locale
        Locale.setDefault(locale)

        // Apply to Resources
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        config.setLayoutDirection(locale)
        // Updates this context's Resources in place, so text already loaded from them is not
        // refreshed.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Returns a context configured with the current language's locale.
     */
    fun wrapContext(context: Context): Context {
        val language = context.getCurrentLanguage()
        val locale = language.locale

        // Set as default locale
        Locale.setDefault(locale)

        // Create a new configuration with the desired locale
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        config.setLayoutDirection(locale)

        // The caller's context is left unchanged; only the returned context resolves resources in
        // the chosen locale.
        return context.createConfigurationContext(config)
    }

    /**
     * Uses the saved code only when the manual flag is set and the code names a supported
     * language. For example, a manual flag with a saved "fr" falls through to the system language.
     */
    fun Context.getCurrentLanguage(): AppLanguage {
        val hasManualFlag = isManualSelection(this)
        Log.d("LanguageManager", "hasManualFlag: $hasManualFlag")

        if (hasManualFlag) {
            val savedCode = loadSavedCode(this)
            Log.d("LanguageManager", "savedCode: $savedCode")

            val savedLanguage = savedCode?.let { findLanguageByCode(it) }
            if (savedLanguage != null) {
                Log.d("LanguageManager", "Using saved language: $savedLanguage")
                return savedLanguage
            }
        }

        // Default to system language
        val systemLanguage = getSystemLanguage(this)
        // Every non-manual read writes the system choice back and clears the flag, so a stale or
        // unknown saved code gets overwritten.
        saveLanguageCode(this, systemLanguage.languageCode)
        setManualSelection(this, false)
        Log.d("LanguageManager", "Using system language: $systemLanguage")
        return systemLanguage
    }

    fun getCurrentLanguageCode(context: Context): String = context.getCurrentLanguage().languageCode

    /**
     * Only the language part is matched, so en-GB maps to English and fr maps to the Simplified
     * Chinese default.
     */
    fun getSystemLanguage(context: Context): AppLanguage {
        return findLanguageByCode(getSystemLocale(context).language)
            ?: defaultLanguage
    }

    fun changeLanguage(context: Context, language: AppLanguage): Boolean {
        val currentLanguage = context.getCurrentLanguage()
        // Returns false and touches nothing when the language is already current. Otherwise it
        // stores the choice as manual and updates this context's resources in place.
        if (currentLanguage.languageCode == language.languageCode) return false

        saveLanguageCode(context, language.languageCode)
        setManualSelection(context, true)
        applyLocale(context, language.locale)
        return true
    }

    /**
     * A null or empty code yields null. Matching ignores case, so "ZH" finds Simplified Chinese.
     */
    private fun findLanguageByCode(languageCode: String?): AppLanguage? {
        return languageCode
            ?.takeIf { it.isNotEmpty() }
            ?.let { code -> supportedLanguages.firstOrNull { it.languageCode.equals(code, ignoreCase = true) } }
    }

    private fun loadSavedCode(context: Context): String? = getPrefs(context).decodeString(KEY_LANGUAGE)

    private fun saveLanguageCode(context: Context, languageCode: String) {
        getPrefs(context).encode(KEY_LANGUAGE, languageCode)
    }

    private fun isManualSelection(context: Context): Boolean =
        getPrefs(context).decodeBool(KEY_LANGUAGE_MANUAL, false)

    private fun setManualSelection(context: Context, manual: Boolean) {
        getPrefs(context).encode(KEY_LANGUAGE_MANUAL, manual)
    }

    private fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration).also {
            it.setLocale(locale)
            it.setLocales(LocaleList(locale))
            it.setLayoutDirection(locale)
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun getSystemLocale(context: Context): Locale {
        // On Android 13 and later, LocaleManager.systemLocales reports the device locales rather
        // than the app's own override, and its first entry is the preferred one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = context.getSystemService(LocaleManager::class.java)
            val systemLocales = localeManager?.systemLocales
            if (systemLocales != null && systemLocales.isEmpty.not()) {
                return systemLocales[0]
            }
        }

        // Resources.getSystem() carries the system configuration, not this app's updated one.
        // Locale.getDefault() is only the last resort.
        val systemConfig = Resources.getSystem().configuration
        return when {
            systemConfig.locales.isEmpty.not() -> systemConfig.locales[0]
            else -> Locale.getDefault()
        }
    }

    private const val KEY_LANGUAGE = "app_language"
    private const val KEY_LANGUAGE_MANUAL = "app_language_manual"

    /**
     * Every storage access in this class goes through here, so MMKV is initialized before the
     * default store is opened.
     */
    private fun getPrefs(context: Context): MMKV {
        ensureMmkvInitialized(context)
        return MMKV.defaultMMKV()
    }
}
