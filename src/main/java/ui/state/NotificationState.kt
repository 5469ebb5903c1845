/*
 * Holds notification flags and grants a one-time report through tryReport. Because pending and
 * enabled always start false, setPending(true) and setEnabled(true) must both run before tryReport
 * can succeed.
 */
package ui.state

class NotificationState(
    private var reported: Boolean = false,
    private var hadQueue: Boolean = false,
    private var failed: Boolean = false,
) {
    private var pending = false
    private var enabled = false
    fun setReported(value: Boolean) {
        reported = value
    }

    fun setPending(value: Boolean) {
        pending = value
    }

    fun setFailed(value: Boolean) {
        failed = value
    }

    fun setHadQueue(value: Boolean) {
        hadQueue = value
    }

    fun setEnabled(value: Boolean) {
        enabled = value
   }

    fun isReported(): Boolean {
        return reported
    }

    fun isHadQueue(): Boolean {
        return this.hadQueue
    }

    fun isFailed(): Boolean {
        return this.failed
    }

    // Marks the state as reported once, when every precondition holds.
    fun tryReport(isForeground: Boolean): Boolean {
        if (this.reported || this.failed || !isForeground || !pending || !this.enabled) {
            return false
        }
        // Setting reported here makes every later call return false until setReported(false)
        // clears it.
        this.reported = true
        return true
    }
}
