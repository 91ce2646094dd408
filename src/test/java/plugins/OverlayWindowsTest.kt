/*
 * Checks three overlay plugins by calling their method channels from a simulated Dart side. Each
 * test counts the views the window manager holds before and after every show and hide. Every test
 * grants the overlay permission first, then expects show to add exactly one view and hide to
 * remove it.
 */
package plugins

import android.content.Context
import android.view.WindowManager
import host.Dart
import host.Dart.Event
import host.Dart.Reply
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.OverlaysPlugin
import unnamed.TxmOverlaysPlugin

/** Jobs 23, 24: with the overlay permission granted, the bubbles and overlays open their windows. */
@RunWith(RobolectricTestRunner::class)
class OverlayWindowsTest {
    /**
     * A getter, so each read extracts the window manager's shadow again and returns the views
     * present at that moment.
     */
    private val windows get() = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    @Test
    fun reminiscentBubbleShowsAndHidesWithEvents() {
        start.SystemPermissions.allowOverlays()
        val dart = AppEngine.dart { OverlaysPlugin() }
        val events = mutableListOf<Event>()
        dart.listen("yx/reminiscent_overlay/events") { events += it }
        // Counts are compared to this baseline, so views left by other code do not affect the
        // test.
        val before = windows.size
        // The arguments of show: two text lines, a highlight flag and a brand name.
        val args = mapOf("primaryText" to "12 min", "secondaryText" to "Pickup", "isHighlighted" to true, "brand" to "yandex")
        assertEquals(Reply.Success(null), dart.call("yx/reminiscent_overlay/methods", "show", args))
        assertEquals(before + 1, windows.size)
        assertEquals(Reply.Success(null), dart.call("yx/reminiscent_overlay/methods", "hide"))
        // Events arrive on their own stream, apart from the method replies, so the test waits
        // until both the show and hide events are in.
        Dart.runUntil(15_000) { events.size == 2 }
        assertEquals(listOf(Event.Success("show"), Event.Success("hide")), events)
        assertEquals(before, windows.size)
    }

    @Test
    fun flutterOverlayRunsItsEntrypointInAWindow() {
        start.SystemPermissions.allowOverlays()
        val dart = AppEngine.dart { OverlaysPlugin() }
        val before = windows.size
        // show and hide both name the entrypoint, orderOverlay, that runs in the new window.
        assertEquals(Reply.Success(null), dart.call("yx/flutter_overlay", "show", "orderOverlay"))
        assertEquals(before + 1, windows.size)
        assertEquals(Reply.Success(null), dart.call("yx/flutter_overlay", "hide", "orderOverlay"))
        assertEquals(before, windows.size)
    }

    @Test
    fun multilineOverlayShowsItsLines() {
        start.SystemPermissions.allowOverlays()
        val dart = AppEngine.dart { TxmOverlaysPlugin() }
        val before = windows.size
        // One line holding a bold black title and a badge; colours are given as hex strings.
        val line = mapOf(
            "title" to mapOf("style" to mapOf("color" to "#000000", "is_bold" to true), "value" to "Order"),
            "badge_data" to mapOf("color" to "#FFFFFF", "bg_color" to "#FF0000", "value" to "3"),
        )
        // The lines sit under overlay_data together with the overlay's background colour and a
        // right-to-left flag set to false.
        val data = mapOf("overlay_data" to mapOf("lines" to listOf(line), "bg_color" to "#FFFFFF", "is_rtl" to false))
        assertEquals(Reply.Success(null), dart.call("txm/multiline_overlay", "show", data))
        assertEquals(before + 1, windows.size)
        assertEquals(Reply.Success(null), dart.call("txm/multiline_overlay", "hide"))
        assertEquals(before, windows.size)
    }
}
