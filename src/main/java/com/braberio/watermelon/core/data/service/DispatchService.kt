/*
 * Forwards dispatch lifecycle calls to a DispatchCenterManager fetched through Hilt entry points.
 * init must run before any other method, because every call reads the lateinit manager and would
 * fail before it is set.
 */
package com.braberio.watermelon.core.data.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IDispatchService

import app.provider2.ResolverProvider

import app.dispatch.DispatchCenterManager

import dagger.hilt.EntryPoints as ServiceLocator

@Route(path = "/core_data/service/dispatch")
class DispatchService : IDispatchService {
    lateinit var disPatchCenterManage: DispatchCenterManager
    /**
     * Passes a fixed reason string instead of one supplied by the caller.
     */
    override fun onRequestDeviceSuccess() {
        disPatchCenterManage.disconnectWithReason("hmcp_request_dev_success")
    }

    override fun exitDispatch() {
        disPatchCenterManage.disconnect()
    }

    override fun exitDispatch(reason: String) {
        disPatchCenterManage.disconnectWithReason(reason)
    }

    override fun retryDispatch() {
        disPatchCenterManage.disconnectForRetry()
    }

    override fun reconnectDispatch() {
        disPatchCenterManage.connect()
    }

    /**
     * A null context throws IllegalStateException. A non-null context is swapped for its
     * application context before the entry-point lookup.
     */
    override fun init(context: Context?) {
        disPatchCenterManage = ServiceLocator.get(context?.applicationContext
            ?: throw IllegalStateException(), ResolverProvider::class.java).resolver
    }
}
