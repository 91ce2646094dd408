/*
 * Converts between JSON items and strings by delegating both directions to the given codec,
 * returning its results unchanged.
 */
package unnamed

open class ItemSerializer(private val serializer: ItemCodec) {
    open fun deserialize(contents: String): FileResult<com.yandex.xplat.common.JsonItem> {
        return serializer.parse(contents);
    }

    open fun serialize(item: com.yandex.xplat.common.JsonItem): FileResult<String> {
        return serializer.serialize(item);
    }
}
