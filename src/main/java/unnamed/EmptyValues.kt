/*
 * Declares shared empty instances: a zero-capacity MutableLongSet and a zero-length LongArray.
 */
package unnamed

private val EmptyInstance = androidx.collection.MutableLongSet(0)

val EmptyArray: LongArray = LongArray(0)
