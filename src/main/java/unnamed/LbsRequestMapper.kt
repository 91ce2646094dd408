package unnamed

import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.model.CellType
import ru.brarinor.flutter_location_sdk.controller.lbs.model.CellApiModel
import ru.brarinor.flutter_location_sdk.controller.lbs.model.CellApiType
import ru.brarinor.flutter_location_sdk.controller.lbs.model.IpApiModel
import ru.brarinor.flutter_location_sdk.controller.lbs.model.LbsBatchDataApiModel
import ru.brarinor.flutter_location_sdk.controller.lbs.model.LbsBatchRequestApiModel
import ru.brarinor.flutter_location_sdk.controller.lbs.model.NeighbourCellApiModel
import ru.brarinor.flutter_location_sdk.controller.lbs.model.WifiNetworkApiModel

/**
 * Converts domain data into LBS API request models. Pure logic, no Android dependencies.
 */
internal object LbsRequestMapper {

    /**
     * The when has no else branch, so adding a CellType value stops compilation here until it is
     * mapped.
     */
    private fun toCellApiType(cellType: CellType): CellApiType = when (cellType) {
        CellType.Gsm -> CellApiType.Gsm
        CellType.Wcdma -> CellApiType.Wcdma
        CellType.Lte -> CellApiType.Lte
        CellType.Tdscdma -> CellApiType.Tdscdma
        CellType.Nr -> CellApiType.Nr
    }
    
    /**
     * The identity's lac is sent as tac. A null range leaves both timing advances null: upper goes
     * to the LTE field and lower to the NR field.
     */
    private fun toCellApiModel(cell: CellInfoModel.ServingCell, nowElapsedRealtimeMillis: Long): CellApiModel {
        val timestampMillis = elapsedSince(cell, nowElapsedRealtimeMillis)
        return CellApiModel(
            mcc = cell.identity.mcc,
            mnc = cell.identity.mnc,
            tac = cell.identity.lac,
            cellId = cell.identity.cid,
            signalStrength = cell.signal.level,
            timestampMillis = timestampMillis,
            type = toCellApiType(cell.type),
            lteTimingAdvance = cell.range?.upper,
            nrTimingAdvance = cell.range?.lower,
            asu = cell.signal.asu,
        )
    }
    
    /**
     * Neighbour cells carry no mcc, mnc or signal level, only asu.
     */
    private fun toNeighbourCellApiModel(cell: CellInfoModel.NeighbourCell, nowElapsedRealtimeMillis: Long): NeighbourCellApiModel {
        return NeighbourCellApiModel(
            timestampMillis = elapsedSince(cell, nowElapsedRealtimeMillis),
            type = toCellApiType(cell.type),
            tac = cell.identity.lac,
            cellId = cell.identity.cid,
            asu = cell.signal.asu,
        )
    }
    
    private fun toWifiNetworkApiModel(wifi: WifiNetwork, nowElapsedRealtimeMillis: Long): WifiNetworkApiModel {
        return WifiNetworkApiModel(
            bssid = wifi.mac,
            signalStrength = wifi.signalStrength,
            timestampMillis = elapsedSince(wifi, nowElapsedRealtimeMillis),
        )
    }
    
    /**
     * Empty cell or wifi lists stay empty lists in the output rather than null.
     */
    private fun toLbsBatchDataApiModel(
        data: LbsRequestData,
        tag: String,
        nowElapsedRealtimeMillis: Long
    ): LbsBatchDataApiModel {
        val ipModel = IpApiModel(data.ip)
        val cells = data.cells.servingCells.map { toCellApiModel(it, nowElapsedRealtimeMillis) }
        val neighbourCells = data.cells.neighbourCells.map {
            toNeighbourCellApiModel(it, nowElapsedRealtimeMillis)
        }
        val wifiModels = data.wifiNetworks.map { toWifiNetworkApiModel(it, nowElapsedRealtimeMillis) }
        
        return LbsBatchDataApiModel(
            tag = tag,
            ip = ipModel,
            cells = cells,
            neighbourCells = neighbourCells,
            wifiNetworks = wifiModels,
        )
    }
    
    /**
     * Every model in the request is stamped against the one nowElapsedRealtimeMillis given here,
     * so all entries share the same reference time.
     */
    fun toLbsBatchRequestApiModel(
        taggedData: Map<String, LbsRequestData>,
        nowElapsedRealtimeMillis: Long
    ): LbsBatchRequestApiModel {
        // Builds one batch entry per map key, in the map's iteration order. Keys are unique, so
        // tags never repeat, and an empty map gives an empty data list.
        val batchData = taggedData.map { (tag, data) ->
            toLbsBatchDataApiModel(data, tag, nowElapsedRealtimeMillis)
        }
        
        return LbsBatchRequestApiModel(
            data = batchData
        )
    }
    
}
