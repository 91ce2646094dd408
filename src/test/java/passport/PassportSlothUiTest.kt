/*
 * Drives a SlothUiController against a real SlothUi built on a Robolectric activity, then reads
 * view visibilities and the metrica params the controller reported. Strings come from a repository
 * that prefixes each key with "text:", so a test can tell which key a view shows. The reporter's
 * interactor is a Session that appends each event's params to `reported`. In both tests the first
 * change is reported as leaving WebView, and each change is reported once as a from/to pair.
 */
package passport

import android.app.Activity
import android.view.View
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.ui.SlothEvent
import com.yandex.passport.sloth.ui.SlothInteractor
import com.yandex.passport.sloth.ui.SlothMetricaReporter
import com.yandex.passport.sloth.ui.SlothUi
import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.dependencies.SlothProgressAnimation
import com.yandex.passport.sloth.ui.dependencies.SlothProgressBackground
import com.yandex.passport.sloth.ui.dependencies.SlothProgressSize
import com.yandex.passport.sloth.ui.dependencies.SlothThemeResource
import com.yandex.passport.sloth.ui.dependencies.SlothUiConfiguration
import com.yandex.passport.sloth.ui.dependencies.SlothUiMode
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.SlothStringRepository
import com.yandex.passport.sloth.url.SlothUrlChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A22: the web sign-in engine's screen controller (the first commit's SlothUiController) switches
 * between the web view and its zero page and reports each change of state to the session.
 */
@RunWith(RobolectricTestRunner::class)
class PassportSlothUiTest {
    /**
     * Filled in call order by Session.reportMetrica; each test compares the whole list, so any
     * extra report fails it.
     */
    private val reported = ArrayList<Map<String, String>>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Returns "text:" plus the key's string form, e.g. ERROR_CONNECTION_LOST becomes
     * "text:ERROR_CONNECTION_LOST", which is what the connection-lost test reads back from the
     * zero page.
     */
    private val strings = object : SlothStringRepository {
        override fun get(string: SlothString) = "text:$string"
    }
    /**
     * Default progress look, mode Enabled and visible; the theme's applyResource does nothing.
     */
    private val ui = SlothUi(activity, strings, object : SlothUiConfiguration {
        override val animation = SlothProgressAnimation.Default
        override val size = SlothProgressSize.Default
        override val background = SlothProgressBackground.Default
        override val themeResource = object : SlothThemeResource { override fun applyResource(resId: Int) = Unit }
        override var mode = SlothUiMode.Enabled
        override val isVisible = true
    })
    /**
     * The interactor is set in `also` before the controller can report anything. `reported` is
     * declared above, so it already exists when Session first appends to it.
     */
    private val controller = SlothUiController(ui, strings, SlothMetricaReporter().also { it.interactor = Session() })

    /**
     * Inner so that reportMetrica can append to the test's `reported`; every other member returns
     * a fixed answer or an empty flow.
     */
    private inner class Session : SlothInteractor {
        override val states: Flow<SlothResult> = emptyFlow()
        override val urlResults: Flow<UrlUtils> = emptyFlow()
        override fun reportMetrica(metricaEvent: SlothMetricaEvent) { reported += metricaEvent.params }
        override fun resolveUrl(url: String) = SlothUrlChecker.Status.ALLOWED
        override fun normalizeUrl(url: String) = url
        override suspend fun runCommand(commandPayload: String) = ""
        override suspend fun handleEvent(event: SlothEvent) = Unit
        override fun isReady() = true
    }

    @Test
    fun whileLoadingIsBlockedTheProgressPageStays() {
        // Leaves WebView for Progress: the first entry of the expected report list.
        controller.setState(SlothUiController.ControllerState.Progress)
        controller.setBlockOnLoading(true)
        controller.setWebViewState()
        // While loading is blocked the web view stays gone. The expected list holds only two
        // entries, so this blocked call reports nothing.
        assertEquals(View.GONE, ui.webView.visibility)
        assertEquals(View.VISIBLE, ui.zeroPage.progress.visibility)
        controller.setBlockOnLoading(false)
        // After unblocking, this call switches to WebView: the web view shows, the zero page's
        // root hides, and Progress to WebView is reported.
        controller.setWebViewState()
        controller.setWebViewState()
        assertEquals(View.VISIBLE, ui.webView.visibility)
        assertEquals(View.GONE, ui.zeroPage.root.visibility)
        // Setting the current state again reports nothing.
        assertEquals(listOf(mapOf("from" to "WebView", "to" to "Progress"), mapOf("from" to "Progress", "to" to "WebView")), reported)
    }

    @Test
    fun aLostConnectionShowsItsTextAndTheButtonRetries() {
        var retries = 0
        // Counts each call the zero page's button routes to the retry callback.
        controller.retryCallback = { retries++ }
        // Switches to ConnectionError: the web view hides, the zero page shows the
        // ERROR_CONNECTION_LOST text, and its button becomes visible.
        controller.showConnectionLost()
        assertEquals(View.GONE, ui.webView.visibility)
        assertEquals("text:ERROR_CONNECTION_LOST", ui.zeroPage.text.text.toString())
        assertEquals(View.VISIBLE, ui.zeroPage.button.visibility)
        // performClick returns true only when the button has a click listener, so this also proves
        // one is attached.
        assertTrue(ui.zeroPage.button.performClick())
        assertEquals(1, retries)
        assertEquals(listOf(mapOf("from" to "WebView", "to" to "ConnectionError")), reported)
    }
}
