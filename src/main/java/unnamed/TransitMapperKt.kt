/*
 * Converts MapKit objects from search, mass transit, driving, navigation, offline cache, map
 * clusters and recording reports into nested string-keyed maps built with mapOf, so entry order
 * follows the order written. Larger converters build their result by calling the smaller ones: for
 * example, sectionToMap goes through section metadata, section data, transports, threads and
 * stops. Optional source fields are mapped with ?.let, so a missing field still appears as its key
 * with a null value rather than being left out. Some leaves are delegated to helpers on Context.
 * Other values, such as tag lists, vehicle types or days, are passed through as the library
 * returns them.
 */
package unnamed

import com.yandex.mapkit.Money
import com.yandex.mapkit.SpannableString
import com.yandex.mapkit.directions.driving.DirectionSign
import com.yandex.mapkit.directions.driving.DirectionSignExit
import com.yandex.mapkit.directions.driving.DirectionSignIcon
import com.yandex.mapkit.directions.driving.DirectionSignItem
import com.yandex.mapkit.directions.driving.DirectionSignRoad
import com.yandex.mapkit.directions.driving.DirectionSignStyle
import com.yandex.mapkit.directions.driving.DirectionSignToponym
import com.yandex.mapkit.directions.driving.DrivingRoute
import com.yandex.mapkit.directions.driving.Summary
import com.yandex.mapkit.geometry.Direction
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.PolylinePosition
import com.yandex.mapkit.indoor.IndoorLevel
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.GeoObjectSelectionMetadata
import com.yandex.mapkit.map.Sublayer
import com.yandex.mapkit.navigation.RoutePosition
import com.yandex.mapkit.navigation.automotive.Alternative
import com.yandex.mapkit.navigation.automotive.UpcomingDirectionSign
import com.yandex.mapkit.navigation.transport.FitnessManoeuvre
import com.yandex.mapkit.navigation.transport.ManoeuvreDetails
import com.yandex.mapkit.navigation.transport.MasstransitManoeuvre
import com.yandex.mapkit.navigation.transport.RouteManoeuvre
import com.yandex.mapkit.navigation.transport.UpcomingManoeuvre
import com.yandex.mapkit.offline_cache.Region
import com.yandex.mapkit.offline_cache.RegionState
import com.yandex.mapkit.search.Address
import com.yandex.mapkit.search.Availability
import com.yandex.mapkit.search.BusinessObjectMetadata
import com.yandex.mapkit.search.DrivingArrivalPoint
import com.yandex.mapkit.search.Entrance
import com.yandex.mapkit.search.Feature
import com.yandex.mapkit.search.ParkingAttributes
import com.yandex.mapkit.search.Properties
import com.yandex.mapkit.search.RoutePointMetadata
import com.yandex.mapkit.search.State
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.TimeRange
import com.yandex.mapkit.search.WorkingHours
import com.yandex.mapkit.transport.masstransit.Annotation
import com.yandex.mapkit.transport.masstransit.BoardingOptions
import com.yandex.mapkit.transport.masstransit.ConstructionMask
import com.yandex.mapkit.transport.masstransit.ConstructionSegment
import com.yandex.mapkit.transport.masstransit.Fitness
import com.yandex.mapkit.transport.masstransit.Flags
import com.yandex.mapkit.transport.masstransit.Line
import com.yandex.mapkit.transport.masstransit.LineAtStop
import com.yandex.mapkit.transport.masstransit.RestrictedEntry
import com.yandex.mapkit.transport.masstransit.RouteMetadata
import com.yandex.mapkit.transport.masstransit.RouteSettings
import com.yandex.mapkit.transport.masstransit.RouteStop
import com.yandex.mapkit.transport.masstransit.RouteStopMetadata
import com.yandex.mapkit.transport.masstransit.Section
import com.yandex.mapkit.transport.masstransit.SectionMetadata
import com.yandex.mapkit.transport.masstransit.Stairs
import com.yandex.mapkit.transport.masstransit.Stop
import com.yandex.mapkit.transport.masstransit.StopMetadata
import com.yandex.mapkit.transport.masstransit.ThreadAtStop
import com.yandex.mapkit.transport.masstransit.Toponym
import com.yandex.mapkit.transport.masstransit.TrafficTypeSegment
import com.yandex.mapkit.transport.masstransit.Transfer
import com.yandex.mapkit.transport.masstransit.Transport
import com.yandex.mapkit.transport.masstransit.TransportThreadAlert
import com.yandex.mapkit.transport.masstransit.TravelEstimation
import com.yandex.mapkit.transport.masstransit.Wait
import com.yandex.mapkit.transport.masstransit.WayPoint
import com.yandex.mapkit.transport.masstransit.Weight
import com.yandex.mapkit.uri.UriObjectMetadata
import com.yandex.maps.recording.Report
import com.yandex.runtime.KeyValuePair
import com.yandex.runtime.auth.AuthRequiredError
import com.yandex.runtime.network.ForbiddenError
import com.yandex.runtime.network.NetworkError
import com.yandex.runtime.network.RemoteError
import com.yandex.runtime.network.UnauthorizedError

