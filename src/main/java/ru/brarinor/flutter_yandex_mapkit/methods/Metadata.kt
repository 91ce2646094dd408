/*
 * Looks up one kind of metadata on a MapKit GeoObject and turns it into a string-keyed map. The
 * caller picks a constant and passes one GeoObject to extractMetadata. That constant chooses both
 * the helper that pulls the metadata out and the converter that builds the map. Nothing is stored
 * between calls.
 */
package ru.brarinor.flutter_yandex_mapkit.methods

import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.map.GeoObjectSelectionMetadata
import com.yandex.mapkit.road_events.RoadEventMetadata
import com.yandex.mapkit.search.BillboardObjectMetadata
import com.yandex.mapkit.search.BusinessObjectMetadata
import com.yandex.mapkit.search.RoutePointMetadata
import com.yandex.mapkit.uri.UriObjectMetadata
import ru.brarinor.flutter_yandex_mapkit.helper.billboardMetadata
import ru.brarinor.flutter_yandex_mapkit.helper.businessMetadata
import ru.brarinor.flutter_yandex_mapkit.helper.roadEventMetadata
import ru.brarinor.flutter_yandex_mapkit.helper.routePointMetadata
import ru.brarinor.flutter_yandex_mapkit.helper.selectionMetadata
import ru.brarinor.flutter_yandex_mapkit.helper.uriMetadata
import unnamed.ObjectToMapConverter
import unnamed.businessObjectToMap
import unnamed.geoObjectSelectionMetadataToMap
import unnamed.routePointMetadataToMap
import unnamed.uriObjectMetadataToMap

enum class Metadata {
    BILLBOARD_OBJECT_METADATA,
    ROAD_EVENT_METADATA,
    BUSINESS_OBJECT_METADATA,
    SELECTION_METADATA,
    ROUTE_POINT_METADATA,
    URI_OBJECT_METADATA;

    /**
     * Each branch converts only when its helper finds that kind of metadata on the object;
     * otherwise the result is null, not an empty map. The when is an expression with no else
     * branch, so a new constant will not compile until it gets a branch here.
     */
    fun extractMetadata(geoObject: GeoObject): Map<String, Any?>? =
        when (this) {
            BILLBOARD_OBJECT_METADATA -> billboardMetadata(geoObject)?.let { ObjectToMapConverter.billboardObjectMetadataToMap(it) }
            ROAD_EVENT_METADATA -> roadEventMetadata(geoObject)?.let { ObjectToMapConverter.roadEventMetadataToMap(it) }
            BUSINESS_OBJECT_METADATA -> businessMetadata(geoObject)?.let { businessObjectToMap(it) }
            SELECTION_METADATA -> selectionMetadata(geoObject)?.let { geoObjectSelectionMetadataToMap(it) }
            ROUTE_POINT_METADATA -> routePointMetadata(geoObject)?.let { routePointMetadataToMap(it) }
            URI_OBJECT_METADATA -> uriMetadata(geoObject)?.let { uriObjectMetadataToMap(it) }
        }
}
