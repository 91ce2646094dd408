/*
 * Lays out the chat list screen in a ConstraintLayout. Toolbar, call indication and meeting
 * indication slots are stacked from the top, a RecyclerView fills the remaining height, and a
 * floating action button sits at the bottom end. The init block creates each view through its
 * factory singleton with zero style values, assigns an id when one is defined, adds it and then
 * configures or wraps it. applyConstraints positions the views afterwards. The button is created
 * first because the list's scroll listener receives it.
 */
package com.yandex.messaging.ui.chatlist

import android.app.Activity
import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.dsl.views.layouts.constraint.ConstraintLayoutUi
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder
import unnamed.AttrResources
import unnamed.ChatListViewHolderFactory
import unnamed.DrawableResources
import unnamed.FabScrollListener
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.dpToPxRounded
import unnamed.resolveInt
import unnamed.setDrawableResource
import unnamed.wrapWithTheme

class ChatListUi(activity: Activity) : ConstraintLayoutUi(activity) {
    /**
     * Given the add icon, theme-resolved tints and a content description in init, and handed to
     * the list's FabScrollListener.
     */
    val fabButton: FloatingActionButton
    val recyclerView: RecyclerView

    val toolbarSlot: BrickSlotWrapper
    val callIndicationSlot: BrickSlotWrapper
    val meetingIndicationSlot: BrickSlotWrapper

    init {
        val fabId = MessengerViewIds.fab
        // Passing 0, 0 sends the factory down its unstyled chain, so the button is
        // FloatingActionButton(context) on the theme-wrapped context.
        val fabView = ChatListFabFactory.INSTANCE.invoke(ctx.wrapWithTheme(0), 0, 0)
        // An id of -1 leaves the view's own id unchanged; each view below gets the same check.
        if (fabId != -1) {
            fabView.id = fabId
        }
        addToLayout(fabView)

        fabButton = (fabView as FloatingActionButton).apply {
            setDrawableResource(DrawableResources.ic_add)
            // Both tints are single-colour ColorStateLists resolved from theme attributes, so the
            // icon and background keep one colour in every state.
            imageTintList = ColorStateList.valueOf(activity.resolveInt(AttrResources.msg_sc_text_inverse))
            backgroundTintList = ColorStateList.valueOf(context.resolveInt(AttrResources.msg_sc_background_accent))
            contentDescription = context.getString(StringResources.msg_add_new_chat)
        }

        val recyclerId = MessengerViewIds.chat_list
        val recyclerViewView = ChatListRecyclerViewFactory.INSTANCE.invoke(ctx.wrapWithTheme(0), 0, 0)
        if (recyclerId != -1) {
            recyclerViewView.id = recyclerId
        }
        addToLayout(recyclerViewView)

        // fabButton is already assigned at this point. FabScrollListener receives it, and Kotlin
        // rejects reading a val property in init before its assignment, so this block must stay
        // after the fab block.
        recyclerView = (recyclerViewView as RecyclerView).apply {
            // A null itemAnimator turns off item add, remove and change animations.
            // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own
            // size, which fits its match-constraints dimensions below.
            itemAnimator = null
            setHasFixedSize(true)
            addOnScrollListener(FabScrollListener(fabButton, 0))
            addItemDecoration(ChatListViewHolderFactory(activity))
        }

        val toolbarSlotId = MessengerViewIds.chat_list_toolbar_slot
        val toolbarSlotView = ChatListToolbarSlotFactory.INSTANCE.invoke(ctx.wrapWithTheme(0), 0, 0)
        if (toolbarSlotId != -1) {
            toolbarSlotView.id = toolbarSlotId
        }
        addToLayout(toolbarSlotView)
        // The toolbar slot factory returns a BrickSlotView, so this cast holds. The wrapper is
        // what constrainSlot addresses in applyConstraints.
        toolbarSlot = BrickSlotWrapper(toolbarSlotView as BrickSlotView)

        val callIndicationSlotId = MessengerViewIds.chat_list_call_indication_slot
        val callIndicationSlotView = ChatListCallIndicationSlotFactory.INSTANCE.invoke(ctx.wrapWithTheme(0), 0, 0)
        if (callIndicationSlotId != -1) {
            callIndicationSlotView.id = callIndicationSlotId
        }
        addToLayout(callIndicationSlotView)
        callIndicationSlot = BrickSlotWrapper(callIndicationSlotView as BrickSlotView)

        val meetingIndicationSlotId = MessengerViewIds.chat_list_meeting_indication_slot
        val meetingIndicationSlotView = ChatListMeetingIndicationSlotFactory.INSTANCE.invoke(ctx.wrapWithTheme(0), 0, 0)
        if (meetingIndicationSlotId != -1) {
            meetingIndicationSlotView.id = meetingIndicationSlotId
        }
        addToLayout(meetingIndicationSlotView)
        meetingIndicationSlot = BrickSlotWrapper(meetingIndicationSlotView as BrickSlotView)
    }