/**
 * Produces only the id and name of a stop. threadToMap builds the same two keys inline for
 * essential stops, so changing these keys means changing both places.
 */
fun stopToMap(stop: Stop) = mapOf("id" to stop.id, "name" to stop.name)

/**
 * The style key is null when the line has no style; otherwise it holds the map from lineStyleToMap
 * with the single key color. vehicleTypes is passed through unconverted.
 */
fun lineToMap(line: Line) = mapOf(
    "id" to line.id,
    "name" to line.name,
    "vehicleTypes" to line.vehicleTypes,
    "style" to line.style?.let(::lineStyleToMap),
    "isNight" to line.isNight,
    "uri" to line.uri,
    "shortName" to line.shortName,
    "transportSystemId" to line.transportSystemId
)

/**
 * Nests the full line map and one map per thread at the stop, in the order the library lists them.
 */
fun lineAtStopToMap(lineAtStop: LineAtStop) = mapOf(
    "line" to lineToMap(lineAtStop.line),
    "threadsAtStop" to lineAtStop.threadsAtStop.map(::threadAtStopToMap)
)

/**
 * Each entrance and driving arrival point is converted separately; empty lists stay empty lists
 * and are never null.
 */
fun routePointMetadataToMap(metadata: RoutePointMetadata) = mapOf(
    "routePointContext" to metadata.routePointContext,
    "entrances" to metadata.entrances.map(::entranceToMap),
    "drivingArrivalPoints" to metadata.drivingArrivalPoints.map(::drivingArrivalPointToMap)
)

/**
 * The stop is mandatory here, while each line at the stop expands into its line and thread maps
 * through lineAtStopToMap.
 */
fun stopMetadataToMap(metadata: StopMetadata) = mapOf(
    "stop" to stopToMap(metadata.stop),
    "linesAtStop" to metadata.linesAtStop.map { lineAtStopToMap(it) }
)

/**
 * Keeps both the numeric value and the formatted text of the amount, plus the currency, so the
 * receiver does not have to format prices itself.
 */
fun moneyToMap(money: Money) = mapOf(
    "value" to money.value,
    "text" to money.text,
    "currency" to money.currency
)

/**
 * stopExit and exitPoint are optional and become null values when absent. The exit point is
 * converted by Context.pointToMap, not by the local pointToMap.
 */
fun routeStopMetadataToMap(metadata: RouteStopMetadata) = mapOf(
    "stop" to stopToMap(metadata.stop),
    "stopExit" to metadata.stopExit?.let(::stopToMap),
    "exitPoint" to metadata.exitPoint?.let { Context.pointToMap(it) }
)

/**
 * Returns a list with one map per level, in input order; an empty input gives an empty list.
 */
fun indoorLevelsToMaps(levels: List<IndoorLevel>) = levels.map { level ->
    mapOf(
        "id" to level.id,
        "name" to level.name,
        "isUnderground" to level.isUnderground
    )
}

/**
 * Wraps the trip time in a single-key map; the time itself is converted by Context.dateTimeToMap.
 */
fun lastTripToMap(lastTrip: TransportThreadAlert.LastTrip) = mapOf(
    "time" to Context.dateTimeToMap(lastTrip.time)
)

/**
 * A polyline position is the index of a segment plus the position within that segment. Many
 * converters below reuse it for positions on routes and signs.
 */
fun polylinePositionToMap(position: PolylinePosition) = mapOf(
    "segmentIndex" to position.segmentIndex,
    "segmentPosition" to position.segmentPosition
)

/**
 * Address components keep their order and each one carries its name and converted kinds; the other
 * fields are copied as they come.
 */
fun addressToMap(address: Address) = mapOf(
    "formattedAddress" to address.formattedAddress,
    "additionalInfo" to address.additionalInfo,
    "postalCode" to address.postalCode,
    "countryCode" to address.countryCode,
    "components" to address.components.map(::addressComponentToMap)
)

/**
 * imageUrlTemplate is passed through as a template and is not expanded here.
 */
fun featureEnumValueToMap(enumValue: Feature.FeatureEnumValue) = mapOf(
    "id" to enumValue.id,
    "name" to enumValue.name,
    "imageUrlTemplate" to enumValue.imageUrlTemplate
)

/**
 * booleanValue is unwrapped to its inner value, so the key is null when no boolean is present, not
 * a wrapper object. Any of the three keys can be null, depending on which kind of value the
 * feature holds.
 */
fun variantValueToMap(value: Feature.VariantValue) = mapOf(
    "booleanValue" to value.booleanValue?.value,
    "textValue" to value.textValue,
    "enumValue" to value.enumValue?.map(::featureEnumValueToMap)
)

