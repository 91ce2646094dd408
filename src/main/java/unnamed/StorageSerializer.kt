package unnamed

/**
 * Turns a value into the text SerializedStorage keeps and back; null when the text is no value. (Not
 * `Serializer`: the package's `Serializer` is the maps' traffic-level object.)
 */
interface StorageSerializer<T> {
    fun serialize(value: T): String

    fun deserialize(serialized: String): T?
}
