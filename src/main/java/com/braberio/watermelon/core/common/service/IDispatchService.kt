/*
 * ARouter provider that exits dispatch (with or without a reason), retries, reconnects, and
 * receives a device-request success hook. Four of its five methods declare JSONException and
 * reconnecting declares IOException, so Java callers must handle these.
 */
package com.braberio.watermelon.core.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import java.io.IOException
import org.json.JSONException

interface IDispatchService : IProvider {

    /**
     * 退出调度
     */
    @Throws(JSONException::class)
    fun exitDispatch()

    /**
     * 重试调度
     */
    @Throws(JSONException::class)
    fun retryDispatch()

    @Throws(JSONException::class)
    fun onRequestDeviceSuccess()

    /**
     * 重新连接调度
     */
    @Throws(IOException::class)
    fun reconnectDispatch()

    /**
     * 退出调度
     */
    @Throws(JSONException::class)
    fun exitDispatch(reason: String)
}
