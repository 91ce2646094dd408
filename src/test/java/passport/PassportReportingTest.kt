/*
 * Builds the reporting chain by hand and checks what reaches the sink. Each test supplies a
 * `ReportListener` that appends events to a list, a `FeatureFlags` over the process-global flag
 * repository, and a `CommonParamsProvider`; an `EventReporter` combines them, and a concrete
 * reporter sits on top. Flags are changed through the global component's experiments overrides
 * between calls, and the list's size shows whether an event got through. The diary test swaps in a
 * `DiaryInsertDao` fake that throws for one method name, and `sentNames` returns only event names
 * for the single-event tests.
 */
package passport

import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.ReportListener
import com.yandex.passport.internal.report.reporters.AuthFlowReporter
import com.yandex.passport.internal.report.reporters.TrackIdReporter
import com.yandex.passport.internal.report.reporters.UidEventReporter
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.report.diary.DiaryEntityRecorder
import com.yandex.passport.internal.report.diary.DiaryReporter
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's reporting: a reporter's event reaches the analytics sink under its full name with the
 * session's common params, and the reporting flags (set as the experiments screen sets them)
 * stop a kind of report.
 */
@RunWith(RobolectricTestRunner::class)
class PassportReportingTest {
    private val app = PassportApp()

    /**
     * `initialize` runs before every test; the global component and `PassportInitialization.core`
     * below depend on it.
     */
    @Before
    fun initialize() = app.initialize()

    @After
    fun tearDown() = app.close()

    @Test
    fun reportsFollowTheReportingFlags() {
        // The same global component supplies the flag repository and the experiments overrides, so
        // overrides put on it later change what this test's `FeatureFlags` report.
        val component = DiGraphHolder.getPassportProcessGlobalComponent()
        val sent = mutableListOf<Pair<String, Map<String, Any>>>()
        // Records every event with its name and params; errors are ignored because the tests check
        // only events.
        val sink = object : ReportListener {
            override fun reportEvent(eventName: String, params: Map<String, Any>) {
                sent += eventName to params
            }

            override fun reportError(error: ReportError) = Unit
        }
        val features = FeatureFlags(component.getFlagRepository())
        val commonParams = CommonParamsProvider(ContextUtils(app.activity), PassportInitialization.core(app.activity).properties)
        // The uuid set here comes back as the `process_uuid` param checked below.
        commonParams.setProcessUuid("process-1")
        val reporter = AuthFlowReporter(EventReporter(sink, commonParams, features), features)
        val uid = Uid.create(Environment.TESTING, 42)

        // This call yields the event `phonish.upgrade.failed`, with the uid as the string "42" and
        // the exception's `toString()` as `error`.
        reporter.reportErrorWithUid(IOException("offline"), uid)
        // `single()` also checks that exactly one event was sent; zero or two would fail here.
        val (name, params) = sent.single()
        assertEquals("phonish.upgrade.failed", name)
        assertEquals("42", params["uid"])
        assertEquals("java.io.IOException: offline", params["error"])
        assertEquals("process-1", params["process_uuid"])

        // Auth flow reports off: nothing more is sent.
        component.getExperimentsOverrides().put("reporting_auth_flow", "0")
        // With `reporting_auth_flow` set to "0", `reportRetry` is dropped, so the count stays at
        // 1.
        reporter.reportRetry(uid)
        assertEquals(1, sent.size)

        // Back on, but all reporting off.
        component.getExperimentsOverrides().put("reporting_auth_flow", null)
        // Putting null clears the auth-flow override; the general `reporting` flag set to "0" then
        // blocks the retry event on its own.
        component.getExperimentsOverrides().put("reporting", "0")
        reporter.reportRetry(uid)
        assertEquals(1, sent.size)
    }

