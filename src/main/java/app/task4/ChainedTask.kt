/*
 * Links tasks so that starting one can start the next in order.
 */
package app.task4

interface ChainedTask {
    fun setNext(action: ChainedTask): ChainedTask
    fun start(): ChainedTask
}
