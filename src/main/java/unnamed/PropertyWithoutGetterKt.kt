/*
 * Always throws UnsupportedOperationException saying the property has no getter.
 */
package unnamed

fun throwMissingGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")
