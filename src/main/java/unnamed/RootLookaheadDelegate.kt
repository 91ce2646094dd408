package unnamed

import androidx.compose.ui.node.h

fun h.findRootLookaheadDelegate(): h {
    var layoutNode = u1()

    // Climb up while the parent still has a lookahead root.
    while (layoutNode.l0()?.Y() != null) {
        val parent = layoutNode.l0()?.Y()!!
        if (parent.M0()) {
            layoutNode = layoutNode.l0()!!
        } else {
            layoutNode = layoutNode.l0()!!.Y()!!
        }
    }

    // Throws if no delegate is found, so callers always get a non-null value.
    return layoutNode.j0().y2()!!
}