/**
 * The value is always converted through variantValueToMap, so the value key holds a map even when
 * all three of its inner keys are null.
 */
fun featureToMap(feature: Feature) = mapOf(
    "id" to feature.id,
    "value" to variantValueToMap(feature.value),
    "name" to feature.name,
    "aref" to feature.aref
)

/**
 * Only point geometries are mapped.
 */
fun geometryToMap(geometry: Geometry) = mapOf(
    "point" to geometry.point?.let(::pointToMap)
)

fun transferToMap(transfer: Transfer) = mapOf(
    "constructions" to transfer.constructions.map { constructionSegmentToMap(it) }
)

/**
 * Typed as Map<String, Double>, so every caller gets exactly lat and lon taken from latitude and
 * longitude.
 */
fun pointToMap(point: Point): Map<String, Double> = mapOf(
    "lat" to point.latitude,
    "lon" to point.longitude
)

/**
 * The type is written with its fully qualified name so that it is not confused with
 * java.lang.Thread. Essential stops are reduced to id and name inline, matching the keys of
 * stopToMap.
 */
fun threadToMap(thread: com.yandex.mapkit.transport.masstransit.Thread) = mapOf(
    "id" to thread.id,
    "essentialStops" to thread.essentialStops.map { stop ->
        mapOf(
            "id" to stop.id,
            "name" to stop.name
        )
    },
    "description" to thread.description
)

/**
 * noBoarding and noDropOff are copied unchanged next to the nested thread map.
 */
fun threadAtStopToMap(threadAtStop: ThreadAtStop) = mapOf(
    "thread" to threadToMap(threadAtStop.thread),
    "noBoarding" to threadAtStop.noBoarding,
    "noDropOff" to threadAtStop.noDropOff
)

/**
 * Carries the identifiers of the selected object and its layer and group.
 */
fun geoObjectSelectionMetadataToMap(metadata: GeoObjectSelectionMetadata) = mapOf(
    "objectId" to metadata.objectId,
    "dataSourceName" to metadata.dataSourceName,
    "layerId" to metadata.layerId,
    "groupId" to metadata.groupId
)

/**
 * Keeps only the value string of each URI and drops any other data the URI objects hold.
 */
fun uriObjectMetadataToMap(metadata: UriObjectMetadata) = mapOf(
    "uris" to metadata.uris.map { it.value }
)

/**
 * One line map plus one map per thread of that line; the threads come from transportThreadToMap.
 */
fun transportToMap(transport: Transport) = mapOf(
    "line" to lineToMap(transport.line),
    "transports" to transport.transports.map { transportThreadToMap(it) }
)

/**
 * The direction is converted by Context.toDart and hasRamp is copied unchanged.
 */
fun stairsToMap(stairs: Stairs) = mapOf(
    "direction" to Context.toDart(stairs.direction),
    "hasRamp" to stairs.hasRamp
)

/**
 * The route key holds the id supplied by the caller, not a value read from the alternative. Both
 * fork positions go through routePositionToMap, so each one carries a point, heading, distance and
 * time.
 */
fun alternativeToMap(alternative: Alternative, routeId: String) = mapOf(
    "route" to routeId,
    "forkPositionOnAlternative" to routePositionToMap(alternative.forkPositionOnAlternative),
    "forkPositionOnCurrentRoute" to routePositionToMap(alternative.forkPositionOnCurrentRoute)
)

/**
 * A boarding area is reduced to its id.
 */
fun boardingAreaToMap(area: BoardingOptions.BoardingArea) = mapOf("id" to area.id)

/**
 * heading, distanceToFinish and timeToFinish are method calls, so their values are read at the
 * moment of conversion. The point uses the local pointToMap.
 */
fun routePositionToMap(position: RoutePosition) = mapOf(
    "point" to pointToMap(position.point),
    "heading" to position.heading(),
    "distanceToFinish" to position.distanceToFinish(),
    "timeToFinish" to position.timeToFinish()
)

/**
 * Combines the full sign map with the position on the route where the sign applies.
 */
fun upcomingDirectionSignToMap(upcomingDirectionSign: UpcomingDirectionSign) = mapOf(
    "directionSign" to directionSignToMap(upcomingDirectionSign.directionSign),
    "position" to routePositionToMap(upcomingDirectionSign.position),
)

/**
 * Turns a list of pairs into a map. Kotlin's associate keeps the last value when a key repeats, so
 * with two pairs under the key k holding 1 and then 2, k maps to 2.
 */
private fun keyValueListToMap(list: List<KeyValuePair>) = list.associate { it.key to it.value }

/**
 * Returns the first kind of manoeuvre that is present, checked in a fixed order: mass transit,
 * then fitness, then route. Each branch tags its result with a type string, and the result is null
 * when none of the three is set.
 */
