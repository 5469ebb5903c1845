/*
 * Holds a cached pay entrance bean and a flag; reset clears the bean and sets initialized back to
 * true.
 */
package app.privilio

import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

object PayEntranceCache {

    private var payEntranceAppBean: PayEntranceAppBean? = null

    private var initialized: Boolean = true

    fun reset() {
        initialized = true
        payEntranceAppBean = null
    }

}
