package ru.brarinor.flutter_location_sdk.controller.lbs.model

// The LBS batch request and answer as JSON (Gson, by field name), sent to Dart's requestLbsBatch
// or to the native LBS URL.

internal enum class CellApiType { Gsm, Wcdma, Lte, Tdscdma, Nr }

internal data class CellApiModel(
    val mcc: Int,
    val mnc: Int,
    val tac: Int,
    val cellId: Long,
    val signalStrength: Int,
    val timestampMillis: Long,
    val type: CellApiType,
    val lteTimingAdvance: Int?,
    val nrTimingAdvance: Int?,
    val asu: Int?,
)

internal data class NeighbourCellApiModel(
    val timestampMillis: Long,
    val type: CellApiType,
    val tac: Int,
    val cellId: Long,
    val asu: Int?,
)

internal data class WifiNetworkApiModel(
    val bssid: String,
    val signalStrength: Int,
    val timestampMillis: Long,
)

internal data class IpApiModel(val ip: String?)

internal data class LbsBatchDataApiModel(
    val tag: String,
    val ip: IpApiModel,
    val cells: List<CellApiModel>,
    val neighbourCells: List<NeighbourCellApiModel>,
    val wifiNetworks: List<WifiNetworkApiModel>,
)

internal data class LbsBatchRequestApiModel(val data: List<LbsBatchDataApiModel>)

/** One answer per request tag; location is null when the tag could not be resolved. */
internal data class LbsBatchResponseApiModel(val data: List<LbsBatchResponseDataApiModel>?)

internal data class LbsBatchResponseDataApiModel(
    val tag: String,
    val location: LbsLocationApiModel?,
)

/** type names the LBS source the answer came from: "wifi", "gsm" or "ip". */
internal data class LbsLocationApiModel(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val precision: Double,
    val altitudePrecision: Double,
    val type: String,
)
