/*
 * Holds a process-wide cached text and ratio as mutable static fields.
 */
package app.core

object SharedState {
    @JvmField var cachedText: String = ""
    @JvmField var cachedRatio: Double? = null
}
