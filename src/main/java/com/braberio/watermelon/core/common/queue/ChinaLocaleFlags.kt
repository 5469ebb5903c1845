/*
 * Four flags, each true exactly when UrlConfig.getServiceUrl() returns "cn".
 */
package com.braberio.watermelon.core.common.queue

import app.nav.UrlConfig

internal object ChinaLocaleFlags {
    /**
     * Computed on every access, so nothing is cached.
     */
    private val isChina: Boolean get() = UrlConfig.getServiceUrl() == "cn"
    
    fun isCnPhone(): Boolean = isChina
    
    fun isCnTablet(): Boolean = isChina
    
    fun isCnWeb(): Boolean = isChina
    
    fun isCnApp(): Boolean = isChina
}
