/*
 * Mutable holder for a single Int count that starts at zero.
 */
package event

class Counter {
    var count: Int = 0
}
