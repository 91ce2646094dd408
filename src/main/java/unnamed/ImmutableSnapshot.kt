/*
 * Holds a value with the hash given at construction so that later changes to it can be detected.
 */
package unnamed

/**
 * Immutable object snapshot that verifies data was unmutated
 */
class ImmutableSnapshot<T>(
    private val value: T,
    private val expectedHash: Int,
    version: Int
) :
    BaseValue<T>(version) {
    /**
     * Throws IllegalStateException when the current hashCode differs from expectedHash. A null
     * value hashes to 0.
     */
    fun verifyUnmutated() {
        check(value.hashCode() == expectedHash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }

    fun getValue(): T {
        return value
    }
}
