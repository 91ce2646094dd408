/*
 * Checks two analytics paths against a reporter that only records what it receives. The first path
 * is a lifecycle observer that merges fixed screen values into tracked events while its owner
 * lives. The second is a stateful reporter that names screen-open events after their screen. Each
 * test builds its own AnalyticsTrackerWrapper over an IReporterYandex object and compares what was
 * recorded, in call order.
 */
package passport

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.LifecycleObserverEventReporter
import io.appmetrica.analytics.IReporterYandex
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A screen's analytics values join every tracked event from its creation to its destruction, and
 * only then (`LifecycleObserverEventReporter` over `AnalyticsTrackerWrapper`).
 */
class PassportAnalyticsExtensionTest {

    @Test
    fun screenValuesJoinEventsOnlyWhileTheScreenLives() {
        // Keeps the attribute maps in arrival order, so the final equality also checks the count
        // and sequence of the three events.
        val sent = ArrayList<Map<String, Any?>?>()
        val tracker = AnalyticsTrackerWrapper(object : IReporterYandex {
            override fun resumeSession() = Unit
            override fun reportEvent(eventName: String, attributes: Map<String, Any?>?) { sent += attributes }
        })
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so the test thread can drive lifecycle
            // events directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The observer is added while the registry is still INITIALIZED, so the "before" event
        // goes out without the screen value.
        owner.registry.addObserver(LifecycleObserverEventReporter(tracker, mapOf("screen" to "login")))

        tracker.trackNamedEvent("before", mapOf("a" to "1"))
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        tracker.trackNamedEvent("during", mapOf("a" to "2"))
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        tracker.trackNamedEvent("after", mapOf("a" to "3"))

        // Only the second map gains the "screen" key beside its own "a"; the first and third
        // arrive exactly as tracked.
        assertEquals(listOf(mapOf("a" to "1"), mapOf("a" to "2", "screen" to "login"), mapOf("a" to "3")), sent)
    }

    /** The sign-in flow's screen events go out under their own screen's name. */
    @Test
    fun screenEventsAreNamedByTheirScreen() {
        val names = ArrayList<String>()
        val reporter = DomikStatefulReporter(AnalyticsTrackerWrapper(object : IReporterYandex {
            override fun resumeSession() = Unit
            override fun reportEvent(eventName: String, attributes: Map<String, Any?>?) { names += eventName }
        }))
        reporter.reportOpenScreen(DomikStatefulReporter.Screen.SAML_SSO_AUTH)
        reporter.reportOpenScreen(DomikStatefulReporter.Screen.ACCOUNT_UPGRADE)
        assertEquals(listOf("domik.reportWebAmEventsaml_sso_auth.open", "domik.reportWebAmEventaccount_upgrade.open"), names)
    }
}
