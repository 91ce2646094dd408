/*
 * Drives the Kotlin facade from PassportApiFactory.createApi in four ways. A logout intent is run
 * through LogoutBottomSheetActivity under Robolectric, and its result is parsed with
 * PassportLoginResult.fromResult. A failing intent build is checked for being reported and
 * rethrown as it is. Login properties are read back from a bundle extra and from a Parcel. The
 * three tests that use the facade initialize app first, and tearDown closes it after every test.
 */
package passport

import android.app.Activity
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportApiFactory
import com.yandex.passport.api.PassportLoginResult
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUiProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.getAccountFromIntent
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import host.Dart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import com.yandex.passport.internal.report.createReporter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passportbackend.PassportBackendStandIn

/**
 * A15 + A16: the Kotlin facade's intents open the SDK's screens, and their results read back as
 * login results.
 */
@RunWith(RobolectricTestRunner::class)
class PassportIntentFactoryTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own PassportApp.
     */
    private val app = PassportApp()

    /**
     * Runs after every test, passing or failing, so the app is closed even when an assertion
     * throws.
     */
    @After
    fun tearDown() = app.close()

    @Test
    fun logoutIntentLogsOutAndReportsTheAccount() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 9, login = "driver", password = "secret"))
        app.initialize()
        // Signs in through the core's login controller before the facade is created. This stores
        // the account on the device, and its uid can then go into the logout properties.
        val uid = PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.PRODUCTION, "driver", "secret").uid
        val api = PassportApiFactory.createApi(app.activity)

        // Only the members the logout intent needs return values. getProgress throws, so the test
        // fails if building this intent reads the progress property.
        val intent = api.intentFactory.createLogoutIntent(app.activity, object : PassportUiProperties {
            override fun getTheme() = PassportTheme.LIGHT
            override fun getUid(): PassportUid = uid
            override fun getProgress() = throw UnsupportedOperationException()
            override fun getExtras() = emptyMap<String, String>()
            override fun getLogin() = "driver"
            override fun isDarkTheme() = false
            override fun isTransparent() = false
        })
        // setup() drives the activity to resumed. Idling the main looper for 20 ms lets work
        // posted during startup run before the continue button is clicked.
        val screen = Robolectric.buildActivity(LogoutBottomSheetActivity::class.java, intent).setup().get().also { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        screen.click(LogoutBottomSheetActivity.ID_CONTINUE)
        // Logout finishes asynchronously, so the test polls through Dart.runUntil, with 15_000 as
        // its limit, until the screen is finishing.
        Dart.runUntil(15_000) { screen.isFinishing }

        val result = shadowOf(screen)
        // A successful result carries the account in its intent, and getAccountFromIntent reads it
        // back on the next line.
        assertEquals(PassportLoginResult.Success, PassportLoginResult.fromResult(result.resultCode, result.resultIntent))
        assertEquals(uid, getAccountFromIntent(result.resultIntent).uid)
        // getToken returns a Result instead of throwing. After the logout it must hold
        // PassportAccountNotAuthorizedException.
        val token = runBlocking { api.getToken(uid) }
        assertTrue(token.exceptionOrNull() is PassportAccountNotAuthorizedException)
        // A cancelled code with no intent reads as Cancelled.
        assertEquals(PassportLoginResult.Cancelled, PassportLoginResult.fromResult(Activity.RESULT_CANCELED, null))
        // The mistake: a failure code without its exception reads as a failure all the same.
        val failed = PassportLoginResult.fromResult(13, null) as PassportLoginResult.FailedWithException
        // The cast above fails the test if fromResult returns any other result type for code 13.
        // This line pins the kind of throwable that failure carries when no exception came with
        // it.
        assertTrue(failed.throwable is IllegalArgumentException)
    }

    /** A failure while building an intent is reported to the SDK's analytics and reaches the caller unchanged. */
    @Test
    fun aFailingIntentIsReportedAndRethrown() {
        app.initialize()
        val api = PassportApiFactory.createApi(app.activity)
        val failure = IllegalStateException("no uid")
        val properties = object : PassportUiProperties {
            override fun getTheme() = PassportTheme.LIGHT
            // The failure starts in the caller's own properties: the factory hits it when it asks
            // for the uid.
            override fun getUid(): PassportUid = throw failure
            override fun getProgress() = throw UnsupportedOperationException()
            override fun getExtras() = emptyMap<String, String>()
            override fun getLogin() = "driver"
            override fun isDarkTheme() = false
            override fun isTransparent() = false
        }

        // assertThrows checks the type and also returns the exception, so its identity can be
        // compared next.
        val thrown = assertThrows(IllegalStateException::class.java) { api.intentFactory.createLogoutIntent(app.activity, properties) }

        // assertSame compares identity, so a wrapped or copied exception of the same type would
        // fail here.
        assertSame(failure, thrown)
        val reporter = createReporter(app.activity)
        // The reporter's events are read from its private field by reflection, and renaming that
        // field breaks the test with NoSuchFieldException. The check only holds if createReporter
        // gives back the reporter the facade reported to.
        @Suppress("UNCHECKED_CAST")
        val events = reporter.javaClass.getDeclaredField("events").apply { isAccessible = true }.get(reporter) as List<String>
        // Only the presence of an api_error event is checked, not its count or position.
        assertTrue("api_error" in events)
    }

    /** The account a filter is built for reaches the sign-in screen the login intent opens. */
    @Test
    fun aLoginIntentCarriesTheFilterAccountName() {
        app.initialize()
        val api = PassportApiFactory.createApi(app.activity)
        // The filter names a primary account, and the test checks that this name reaches the
        // intent.
        val filter = Filter.Builder().apply { setPrimaryAccountName("driver") }.build()

        val intent = api.intentFactory.createLoginIntent(app.activity, LoginProperties.Builder().withFilter(filter).build())

        // The login properties ride in the intent's passport-properties bundle extra, and the !!
        // fails the test if that extra is absent. Filter.from turns the read filter back into a
        // Filter so its name can be read.
        val read = LoginProperties.fromBundle(intent.getBundleExtra("passport-properties")!!)
        assertEquals("driver", Filter.from(read.getFilter()).primaryAccountName)
    }

    /** Sign-in settings keep their bind-phone settings, request parameters, source and language across a parcel. */
    @Test
    fun loginPropertiesKeepTheirBindPhoneSettingsAcrossAParcel() {
        val uid = Uid.create(Environment.TESTING, 42)
        val bindPhone = BindPhoneProperties.BindPhonePropertiesBuilder().withUid(uid).withPhoneNumber("+79990001122").build()
        val properties = LoginProperties(bindPhoneProperties = bindPhone, additionalRequestParameters = mapOf("origin" to "driver"), source = "menu", language = "en")
        // writeToParcel fills the parcel and setDataPosition(0) rewinds it. Without the rewind,
        // createFromParcel would start reading at the end of the written data.
        val parcel = android.os.Parcel.obtain().apply { properties.writeToParcel(this, 0); setDataPosition(0) }

        val read = LoginProperties.CREATOR.createFromParcel(parcel)

        // The uid and phone are compared as one pair. If bindPhoneProperties came back null, the
        // right side is null while the left is a pair, so the check fails.
        assertEquals(uid to "+79990001122", read.bindPhoneProperties?.let { it.uid to it.phoneNumber })
        assertEquals(mapOf("origin" to "driver"), read.getAdditionalParams())
        // Source and language are checked together as one pair.
        assertEquals("menu" to "en", read.source to read.language)
    }
}
