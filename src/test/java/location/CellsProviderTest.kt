/*
 * Checks that CellsProvider, over the cells manager for Q and later, reads the cells held by the
 * TelephonyManager shadow. It gives the registered cells as the first list and the others as the
 * second, filtered by the config. Everything runs on the trampoline scheduler, so blockingGet
 * returns at once. The same provider is asked three times: before the permission, after it, and
 * with registered-only filtering.
 */
package location

import android.Manifest
import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.manager.CellsManagerImplQ
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.provider.CellsProvider
import unnamed.CellFilter

/** L10: the cell store reads the modem's cells (Q and later), splits serving from neighbours and filters them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CellsProviderTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {}
        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {}
    }

    /**
     * Every test cell shares its MNC, TAC, timestamp and signal; only the MCC, the cell id and the
     * registered flag differ.
     */
    private fun lte(mcc: String, ci: Int, registered: Boolean) = CellInfoLteBuilder.newBuilder()
        .setRegistered(registered)
        .setTimeStampNanos(5_000_000_000L)
        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc(mcc).setMnc("01").setCi(ci).setTac(7).build())
        .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-90).build())
        .build()

    /**
     * CellFilter's first argument is the registered-only switch that the last request turns on;
     * the other config values stay the same for every request.
     */
    private fun gsmConfig(registeredOnly: Boolean) =
        ProviderConfig.YandexLbsGsm(1_000, emptyList(), CellFilter(registeredOnly, 0, false), null)

    @Test
    fun servingAndNeighbourCellsComeOutSplitAndFiltered() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Cell 101 is registered, 102 is a neighbour, and 103 is a neighbour with a four-digit
        // MCC.
        shadowOf(telephony).setAllCellInfo(listOf(lte("250", 101, true), lte("250", 102, false), lte("2500", 103, false)))
        val provider = CellsProvider(CellsManagerImplQ(app, Schedulers.trampoline(), logger), Schedulers.trampoline())

        // Without the location permission the modem's cells are not read.
        assertTrue(provider.requestCells(gsmConfig(false)).blockingGet().first.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val cells = provider.requestCells(gsmConfig(false)).blockingGet()
        assertEquals(listOf(101L), cells.first.map { it.cellIdentity.cellId })
        assertEquals(listOf(102L), cells.second.map { it.cellIdentity.cellId }) // the invalid MCC is dropped
        assertEquals(250, cells.first.single().cellIdentity.countryId)
        // With registered-only filtering, the neighbour list comes back empty.
        assertTrue(provider.requestCells(gsmConfig(true)).blockingGet().second.isEmpty())
    }
}
