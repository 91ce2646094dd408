/*
 * Builds the thread-list screen as a constraint layout with a recycler list, a toolbar slot, an
 * audio player slot and a ViewStub for a zero screen. In init, each child is made by its factory
 * object with both style values at 0, given its id from MessengerViewIds unless that id is -1, and
 * added to the layout. The builder's applyConstraints then pins the toolbar to the top and puts
 * the other three children under it. Reading layout inflates the stub once. Inflation and
 * refreshLayout both rewire two blocks inside the inflated view for the current orientation.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.view.View
import android.view.ViewStub

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.dsl.views.layouts.constraint.ConstraintLayoutUi
import com.yandex.dsl.views.layouts.constraint.ConstraintScope
import com.yandex.dsl.views.layouts.constraint.ConstraintSetBuilder

import unnamed.ChatCreateLayout
import unnamed.MessengerViewIds
import androidx.core.view.isGone
import unnamed.wrapWithTheme

class ThreadListUi(activity: Activity) : ConstraintLayoutUi(activity) {
    val threadListView: RecyclerView
    val toolbarSlot: BrickSlotWrapper
    val audioPlayerSlot: BrickSlotWrapper
    val zeroScreenStub: ViewStub

    init {
        val recyclerViewId = MessengerViewIds.threadListRecyclerView
        // Both style values are 0, so the factory takes its plain-constructor path and returns
        // RecyclerView built on the context from wrapWithTheme(0).
        val recyclerViewView = ThreadListUiRecyclerViewFactory.invoke(ctx.wrapWithTheme(0), 0, 0) as View
        // An id of -1 keeps the view's own id. Any other value replaces it, because ConstraintSet
        // connections are made by view id.
        if (recyclerViewId != -1) {
            recyclerViewView.id = recyclerViewId
        }
        addToLayout(recyclerViewView)
        val recyclerView = recyclerViewView as RecyclerView
        // With no item animator, adapter updates show no change animations. setHasFixedSize tells
        // RecyclerView that content changes don't alter its own size, so it can skip relayout for
        // them.
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        this.threadListView = recyclerView
        val toolbarSlotId = MessengerViewIds.threadListToolbarSlot
        val toolbarSlotView = ThreadListUiToolbarSlotFactory.invoke(ctx.wrapWithTheme(0), 0, 0) as View
        if (toolbarSlotId != -1) {
            toolbarSlotView.id = toolbarSlotId
        }
        addToLayout(toolbarSlotView)
        // constrainSlot and connectToSlot take this wrapper rather than the raw BrickSlotView.
        this.toolbarSlot = BrickSlotWrapper(toolbarSlotView as BrickSlotView)
        val audioPlayerSlotId = MessengerViewIds.threadListAudioPlayerSlot
        val audioPlayerSlotView = ThreadListUiAudioPlayerSlotFactory.invoke(ctx.wrapWithTheme(0), 0, 0) as View
        if (audioPlayerSlotId != -1) {
            audioPlayerSlotView.id = audioPlayerSlotId
        }
        addToLayout(audioPlayerSlotView)
        this.audioPlayerSlot = BrickSlotWrapper(audioPlayerSlotView as BrickSlotView)
        val zeroScreenStubId = MessengerViewIds.threadListZeroScreenStub
        val zeroScreenStubView = ThreadListUiViewStubFactory.invoke(ctx.wrapWithTheme(0), 0, 0) as View
        if (zeroScreenStubId != -1) {
            zeroScreenStubView.id = zeroScreenStubId
        }
        addToLayout(zeroScreenStubView)
        val viewStub = zeroScreenStubView as ViewStub
        // The resource must be set before inflate, which runs only in inflateLayout. That method
        // then expects the resource's root to be a ConstraintLayout.
        viewStub.layoutResource = ChatCreateLayout.threadListZeroScreen
        this.zeroScreenStub = viewStub
    }

    // Inflated from the stub on first access.
    val layout: ConstraintLayout by lazy { inflateLayout() }

    /**
     * The audio player, the list and the zero screen all take their top edge from the toolbar's
     * bottom edge, so moving the toolbar moves all three.
     */
    override fun ConstraintSetBuilder.applyConstraints() {
        val builder = this
        constrainSlot(toolbarSlot) { applyToolbarSlot(builder, this) }
        constrainSlot(audioPlayerSlot) { applyAudioPlayerSlot(builder, this) }
        constrainView(threadListView) { applyThreadListRecyclerView(builder, this) }
        constrainView(zeroScreenStub) { applyZeroScreenStub(builder, this) }
    }

    /**
     * Width 0 is match-constraint, so the toolbar spans the parent from start to end. Height -2 is
     * wrap-content, so it is only as tall as its content and is anchored only at the top.
     */
    private fun applyToolbarSlot(builder: ConstraintSetBuilder, constraints: ConstraintScope) {
        constraints.widthDimension = 0
        constraints.heightDimension = -2
        val topSide = constraints.connectTo(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP, constraints.parent)
        val startSide = constraints.connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, constraints.parent)
        builder.connect(topSide, startSide, constraints.connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, constraints.parent))
    }

    /**
     * Spans the full width just under the toolbar. Height 0 is match-constraint, but only the top
     * edge is connected here.
     */
    private fun applyAudioPlayerSlot(builder: ConstraintSetBuilder, constraints: ConstraintScope) {
        constraints.widthDimension = 0
        constraints.heightDimension = 0
        val topSide = constraints.connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, this.toolbarSlot)
        val startSide = constraints.connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, constraints.parent)
        builder.connect(topSide, startSide, constraints.connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, constraints.parent))
    }

    /**
     * Fills the area from the toolbar's bottom to the parent's bottom across the full width. The
     * audio player slot is anchored to the same top edge.
     */
    private fun applyThreadListRecyclerView(builder: ConstraintSetBuilder, constraints: ConstraintScope) {
        constraints.widthDimension = 0
        constraints.heightDimension = 0
        val topSide = constraints.connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, this.toolbarSlot)
        val bottomSide = constraints.connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, constraints.parent)
        val startSide = constraints.connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, constraints.parent)
        builder.connect(topSide, bottomSide, startSide, constraints.connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, constraints.parent))
    }

    /**
     * Uses the same bounds as the list. The inflated view takes the stub's place and its layout
     * params, so it covers the list's area.
     */
    private fun applyZeroScreenStub(builder: ConstraintSetBuilder, constraints: ConstraintScope) {
        constraints.widthDimension = 0
        constraints.heightDimension = 0
        val topSide = constraints.connectToSlot(ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM, this.toolbarSlot)
        val bottomSide = constraints.connectTo(ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM, constraints.parent)
        val startSide = constraints.connectTo(ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START, constraints.parent)
        builder.connect(topSide, bottomSide, startSide, constraints.connectTo(ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END, constraints.parent))
    }

    /**
     * Reading layout here inflates the stub first if that hasn't happened yet. The block
     * constraints are reapplied only while the stub view reports GONE.
     */
    fun refreshLayout() {
        if (this.zeroScreenStub.isGone) {
            applyConstraints(layout)
        }
    }

    /**
     * Clones the layout's current constraints so that every other edge is kept, rewires the two
     * blocks, and writes the result back with applyTo. Without applyTo, the changes would stay in
     * the copy.
     */
    private fun applyConstraints(layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        // Landscape places the two blocks side by side, portrait stacks them.
        if (root.resources.configuration.orientation == 2) {
            // The side codes are ConstraintSet's: 1 left, 2 right, 3 top, 4 bottom, and target 0
            // is the parent. The primary block runs from the parent's left to the vertical
            // guideline, and the secondary block runs from that guideline to the parent's right.
            // Both blocks take the full height.
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 1, 0, 1)
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 2, MessengerViewIds.zeroScreenVerticalGuideline, 2)
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 3, 0, 3)
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 4, 0, 4)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 1, MessengerViewIds.zeroScreenVerticalGuideline, 2)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 2, 0, 2)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 3, 0, 3)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 4, 0, 4)
        } else {
            // In portrait both blocks span the width. The primary block's bottom meets the
            // horizontal guideline's top and the secondary block's top meets its bottom, so the
            // guideline splits the height between them. Their outer edges target -1.
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 1, 0, 1)
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 2, 0, 2)
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 3, -1, 3)
            constraintSet.connect(MessengerViewIds.zeroScreenPrimaryBlock, 4, MessengerViewIds.zeroScreenHorizontalGuideline, 3)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 1, 0, 1)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 2, 0, 2)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 3, MessengerViewIds.zeroScreenHorizontalGuideline, 4)
            constraintSet.connect(MessengerViewIds.zeroScreenSecondaryBlock, 4, -1, 4)
        }
        constraintSet.applyTo(layout)
    }

    private fun inflateLayout(): ConstraintLayout {
        // inflate swaps the stub in its parent for the resource's root, and the stub then leaves
        // that parent. The lazy layout property makes this the only call. The cast throws if the
        // root isn't a ConstraintLayout.
        val inflatedView = this.zeroScreenStub.inflate()
        val constraintLayout = inflatedView as ConstraintLayout
        // Constraints are applied before returning, so the first read of layout already has the
        // current orientation's arrangement.
        applyConstraints(constraintLayout)
        return constraintLayout
    }
}
