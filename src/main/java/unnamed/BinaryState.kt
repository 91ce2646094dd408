/*
 * Exposes the integers 0 and 1 as ZERO and ONE, passing each through an identity function.
 */
package unnamed

class BinaryState {
    companion object {
        val ZERO: Int = identity(0)

        val ONE: Int = identity(1)

        private fun identity(value: Int): Int {
            return value
        }
    }
}
