/*
 * Offers exactly two theme choices, light or dark, and no other state.
 */
package com.braberio.watermelon.main.ui.home

enum class ThemeMode {
    LIGHT, DARK
}
