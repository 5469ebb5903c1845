/*
 * Turns a user's points and billing periods into playable minutes. findActivePeriod picks the
 * first period whose start and end times, parsed into minutes of the day, contain the current
 * Asia/Shanghai time. calculateMinutes converts points at that period's ratio. getAvailablePoints
 * adds paid points that have not expired to VIP free points.
 */
package app.core

import com.braberio.watermelon.core.model.game.BillingPeriod
import com.braberio.watermelon.core.model.game.PointBillingResponse
import com.braberio.watermelon.core.model.login.UserInfo
import java.util.Calendar
import java.util.TimeZone

object PointsCalculator {
    /**
     * Parses "HH:mm" into minutes since midnight, so "08:30" gives 510 and "24:00" gives 1440. Any
     * other shape, a non-number, or an out-of-range part gives null.
     */
    fun parseMinuteOfDay(value: String?): Int? {
        val parts = value?.split(":")
        if (parts == null || parts.size != 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        val validHour = hour in 0..24
        val validMinute = minute in 0..59
        // 24:00 is accepted as the end of the day
        val validNoonTick = hour == 24 && minute == 0
        val usableValue = validHour && validMinute && (hour < 24 || validNoonTick)
        return if (usableValue) hour * 60 + minute else null
    }

    /**
     * The end is exclusive. When start is not below end, the range wraps past midnight: start 1320
     * and end 360 contain 1400 and 100 but not 700. An equal start and end cover the whole day.
     */
    fun isMinuteInRange(minute: Int, start: Int, end: Int): Boolean {
        if (start < end) return minute >= start && minute < end
        return minute >= start || minute < end
    }

    /**
     * Returns null only in smart mode, when at least 10 minutes remain and the ratio has not risen
     * above the last alerted ratio; a null last ratio always counts as a rise.
     */
    fun resolveBillingTag(smart: Boolean, minutes: Int, currentRatio: Double, lastAlertRatio: Double?): String? {
        return if (smart.not()) {
            "always"
        } else if (minutes < 10) {
            "low_balance"
        } else if (lastAlertRatio == null || currentRatio > lastAlertRatio) {
            "rate_up"
        } else {
            null
        }
    }

    fun findActivePeriod(billing: PointBillingResponse?): BillingPeriod? {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        val currentMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Periods with unparsable times or a missing or non-positive ratio are skipped. A null
        // billing or a null period list yields null.
        return billing?.periods?.firstOrNull {
            val start = parseMinuteOfDay(it.start) ?: return@firstOrNull false
            val end = parseMinuteOfDay(it.end) ?: return@firstOrNull false
            (it.ratio ?: 0.0) > 0.0 && isMinuteInRange(currentMinute, start, end)
        }
    }

    /**
     * A non-finite or non-positive ratio, or non-finite points, gives 0. Negative points count as
     * zero, and the result is clamped to Int.MAX_VALUE. For example, 30 points at ratio 20 give 30
     * / 20 * 60 = 90 minutes.
     */
    fun calculateMinutes(points: Double, ratio: Double): Int =
        if (ratio.isFinite().not() || ratio.isNaN() || ratio <= 0.0 || points.isFinite().not() || points.isNaN()) 0
        else ( points.coerceAtLeast(0.0) / ratio * 60 ).coerceAtMost(Int.MAX_VALUE.toDouble()).toInt()

    fun getAvailablePoints(user: UserInfo?): Double {
        if (user == null) return 0.0
        // A pointExpires of 0 or less means the base points never expire. Free points count only
        // while user.expires is not before now.
        val expired = user.pointExpires > 0L && user.pointExpires < System.currentTimeMillis()
        val basePoints = if (expired) 0.0 else user.points.coerceAtLeast(0.0)
        val freePoints = if (user.expires >= System.currentTimeMillis()) user.vipFreePoints.coerceAtLeast(0.0) else 0.0
        return basePoints + freePoints
    }
}
