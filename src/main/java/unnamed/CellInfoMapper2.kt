/*
 * Turns a GSM cell reading from the Android telephony API into a CellInfoModel.Measured, or into
 * null when the cell's identity cannot be used. The identity is built first, and any failure there
 * drops the whole cell. Signal strength and the timestamp are added only after that. On API 28 and
 * later the country and operator codes are parsed from strings; earlier versions use the
 * deprecated int getters.
 */
package unnamed

import android.os.Build
import android.telephony.CellIdentityGsm
import android.telephony.CellInfoGsm
import android.telephony.CellSignalStrengthGsm
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.model.CellType

internal object GsmCellInfoMapper {

    @Suppress("DEPRECATION")
    private fun toCellIdentity(identity: CellIdentityGsm): CellIdentity? {
        // A code that is missing, non-numeric or rejected by CodeValidator ends the mapping here,
        // and the cell is dropped rather than kept without that field.
        val mcc = mccOf(identity)?.takeIf(CodeValidator::isValidCountryCode) ?: return null
        val mnc = mncOf(identity)?.takeIf(CodeValidator::isValidOperatorId) ?: return null
        // cid and lac must also pass CellFieldValidator, or the whole function returns null. cid
        // is widened to Long only after it passes.
        return CellIdentity(
            countryId = mcc,
            operatorId = mnc,
            cellId = identity.cid.takeIf(CellFieldValidator::isValidCid)?.toLong() ?: return null,
            lac = identity.lac.takeIf(CellFieldValidator::isValidLac) ?: return null
        )
    }

    /**
     * Unlike the identity, an invalid dbm does not reject the cell: it is stored as null. level is
     * passed through without any check.
     */
    private fun toSignalStrength(strength: CellSignalStrengthGsm): CellSignalStrength =
        CellSignalStrength(
            level = strength.level,
            dbm = strength.dbm.takeIf(CellFieldValidator::isValidDbm)
        )

    /**
     * On API 28 and later, a null or non-numeric mccString yields null through toIntOrNull. Older
     * versions return the raw int, which the caller validates.
     */
    @Suppress("DEPRECATION")
    private fun mccOf(identity: CellIdentityGsm): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) identity.mccString?.toIntOrNull() else identity.mcc

    @Suppress("DEPRECATION")
    private fun mncOf(identity: CellIdentityGsm): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) identity.mncString?.toIntOrNull() else identity.mnc

    /**
     * Returns null only when the identity is rejected. Otherwise it always returns a Measured
     * value with type Gsm.
     */
    fun map(cell: CellInfoGsm): CellInfoModel? {
        val cellIdentity = toCellIdentity(cell.cellIdentity) ?: return null
        val signalStrength = toSignalStrength(cell.cellSignalStrength)
        return CellInfoModel.Measured(
            cellType = CellType.Gsm,
            cellIdentity = cellIdentity,
            signalStrength = signalStrength,
            timestamp = CellTimestampProvider.timestampOf(cell),
            isRegistered = cell.isRegistered
        )
    }
}
