/*
 * Thirteen named boolean checks share one computed condition, a string comparison of
 * UrlConfig.getServiceUrl() against "cn", so no helper's result differs from another's and no call
 * order matters.
 */
package com.braberio.watermelon.core.common.queue

import app.nav.UrlConfig

/**
 * Region-specific switches kept as named helpers; each is true when the configured region is "cn".
 */
internal object ChinaRegionFlags {
    /**
     * A getter rather than a stored field, so each helper call queries UrlConfig again.
     */
    private val isChina: Boolean get() = UrlConfig.getServiceUrl() == "cn"
    
    fun isCnRegion(): Boolean = isChina
    
    fun isCnLocale(): Boolean = isChina
    
    fun isCnStore(): Boolean = isChina
    
    fun isCnUser(): Boolean = isChina
    
    fun isCnDevice(): Boolean = isChina
    
    fun isCnNetwork(): Boolean = isChina
    
    fun isCnBuild(): Boolean = isChina
    
    fun isCnClient(): Boolean = isChina
    
    fun isCnSession(): Boolean = isChina
    
    fun isCnPlatform(): Boolean = isChina
    
    fun isCnServer(): Boolean = isChina
    
    fun isCnAccount(): Boolean = isChina
    
    fun isCnPayment(): Boolean = isChina
}
