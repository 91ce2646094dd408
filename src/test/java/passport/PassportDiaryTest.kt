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
 * not yet uploaded; with the flag off nothing is recorded or uploaded.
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

        // Off (the default): nothing is recorded, nothing goes out.
        bus.execute(Method.GetAccountByName("driver"))
        Thread.sleep(300)
        assertEquals(null, core.diaryDatabase.dao.getFirstUploadId())

        overrides.put("diary", "1")
        repeat(3) { bus.execute(Method.GetAccountByName("driver")) }
        Thread.sleep(300)
        // The three calls, and the upload's own call where it was recorded in time.
        val first = bus.execute(Method.UploadDiary).getOrThrow()
        assertTrue("$first", first in 3..4)
        Thread.sleep(300)
        // Uploaded calls do not go out again: at most the first upload's own call.
        val second = bus.execute(Method.UploadDiary).getOrThrow()
        assertTrue("$second", second <= 1)

        overrides.put("diary", "0")
        assertEquals(0, bus.execute(Method.UploadDiary).getOrThrow())
    }
}
