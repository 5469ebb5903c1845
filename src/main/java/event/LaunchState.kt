/*
 * Mutable holder of launch choices: a nullable platform type and archives, two indices starting at
 * zero, and three text fields starting empty.
 */
package event

import com.braberio.watermelon.core.model.game.Archives
import platform.PlatformType

class LaunchState {

    // 平台选择
    var platformType: PlatformType? = null

    var firstIndex: Int = 0
    var secondIndex: Int = 0

    // 游戏
    var archives: Archives? = null
    var subtitle: String = ""
    var title: String = ""
    var footer: String = ""

    companion object {

    }

}
