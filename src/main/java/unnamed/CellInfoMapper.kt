package unnamed

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma

internal object CellInfoMapper {

    /**
     * Returns null for any cell type without a mapper.
     */
    fun map(cellInfo: CellInfo): CellInfoModel? {
        // GSM, WCDMA and LTE are checked first, needing no API level check.
        return when (cellInfo) {
            is CellInfoGsm -> GsmCellInfoMapper.map(cellInfo)

            is CellInfoWcdma -> WcdmaCellInfoMapper.map(cellInfo)

            is CellInfoLte -> LteCellInfoMapper.map(cellInfo)

            else -> {
                // TD-SCDMA and NR cells are only known from API 29 on.
                if (Build.VERSION.SDK_INT >= 29) {
                    when (cellInfo) {
                        is CellInfoTdscdma -> TdscdmaCellInfoMapper.map(cellInfo)
                        is CellInfoNr -> NrCellInfoMapper.map(cellInfo)
                        else -> null
                    }
                } else {
                    // Below API 29 every remaining type maps to null.
                    null
                }
            }
        }
    }

    /**
     * A cell as getGsmCells answers it to Dart: its identity, signal and registration, and when it
     * was measured on the wall clock (ns).
     */
    fun map(cell: CellInfoModel, timeProvider: LocationSdkTimeProvider): Map<String, Any?> = mapOf(
        "type" to cell.cellType.name,
        "mcc" to cell.cellIdentity.countryId,
        "mnc" to cell.cellIdentity.operatorId,
        "cid" to cell.cellIdentity.cellId,
        "lac" to cell.cellIdentity.lac,
        "level" to cell.signalStrength.level,
        "dbm" to cell.signalStrength.dbm,
        "isRegistered" to cell.isRegistered,
        "isMeasured" to (cell is CellInfoModel.Measured),
        "timestampNs" to timeProvider.toWallClockTime(cell.timestamp * 1_000_000),
    )
}
