/*
 * Drives the status editor's view inside a Robolectric activity and records every preset that its
 * bind callback reports. After each change to the input, the test checks only the latest report.
 * Text changes are followed by idling the main looper before the check. The switch toggle is
 * asserted without idling.
 */
package messaging

import android.os.Looper
import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.ComponentActivity
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.ui.statuses.EditStatusArguments
import com.yandex.messaging.ui.statuses.EditStatusUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChatSource
import unnamed.CustomStatus
import unnamed.MessengerViewIds

/**
 * The status editor's form (a new status): the typed text, trimmed, becomes a custom preset with the
 * shown emoji; the switch turned off makes it a muted Dnd one; blank text gives no preset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditStatusUiTest {

    @Test
    fun theTypedTextBecomesAPresetAndBlankTextNone() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val ui = EditStatusUi(activity)
        activity.setContentView(ui.root)
        // Collects every value the callback reports, nulls included. The assertions read only the
        // last entry.
        val presets = mutableListOf<CustomStatusPreset?>()
        ui.bind(EditStatusArguments(ChatSource.AllButton, null)) { presets += it }
        val input = ui.root.requireViewById<EditText>(MessengerViewIds.editStatusInput)
        // The emoji the view shows before any typing is read back here, so the expected preset
        // uses whatever the view displays.
        val emoji = ui.statusTextView.text.toString()

        // Surrounding spaces are expected to be trimmed, so "  lunch " should give the text
        // "lunch".
        input.setText("  lunch ")
        // Idling runs the work posted by the text change, so the callback has reported before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CustomStatusPreset(CustomStatus(emoji, "lunch"), StatusAvailability.Default, false), presets.last())

        // Turning the switch off is expected to keep the emoji and text, switch availability to
        // Dnd and set the boolean to true.
        ui.root.requireViewById<CompoundButton>(MessengerViewIds.editStatusSwitch).isChecked = false
        assertEquals(CustomStatusPreset(CustomStatus(emoji, "lunch"), StatusAvailability.Dnd, true), presets.last())

        // Whitespace-only text trims to empty, which is expected to report null rather than a
        // preset with empty text.
        input.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(presets.last())
    }
}
