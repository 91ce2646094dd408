/*
 * Maps positions for a node's lookahead layout by wrapping a LookaheadDelegate and passing most
 * LayoutCoordinates calls to that delegate's NodeCoordinator. Window, root and screen conversions
 * are shifted by lookaheadOffset, which is the gap between this object's lookahead position and
 * its coordinator's position, both measured against the root lookahead delegate. localPositionOf
 * takes one of three paths. Lookahead sources that share a lookahead ancestor are handled by
 * integer position arithmetic. Lookahead sources without one are mapped through both root
 * delegates and the coordinators wrapping them. Other sources are split at this node's root
 * lookahead delegate.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LookaheadLayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round

import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.NodeCoordinator

abstract class LookaheadCoordinates(private val lookaheadDelegate: LookaheadDelegate) :
    LayoutCoordinates  {
    /**
     * Read from the delegate on each access rather than stored.
     */
    val coordinator: NodeCoordinator
        get() = lookaheadDelegate.coordinator

    /**
     * Recomputed on every read as the difference of two localPositionOf results taken against
     * the root lookahead delegate.
     */
    private val lookaheadOffset: Offset
        get() {
            val rootDelegate: LookaheadDelegate = lookaheadDelegate.findRootLookaheadDelegate()
            // The first term goes through this class's two-argument localPositionOf, so the
            // motion-frame flag is true. Example: a lookahead position of (30, 0) against the root
            // and a coordinator position of (20, 0) give (10, 0).
            return localPositionOf(rootDelegate.coordinates, Offset.Zero) -
                coordinator.localPositionOf(rootDelegate.coordinator, Offset.Zero)
        }

    override val isAttached: Boolean
        get() = coordinator.isAttached

    /**
     * The matrix goes to the coordinator unchanged, with no lookahead shift added.
     */
    override fun transformToScreen(matrix: Matrix) {
        coordinator.transformToScreen(matrix)
    }

    /**
     * Adds lookaheadOffset after delegating. localToWindow and localToRoot instead add it to the
     * input before delegating.
     */
    override fun screenToLocal(relativeToScreen: Offset): Offset {
        return coordinator.screenToLocal(relativeToScreen) + lookaheadOffset
    }

    override fun transformFrom(sourceCoordinates: LayoutCoordinates, matrix: Matrix) {
        coordinator.transformFrom(sourceCoordinates, matrix)
    }

    override fun localPositionOf(
        sourceCoordinates: LayoutCoordinates,
        relativeToSource: Offset,
        includeMotionFrameOfReference: Boolean
    ): Offset {
        // The type check smart-casts the source so that its lookaheadDelegate can be read.
        return if (sourceCoordinates is LookaheadLayoutCoordinates) {
            val sourceDelegate = sourceCoordinates.lookaheadDelegate
            sourceDelegate.coordinator.onCoordinatesUsed()
            // The common ancestor is found among the plain coordinators and then mapped to its
            // lookahead delegate, which is null when that ancestor has none.
            val commonAncestor = coordinator.findCommonAncestor(sourceDelegate.coordinator).lookaheadDelegate
            if (commonAncestor != null) {
                // This sum works in integer offsets, so relativeToSource is rounded and its
                // fraction is lost. positionIn receives the inverted includeMotionFrameOfReference
                // flag.
                val position = sourceDelegate.positionIn(
                    commonAncestor,
                    !includeMotionFrameOfReference,
                ) + relativeToSource.round() - lookaheadDelegate.positionIn(
                    commonAncestor,
                    !includeMotionFrameOfReference
                )
                // Example: source at (5, 5) in the ancestor, relativeToSource (1.6, 0.4) rounded
                // to (2, 0), and this delegate at (3, 1) give (5+2-3, 5+0-1) = (4, 4).
                Offset(position.x.toFloat(), position.y.toFloat())
            } else {
                // no shared lookahead ancestor: go through the parents of both root delegates
                val topParentCoordinates: LookaheadDelegate = sourceDelegate.findRootLookaheadDelegate()
                // This is the source point in the space of its root's parent: its position inside
                // its root, plus the root's own position, plus the rounded input.
                val sourceInRoot = sourceDelegate.positionIn(
                    topParentCoordinates,
                    !includeMotionFrameOfReference
                ) + topParentCoordinates.position + relativeToSource.round()
                val currentCoordinates: LookaheadDelegate = lookaheadDelegate.findRootLookaheadDelegate()
                // Example: a source at (10, 0) in a root placed at (5, 0) with input (1, 1) gives
                // (16, 1); this delegate at (2, 0) in a root placed at (4, 0) gives (6, 0);
                // inLocal is (10, 1).
                val inLocal = sourceInRoot - (
                    lookaheadDelegate.positionIn(
                        currentCoordinates,
                        !includeMotionFrameOfReference
                    ) + currentCoordinates.position
                )
                val inLookahead = Offset(inLocal.x.toFloat(), inLocal.y.toFloat())
                // Both wrappedBy results are forced with !!, so a root whose wrappedBy is null
                // throws here.
                currentCoordinates
                    .coordinator
                    .wrappedBy!!
                    .localPositionOf(
                        topParentCoordinates.coordinator.wrappedBy!!,
                        inLookahead,
                        includeMotionFrameOfReference
                    )
            }
        } else {
            // Sources without lookahead coordinates are anchored at this node's root lookahead
            // delegate.
            val topParentCoordinates: LookaheadDelegate = lookaheadDelegate.findRootLookaheadDelegate()
            // The result adds two parts: relativeToSource mapped against the root's lookahead
            // coordinates, and the source's origin mapped through root.coordinator.coordinates.
            localPositionOf(
                topParentCoordinates.lookaheadLayoutCoordinates,
                relativeToSource,
                includeMotionFrameOfReference
            ) + topParentCoordinates.coordinator.coordinates.localPositionOf(
                sourceCoordinates,
                Offset.Zero, includeMotionFrameOfReference
            )
        }
    }

    /**
     * Same pattern as screenToLocal: the shift is added to the coordinator's result.
     */
    override fun windowToLocal(relativeToWindow: Offset): Offset {
        return coordinator.windowToLocal(relativeToWindow) + lookaheadOffset
    }

    /**
     * Defaults the motion-frame flag to true; lookaheadOffset relies on this overload.
     */
    override fun localPositionOf(sourceCoordinates: LayoutCoordinates, relativeToSource: Offset): Offset {
        return localPositionOf(
            sourceCoordinates,
            relativeToSource,
            true
        )
    }

    /**
     * Uses the lookahead delegate's width and height, not the coordinator's measured size.
     */
    override val size: IntSize
        get() = IntSize(
            lookaheadDelegate.width, lookaheadDelegate.height
        )

    override fun localToWindow(relativeToLocal: Offset): Offset {
        return coordinator.localToWindow(relativeToLocal + lookaheadOffset)
    }

    override val parentLayoutCoordinates: LayoutCoordinates?
        get() {
            // Throws whenever isAttached is false, before any parent lookup.
            if (!isAttached) {
                throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true")
            }
            // The parent is found through the layout node's outer coordinator, not this
            // coordinator's wrappedBy. The result is null when there is no wrapper or the wrapper
            // has no lookahead delegate.
            return coordinator.layoutNode.outerCoordinator.wrappedBy?.lookaheadDelegate?.coordinates
        }

    override fun localToRoot(relativeToLocal: Offset): Offset {
        return coordinator.localToRoot(relativeToLocal + lookaheadOffset)
    }

    /**
     * Delegated without any lookahead shift, so the box is measured in the coordinator's space.
     */
    override fun localBoundingBoxOf(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): Rect {
        return coordinator.localBoundingBoxOf(sourceCoordinates, clipBounds)
    }
}