fun manoeuvreDetailsToMap(manoeuvreDetails: ManoeuvreDetails): Map<String, Any?>? {
    // Mass transit is checked first, so if a detail also carries fitness or route data, only the
    // mass transit part is mapped.
    manoeuvreDetails.masstransit?.let { return masstransitManoeuvreToMap(it) }
    manoeuvreDetails.fitness?.let { return fitnessManoeuvreToMap(it) }
    manoeuvreDetails.route?.let { return routeManoeuvreToMap(it) }
    // Reached only when all three kinds are null; upcomingManoeuvreToMap then stores null under
    // its details key.
    return null
}

/**
 * Each of the four kinds of section data is optional. Absent kinds are kept as null values, so the
 * receiver can test which keys are non-null.
 */
fun sectionDataToMap(sectionData: SectionMetadata.SectionData) = mapOf(
    "wait" to sectionData.wait?.let(::waitToMap),
    "fitness" to sectionData.fitness?.let(::fitnessToMap),
    "transfer" to sectionData.transfer?.let(::transferToMap),
    "transports" to sectionData.transports?.map { transportToMap(it) }
)

/**
 * The single field dummy is passed through so that a wait section still maps to a non-empty map.
 */
fun waitToMap(wait: Wait) = mapOf("dummy" to wait.dummy)

/**
 * Uses the driving converters for weight and flags, not weightToMap and flagsToMap, which take
 * mass transit types.
 */
fun summaryToMap(summary: Summary) = mapOf(
    "weight" to drivingWeightToMap(summary.weight),
    "flags" to drivingFlagsToMap(summary.flags),
    "drivingArrivalPointId" to summary.drivingArrivalPointId
)

/**
 * Every list is converted element by element in order. Via points and restricted entries become
 * polyline positions, and constructions and traffic types carry subpolylines.
 */
fun fitnessToMap(fitness: Fitness) = mapOf(
    "type" to Context.toDart(fitness.type),
    "constructions" to fitness.constructions.map(::constructionSegmentToMap),
    "restrictedEntries" to fitness.restrictedEntries.map(::restrictedEntryToMap),
    "viaPoints" to fitness.viaPoints.map(::polylinePositionToMap),
    "annotations" to fitness.annotations.map(::annotationToMap),
    "trafficTypes" to fitness.trafficTypes.map(::trafficTypeSegmentToMap)
)

/**
 * Time and walking distance are each converted by Context.localizedValueToMap, which this file
 * does not define.
 */
fun weightToMap(weight: Weight) = mapOf(
    "time" to Context.localizedValueToMap(weight.time),
    "walkingDistance" to Context.localizedValueToMap(weight.walkingDistance)
)

/**
 * Both departure and arrival times are required here and go through Context.dateTimeToMap.
 */
fun travelEstimationToMap(estimate: TravelEstimation) = mapOf(
    "departureTime" to Context.dateTimeToMap(estimate.departureTime),
    "arrivalTime" to Context.dateTimeToMap(estimate.arrivalTime),
)

/**
 * Mass transit route flags; the result is typed as Boolean-only with the two keys written here.
 */
fun flagsToMap(flags: Flags): Map<String, Boolean> = mapOf(
    "requiresAccessPass" to flags.requiresAccessPass,
    "hasAutoRoad" to flags.hasAutoRoad
)

/**
 * State and progress come from the caller as separate arguments and are not read from the region.
 * The status is stored as the enum constant's name string. The size is split into its numeric
 * value under sizeB and its formatted text under sizeLocalized, and the release time goes under
 * the key releaseTimeMs.
 */
fun regionToMap(region: Region, status: RegionState, progress: Float) = mapOf(
    "name" to region.name,
    "country" to region.country,
    "id" to region.id,
    "parentId" to region.parentId,
    "releaseTimeMs" to region.releaseTime,
    "sizeB" to region.size.value,
    "sizeLocalized" to region.size.text,
    "status" to status.name,
    "progress" to progress
)

/**
 * The mask says what kind of construction a stretch is, and the subpolyline marks where that
 * stretch lies on the route geometry.
 */
fun constructionSegmentToMap(segment: ConstructionSegment) = mapOf(
    "constructionMask" to constructionMaskToMap(segment.constructionMask),
    "subpolyline" to Context.subpolylineToMap(segment.subpolyline)
)

/**
 * Stairs get their own map, and pass, travolator, elevator and escalator go through Context.toDart
 * when present. The remaining flags are copied as they are.
 */
fun constructionMaskToMap(mask: ConstructionMask) = mapOf(
    "stairs" to mask.stairs?.let(::stairsToMap),
    "pass" to mask.pass?.let { Context.toDart(it) },
    "crosswalk" to mask.crosswalk,
    "binding" to mask.binding,
    "transition" to mask.transition,
    "tunnel" to mask.tunnel,
    "travolator" to mask.travolator?.let { Context.toDart(it) },
    "indoor" to mask.indoor,
    "elevator" to mask.elevator?.let { Context.toDart(it) },
    "escalator" to mask.escalator?.let { Context.toDart(it) },
)

