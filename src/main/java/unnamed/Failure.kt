/*
 * Result holding a thrown exception, passing Int.MAX_VALUE to BaseValue.
 */
package unnamed

class Failure<T>(finalException: Throwable) : BaseValue<T>(Int.MAX_VALUE) {
    val exception: Throwable = finalException
}
