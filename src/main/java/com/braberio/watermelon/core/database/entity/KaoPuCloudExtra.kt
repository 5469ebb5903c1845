/*
 * Mutable holder for session and token strings, both empty initially.
 */
package com.braberio.watermelon.core.database.entity

import androidx.annotation.Keep

@Keep
class KaoPuCloudExtra {
    var kaoPuSession: String = ""

    var kaoPuToken: String = ""
}