/**
 * kinds is converted element by element through Context.toDart.
 */
fun addressComponentToMap(component: Address.Component) = mapOf(
    "name" to component.name,
    "kinds" to component.kinds.map { Context.toDart(it) }
)

/**
 * state is optional and becomes null when absent. availabilities is always a list, one map per
 * availability.
 */
fun workingHoursToMap(workingHours: WorkingHours) = mapOf(
    "text" to workingHours.text,
    "availabilities" to workingHours.availabilities.map(::availabilityToMap),
    "state" to workingHours.state?.let(::stateToMap)
)

/**
 * Keeps both the plain and the accusative form of the place name as given.
 */
fun toponymToMap(toponym: Toponym) = mapOf(
    "toponym" to toponym.toponym,
    "accusativeToponym" to toponym.accusativeToponym
)

/**
 * Flattens the property items into a key-to-value map; as with associate generally, the last item
 * wins when a key repeats.
 */
fun propertiesToMap(properties: Properties) = properties.items.associate { it.key to it.value }

/**
 * Only the position is required; action, landmark and toponym are null when the annotation lacks
 * them.
 */
fun annotationToMap(annotation: Annotation) = mapOf(
    "position" to polylinePositionToMap(annotation.position),
    "action" to annotation.action?.let { Context.toDart(it) },
    "landmark" to annotation.landmark?.let { Context.toDart(it) },
    "toponym" to annotation.toponym?.let(::toponymToMap)
)

/**
 * The type value route is the tag that manoeuvreDetailsToMap consumers use to tell this result
 * apart from the mass transit and fitness results.
 */
fun routeManoeuvreToMap(route: RouteManoeuvre) = mapOf(
    "type" to "route",
    "action" to Context.toDart(route.action)
)

/**
 * Avoided and accepted types are passed through without conversion.
 */
fun routeSettingsToMap(settings: RouteSettings) = mapOf(
    "avoidTypes" to settings.avoidTypes,
    "acceptTypes" to settings.acceptTypes
)

/**
 * The list is named area but holds every boarding area, each reduced to its id.
 */
fun boardingOptionsToMap(options: BoardingOptions) = mapOf(
    "area" to options.area.map(::boardingAreaToMap)
)

/**
 * Toponym text plus the colours from directionSignStyleToMap.
 */
fun directionSignToponymToMap(directionSignToponym: DirectionSignToponym) = mapOf(
    "text" to directionSignToponym.text,
    "style" to directionSignStyleToMap(directionSignToponym.style)
)

/**
 * Pairs a traffic type, converted by Context.toDart, with the part of the route polyline it
 * covers.
 */
fun trafficTypeSegmentToMap(trafficTypeSegment: TrafficTypeSegment) = mapOf(
    "trafficType" to Context.toDart(trafficTypeSegment.trafficType),
    "subpolyline" to Context.subpolylineToMap(trafficTypeSegment.subpolyline)
)

/**
 * getOn and getOff are turned into strings with toString, and each stays null when missing. The
 * type value is masstransit.
 */
fun masstransitManoeuvreToMap(masstransit: MasstransitManoeuvre) = mapOf(
    "type" to "masstransit",
    "getOn" to masstransit.getOn?.toString(),
    "getOff" to masstransit.getOff?.toString()
)

/**
 * days is passed through unconverted, and each time range becomes a map from timeRangeToMap.
 */
fun availabilityToMap(availability: Availability) = mapOf(
    "days" to availability.days,
    "timeRanges" to availability.timeRanges.map(::timeRangeToMap)
)

/**
 * weight and wayPoints are always present, while settings, estimation and flags may be null. Way
 * points are converted in order.
 */
fun routeMetadataToMap(metadata: RouteMetadata) = mapOf(
    "weight" to weightToMap(metadata.weight),
    "settings" to metadata.settings?.let(::routeSettingsToMap),
    "estimation" to metadata.estimation?.let(::travelEstimationToMap),
    "wayPoints" to metadata.wayPoints.map(::wayPointToMap),
    "routeId" to metadata.routeId,
    "flags" to metadata.flags?.let(::flagsToMap)
)

/**
 * All four parts of a sign item are optional, so an item with only a road gives null toponym, exit
 * and icon keys.
 */
fun directionSignItemToMap(directionSignItem: DirectionSignItem) = mapOf(
    "toponym" to directionSignItem.toponym?.let(::directionSignToponymToMap),
    "road" to directionSignItem.road?.let(::directionSignRoadToMap),
    "exit" to directionSignItem.exit?.let(::directionSignExitToMap),
    "icon" to directionSignItem.icon?.let(::directionSignIconToMap)
)

