/*
 * Wraps a CallHandle as a key that equals another key only when both hold the same handle
 * instance, while hashing with the handle's own hashCode.
 */
package unnamed

class CallKey(private val call: CallHandle) {
    override fun equals(other: Any?): Boolean {
        if (other !is CallKey) {
            return false
        }
        return other.call === call
    }

    override fun hashCode(): Int {
        return call.hashCode()
    }
}
