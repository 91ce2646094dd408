/*
 * Carries a nullable enable flag as a one-element list.
 */
package unnamed

internal data class ToggleMessage(val enable: Boolean? = null) {
    companion object {
        fun create(list: List<Any?>): ToggleMessage {
            // An empty list or a non-Boolean first item throws here.
            return ToggleMessage(list[0] as Boolean?)
        }
    }

    fun asList(): List<Any?> {
        return listOf(enable)
    }
}
