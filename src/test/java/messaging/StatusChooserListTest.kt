package messaging

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.ui.statuses.PersonalStatusDelegate
import com.yandex.messaging.ui.statuses.UserStatusViewData
import com.yandex.messaging.ui.statuses.adapter.PersonalStatusAdapter
import com.yandex.messaging.ui.statuses.adapter.StatusViewHolderComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AddButtonViewHolder
import unnamed.CustomStatus
import unnamed.CustomStatusViewHolder
import unnamed.PredefinedStatusViewHolder
import unnamed.ViewIds

/**
 * The status chooser's list: the availabilities, then the custom statuses, then the add button;
 * the row closing the availabilities is tagged; the chosen status is selected; a tap chooses a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatusChooserListTest {

    @Test
    fun theRowsFollowTheStatusesAndATapChoosesOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val chosen = mutableListOf<UserStatusViewData>()
        val added = mutableListOf<UserStatusViewData.CustomStatusViewData?>()
        val delegate = object : PersonalStatusDelegate {
            override fun onStatusSelected(status: UserStatusViewData) { chosen += status }
            override fun onAddStatus(customStatus: UserStatusViewData.CustomStatusViewData?) { added += customStatus }
            override fun goBack() = Unit
            override fun show() = Unit
        }
        val builder = object : StatusViewHolderComponent.StatusViewHolderComponentBuilder {
            lateinit var container: ViewGroup
            override fun setContainer(container: ViewGroup) = apply { this.container = container }
            override fun build() = object : StatusViewHolderComponent {
                override fun getCustomStatusHolder() = CustomStatusViewHolder(container, delegate)
                override fun getAddButtonHolder() = AddButtonViewHolder(container, delegate)
                override fun getPredefinedStatusHolder() = PredefinedStatusViewHolder(container, delegate)
            }
        }
        val adapter = PersonalStatusAdapter(activity, builder)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        val busy = UserStatusViewData.create(StatusAvailability.Busy)
        val lunch = UserStatusViewData.create(StatusAvailability.Default, customStatus = CustomStatus("e", "lunch"))
        adapter.setStatuses(listOf(UserStatusViewData.create(StatusAvailability.Default), busy, lunch))
        adapter.setHasAddButton(true)
        adapter.setSelectedStatus(busy)
        // The list makes its rows when laid out, on the main loop's next turn.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4, adapter.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(3) is AddButtonViewHolder)
        assertNull(list.findViewHolderForAdapterPosition(0)!!.itemView.getTag(ViewIds.lastPredefinedStatusTag))
        assertEquals(true, list.findViewHolderForAdapterPosition(1)!!.itemView.getTag(ViewIds.lastPredefinedStatusTag))
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(listOf(lunch), chosen)
        assertEquals(listOf(null), added)
    }
}