    /** The diary's writer: a failing database write comes back as a failed result and is reported, never thrown. */
    @Test
    fun diaryWriteFailureIsReportedNotThrown() = kotlinx.coroutines.runBlocking {
        val sent = mutableListOf<Pair<String, Map<String, Any>>>()
        val sink = object : ReportListener {
            override fun reportEvent(eventName: String, params: Map<String, Any>) {
                sent += eventName to params
            }

            override fun reportError(error: ReportError) = Unit
        }
        // Builds the same flags and common params as the first test, but this time around a
        // `DiaryReporter`.
        val features = FeatureFlags(DiGraphHolder.getPassportProcessGlobalComponent().getFlagRepository())
        val commonParams = CommonParamsProvider(ContextUtils(app.activity), PassportInitialization.core(app.activity).properties)
        val written = mutableListOf<DiaryMethodEntity>()
        // The `RoomDatabase` stub exists only to construct the DAO; its `createOpenHelper` throws,
        // so any path that tried to open it would fail the test.
        val dao = object : DiaryInsertDao(object : androidx.room.RoomDatabase() {
            override fun createOpenHelper(config: androidx.room.DatabaseConfiguration) = throw UnsupportedOperationException()
            override fun createInvalidationTracker() = androidx.room.InvalidationTracker(this, HashMap(0), HashMap(0))
            override fun clearAllTables() = Unit
        }) {
            // A successful insert returns the list's new size as the row id, for example 1 for
            // "GetToken"; the name "broken" throws to mimic a failing write.
            override fun insertMethod(entity: DiaryMethodEntity): Long =
                if (entity.name == "broken") throw IllegalStateException("disk full") else { written += entity; written.size.toLong() }
            override fun insertParameter(entity: DiaryParameterEntity): Long = 0
        }
        // The recorder reports write failures through a `DiaryReporter` that uses the same
        // recording sink.
        val recorder = DiaryEntityRecorder(CoroutineDispatchersImpl(), dao, DiaryReporter(EventReporter(sink, commonParams, features)))

        assertTrue(recorder.record(DiaryMethodEntity(name = "GetToken", isUiMethod = false, issuedAt = 1)).isSuccess)
        // The thrown `IllegalStateException` comes back as a failed `Result`; the test would fail
        // if it escaped `record`.
        assertTrue(recorder.record(DiaryMethodEntity(name = "broken", isUiMethod = false, issuedAt = 2)).isFailure)
        // Only the first entity reached the fake store; the failing one was not added.
        assertEquals(listOf("GetToken"), written.map { it.name })
        val (name, params) = sent.single()
        // Only the suffix is checked, so any prefix the reporter adds to the name still passes.
        assertTrue(name, name.endsWith("error_work_with_db"))
        // The `method` param names the DAO call that failed, here the method insert.
        assertEquals("insert_method", params["method"])
    }

    /** The names of the events a reporter sends, over the session's common params. */
    private fun sentNames(report: (EventReporter, FeatureFlags) -> Unit): List<String> {
        // Collects names only, for tests that care which event was chosen and not its params.
        val sent = mutableListOf<String>()
        val sink = object : ReportListener {
            override fun reportEvent(eventName: String, params: Map<String, Any>) {
                sent += eventName
            }

            override fun reportError(error: ReportError) = Unit
        }
        val features = FeatureFlags(DiGraphHolder.getPassportProcessGlobalComponent().getFlagRepository())
        val commonParams = CommonParamsProvider(ContextUtils(app.activity), PassportInitialization.core(app.activity).properties)
        // The lambda builds its own reporter over the given `EventReporter` and flags, then
        // triggers one report.
        report(EventReporter(sink, commonParams, features), features)
        return sent
    }

    @Test
    fun trackLanguageIsItsOwnEvent() {
        // Reporting a track's language produces exactly one event, `track_id.language`.
        assertEquals(listOf("track_id.language"), sentNames { reporter, features -> TrackIdReporter(reporter, features).reportTrackLanguage("ru", "track-1") })
    }

    @Test
    fun cancelledSendAuthToTrackIsItsOwnEvent() {
        val uid = Uid.create(Environment.TESTING, 42)
        // A cancelled send-auth-to-track produces exactly one event,
        // `send_auth_to_track.cancelled`.
        assertEquals(listOf("send_auth_to_track.cancelled"), sentNames { reporter, features -> UidEventReporter(reporter, features).reportCancelled("track-1", uid) })
    }
}
