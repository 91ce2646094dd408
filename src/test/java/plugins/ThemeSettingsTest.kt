/*
 * Tests for the theme settings view model, using an in-memory overlay provider and a configuration
 * that grants account access. Selecting a variant writes the matching style resource into the
 * overlay, updates the state flow and clears the loading flag. Once the main looper runs, it emits
 * a RecreateActivity event. The initial variant is read back from the overlay's current resource
 * id.
 */
package plugins

import com.yandex.messaging.ui.settings.ThemeSettingsEvent
import com.yandex.messaging.ui.settings.theme.ThemeSettingsScreenViewModel
import com.yandex.messaging.ui.settings.theme.ThemeVariant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.SettingsConfiguration
import unnamed.ThemeOverlayProvider
import unnamed.ThemeStyles

/** The messenger's theme setting: the chosen variant becomes the overlay and the activity is recreated. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {
    /**
     * Keeps the overlay id in a field, so the test can read what the view model wrote.
     */
    private class Overlay(var resId: Int) : ThemeOverlayProvider {
        override fun currentOverlayResId() = resId
        override fun setOverlayResId(resId: Int) { this.resId = resId }
    }

    private val configuration = object : SettingsConfiguration {
        override fun settings() = object : SettingsConfiguration.Settings {
            override fun accountAccesses() = true
        }
    }

    @Test
    fun selectingAThemeSetsTheOverlayAndRecreates() = runBlocking {
        val overlay = Overlay(ThemeStyles.light_theme)
        val viewModel = ThemeSettingsScreenViewModel(configuration, overlay)
        assertEquals(ThemeVariant.Light, viewModel.state.value.variant)
        // Loading is switched on first, so the assertion below shows that selectTheme clears it.
        viewModel.showLoading()
        viewModel.selectTheme(ThemeVariant.Dark)
        assertEquals(ThemeStyles.dark_theme, overlay.resId)
        assertEquals(ThemeVariant.Dark, viewModel.state.value.variant)
        assertFalse(viewModel.state.value.isLoading)
        // The recreate event is only seen after the main looper is drained, and first() waits at
        // most 5_000 milliseconds for it.
        ShadowLooper.idleMainLooper()
        assertEquals(ThemeSettingsEvent.RecreateActivity, withTimeout(5_000) { viewModel.events.first() })
    }

    @Test
    fun anOverlayOfNoVariantReadsAsSystem() {
        // Overlay id 0 matches no theme style, so the variant falls back to System.
        val viewModel = ThemeSettingsScreenViewModel(configuration, Overlay(0))
        assertEquals(ThemeVariant.System, viewModel.state.value.variant)
    }
}
