/*
 * Describes one home tab: numeric id, title, TabType kind and an optional tag.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

data class HomeTab(
    val id: Long,
    val title: String,
    val type: TabType,
    val tag: String = ""
)
