/*
 * Pairs a loading-dialog flag with the message shown alongside it.
 */
package com.braberio.watermelon.detail

data class LoadingState(val loadingDialogShow: Boolean, val message: String)
