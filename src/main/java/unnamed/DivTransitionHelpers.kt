/*
 * Decides whether Div transition settings call for data-change, state-change or visibility-change
 * animations. Selector checks first evaluate the expression-backed selector with the given
 * resolver and count ANY_CHANGE as both a data and a state change. Trigger checks only test list
 * membership.
 */
package unnamed

import com.yandex.div2.DivData
import com.yandex.div2.DivState
import com.yandex.div2.DivTransitionSelector
import com.yandex.div2.DivTransitionTrigger

fun DivData.hasDataChangeTransition(resolver: ExpressionResolver): Boolean {
    return transitionAnimationSelector.evaluate(resolver).isDataChangeSelector()
}

fun DivTransitionSelector.isDataChangeSelector() =
    this == DivTransitionSelector.DATA_CHANGE || this == DivTransitionSelector.ANY_CHANGE

fun List<DivTransitionTrigger>.hasDataChangeTrigger() =
    contains(DivTransitionTrigger.DATA_CHANGE)

fun DivState.hasStateChangeTransition(resolver: ExpressionResolver): Boolean {
    return transitionAnimationSelector.evaluate(resolver).isStateChangeSelector()
}

fun DivTransitionSelector.isStateChangeSelector() =
    this == DivTransitionSelector.ANY_CHANGE || this == DivTransitionSelector.STATE_CHANGE

fun List<DivTransitionTrigger>.hasStateChangeTrigger() =
    contains(DivTransitionTrigger.STATE_CHANGE)

/**
 * An empty trigger list makes each of these trigger checks return false.
 */
fun List<DivTransitionTrigger>.hasVisibilityChangeTrigger() =
    contains(DivTransitionTrigger.VISIBILITY_CHANGE)
