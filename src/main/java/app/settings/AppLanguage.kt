/*
 * Pairs a stored language code with its locale and display label.
 */
package app.settings

import java.util.Locale

data class AppLanguage(
    val languageCode: String,
    val locale: Locale,
    val displayName: String
)