/**
 * Only the colour of the line style is kept.
 */
fun lineStyleToMap(style: Line.Style) = mapOf("color" to style.color)

/**
 * Tagged with the type value fitness; action and landmark are both optional.
 */
fun fitnessManoeuvreToMap(fitness: FitnessManoeuvre) = mapOf(
    "type" to "fitness",
    "action" to fitness.action?.let { Context.toDart(it) },
    "landmark" to fitness.landmark?.let { Context.toDart(it) }
)

/**
 * Needs the current route because the manoeuvre position is resolved against that route's id, and
 * the same id is echoed under routeId.
 */
fun automotiveUpcomingManoeuvreToMap(
    upcomingManoeuvre: com.yandex.mapkit.navigation.automotive.UpcomingManoeuvre,
    currentRoute: DrivingRoute
): Map<String, Any?> {
    // The annotation map is built inline, with the action converted by Context.toDart and the
    // toponym passed through unchanged.
    return mapOf(
        "annotation" to mapOf(
            "action" to upcomingManoeuvre.annotation.action?.let { Context.toDart(it) },
            "toponym" to upcomingManoeuvre.annotation.toponym
        ),
        // Null when the position does not lie on the current route
        "position" to upcomingManoeuvre.position.positionOnRoute(currentRoute.routeId)?.let {
            // Runs only when positionOnRoute returned a position, and reuses the common polyline
            // position map.
            polylinePositionToMap(it)
        },
        "routeId" to currentRoute.routeId
    )
}

/**
 * Text and background colours are copied as the library gives them.
 */
fun directionSignStyleToMap(directionSignStyle: DirectionSignStyle) = mapOf(
    "textColor" to directionSignStyle.textColor,
    "bgColor" to directionSignStyle.bgColor
)

/**
 * The id is the user data attached to the cluster appearance, and each placemark contributes only
 * its own user data. Whatever objects were stored as user data end up in the map unconverted.
 */
fun clusterToMap(cluster: Cluster) = mapOf(
    "id" to cluster.appearance.userData,
    "placemarks" to cluster.placemarks.map { it.userData }
)

/**
 * The direction is optional, while position and items are always present. Items keep their order.
 */
fun directionSignToMap(directionSign: DirectionSign) = mapOf(
    "position" to polylinePositionToMap(directionSign.position),
    "direction" to directionSign.direction?.let { Context.toDart(it) },
    "items" to directionSign.items.map(::directionSignItemToMap)
)

/**
 * Combines weight, the section-specific data and an optional estimation for one route section.
 */
fun sectionMetadataToMap(metadata: SectionMetadata) = mapOf(
    "weight" to weightToMap(metadata.weight),
    "data" to sectionDataToMap(metadata.data),
    "estimation" to metadata.estimation?.let(::travelEstimationToMap)
)

/**
 * Only one of closed, closedUntil and lastTrip may apply, but each key is always present, holding
 * null when the alert lacks that part.
 */
fun transportThreadAlertToMap(alert: TransportThreadAlert) = mapOf(
    "text" to alert.text,
    "closed" to alert.closed?.let(::closedAlertToMap),
    "closedUntil" to alert.closedUntil?.let(::closedUntilToMap),
    "lastTrip" to alert.lastTrip?.let(::lastTripToMap)
)

/**
 * The point uses the local pointToMap. The optional direction is built inline with the same tilt
 * and azimuth keys as directionToMap.
 */
fun entranceToMap(entrance: Entrance) = mapOf(
    "name" to entrance.name,
    "point" to pointToMap(entrance.point),
    "direction" to entrance.direction?.let { direction ->
        mapOf(
            "tilt" to direction.tilt,
            "azimuth" to direction.azimuth
        )
    },
)

/**
 * firstHourPrice goes through moneyToMap when present; placesCount is copied as is.
 */
fun parkingAttributesToMap(attributes: ParkingAttributes) = mapOf(
    "orgURI" to attributes.orgURI,
    "firstHourPrice" to attributes.firstHourPrice?.let(::moneyToMap),
    "placesCount" to attributes.placesCount
)

/**
 * anchor is mandatory, while geometry, walkingTime and parkingAttributes are optional. geometry
 * keeps only a point, so a non-point geometry maps to a point key of null.
 */
fun drivingArrivalPointToMap(arrivalPoint: DrivingArrivalPoint) = mapOf(
    "id" to arrivalPoint.id,
    "anchor" to pointToMap(arrivalPoint.anchor),
    "geometry" to arrivalPoint.geometry?.let(::geometryToMap),
    "walkingTime" to arrivalPoint.walkingTime?.let { Context.localizedValueToMap(it) },
    "description" to arrivalPoint.description,
    "tags" to arrivalPoint.tags,
    "parkingAttributes" to arrivalPoint.parkingAttributes?.let(::parkingAttributesToMap)
)

