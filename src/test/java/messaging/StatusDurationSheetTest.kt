package messaging

import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.ui.statuses.PersonalStatusBottomSheet
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate
import com.yandex.messaging.ui.statuses.StatusDurationAdapter
import com.yandex.messaging.ui.statuses.UserStatusViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.CustomStatus
import unnamed.CustomStatusesToggle
import unnamed.DeadlineUseCase
import unnamed.DialogTitleBrick
import unnamed.MakeAvailableArguments
import unnamed.MessengerViewIds
import unnamed.StatusChangeDelegate
import unnamed.StatusesDurationUseCase
import kotlin.time.Duration.Companion.minutes

/**
 * The status duration sheet: opened with a custom status, it titles itself with the status and lists the
 * durations; a tap sets the status for that duration (a failure shows a toast); the action edits the status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatusDurationSheetTest {

    @Test
    fun aDurationTapSetsTheChosenStatus() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val set = mutableListOf<Pair<MakeAvailableArguments, () -> Unit>>()
        val edited = mutableListOf<UserStatusViewData.CustomStatusViewData?>()
        val changes = object : StatusChangeDelegate {
            override fun makeAvailable(args: MakeAvailableArguments, onFail: () -> Unit) { set += args to onFail }
        }
        val delegate = object : PersonalStatusDelegate {
            override fun onStatusSelected(status: UserStatusViewData) = Unit
            override fun onAddStatus(customStatus: UserStatusViewData.CustomStatusViewData?) { edited += customStatus }
            override fun goBack() = Unit
            override fun show() = Unit
        }
        val adapter = StatusDurationAdapter(activity, changes, DeadlineUseCase(activity))
        val title = DialogTitleBrick(activity)
        val sheet = PersonalStatusBottomSheet(
            activity, adapter, delegate, StatusesDurationUseCase(), title, CustomStatusesToggle(true)
        )
        val lunch = UserStatusViewData.create(StatusAvailability.Busy, customStatus = CustomStatus("e", "lunch"))
        sheet.setArguments(lunch.toBundle())
        activity.setContentView(BrickSlotView(activity).apply { insert(sheet) })
        shadowOf(Looper.getMainLooper()).idle()

        val row = title.view as LinearLayout
        assertEquals("e lunch", (row.getChildAt(2) as TextView).text.toString())
        val list = sheet.view.findViewById<RecyclerView>(MessengerViewIds.statusDurationList)!!
        assertEquals(5, adapter.itemCount)
        val last = list.findViewHolderForAdapterPosition(4)!!.itemView
        assertFalse(last.findViewById<TextView>(MessengerViewIds.duration_deadline)!!.isVisible)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MakeAvailableArguments(StatusAvailability.Busy, 30.minutes, CustomStatus("e", "lunch"), null), set.single().first)
        set.single().second()
        assertEquals("Status change failed", ShadowToast.getTextOfLatestToast())

        (row.getChildAt(3) as ImageView).performClick()
        assertEquals(listOf(lunch), edited)
    }
}
