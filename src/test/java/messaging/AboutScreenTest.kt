/*
 * Runs the about screen's view model with fixed device ids and the app's real clipboard, while
 * collectors launched on the main dispatcher act as the screen. State is read from the uiState
 * value, and events are gathered in a list in emission order and compared whole. Each test calls
 * watch() to start collecting, and calls idleMain() after its actions so that posted main-looper
 * work lands before the assertions.
 */
package messaging

import android.content.ClipboardManager
import android.os.Looper
import com.yandex.messaging.ui.about.AboutScreenEvent
import com.yandex.messaging.ui.about.AboutScreenViewModel
import com.yandex.messaging.ui.about.AboutUrlItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ClipboardController
import unnamed.DeviceIdProvider

/**
 * A1g's about screen as its view model runs it: the device's ids shown while the screen watches,
 * the hidden options behind five logo taps, copying with a toast, links opened by their resource.
 */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ids = object : DeviceIdProvider {
        override fun getDeviceId(): String? = "device-7"
        override fun getUuid(): String? = "uuid-42"
    }
    /**
     * The clipboard controller wraps the real application, so each copy is checked through the
     * system ClipboardManager's primary clip.
     */
    private val model = AboutScreenViewModel(ids, ClipboardController(app))
    /**
     * Main.immediate starts each collector at once on the main thread, but work posted to
     * Robolectric's paused main looper still needs idleMain().
     */
    private val screen = CoroutineScope(Dispatchers.Main.immediate)
    private val events = mutableListOf<AboutScreenEvent>()

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    private fun watch() {
        // An empty collector is enough to keep uiState observed; the ids are read from its value
        // afterwards.
        screen.launch { model.uiState.collect {} }
        screen.launch { model.eventFlow.collect { events += it } }
        idleMain()
    }

    @After
    fun tearDown() = screen.cancel()

    @Test
    fun idsShowAndFiveLogoTapsRevealTheHiddenOptions() {
        watch()
        assertEquals("uuid-42", model.uiState.value.uuid)
        assertEquals("device-7", model.uiState.value.deviceId)

        // Four taps must leave the options hidden; the fifth tap reveals them.
        repeat(4) { model.onLogoClicked() }
        idleMain()
        assertFalse(model.uiState.value.showHiddenOptions)
        model.onLogoClicked()
        idleMain()
        assertTrue(model.uiState.value.showHiddenOptions)
    }

    @Test
    fun copyingPutsTheValueOnTheClipboardAndAsksForAToast() {
        watch()
        model.onUuidClicked("uuid-42")
        // Both calls run before idling, and the expected event list keeps their order: the copy's
        // toast first, then the URL given by the item's resource id.
        model.openUrl(AboutUrlItem.PrivacyPolicy)
        idleMain()

        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("uuid-42", clip.getItemAt(0).text.toString())
        // The copied clip is labelled "uuid", which is separate from its text.
        assertEquals("uuid", clip.description.label.toString())
        assertEquals(
            listOf(AboutScreenEvent.CopyToast, AboutScreenEvent.OpenUrl(AboutUrlItem.PrivacyPolicy.urlRes)),
            events,
        )
    }

    @Test
    fun anEventWithNoScreenListeningIsDropped() {
        // The version is still copied, but the toast is not kept for a screen that comes later.
        model.onVersionClick("229.0.101")
        // Collecting starts only after the version was copied, so the toast emitted then had no
        // listener and the list holds just Back.
        watch()
        model.onBackClick()
        idleMain()

        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("229.0.101", clip.getItemAt(0).text.toString())
        assertEquals(listOf<AboutScreenEvent>(AboutScreenEvent.Back), events)
    }
}
