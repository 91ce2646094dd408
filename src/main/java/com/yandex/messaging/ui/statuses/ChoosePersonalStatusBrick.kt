/*
 * Shows a chooser of personal statuses in a view inflated once at construction, with a title brick
 * whose back action goes to the delegate and a list backed by the adapter. While the brick is
 * attached, it combines the stream of available statuses with the user's current status and pushes
 * both into the adapter on every emission. The first update after each attach also reports that
 * the chooser was opened. Detaching empties the adapter and resets that flag, so the next attach
 * reports again.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.statuses.GetCurrentPersonalStatusUseCase
import com.yandex.messaging.domain.statuses.GetPersonalStatusesUseCase
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.ui.statuses.adapter.PersonalStatusAdapter
import com.yandex.messaging.views.bottomsheet.BrickProvider
import unnamed.ChatCreateLayout
import unnamed.DialogTitleBrick
import unnamed.TaggedItemDividerDecoration
import kotlin.time.Duration
import unnamed.CustomStatusesToggle
import unnamed.LazyProvider
import unnamed.ResourceDrawables
import unnamed.MessengerViewIds
import unnamed.StatusAnalytics
import unnamed.StringResources
import kotlinx.coroutines.flow.combine

class ChoosePersonalStatusBrick(
    private val activity: Activity,
    private val getPersonalStatusesUseCase: GetPersonalStatusesUseCase,
    private val getOwnStatusUseCase: GetCurrentPersonalStatusUseCase,
    private val choosePersonalStatusDialogDelegate: PersonalStatusDelegate,
    private val personalStatusAdapter: PersonalStatusAdapter,
    private val userStatusReporter: StatusAnalytics,
    private val dialogTitleBrick: DialogTitleBrick,
    private val customStatusesFeatureToggle: LazyProvider<CustomStatusesToggle>,
) : Brick(), BrickProvider {
    /**
     * Declared before the init block, so it is already inflated when setupTitleBrick and
     * setupStatusList look up views in it.
     */
    private val container = View.inflate(activity, ChatCreateLayout.PERSONAL_STATUS_LAYOUT, null)
    /**
     * True once the open event has been reported for the current attach; only onBrickDetach sets
     * it back to false.
     */
    private var initialStatusReported = false

    init {
        setupTitleBrick()
        setupStatusList()
    }

    /**
     * Runs on each combined emission; a null status means there is no current status, and defaults
     * are used in its place.
     */
    private fun updateStatuses(statuses: List<UserStatusViewData>, status: UserStatus?) {
        val customStatusesEnabled = customStatusesFeatureToggle.get().isEnabled
        // The add button is offered only while fewer than 5 custom statuses exist
        val hasAddButton = customStatusesEnabled &&
                statuses.filterIsInstance<UserStatusViewData.CustomStatusViewData>().size < 5

        personalStatusAdapter.setHasAddButton(hasAddButton)

        // With a null status this builds the Default availability, zero duration, timestamp 0, no
        // custom status and notifications not muted.
        val statusData = UserStatusViewData.create(
            availability = status?.availability ?: StatusAvailability.Default,
            duration = status?.duration ?: Duration.ZERO,
            timestamp = status?.timestamp ?: 0L,
            customStatus = status?.customStatus,
            muteNotifications = status?.muteNotifications ?: false
        )
        personalStatusAdapter.setSelectedStatus(statusData)
        personalStatusAdapter.setStatuses(statuses)

        // Later emissions in the same attach, such as a changed status list, update the adapter
        // without reporting again.
        if (!initialStatusReported) {
            userStatusReporter.reportChooserOpened(statusData.availability)
            initialStatusReported = true
        }
    }

    private fun setupStatusList() {
        // The lookup is nullable, so a layout without the list skips this setup silently, unlike
        // the title slot, which throws.
        container.findViewById<RecyclerView?>(MessengerViewIds.STATUS_LIST)?.apply {
            adapter = personalStatusAdapter
            layoutManager = LinearLayoutManager(activity)
            // The toggle is read once here, so dividers match its value at construction even if it
            // changes later.
            if (customStatusesFeatureToggle.get().isEnabled) {
                val dividerDrawable = activity.resources.getDrawable(
                    ResourceDrawables.DIVIDER,
                    activity.theme
                )
                addItemDecoration(TaggedItemDividerDecoration(dividerDrawable))
            }
        }
    }

    private fun setupTitleBrick() {
        // A missing slot throws IllegalStateException and fails construction of the brick.
        val titleBrickSlotView = container
            .findViewById<BrickSlotView?>(MessengerViewIds.TITLE_SLOT)
            ?: error("Brick slot does not exist.")

        dialogTitleBrick.bind(titleBrickSlotView)

        dialogTitleBrick.setup(
            icon = ResourceDrawables.TITLE_ICON,
            title = activity.getString(StringResources.CHOOSE_STATUS_TITLE)
        )

        dialogTitleBrick.setOnBackClick {
            choosePersonalStatusDialogDelegate.goBack()
        }
    }

    override fun getBrick(): Brick {
        return this
    }

    override fun getView(): View {
        return container
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // combine waits until both flows have emitted, then re-emits the latest pair whenever
        // either changes; collection runs in brickScope.
        combine(
            getPersonalStatusesUseCase.callWithUnit(),
            getOwnStatusUseCase.callWithUnit(),
            ::Pair
        ).launchInAction(brickScope) { (statuses, status) ->
            updateStatuses(statuses, status)
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Clearing the selection and list means a reattach shows no stale data until the flows
        // emit again.
        personalStatusAdapter.setSelectedStatus(null)
        personalStatusAdapter.setStatuses(emptyList())
        initialStatusReported = false
    }
}
