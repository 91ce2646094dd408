/*
 * Opens an OrganizationPopup under Robolectric over a two-row adapter, binds the second row into a
 * view holder of its own and clicks it. It then checks what the result listener received and
 * whether the latest dialog still shows. The main looper is idled after each click so posted work
 * runs before the checks.
 */
package messaging

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import com.yandex.messaging.ui.settings.OrganizationPopup
import com.yandex.messaging.ui.settings.PersonalOrganizationsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The organization popup (settings, the chat row's menu): picking a row tells the listener its
 * organization's id once and closes the popup; a pick after it closed reaches no one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrganizationPickerTest {

    @Test
    fun aPickTellsTheOrganizationOnceAndClosesThePopup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = PersonalOrganizationsAdapter()
        adapter.setOrganizations(
            listOf(
                PersonalOrganizationsAdapter.Organization(0L, "Personal", ColorDrawable(), false),
                PersonalOrganizationsAdapter.Organization(7L, "Team", ColorDrawable(), true),
            )
        )
        val picked = mutableListOf<Long>()
        OrganizationPopup(activity, adapter).setOnResultListener { picked += it }
        // Constructing the popup is enough to show its dialog; the test calls no show method.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // The row is created and bound by hand against a plain FrameLayout parent, so the click
        // goes through the adapter's own binding. Position 1 is the organization with id 7.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 1)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7L), picked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A second click on the same bound row after the dialog closed adds nothing to picked.
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7L), picked)
    }
}
