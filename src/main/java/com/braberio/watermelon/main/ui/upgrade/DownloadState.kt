/*
 * States of one upgrade download: idle, a progress percent, a finished file, or a failure message.
 */
package com.braberio.watermelon.main.ui.upgrade

import java.io.File

    sealed class DownloadState {
        object Idle : DownloadState()
        data class Downloading(val percent: Int) : DownloadState()
        data class Completed(val file: File) : DownloadState()
        data class Failed(val errorMsg: String) : DownloadState()
    }
