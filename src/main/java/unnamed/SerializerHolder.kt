/*
 * Holds one KSerializer, exposed as a plain Java field through JvmField.
 */
package unnamed

private class SerializerHolder<T>(
    @JvmField val serializer: kotlinx.serialization.KSerializer<T>,
)
