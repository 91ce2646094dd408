/*
 * toLbsBatchRequestApiModel turns each tagged LbsRequestData into one batch entry, and the private
 * converters below build each entry from the IP, two cell lists and the Wi-Fi list. A single
 * nowElapsedRealtimeMillis is passed down to every converter, so all timestamps in one request are
 * computed against the same instant.
 */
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
     * The when has no else branch, so it must list every CellType, and adding a CellType case
     * without a branch here fails to compile.
     */
    private fun toCellApiType(cellType: CellType): CellApiType = when (cellType) {
        CellType.Gsm -> CellApiType.Gsm
        CellType.Wcdma -> CellApiType.Wcdma
        CellType.Lte -> CellApiType.Lte
        CellType.Tdscdma -> CellApiType.Tdscdma
        CellType.Nr -> CellApiType.Nr
    }
    
    /**
     * The identity's lac is sent as tac. The cell model carries no timing advance and no asu, so
     * those fields stay null.
     */
    private fun toCellApiModel(cell: CellInfoModel, nowElapsedRealtimeMillis: Long): CellApiModel {
        // The timestamp is elapsedSince of this cell and the shared now value, the same helper
        // used for neighbour cells and Wi-Fi networks.
        val timestampMillis = elapsedSince(cell, nowElapsedRealtimeMillis)
        return CellApiModel(
            mcc = cell.cellIdentity.countryId,
            mnc = cell.cellIdentity.operatorId,
            tac = cell.cellIdentity.lac,
            cellId = cell.cellIdentity.cellId,
            signalStrength = cell.signalStrength.level,
            timestampMillis = timestampMillis,
            type = toCellApiType(cell.cellType),
            lteTimingAdvance = null,
            nrTimingAdvance = null,
            asu = null,
        )
    }
    
    /**
     * Neighbour cells carry no mcc, mnc or signal level.
     */
    private fun toNeighbourCellApiModel(cell: CellInfoModel, nowElapsedRealtimeMillis: Long): NeighbourCellApiModel {
        return NeighbourCellApiModel(
            timestampMillis = elapsedSince(cell, nowElapsedRealtimeMillis),
            type = toCellApiType(cell.cellType),
            tac = cell.cellIdentity.lac,
            cellId = cell.cellIdentity.cellId,
            asu = null,
        )
    }
    
    private fun toWifiNetworkApiModel(wifi: WifiNetwork, nowElapsedRealtimeMillis: Long): WifiNetworkApiModel {
        // The Wi-Fi mac is sent as bssid, and its signal strength passes through unchanged.
        return WifiNetworkApiModel(
            bssid = wifi.mac,
            signalStrength = wifi.signalStrength,
            timestampMillis = elapsedSince(wifi, nowElapsedRealtimeMillis),
        )
    }
    
    private fun toLbsBatchDataApiModel(
        data: LbsRequestData,
        tag: String,
        nowElapsedRealtimeMillis: Long
    ): LbsBatchDataApiModel {
        val ipModel = IpApiModel(data.ip)
        // data.cells is a pair whose first list is sent as full CellApiModel entries and whose
        // second list is sent in the reduced neighbour form, so position in the pair decides which
        // fields reach the API.
        val cells = data.cells.first.map { toCellApiModel(it, nowElapsedRealtimeMillis) }
        val neighbourCells = data.cells.second.map {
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
    
    fun toLbsBatchRequestApiModel(
        taggedData: Map<String, LbsRequestData>,
        nowElapsedRealtimeMillis: Long
    ): LbsBatchRequestApiModel {
        // There is one entry per map key, in the map's iteration order. Tags cannot repeat because
        // they are keys, and an empty map gives a request with an empty data list.
        val batchData = taggedData.map { (tag, data) ->
            toLbsBatchDataApiModel(data, tag, nowElapsedRealtimeMillis)
        }
        
        return LbsBatchRequestApiModel(
            data = batchData
        )
    }
    
}
