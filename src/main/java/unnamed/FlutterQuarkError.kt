/*
 * Turns an error message into a one-element list and back; fromList fails on an empty list or a
 * non-String first item.
 */
package unnamed

data class FlutterQuarkError (
    val message: String
)
 {
    companion object {
        fun fromList(__pigeon_list: List<Any?>): FlutterQuarkError {
            val message = __pigeon_list[0] as String
            return FlutterQuarkError(message)
        }
    }
    fun toList(): List<Any?> {
        return listOf(
            message,
        )
    }
}
