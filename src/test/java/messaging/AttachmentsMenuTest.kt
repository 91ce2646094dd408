/*
 * Builds the chooser's menu adapter with the messenger's UI configuration inside a live activity,
 * then sets a menu with a single files item. It creates and binds the one row, checks the row's
 * title text and title color, and clicks the row to see which item reaches the adapter's tap
 * callback.
 */
package messaging

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.yandex.attachments.chooser.ChooserMenuAdapter
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yandex.messaging.attachments.MessengerAttachmentsUiConfiguration
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AttrResources
import unnamed.ThemeAttributes
import unnamed.resolveInt

/**
 * The attachments chooser's menu (F5) dressed by the messenger's configuration: a row shows its
 * title in the messenger theme's text color, and a tap on it reports that row's item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentsMenuTest {

    @Test
    fun aMenuRowShowsItsTitleAndReportsItsItemOnTap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<ChooserMenu.Item>()
        // The first argument is the tap callback; each tapped item is appended so that the test
        // can demand exactly one tap.
        val adapter = ChooserMenuAdapter({ tapped += it }, MessengerAttachmentsUiConfiguration(activity))
        val files = ChooserMenu.Item(R.string.messaging_attach_menu_more_files, R.drawable.msg_ic_file, R.id.menu_item_attachments)
        adapter.setMenu(ChooserMenu(listOf(files)))
        assertEquals(1, adapter.itemCount)

        // A plain FrameLayout serves as parent, and view type 0 is asked for the only row.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 0)
        val title = row.itemView.findViewById<TextView>(R.id.messaging_menu_item_title)!!
        assertEquals(activity.getString(R.string.messaging_attach_menu_more_files), title.text.toString())
        // The color must equal the theme's resolved text-color attribute and must also be
        // non-zero, so a row left at color 0 with an attribute that also resolves to 0 would not
        // pass.
        assertEquals(ThemeAttributes[activity].themeWrapper().resolveInt(AttrResources.textColor), title.currentTextColor)
        assertNotEquals(0, title.currentTextColor)

        row.itemView.performClick()
        // Identity, not equality: the adapter must hand back the very item object it was given.
        assertSame(files, tapped.single())
    }
}
