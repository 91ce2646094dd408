/*
 * One shared zero-length array of serializers of any element type.
 */
package unnamed

internal val EMPTY_SERIALIZERS = emptyArray<SerializerLike<*>>()
