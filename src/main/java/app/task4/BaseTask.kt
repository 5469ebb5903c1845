/*
 * Runs a task's execute at most once per start cycle and then, if the task is synchronous, starts
 * its successor right away. A task marked with setSync(false) leaves runNext to be called later.
 */
package app.task4

abstract class BaseTask : ChainedTask {

    private var next: ChainedTask? = null
    private var started = false
    private var sync = true

    override fun setNext(action: ChainedTask): ChainedTask {
        this.next = action
        // Returns this rather than action, so a.setNext(b).setNext(c) leaves a pointing at c.
        return this
    }

    abstract fun execute()

    fun runNext() {
        next?.start()
    }

    protected fun setSync(isSync: Boolean): ChainedTask {
        this.sync = isSync
        return this
    }

    override fun start(): ChainedTask {
        if (started) return this

        execute()
        started = true

        // 同步任务需要立即执行下一个任务
        if (sync) runNext()

        return this
    }
}
