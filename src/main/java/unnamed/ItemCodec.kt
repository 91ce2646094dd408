/*
 * Converts between raw strings and JsonItem values, and wraps each outcome in a FileResult.
 */
package unnamed

interface ItemCodec {
    fun parse(item: String): FileResult<com.yandex.xplat.common.JsonItem>
    fun serialize(item: com.yandex.xplat.common.JsonItem): FileResult<String>
}
