/*
 * ARouter provider exposing two parameterless calls, logout and close.
 */
package com.braberio.watermelon.core.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IServerRoomService : IProvider {
    /**
     * 退出
     */
    fun logout()

    fun close()
}
