/*
 * Wraps a millisecond count in a LongValueHolder via LongValueHolderFactory.
 */
package unnamed

fun fromMillis(millis: Long): LongValueHolder = LongValueHolderFactory.create(millis)
