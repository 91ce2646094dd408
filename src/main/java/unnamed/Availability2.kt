package unnamed

/**
 * Either Available, or Unavailable carrying a reason string.
 */
sealed class Availability2 {
    object Available : Availability2() {
        override fun toString(): String = "Available"
    }
    data class Unavailable(val reason: String) : Availability2()
}
