/*
 * Issues a new, increasing token when a non-empty input changes or a new one is forced, then
 * checks that a pending token is still current for that value.
 */
package app.core

class InputTokenTracker {
    private var lastValue: String = ""
    private var token: Long = 0L

    fun reset() {
        lastValue = ""
        // Bumping the counter makes every token issued before the reset fail matchesToken.
        token += 1L
    }

    fun issueToken(currentValue: String, forceNew: Boolean): Long? {
        if (currentValue.isEmpty()) return null
        if (forceNew.not() && currentValue == lastValue) return null
        lastValue = currentValue
        token += 1L
        return token
    }

    fun matchesToken(pendingToken: Long, currentValue: String): Boolean {
        return pendingToken == token && lastValue.isNotEmpty() && currentValue == lastValue
    }
}
