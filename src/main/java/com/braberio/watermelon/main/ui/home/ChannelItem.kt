/*
 * A channel's label plus isFixed, which makes ChannelAdapter show it without any action button.
 */
package com.braberio.watermelon.main.ui.home

data class ChannelItem(val name: String, val isFixed: Boolean)
