package ru.brarinor.flutter_yandex_mapkit

/**
 * Kinds of native objects the map handlers hand to Dart by reference id; each kind keeps its own
 * ids in [unnamed.ReferencesCache].
 */
enum class ReferenceType {
    BALLOON_VIEW,
    CLUSTERIZED_PLACEMARK_COLLECTION,
    DRIVING_ROUTE,
    GEO_OBJECT,
    INDOOR_PLAN,
    MAP_OBJECT,
    RECORDING_UPLOAD_SESSION,
    REPORT_DATA,
    ROUTE_VIEW,
    TOKEN_LISTENER,
    TRANSPORT_BALLOON_VIEW,
    TRANSPORT_ROUTE,
    TRANSPORT_ROUTE_VIEW,
}
