// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served): the constraint builder a
// ConstraintLayoutUi fills. Each `view { ... }` block is one ConstraintScope; its connections, sizes
// (0 is match-constraint), margins and visibility go into one ConstraintSet, whose applyTo puts them
// on the layout's views (it re-applies the set's own values to every view the set holds).
package com.yandex.dsl.views.layouts.constraint

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.bricks.BrickSlotWrapper

class ConstraintSetBuilder {
    enum class Side(val id: Int) { LEFT(1), RIGHT(2), TOP(3), BOTTOM(4), BASELINE(5), START(6), END(7) }

    class Connection(val viewId: Int, val side: Side, val targetId: Int, val targetSide: Side, val margin: Int = 0)

    private val set = ConstraintSet()
    private val scopes = ArrayList<ConstraintScope>()

    operator fun View.invoke(block: ConstraintScope.() -> Unit) = constrainView(this, block)

    operator fun BrickSlotWrapper.invoke(block: ConstraintScope.() -> Unit) = constrainSlot(this, block)

    fun constrainView(view: View, block: ConstraintScope.() -> Unit) {
        scopes.add(ConstraintScope(view, this).apply(block))
    }

    fun constrainSlot(slot: BrickSlotWrapper, block: ConstraintScope.() -> Unit) = constrainView(slot.slotView, block)

    fun connect(vararg connections: Connection) {
        connections.forEach { set.connect(it.viewId, it.side.id, it.targetId, it.targetSide.id, it.margin) }
    }

    /** Starts the set from the layout's current constraints (its children need ids). */
    fun cloneFrom(layout: ConstraintLayout) {
        set.clone(layout)
    }

    internal fun applyTo(layout: ConstraintLayout) {
        scopes.forEach { it.applyTo(set) }
        set.applyTo(layout)
    }
}

class ConstraintScope internal constructor(private val view: View, private val builder: ConstraintSetBuilder) {
    var widthDimension: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var heightDimension: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var visibility: Int = view.visibility
    val parent: Int get() = ConstraintSet.PARENT_ID
    private val margins = HashMap<ConstraintSetBuilder.Side, Int>()

    fun connectTo(sides: Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>, targetId: Int) =
        ConstraintSetBuilder.Connection(view.id, sides.first, targetId, sides.second)

    fun connectToView(sides: Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>, target: View) = connectTo(sides, target.id)

    fun connectToSlot(sides: Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>, target: BrickSlotWrapper) =
        connectTo(sides, target.slotView.id)

    fun withMargin(connection: ConstraintSetBuilder.Connection, margin: Int) = connection.run {
        margins[side] = margin
        ConstraintSetBuilder.Connection(viewId, side, targetId, targetSide, margin)
    }

    fun setMargin(side: ConstraintSetBuilder.Side, margin: Int) {
        margins[side] = margin
    }

    fun connect(vararg connections: ConstraintSetBuilder.Connection) = builder.connect(*connections)

    internal fun applyTo(set: ConstraintSet) {
        set.constrainWidth(view.id, widthDimension)
        set.constrainHeight(view.id, heightDimension)
        margins.forEach { (side, margin) -> set.setMargin(view.id, side.id, margin) }
        set.setVisibility(view.id, visibility)
    }
}
