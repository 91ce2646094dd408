package passport

import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.methods.Method
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * The diary of the method bus (`DiaryRecorder`, `Method.UploadDiary` run by `UploadDiaryPerformer`
 * over `DiaryUploadUseCase`): while its flag is on each call is recorded, an upload counts the calls
 * not yet uploaded and deletes them; with the flag off nothing is recorded or uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class PassportDiaryTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun callsAreRecordedThenUploadedOnce() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val bus = core.methodPerformDispatcher
        val overrides = DiGraphHolder.getPassportProcessGlobalComponent().getExperimentsOverrides()

        fun recorded(name: String) = (core.passportDatabase as com.yandex.passport.internal.database.PassportDatabase_Impl).readableDatabase
            .query("SELECT COUNT(*) FROM diary_method WHERE name = ?", arrayOf(name)).use { it.moveToFirst(); it.getInt(0) }

        // Off (the default): nothing is recorded.
        bus.execute(Method.GetAccountByName("driver"))
        Thread.sleep(300)
        assertEquals(0, recorded("GetAccountByName"))

        overrides.put("diary", "1")
        repeat(3) { bus.execute(Method.GetAccountByName("driver")) }
        val deadline = System.currentTimeMillis() + 10_000
        while (recorded("GetAccountByName") < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The three calls, and the upload's own call where it was recorded in time.
        val first = bus.execute(Method.UploadDiary).getOrThrow()
        assertTrue("$first", first in 3..4)
        // Uploaded calls are gone: they do not go out again.
        assertEquals(0, recorded("GetAccountByName"))

        overrides.put("diary", "0")
        assertEquals(0, bus.execute(Method.UploadDiary).getOrThrow())
    }
}
