package passport

import com.yandex.passport.common.Clock
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.config.ConfigStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A2/A28 host choice: the SDK's requests take their hosts from the first commit's
 * BaseUrlDispatcherImpl (built by PassportCore), so the environment's host, a location's host from
 * the saved config, and a host Dart set with configureHosts are chosen by its rules.
 */
@RunWith(RobolectricTestRunner::class)
class PassportHostsTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun hostsByEnvironmentLocationAndOverride() {
        app.success("initialize", mapOf("config" to mapOf("environment" to "testing"), "isLoginEnabled" to false))
        val context = RuntimeEnvironment.getApplication()
        val core = PassportInitialization.core(context)
        val dispatcher = core.baseUrlDispatcher

        assertEquals("https://mobileproxy-test.passport.yandex.net", dispatcher.getPassportUrl(Environment.TESTING, null).urlString)
        assertEquals("https://mobileproxy-test-kz.passport.yandex.net", dispatcher.getPassportUrl(Environment.TESTING, 159).urlString)

        // The config the backend gave for this app names a host for location 225.
        val details = AndroidApplicationDetails(context, core.properties)
        ConfigStorage(context, Clock(), details).updateLocations(
            Environment.TESTING,
            listOf(GetConfigRequest.Backend(appIds = listOf(details.applicationPackageName()), locations = listOf(
                GetConfigRequest.Backend.Location(id = 225, mobileproxy = "proxy.example.net", webam = "am.example.net"),
            ))),
            emptyList(),
        )
        assertEquals("https://proxy.example.net", dispatcher.getPassportUrl(Environment.TESTING, 225).urlString)
        assertEquals("https://am.example.net/am", dispatcher.getTrackUrl(Environment.TESTING, 225).urlString)

        // A host Dart sets wins over the location's, in every environment.
        app.success("configureHosts", mapOf("backend" to app.backend.url))
        val backend = app.backend.url.trimEnd('/')
        assertEquals(backend, dispatcher.getPassportUrl(Environment.TESTING, 225).urlString)
        assertEquals(backend, dispatcher.getPassportUrl(Environment.TEAM_PRODUCTION, null).urlString)

        // A host that is not a URL drops the override: the environment's own host is back.
        app.success("configureHosts", mapOf("backend" to "not a host"))
        assertEquals("https://mobileproxy-test.passport.yandex.net", dispatcher.getPassportUrl(Environment.TESTING, null).urlString)
    }
}
