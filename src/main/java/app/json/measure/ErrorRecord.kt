/*
 * Holds one timestamped error string with its tag; toString labels it Exception.
 */
package app.json.measure

data class ErrorRecord(val timestamp: Long, val error: String, val tag: String) {
    override fun toString(): String {
        return "Exception(timestamp=$timestamp, error=$error, tag=$tag)"
    }
}
