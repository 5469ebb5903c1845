/*
 * Extension on UserInfo whose restriction check returns false for every user.
 */
package app.privilio

import com.braberio.watermelon.core.model.login.UserInfo

fun UserInfo.isRestricted(): Boolean {
    return false
}
