/*
 * Either the Available singleton or an Unavailable state with a reason.
 */
package unnamed

sealed class Availability {
    object Available : Availability() {
        override fun toString(): String = "Available"
    }
    data class Unavailable(val reason: String) : Availability()
}
