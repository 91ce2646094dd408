// Stand-ins for the div layout library's transition settings (com.yandex.div2, the maker's library,
// not in the tree): which changes of a layout or a state animate, and the triggers of an element's
// transition (the constants their callers test).
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

enum class DivTransitionSelector { DATA_CHANGE, STATE_CHANGE, ANY_CHANGE }

enum class DivTransitionTrigger { DATA_CHANGE, STATE_CHANGE, VISIBILITY_CHANGE }

/** A state container of a layout: only its transition selector here. */
class DivState(
    val transitionAnimationSelector: Expression<DivTransitionSelector> =
        Expression.ConstantExpression(DivTransitionSelector.STATE_CHANGE)
)
