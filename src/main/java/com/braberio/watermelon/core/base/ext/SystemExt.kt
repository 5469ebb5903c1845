/*
 * Context and Activity extensions that read this app's package info and check whether an activity
 * is on top.
 */
package com.braberio.watermelon.core.base.ext

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun Context.getPackageInfo2(): PackageInfo {
    // From API 33 the PackageInfoFlags overload is used, with empty flags; older versions use the
    // int overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }
}

fun Activity.isTopActivity(): Boolean {
    // Only the first running task is requested, and its top activity's class name is compared with
    // this activity's runtime class. A null or empty list returns false.
    val runningTasks = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
    if (runningTasks != null && runningTasks.isNotEmpty()) {
        return runningTasks[0].topActivity?.className == javaClass.name
    }
    return false
}
