/*
 * Turns platform CellInfo for WCDMA, LTE, TD-SCDMA and NR cells into measured CellInfoModel
 * values. Each mapper takes the codes, cell id and area code from the cell identity and passes
 * them to identity(). identity() returns null on any unusable field, and the mapper then drops the
 * cell. A kept identity is paired with the signal, the measurement time and the registered flag.
 * Two small helpers pass a callback result through and name request error codes for logs.
 */
package unnamed

import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrength as PlatformSignalStrength
import androidx.annotation.RequiresApi
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.model.CellType

/** The cell types other than GSM, mapped as GsmCellInfoMapper maps GSM cells. */
private fun identity(mcc: String?, mnc: String?, cellId: Long, area: Int): CellIdentity? {
    // MCC and MNC arrive as strings: a null or non-numeric code, or one CodeValidator rejects,
    // makes the whole cell unusable. For example, a null mcc returns null before the cell id is
    // checked.
    val country = mcc?.toIntOrNull()?.takeIf(CodeValidator::isValidCountryCode) ?: return null
    val operator = mnc?.toIntOrNull()?.takeIf(CodeValidator::isValidOperatorId) ?: return null
    // The cell id goes through the Long overload of isValidCid and the area through isValidLac;
    // both reject negative values.
    if (!CellFieldValidator.isValidCid(cellId) || !CellFieldValidator.isValidLac(area)) return null
    return CellIdentity(countryId = country, operatorId = operator, cellId = cellId, lac = area)
}

/**
 * The level is kept as given; dBm becomes null unless it is negative and not UNAVAILABLE, so -85
 * is kept and 0 becomes null.
 */
private fun signal(strength: PlatformSignalStrength): CellSignalStrength =
    CellSignalStrength(level = strength.level, dbm = strength.dbm.takeIf(CellFieldValidator::isValidDbm))

internal object WcdmaCellInfoMapper {
    fun map(cell: CellInfoWcdma): CellInfoModel? {
        val id = cell.cellIdentity
        // WCDMA supplies cid and lac; the Int cid is widened to Long to fit CellIdentity.
        val identity = identity(id.mccString, id.mncString, id.cid.toLong(), id.lac) ?: return null
        return CellInfoModel.Measured(CellType.Wcdma, identity, signal(cell.cellSignalStrength), CellTimestampProvider.timestampOf(cell), cell.isRegistered)
    }
}

internal object LteCellInfoMapper {
    fun map(cell: CellInfoLte): CellInfoModel? {
        val id = cell.cellIdentity
        // LTE has no lac: its ci fills cellId and its tracking area code (tac) fills lac.
        val identity = identity(id.mccString, id.mncString, id.ci.toLong(), id.tac) ?: return null
        return CellInfoModel.Measured(CellType.Lte, identity, signal(cell.cellSignalStrength), CellTimestampProvider.timestampOf(cell), cell.isRegistered)
    }
}

/**
 * This mapper and the NR one use Q-level APIs, so callers must check the SDK level before using
 * them.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal object TdscdmaCellInfoMapper {
    fun map(cell: CellInfoTdscdma): CellInfoModel? {
        val id = cell.cellIdentity
        val identity = identity(id.mccString, id.mncString, id.cid.toLong(), id.lac) ?: return null
        return CellInfoModel.Measured(CellType.Tdscdma, identity, signal(cell.cellSignalStrength), CellTimestampProvider.timestampOf(cell), cell.isRegistered)
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
internal object NrCellInfoMapper {
    fun map(cell: CellInfoNr): CellInfoModel? {
        // The cellIdentity of a CellInfoNr is typed as the general CellIdentity, hence the cast;
        // its nci is already a Long.
        val id = cell.cellIdentity as CellIdentityNr
        val identity = identity(id.mccString, id.mncString, id.nci, id.tac) ?: return null
        return CellInfoModel.Measured(CellType.Nr, identity, signal(cell.cellSignalStrength), CellTimestampProvider.timestampOf(cell), cell.isRegistered)
    }
}

/** Hands a result to a cell info callback (used when the platform's executor fails). */
internal object CallbackNotifier {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun deliver(callback: android.telephony.TelephonyManager.CellInfoCallback, cells: List<android.telephony.CellInfo>) {
        callback.onCellInfo(cells)
    }
}

/** The name of a cell info request error code, for logs. */
internal object ErrorCodeMapper {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun map(errorCode: Int): String = when (errorCode) {
        // Only these two codes get names; any other code n comes out as ERROR_n.
        android.telephony.TelephonyManager.CellInfoCallback.ERROR_TIMEOUT -> "ERROR_TIMEOUT"
        android.telephony.TelephonyManager.CellInfoCallback.ERROR_MODEM_ERROR -> "ERROR_MODEM_ERROR"
        else -> "ERROR_$errorCode"
    }
}
