/*
 * Shows a bottom sheet listing status durations for one chosen status. setArguments must run
 * before attach, because it stores the status on the shared durationAdapter that bindStatus later
 * reads to build the title, icon and action. While attached, the duration list from
 * statusesDurationUseCase feeds the adapter, and detaching empties it again. Back and action taps
 * go to PersonalStatusDelegate.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.domain.launchIn
import com.yandex.messaging.views.bottomsheet.BottomSheetContent
import unnamed.ChatCreateLayout
import unnamed.CustomStatusesToggle
import unnamed.DialogTitleBrick
import unnamed.MessengerViewIds
import unnamed.StatusResources
import unnamed.StatusesDurationUseCase
import unnamed.StringResources

class PersonalStatusBottomSheet(
    private val activity: Activity,
    private val durationAdapter: StatusDurationAdapter,
    private val delegate: PersonalStatusDelegate,
    private val statusesDurationUseCase: StatusesDurationUseCase,
    private val dialogTitleBrick: DialogTitleBrick,
    private val customStatusesFeatureToggle: CustomStatusesToggle,
) : Brick(), BottomSheetContent {

    private val container: View = View.inflate(activity, ChatCreateLayout.statusDurationSheet, null)

    init {
        setupRecycler()
    }

    override fun getBrick(): Brick = this

    override fun getView(): View = container

    override fun setArguments(args: Bundle?) {
        // A null Bundle fails fast here rather than later in bindStatus, which needs a chosen
        // status.
        val bundle = args ?: throw NullPointerException("status text must be received")
        durationAdapter.chosenStatus = UserStatusViewData.Factory.fromBundle(bundle)
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        bindStatus()
        // Each list emitted while the brick is attached replaces the adapter items; collection
        // runs in brickScope.
        statusesDurationUseCase.launchIn(brickScope) { list ->
            durationAdapter.items = list
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Clearing the items means a later attach starts from an empty list until the use case
        // emits again.
        durationAdapter.items = emptyList()
    }

    private fun setupRecycler() {
        val recycler = container.findViewById<RecyclerView>(MessengerViewIds.statusDurationList)
        // If the layout has no such list, the adapter is simply not attached and no error is
        // raised.
        recycler?.apply {
            adapter = durationAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    private fun bindStatus() {
        val status = durationAdapter.chosenStatus
        val slot = container.findViewById<BrickSlotView>(MessengerViewIds.titleSlot)
            ?: throw IllegalStateException("Brick slot does not exist.")
        dialogTitleBrick.attachTo(slot)
        dialogTitleBrick.setTitle(
            actionTitleResId = StatusResources.titleIcon,
            iconRes = when {
                status is UserStatusViewData.CustomStatusViewData -> StatusResources.editIcon
                else -> null
            },
            title = when {
                // With the feature toggle off, the title is always the fixed duration string,
                // whatever status was chosen.
                !customStatusesFeatureToggle.isEnabled -> activity.getString(StringResources.statusDurationTitle)

                status is UserStatusViewData.TitledStatusViewData ->
                    status.getText(activity.resources)

                // For emoji "X" and text "Lunch" the title reads "X Lunch".
                status is UserStatusViewData.CustomStatusViewData -> status.emoji + " " + status.text

                else -> throw NoWhenBranchMatchedException()
            }
        )
        dialogTitleBrick.setOnBackListener { delegate.goBack() }
        // Only custom statuses get the action listener, matching the edit icon set above; titled
        // statuses leave the action unset.
        when (status) {
            is UserStatusViewData.CustomStatusViewData -> {
                dialogTitleBrick.setOnActionListener { delegate.onAddStatus(status) }
            }

            else -> Unit
        }
    }
}
