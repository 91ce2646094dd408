@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.node.DepthSortedSet
import androidx.compose.ui.node.LayoutNode

/** Dirty layout nodes, kept in a lookahead set and a non-lookahead set. */
class LayoutNodeDirtySets(extraAssertions: Boolean) {
    /**
     * The dirty nodes that affect lookahead.
     */
    val lookaheadSet: DepthSortedSet = DepthSortedSet(extraAssertions)

    /**
     * The dirty nodes for the non-lookahead pass; nodes that affect lookahead are added here too.
     */
    val nonLookaheadSet: DepthSortedSet = DepthSortedSet(extraAssertions)

    /**
     * Adds [node] into both sets if [affectsLookahead] is true. Otherwise adds it into the
     * non-lookahead set only when the lookahead set does not already contain it.
     */
    fun add(node: LayoutNode, affectsLookahead: Boolean) {
        // Lookahead-affecting nodes go into both sets, so the non-lookahead pass also visits them.
        if (affectsLookahead) {
            lookaheadSet.add(node)
            nonLookaheadSet.add(node)
        } else {
            // A node already in the lookahead set was put in both sets at that time, so it is not
            // added again here.
            if (!lookaheadSet.contains(node)) {
                nonLookaheadSet.add(node)
            }
        }
    }

    /**
     * Returns `true` if [node] is in the set either in lookahead or non-lookahead set.
     */
    operator fun contains(node: LayoutNode): Boolean {
        return lookaheadSet.contains(node) || nonLookaheadSet.contains(node)
    }

    /**
     * Returns `true` if [node] is in the lookahead set. If [affectsLookahead] is false the
     * non-lookahead set is checked as well.
     */
    fun contains(node: LayoutNode, affectsLookahead: Boolean): Boolean {
        return if (affectsLookahead) {
            // The non-lookahead set is ignored here, so a node that is only in that set gives
            // false.
            lookaheadSet.contains(node)
        } else {
            lookaheadSet.contains(node) || nonLookaheadSet.contains(node)
        }
    }

    /**
     * Returns `true` if both lookahead set and non-lookahead set are empty.
     */
    fun isEmpty(): Boolean {
        return nonLookaheadSet.isEmpty() && lookaheadSet.isEmpty()
    }

    /**
     * Returns `true` if the lookahead set is empty when [affectsLookahead] is true. Otherwise
     * returns true if the non-lookahead set is empty.
     */
    fun isEmpty(affectsLookahead: Boolean): Boolean {
        return if (affectsLookahead) lookaheadSet.isEmpty() else nonLookaheadSet.isEmpty()
    }

    /**
     * Returns true if the lookahead or non-lookahead set is not empty.
     */
    fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * Removes [node] from both sets and returns `true` if either set contained it.
     */
    fun containsMarkedNode(node: LayoutNode): Boolean {
        // Both removals must run. Writing lookaheadSet.remove(node) ||
        // nonLookaheadSet.remove(node) would skip the second removal whenever the first succeeds.
        val containedInLookahead = lookaheadSet.remove(node)
        return nonLookaheadSet.remove(node) || containedInLookahead
    }
}
