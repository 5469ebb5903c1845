/*
 * Lists the three kinds of home tab that HomeTab.type can hold.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

enum class TabType {
    RECOMMEND,
    LATEST,
    CATEGORY
}
