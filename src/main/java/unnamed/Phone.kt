/*
 * Mutable contact phone entry that round-trips through a map using the same five keys in toMap and
 * fromMap.
 */
package unnamed

data class Phone(
    var number: String,
    var normalizedNumber: String,
    var label: String,
    var customLabel: String,
    var isPrimary: Boolean,
) {
    fun toMap(): Map<String, Any> = mapOf(
        "number" to number,
        "normalizedNumber" to normalizedNumber,
        "label" to label,
        "customLabel" to customLabel,
        "isPrimary" to isPrimary,
    )

    companion object {
        // Each value is cast directly, so a missing key or a value of another type throws.
        fun fromMap(m: Map<String, Any?>): Phone = Phone(
            number = m["number"] as String,
            normalizedNumber = m["normalizedNumber"] as String,
            label = m["label"] as String,
            customLabel = m["customLabel"] as String,
            isPrimary = m["isPrimary"] as Boolean,
        )
    }
}
