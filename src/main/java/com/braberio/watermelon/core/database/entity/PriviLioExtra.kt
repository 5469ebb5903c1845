/*
 * Mutable holder for a package name and a parameter string, both defaulting empty.
 */
package com.braberio.watermelon.core.database.entity

import androidx.annotation.Keep

@Keep
class PriviLioExtra {
    var packageName: String = ""
    var param: String = ""
}
