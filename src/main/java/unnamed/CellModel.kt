package unnamed

import android.os.Build
import android.telephony.CellInfo
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.model.CellType

/** Identity of a cell: country (MCC), operator (MNC), cell id and location/tracking area code. */
data class CellIdentity(
    val countryId: Int,
    val operatorId: Int,
    val cellId: Long,
    val lac: Int,
)

/** Signal of a cell: the platform's 0..4 level and the strength in dBm when known. */
data class CellSignalStrength(
    val level: Int,
    val dbm: Int?,
)

/**
 * A cell the device sees. Measured cells come from the modem's cell info; predicted ones are
 * derived, not measured, and are skipped by filters that ask for measured cells only.
 * timestamp is on the elapsed-realtime clock, in milliseconds.
 */
internal sealed class CellInfoModel {
    abstract val cellType: CellType
    abstract val cellIdentity: CellIdentity
    abstract val signalStrength: CellSignalStrength
    abstract val timestamp: Long
    abstract val isRegistered: Boolean

    data class Measured(
        override val cellType: CellType,
        override val cellIdentity: CellIdentity,
        override val signalStrength: CellSignalStrength,
        override val timestamp: Long,
        override val isRegistered: Boolean,
    ) : CellInfoModel()

    data class Predicted(
        override val cellType: CellType,
        override val cellIdentity: CellIdentity,
        override val signalStrength: CellSignalStrength,
        override val timestamp: Long,
        override val isRegistered: Boolean,
    ) : CellInfoModel()
}

/** The registered (serving) cells first, the neighbours second. */
internal data class Cells(
    val first: List<CellInfoModel>,
    val second: List<CellInfoModel>,
) {
    companion object {
        fun fromList(cells: List<CellInfoModel>): Cells =
            cells.partition { it.isRegistered }.let { (registered, neighbours) -> Cells(registered, neighbours) }

        fun empty(): Cells = Cells(emptyList(), emptyList())
    }
}

/** Where the cells come from: the current modem state, and a fresh request where supported. */
internal interface CellsManager {
    fun supportsRequest(): Boolean

    fun requestCells(timeoutMs: Long): io.reactivex.Single<List<CellInfoModel>>

    fun currentCells(): List<CellInfoModel>

    companion object {
        /** The manager for this platform: cell info requests exist from Android Q on. */
        fun create(
            context: android.content.Context,
            uiScheduler: io.reactivex.Scheduler,
            logger: ru.yandex.taxi.locationsdk.core.log.Logger,
        ): CellsManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ru.yandex.taxi.locationsdk.support.yandexlbs.cell.manager.CellsManagerImplQ(context, uiScheduler, logger)
            } else {
                ru.yandex.taxi.locationsdk.support.yandexlbs.cell.manager.CellsManagerImplBeforeQ(context)
            }
    }
}

/** Platform values that mean "unknown" are not valid cell fields. */
internal object CellFieldValidator {
    fun isValidCid(cid: Int): Boolean = cid != CellInfo.UNAVAILABLE && cid >= 0

    fun isValidCid(cid: Long): Boolean = cid != CellInfo.UNAVAILABLE_LONG && cid >= 0

    fun isValidLac(lac: Int): Boolean = lac != CellInfo.UNAVAILABLE && lac >= 0

    fun isValidDbm(dbm: Int): Boolean = dbm != CellInfo.UNAVAILABLE && dbm < 0
}

internal fun Int.isValidCode(): Boolean = this != CellInfo.UNAVAILABLE

/** When the modem measured the cell, on the elapsed-realtime clock (ms). */
internal object CellTimestampProvider {
    @Suppress("DEPRECATION")
    fun timestampOf(cell: CellInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) cell.timestampMillis else cell.timeStamp / 1_000_000
}
