/*
 * Mutable pair of Float coordinates, both starting at zero.
 */
package event

class Offset {
    var offsetX: Float = 0f
    var offsetY: Float = 0f
}
