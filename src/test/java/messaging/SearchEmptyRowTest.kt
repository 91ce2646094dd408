/*
 * Builds the search's empty-row holder inside a FrameLayout parent. It checks that the row's text
 * matches the msg_search_no_results string, then binds a key and clicks the whole row. The click
 * listener must receive that same key, exactly once.
 */
package messaging

import android.widget.FrameLayout
import android.widget.TextView
import com.yandex.messaging.internal.search.SearchItem
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ClickListener
import unnamed.SearchEmptyViewHolder

/** The global search's "no results" row: its text, and a tap reports the row's key. */
@RunWith(RobolectricTestRunner::class)
class SearchEmptyRowTest {
    @Test
    fun theRowSaysNothingWasFoundAndATapReportsItsKey() {
        val context = RuntimeEnvironment.getApplication()
        val tapped = mutableListOf<Any?>()
        val holder = SearchEmptyViewHolder(FrameLayout(context), ClickListener { tapped += it })

        // requireViewById throws if the row has no searchEmpty_text view.
        val text = holder.itemView.requireViewById<TextView>(R.id.searchEmpty_text)
        assertEquals(context.getString(R.string.msg_search_no_results), text.text.toString())

        holder.bindKey(SearchItem.InviteItem)
        holder.itemView.performClick()
        // One click gives one report, carrying the key bound just before.
        assertEquals(listOf<Any?>(SearchItem.InviteItem), tapped)
    }
}
