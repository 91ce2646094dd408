/*
 * Flattens mapkit billboard and road event metadata into string-keyed maps, putting an empty
 * string in place of each null text field.
 */
package unnamed

import com.yandex.mapkit.road_events.RoadEventMetadata
import com.yandex.mapkit.search.BillboardObjectMetadata

/**
 * Turns the billboard and road event metadata of a geo object into maps.
 */
object ObjectToMapConverter {
    fun billboardObjectMetadataToMap(metadata: BillboardObjectMetadata): Map<String, Any> = mapOf(
        "placeId" to (metadata.placeId ?: ""),
        "title" to (metadata.title ?: ""),
        "address" to (metadata.address ?: "")
    )

    /**
     * Each tag is mapped to its name, and a null tag list becomes an empty list.
     */
    fun roadEventMetadataToMap(metadata: RoadEventMetadata): Map<String, Any> = mapOf(
        "eventId" to (metadata.eventId ?: ""),
        "tags" to metadata.tags.orEmpty().map { it.name },
        "description" to (metadata.description ?: "")
    )
}
