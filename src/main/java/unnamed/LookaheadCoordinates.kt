package unnamed

import androidx.compose.ui.unit.IntOffset

import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.NodeCoordinator

class LookaheadCoordinates(private val lookaheadDelegate: LookaheadDelegate) :
    PointerNode  {
    val coordinator: NodeCoordinator
        get() = lookaheadDelegate.Z1()

    /**
     * Recomputed on every read as the difference of two d0 results taken against the root
     * lookahead delegate.
     */
    private val lookaheadOffset: Long
        get() {
            val rootDelegate = findRootLookaheadDelegate(lookaheadDelegate)
            return Zero.minus(
                d0(rootDelegate.q1(), Zero.origin()),
                coordinator.d0(rootDelegate.Z1(), Zero.origin())
            )
        }

    override fun S(): Boolean {
        return coordinator.S()
    }

    override fun j0(matrix: FloatArray) {
        coordinator.j0(matrix)
    }

    /**
     * Adds lookaheadOffset after delegating. C and J instead add it to the input before
     * delegating.
     */
    override fun n(relativeToScreen: Long): Long {
        return Zero.plus(coordinator.n(relativeToScreen), lookaheadOffset)
    }

    override fun W(sourceCoordinates: PointerNode, matrix: FloatArray) {
        coordinator.W(sourceCoordinates, matrix)
    }

    override fun z(
        sourceCoordinates: PointerNode,
        relativeToSource: Long,
        includeMotionFrameOfReference: Boolean
    ): Long {
        return if (sourceCoordinates is LookaheadCoordinates) {
            val sourceDelegate = sourceCoordinates.lookaheadDelegate
            sourceDelegate.Z1().R2()
            val commonAncestor = coordinator.p2(sourceDelegate.Z1()).y2()
            if (commonAncestor != null) {
                // This sum works in integer offsets, so relativeToSource is rounded and its
                // fraction is lost. f2 receives the inverted includeMotionFrameOfReference flag.
                val position = IntOffset.minus(
                    IntOffset.plus(
                        sourceDelegate.f2(
                            commonAncestor,
                            !includeMotionFrameOfReference,
                        ),
                        roundToIntOffset(relativeToSource)
                    ),
                    lookaheadDelegate.f2(
                        commonAncestor,
                        !includeMotionFrameOfReference
                    )
                )
                offsetOf(IntOffset.x(position), IntOffset.y(position))
            } else {
                // no shared lookahead ancestor: go through the parents of both root delegates
                val topParentCoordinates = findRootLookaheadDelegate(sourceDelegate)
                val sourceInRoot = IntOffset.plus(
                    IntOffset.plus(
                        sourceDelegate.f2(
                            topParentCoordinates,
                            !includeMotionFrameOfReference
                        ),
                        topParentCoordinates.C1()
                    ),
                    roundToIntOffset(relativeToSource)
                )
                val currentCoordinates = findRootLookaheadDelegate(lookaheadDelegate)
                val inLocal = IntOffset.minus(
                    sourceInRoot,
                    IntOffset.plus(
                        lookaheadDelegate.f2(
                            currentCoordinates,
                            !includeMotionFrameOfReference
                        ),
                        currentCoordinates.C1()
                    )
                )
                val inLookahead = offsetOf(IntOffset.x(inLocal), IntOffset.y(inLocal))
                // Both E2() results are forced with !!, so a root whose E2() is null throws here.
                currentCoordinates
                    .Z1()
                    .E2()!!
                    .z(
                        topParentCoordinates.Z1().E2()!!,
                        inLookahead,
                        includeMotionFrameOfReference
                    )
            }
        } else {
            val topParentCoordinates = findRootLookaheadDelegate(lookaheadDelegate)
            // The result adds two parts: relativeToSource mapped against the root's a2(), and the
            // source's origin mapped through root.Z1().q1().
            Zero.plus(
                z(
                    topParentCoordinates.a2(),
                    relativeToSource,
                    includeMotionFrameOfReference
                ),
                topParentCoordinates.Z1().q1().z(
                    sourceCoordinates,
                    Zero.origin(), includeMotionFrameOfReference
                )
            )
        }
    }

    override fun a0(relativeToWindow: Long): Long {
        return Zero.plus(coordinator.a0(relativeToWindow), lookaheadOffset)
    }

    /**
     * Always passes true for includeMotionFrameOfReference.
     */
    override fun d0(sourceCoordinates: PointerNode, relativeToSource: Long): Long {
        return z(
            sourceCoordinates,
            relativeToSource,
            true
        )
    }

    override fun f(): Long {
        return packIntSize(
            lookaheadDelegate.P0(), lookaheadDelegate.z0()
        )
    }

    override fun C(relativeToLocal: Long): Long {
        return coordinator.C(Zero.plus(relativeToLocal, lookaheadOffset))
    }

    override fun E(): PointerNode? {
        // Throws through illegalState whenever S() is false, before any parent lookup.
        if (!S()) {
            illegalState("LayoutCoordinate operations are only valid when isAttached is true")
        }
        return coordinator.u1().j0().E2()?.y2()?.q1()
    }

    override fun J(relativeToLocal: Long): Long {
        return coordinator.J(Zero.plus(relativeToLocal, lookaheadOffset))
    }

    override fun v(sourceCoordinates: PointerNode, clipBounds: Boolean): FloatRect {
        return coordinator.v(sourceCoordinates, clipBounds)
    }
}
