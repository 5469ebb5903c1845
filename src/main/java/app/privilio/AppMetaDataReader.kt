/*
 * Reads string values from the application's manifest meta-data through the package manager, with
 * getAppId as a shortcut for the APP_ID key.
 */
package app.privilio

import android.content.Context

/**
 * 读取mainfest文件中<meta-data></meta-data>标签内的值
 */
object AppMetaDataReader {
    /**
     * 获取AppId
     */
    fun getAppId(context: Context): String? {
        return getMetaData(context,"APP_ID")
    }

    fun getMetaData(
        context: Context, key: String
    ): String? {
        val pi = context.packageManager
            .getApplicationInfo(context.packageName, 128)
        // Returns null when the key is missing.
        return pi.metaData.getString(key)
    }
}
