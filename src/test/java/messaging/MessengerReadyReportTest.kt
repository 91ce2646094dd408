/*
 * Builds MessengerReadyLogger over hand-wired SDK parts on the Robolectric main looper and drives
 * it step by step. signIn pushes credentials to the recorded registration listeners, and status
 * sets the clock and then fires a connection status at every subscriber. Each helper idles the
 * main looper afterwards, so work posted by the holder and logger runs before the next step. The
 * user graph is a reflective proxy that answers only three getters. Analytics events are recorded
 * in order, so each test can require a single report and read its parameters; the last test checks
 * StartupLogger's cold-start report on its own.
 */
package messaging

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.analytics.startup.MessengerReadyLogger
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MessengerAnalytics
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.Clock
import unnamed.ConnectionStatus
import unnamed.ConnectionStatusController
import unnamed.ConnectionStatusHolder
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.FrameRateMeter
import unnamed.LazyStringHolder
import unnamed.StartupLogger
import unnamed.Subscription

/**
 * The SDK-ready report of a hot start: it waits for the signed-in user's connection to reach a
 * final status and reports it once, with the sign-in state and the connect and sync times the
 * connection-status holder measured; a failed step is reported with its reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessengerReadyReportTest {

    /**
     * Connection-status subscribers handed out by the user graph's controller; status() notifies
     * each of them.
     */
    private val listeners = mutableListOf<(ConnectionStatus) -> Unit>()
    /**
     * Every reported analytics event with its parameters, in the order reported.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    /**
     * The clock returns this field, so setting it just before a status makes that status appear to
     * happen at that moment; it starts at 1000 ms.
     */
    private var now = 1_000L
    private val clock = object : Clock() { override fun now() = now }

    /**
     * Registration only records listeners and reports no current credentials or uid, so a sign-in
     * happens only when signIn calls the recorded listeners.
     */
    private val registration = object : RegistrationController {
        override fun reset() = Unit
        override fun ensureRegistered() = Unit

        val listeners = mutableListOf<RegistrationController.Listener>()
        override val authUid: AuthUid? = null
        override fun register(listener: RegistrationController.Listener): Credentials? {
            listeners += listener
            return null
        }
    }

    /** The signed-in user's graph: only its authorizer, credentials and connection are used. */
    private val user = Proxy.newProxyInstance(UserComponent::class.java.classLoader, arrayOf(UserComponent::class.java)) { _, method, _ ->
        when (method.name) {
            "getAuthorizer" -> object : Authorizer {
                // Authorization requests are accepted and do nothing.
                override fun authorizeDefault(uid: AuthUid?) = Unit
                override fun authorize(token: String?, account: Credentials.Account) = Unit
            }
            "getCredentialsStore" -> object : CredentialsStore {
                // The personal guid "me" matches the one carried by the credentials signIn builds.
                override val personalGuid = "me"
                override var isDefault = false
            }
            "getConnectionStatusController" -> object : ConnectionStatusController {
                // Each subscription adds to the shared listener list, and closing its Subscription
                // removes it, so a closed subscriber stops receiving statuses.
                override fun subscribe(listener: (ConnectionStatus) -> Unit): Subscription {
                    listeners += listener
                    return Subscription { listeners -= listener }
                }
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserComponent

    private val main = Looper.getMainLooper()
    /**
     * The builder returns the same proxy graph for any personal guid, and the holder gets a
     * handler on the main looper; idling that looper runs whatever it posts there.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
        Handler(main), ProfileRemovedDispatcher(), registration,
    )
    /**
     * Both dependencies are passed lazily, and both lazies return objects that already exist.
     */
    private val binder = UserComponentBinder(dagger.Lazy { main }, dagger.Lazy { holder })
    /**
     * The status holder takes its times from the controllable clock, and the connect and sync
     * durations in the reports come from those times.
     */
    private val statuses = ConnectionStatusHolder(binder, clock)
    private val authorization = AuthorizationObservable(registration)
    private val logger = MessengerReadyLogger(
        binder, statuses,
        object : MessengerAnalytics {
            override fun reportEvent(event: String, params: Map<String, Any?>) { events += event to params }
            override fun reportError(message: String, error: Throwable) = Unit
        },
        clock, authorization, FrameRateMeter(RuntimeEnvironment.getApplication()),
        LazyStringHolder(RuntimeEnvironment.getApplication()),
    )

    /**
     * Runs the tasks queued on the main looper that are due now, without moving the looper's clock
     * forward.
     */
    private fun idle() = shadowOf(main).idle()

    /**
     * A null uid builds credentials for an account without a uid; the tests expect authState "L"
     * in that case and "U" for an account that has one.
     */
    private fun signIn(uid: AuthUid?) {
        val credentials = Credentials(Credentials.Account(uid), "token", "me", false)
        registration.listeners.forEach { it.onCredentialsChanged(credentials) }
        idle()
    }

    /**
     * toList copies the subscribers first, so a listener that unsubscribes while it is being
     * notified does not disturb the loop.
     */
    private fun status(status: ConnectionStatus, at: Long) {
        now = at
        listeners.toList().forEach { it(status) }
        idle()
    }

    @Test
    fun aHotStartIsReportedOnceTheConnectionIsInSync() {
        // Order matters: sign-in comes first so the user graph exists, then the hot start is
        // stamped at 900 ms, and only then is the logger asked to watch the connection. With
        // statuses at 1000, 1300 and 1700 ms, the expected values are beforeConnectingTime
        // 1000-900=100, connectTime 1300-1000=300, syncTime 1700-1300=400 and waitTime
        // 1700-900=800.
        signIn(null)
        MessengerReadyLogger.storeHotStartTime(900L)
        logger.tryLogConnection(MessengerReadyLogger.StartupType.HOT_START)
        idle()
        status(ConnectionStatus.Connecting, 1_000L)
        status(ConnectionStatus.Updating, 1_300L)
        // Connecting and Updating are not final statuses, so nothing has been reported yet.
        assertEquals(emptyList<Any>(), events)
        // Success ends the wait and produces the single report checked below.
        status(ConnectionStatus.Success, 1_700L)

        val (event, params) = events.single()
        assertEquals("qm_sdk_ready", event)
        assertEquals("L", params["authState"])
        assertEquals(300L, params["connectTime"])
        assertEquals(400L, params["syncTime"])
        assertEquals(800L, params["waitTime"])
        assertEquals(100L, params["beforeConnectingTime"])
        assertEquals("yxpro", params["hostName"])
    }

    @Test
    fun aFailedStepIsReportedWithItsReason() {
        // An account with a uid, built from the first AuthEnvironment value and uid 7, so the
        // report carries authState "U".
        signIn(AuthUid(com.yandex.messaging.auth.AuthEnvironment.values().first(), 7L))
        MessengerReadyLogger.storeHotStartTime(900L)
        logger.tryLogConnection(MessengerReadyLogger.StartupType.HOT_START)
        idle()
        status(ConnectionStatus.Connecting, 1_000L)
        // WhoamiError also ends the wait, but with a failure event whose reason is the status name
        // in upper snake case.
        status(ConnectionStatus.WhoamiError, 1_200L)

        val (event, params) = events.single()
        assertEquals("qm_sdk_failed", event)
        assertEquals("WHOAMI_ERROR", params["reason"])
        assertEquals("U", params["authState"])
    }

    /** A cold start: the SDK's startup logger reports it five seconds after the first frame. */
    @Test
    fun aColdStartIsReportedAfterTheFirstFrame() {
        val app = RuntimeEnvironment.getApplication()
        // The startup logger is built on its own with a recording analytics sink, apart from the
        // connection path the other tests use.
        val startup = StartupLogger(object : MessengerAnalytics {
            override fun reportEvent(event: String, params: Map<String, Any?>) { events += event to params }
            override fun reportError(message: String, error: Throwable) = Unit
        }, LazyStringHolder(app), FrameRateMeter(app))
        startup.scheduleReport()
        // idleFor moves the looper clock forward five seconds and runs every task that falls due,
        // including the scheduled report, and the list must then hold exactly
        // messenger_cold_start_v2.
        shadowOf(main).idleFor(java.time.Duration.ofSeconds(5))

        assertEquals(listOf("messenger_cold_start_v2"), events.map { it.first })
    }
}
