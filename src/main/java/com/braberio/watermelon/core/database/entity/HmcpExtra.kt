/*
 * Mutable package-name holder, empty by default, marked @Keep against shrinking.
 */
package com.braberio.watermelon.core.database.entity

import androidx.annotation.Keep

@Keep
class HmcpExtra {
    var packageName: String = ""
}