/**
 * The feature type is converted by Context.toDart next to the layer id.
 */
fun sublayerToMap(sublayer: Sublayer) = mapOf(
    "layerId" to sublayer.layerId,
    "featureType" to Context.toDart(sublayer.featureType)
)

/**
 * A restricted entry is reduced to its position on the polyline.
 */
fun restrictedEntryToMap(restrictedEntry: RestrictedEntry) = mapOf(
    "position" to polylinePositionToMap(restrictedEntry.position)
)

/**
 * Maps an error to a type tag only, and the first matching branch wins. Unauthorized and forbidden
 * are told apart only inside the RemoteError branch, and any other remote error maps to remote.
 * Errors that match none of the checks map to error.
 */
fun errorToMap(error: com.yandex.runtime.Error) = when (error) {
    is AuthRequiredError -> mapOf("type" to "authRequired")
    is NetworkError -> mapOf("type" to "network")
    is RemoteError -> when (error) {
        is UnauthorizedError -> mapOf("type" to "unauthorized")
        is ForbiddenError -> mapOf("type" to "forbidden")
        else -> mapOf("type" to "remote")
    }

    else -> mapOf("type" to "error")
}

/**
 * bindingId comes from the caller. problemMarks is a method call evaluated during conversion,
 * while the other fields are read as properties.
 */
fun reportToMap(report: Report, bindingId: String) = mapOf(
    "bindingId" to bindingId,
    "displayName" to report.displayName,
    "isFinished" to report.isFinished,
    "isHasMarkedProblem" to report.isHasMarkedProblem,
    "problemMarks" to report.problemMarks(),
    "endTime" to report.endTime,
    "startTime" to report.startTime,
    "issueId" to report.issueId
)

/**
 * from and to are passed through as given, next to the twenty-four-hours flag.
 */
fun timeRangeToMap(timeRange: TimeRange) = mapOf(
    "isTwentyFourHours" to timeRange.isTwentyFourHours,
    "from" to timeRange.from,
    "to" to timeRange.to
)

/**
 * Each span keeps only its begin and end offsets into the text.
 */
fun spannableStringToMap(spannableString: SpannableString) = mapOf(
    "text" to spannableString.text,
    "spans" to spannableString.spans.map { span ->
        mapOf(
            "begin" to span.begin,
            "end" to span.end
        )
    }
)

/**
 * title is always converted, while subtitle, distance and center are optional. properties is
 * flattened with keyValueListToMap, so repeated keys keep their last value.
 */
fun suggestItemToMap(suggestItem: SuggestItem) = mapOf(
    "title" to spannableStringToMap(suggestItem.title),
    "subtitle" to suggestItem.subtitle?.let(::spannableStringToMap),
    "tags" to suggestItem.tags,
    "searchText" to suggestItem.searchText,
    "displayText" to suggestItem.displayText,
    "uri" to suggestItem.uri,
    "isOffline" to suggestItem.isOffline,
    "isWordItem" to suggestItem.isWordItem,
    "properties" to keyValueListToMap(suggestItem.properties),
    "distance" to suggestItem.distance?.let { Context.localizedValueToMap(it) },
    "center" to suggestItem.center?.let { Context.pointToMap(it) }
)

/**
 * The output keys are what the receiver reads. The arrival point is stored under
 * selectedArrivalPosition, not under its field name, so renaming either key changes the contract.
 */
fun wayPointToMap(wayPoint: WayPoint) = mapOf(
    "position" to Context.pointToMap(wayPoint.position),
    "selectedArrivalPosition" to wayPoint.selectedArrivalPoint?.let { Context.pointToMap(it) },
    "selectedDeparturePoint" to wayPoint.selectedDeparturePoint?.let { Context.pointToMap(it) },
    "context" to wayPoint.context
)

/**
 * Fully qualified to separate the driving Flags type from the mass transit Flags used by
 * flagsToMap.
 */
fun drivingFlagsToMap(flags: com.yandex.mapkit.directions.driving.Flags): Map<String, Any?> {
    // Inside let, it is the flags object, and each getter result is copied into the map.
    return flags.let {
        // Writes all 17 driving flags under keys named after their getters without the get prefix.
        mapOf(
            "blocked" to it.getBlocked(),
            "hasFerries" to it.getHasFerries(),
            "hasTolls" to it.getHasTolls(),
            "requiresAccessPass" to it.getRequiresAccessPass(),
            "forParking" to it.getForParking(),
            "futureBlocked" to it.getFutureBlocked(),
            "deadJam" to it.getDeadJam(),
            "builtOffline" to it.getBuiltOffline(),
            "predicted" to it.getPredicted(),
            "hasRuggedRoads" to it.getHasRuggedRoads(),
            "hasFordCrossing" to it.getHasFordCrossing(),
            "hasVehicleRestrictions" to it.getHasVehicleRestrictions(),
            "hasUnpavedRoads" to it.getHasUnpavedRoads(),
            "hasInPoorConditionRoads" to it.getHasInPoorConditionRoads(),
            "hasRailwayCrossing" to it.getHasRailwayCrossing(),
            "hasCheckpoints" to it.getHasCheckpoints(),
            "scheduledDeparture" to it.getScheduledDeparture()
        )
    }
}

