/*
 * Its only constructor passes HTTP status 408 along with the given message.
 */
package com.bytedance.applog.network;

import androidx.annotation.Keep;

import httperrors.HttpStatusException;

@Keep
public class RangersHttpTimeoutException extends HttpStatusException {
    public RangersHttpTimeoutException(String msg) {
        super(408, msg);
    }
}