    /**
     * Each slot's top attaches to the bottom of the one above, giving the vertical order toolbar,
     * call indication, meeting indication, then the list.
     */
    override fun ConstraintSetBuilder.applyConstraints() {
        constrainSlot(toolbarSlot) {
            // In ConstraintLayout a dimension of 0 means match constraints, so the slot stretches
            // between the parent's start and end.
            widthDimension = 0
            heightDimension = ConstraintSet.WRAP_CONTENT

            val toolbarSlotTop = connectTo(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, parent)
            val toolbarStart = connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent)
            val toolbarEnd = connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)

            connect(
                toolbarSlotTop,
                toolbarStart,
                toolbarEnd
            )
        }
        constrainSlot(callIndicationSlot) {
            widthDimension = 0
            heightDimension = ConstraintSet.WRAP_CONTENT

            val callIndicationTop = connectToSlot(
                ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM,
                toolbarSlot
            )
            val callIndicationStart = connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent)
            val callIndicationEnd = connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)

            connect(
                callIndicationTop,
                callIndicationStart,
                callIndicationEnd
            )
        }
        constrainSlot(meetingIndicationSlot) {
            widthDimension = 0
            heightDimension = ConstraintSet.WRAP_CONTENT

            // The meeting slot starts GONE, and ConstraintLayout collapses gone views. The list,
            // anchored to its bottom, then sits directly under the call indication slot.
            visibility = ConstraintSet.GONE

            val meetingsIndicationTop = connectToSlot(
                ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM,
                callIndicationSlot
            )
            val meetingIndicationStart = connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent)
            val meetingIndicationEnd = connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)

            connect(
                meetingsIndicationTop,
                meetingIndicationStart,
                meetingIndicationEnd
            )
        }
        constrainView(recyclerView) {
            widthDimension = 0
            // With both dimensions 0 and all four sides anchored, the list fills the space from
            // the meeting slot's bottom to the parent's bottom.
            heightDimension = 0

            val recyclerTop = connectToSlot(
                ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM,
                meetingIndicationSlot
            )
            val recyclerBottom = connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent)
            val recyclerStart = connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, parent)
            val recyclerEnd = connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent)

            connect(
                recyclerTop,
                recyclerBottom,
                recyclerStart,
                recyclerEnd
            )
        }
        constrainView(fabButton) {
            // The button is a fixed 56dp square converted to pixels. It is outside the vertical
            // chain and overlaps the list at the bottom end corner.
            widthDimension = 56.dpToPxRounded()
            heightDimension = 56.dpToPxRounded()

            // The margins keep the button 16dp above the parent's bottom and 12dp in from its end
            // edge.
            val fabBottom = withMargin(connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, parent), 16.dpToPxRounded())
            val fabEnd = withMargin(connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, parent), 12.dpToPxRounded())

            connect(
                fabBottom,
                fabEnd
            )
        }
    }
}