/**
 * Exit name plus its sign colours.
 */
fun directionSignExitToMap(directionSignExit: DirectionSignExit) = mapOf(
    "name" to directionSignExit.name,
    "style" to directionSignStyleToMap(directionSignExit.style)
)

/**
 * Road name plus its sign colours.
 */
fun directionSignRoadToMap(directionSignRoad: DirectionSignRoad) = mapOf(
    "name" to directionSignRoad.name,
    "style" to directionSignStyleToMap(directionSignRoad.style)
)

/**
 * Opening state for working hours; tags are passed through unconverted.
 */
fun stateToMap(state: State) = mapOf(
    "isOpenNow" to state.isOpenNow,
    "text" to state.text,
    "shortText" to state.shortText,
    "tags" to state.tags
)

/**
 * Driving weight carries time without traffic, time with traffic and distance, each converted by
 * Context.localizedValueToMap.
 */
fun drivingWeightToMap(weight: com.yandex.mapkit.directions.driving.Weight) = mapOf(
    "time" to Context.localizedValueToMap(weight.time),
    "timeWithTraffic" to Context.localizedValueToMap(weight.timeWithTraffic),
    "distance" to Context.localizedValueToMap(weight.distance)
)

/**
 * Same tilt and azimuth keys as the inline direction in entranceToMap.
 */
fun directionToMap(direction: Direction) = mapOf(
    "tilt" to direction.tilt,
    "azimuth" to direction.azimuth
)

/**
 * The icon image is converted by Context.toDart, and the style through directionSignStyleToMap.
 */
fun directionSignIconToMap(directionSignIcon: DirectionSignIcon) = mapOf(
    "image" to Context.toDart(directionSignIcon.image),
    "style" to directionSignStyleToMap(directionSignIcon.style)
)

/**
 * address and features are always mapped, while workingHours and properties are null when the
 * business object lacks them.
 */
fun businessObjectToMap(businessObject: BusinessObjectMetadata) = mapOf(
    "oid" to businessObject.oid,
    "name" to businessObject.name,
    "address" to addressToMap(businessObject.address),
    "workingHours" to businessObject.workingHours?.let(::workingHoursToMap),
    "features" to businessObject.features.map(::featureToMap),
    "properties" to businessObject.properties?.let(::propertiesToMap)
)

/**
 * The stop position uses Context.pointToMap, and the metadata supplies the stop, its optional exit
 * and its optional exit point.
 */
fun routeStopToMap(routeStop: RouteStop) = mapOf(
    "metadata" to routeStopMetadataToMap(routeStop.metadata),
    "position" to Context.pointToMap(routeStop.position)
)

/**
 * geometry is the whole section's subpolyline and rideLegs is a list of further subpolylines.
 * Stops are converted in order.
 */
fun sectionToMap(section: Section) = mapOf(
    "metadata" to sectionMetadataToMap(section.metadata),
    "geometry" to Context.subpolylineToMap(section.geometry),
    "stops" to section.stops.map(::routeStopToMap),
    "rideLegs" to section.rideLegs.map { Context.subpolylineToMap(it) }
)

/**
 * details can be null when the manoeuvre carries none of the three detail kinds checked by
 * manoeuvreDetailsToMap.
 */
fun upcomingManoeuvreToMap(upcomingManoeuvre: UpcomingManoeuvre) = mapOf(
    "position" to polylinePositionToMap(upcomingManoeuvre.position),
    "details" to manoeuvreDetailsToMap(upcomingManoeuvre.details)
)

/**
 * alternateDepartureStop and boardingOptions are optional; alerts is always a list.
 */
fun transportThreadToMap(transportThread: Transport.TransportThread) = mapOf(
    "thread" to threadToMap(transportThread.thread),
    "isRecommended" to transportThread.isRecommended,
    "alerts" to transportThread.alerts.map(::transportThreadAlertToMap),
    "alternateDepartureStop" to transportThread.alternateDepartureStop?.let(::stopToMap),
    "boardingOptions" to transportThread.boardingOptions?.let(::boardingOptionsToMap)
)

/**
 * As with waitToMap, the single dummy field is what the map carries.
 */
fun closedAlertToMap(closed: TransportThreadAlert.Closed) = mapOf("dummy" to closed.dummy)

/**
 * Wraps the closing time, converted by Context.dateTimeToMap, under the single key time.
 */
fun closedUntilToMap(closedUntil: TransportThreadAlert.ClosedUntil) =
    mapOf("time" to Context.dateTimeToMap(closedUntil.time))
