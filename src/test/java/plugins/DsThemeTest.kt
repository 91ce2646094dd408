/*
 * Checks the design-system theme by composing small snippets inside theme composables, recording
 * the CompositionLocal and MaterialTheme values they read, and comparing those with what the
 * palette providers hand out. Most tests compose through the private compose helper, which sets up
 * a bare Compose runtime, composes once and tears it down, so only the values read in that first
 * composition count. One test also drives a real activity's window to read the status-bar colour.
 * Another checks the pressed-state tracker against a finished flow.
 */
package plugins

import android.app.Activity
import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.unit.sp
import com.yx360.design.BrandTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.Ds
import unnamed.DsColorSchemeProvider
import unnamed.DsTheme
import unnamed.InteractionEventSource
import unnamed.PressedStateTracker
import unnamed.MessengerTheme
import unnamed.ServiceSetProvider
import unnamed.UserColorPresets

/** The yx360 theme the messenger's screens compose in: the dark flag and brand resolved to their palettes. */
@RunWith(RobolectricTestRunner::class)
class DsThemeTest {

    @Test
    fun theMessengerThemeResolvesTheDarkVariantToItsPalettes() {
        // Filled during the first composition, which setContent runs before compose returns, so
        // the map is complete by the time the assertions below read it.
        val seen = mutableMapOf<String, Any>()
        compose {
            MessengerTheme(isDarkTheme = true) {
                seen["colors"] = Ds.Color
                seen["brand"] = Ds.BrandColor
                seen["user"] = Ds.UserColor
                seen["dark"] = Ds.IsDarkTheme
                seen["primary"] = MaterialTheme.colorScheme.primary
                seen["background"] = MaterialTheme.colorScheme.background
                seen["body"] = MaterialTheme.typography.bodyMedium.fontSize
            }
        }
        // The expected brand is the Messenger entry of the dark service set, and the material
        // primary colour is expected to be that brand's SurfaceBrand.
        val messenger = ServiceSetProvider.darkServices().Messenger
        assertEquals(DsColorSchemeProvider.darkScheme(), seen["colors"])
        assertEquals(messenger, seen["brand"])
        assertEquals(UserColorPresets.darkTheme, seen["user"])
        assertEquals(true, seen["dark"])
        assertEquals(messenger.SurfaceBrand, seen["primary"])
        assertEquals(DsColorSchemeProvider.darkScheme().background, seen["background"])
        // The messenger's typography is the large one: 14 sp body.
        assertEquals(14.sp, seen["body"])
    }

    @Test
    fun withoutABrandTheMaterialColoursFallBackAndBrandColoursAreNotSet() {
        val seen = mutableMapOf<String, Any>()
        compose {
            // runCatching turns the throw from Ds.BrandColor into a value. If nothing were thrown,
            // the string "none" would be stored and the class check at the end would fail.
            // applyStatusBar = false leaves the status bar out of this test.
            DsTheme(isDark = false, content = {
                seen["colors"] = Ds.Color
                seen["primary"] = MaterialTheme.colorScheme.primary
                seen["brand"] = runCatching { Ds.BrandColor }.exceptionOrNull() ?: "none"
            }, applyStatusBar = false)
        }
        assertEquals(DsColorSchemeProvider.lightScheme(), seen["colors"])
        // With no brand, the material primary comes from DsTheme.brand.base rather than from a
        // brand palette.
        assertEquals(DsTheme.brand.base, seen["primary"])
        assertEquals(IllegalArgumentException::class.java, seen["brand"]!!::class.java)
    }

    @Test
    fun theThemeWithItsDefaultsColoursTheStatusBar() {
        // A Robolectric activity set up through its lifecycle supplies a window whose
        // statusBarColor the theme can set and the assertion can read.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        compose {
            // The View is built on the activity and provided as LocalView, so the theme's
            // status-bar step reaches this activity's window. The content is empty because only
            // that side effect is checked.
            CompositionLocalProvider(LocalView provides View(activity)) {
                Ds.Theme(darkTheme = false) {}
            }
        }
        // window.statusBarColor is an ARGB Int, so the scheme's Compose Color is converted with
        // toArgb before comparing.
        assertEquals(DsColorSchemeProvider.lightScheme().statusBarColor.toArgb(), activity.window.statusBarColor)
    }

    @Test
    fun readingTheColoursOutsideTheThemeIsRefused() {
        // The throw happens inside setContent in compose. Its finally block disposes the runtime
        // before the exception reaches assertThrows.
        val error = assertThrows(IllegalArgumentException::class.java) { compose { Ds.Color } }
        assertEquals("Colors are not set. Use Ds.Theme context to provide", error.message)
    }

    @Test
    fun aPointerHoveringOverAComponentDoesNotPressIt() {
        // flowOf emits one hover enter and completes, so collection ends and runBlocking returns.
        // A hover alone must leave isPressed false.
        val tracker = PressedStateTracker()
        runBlocking {
            tracker.collectInteractions(object : InteractionEventSource {
                override val events = flowOf<Interaction>(HoverInteraction.Enter())
            })
        }
        assertFalse(tracker.isPressed)
    }

    /**
     * Composes content once on a minimal runtime: a frame clock, a scope, a Recomposer and a
     * Composition whose applier ignores every node change, since the tests only read composition
     * locals.
     */
    private fun compose(content: @Composable () -> Unit) {
        val clock = BroadcastFrameClock()
        // Dispatchers.Unconfined starts launched coroutines on the calling thread, so the
        // recomposer loop is already running up to its first suspension when setContent is called.
        val scope = CoroutineScope(Dispatchers.Unconfined + clock)
        val recomposer = Recomposer(scope.coroutineContext)
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        // The root is Unit and every tree operation is a no-op, because the snippets emit no nodes
        // that need keeping.
        val composition = Composition(object : AbstractApplier<Any>(Unit) {
            override fun insertTopDown(index: Int, instance: Any) = Unit
            override fun insertBottomUp(index: Int, instance: Any) = Unit
            override fun remove(index: Int, count: Int) = Unit
            override fun move(from: Int, to: Int, count: Int) = Unit
            override fun onClear() = Unit
        }, recomposer)
        // The finally block runs even when content throws. A failing snippet therefore still
        // disposes the composition and cancels the recomposer and scope before the exception
        // leaves the helper.
        try {
            composition.setContent(content)
        } finally {
            composition.dispose()
            recomposer.cancel()
            scope.cancel()
        }
    }
}
