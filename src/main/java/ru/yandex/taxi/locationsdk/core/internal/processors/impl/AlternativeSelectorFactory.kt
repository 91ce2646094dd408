/*
 * Maps each OnJumpOrDivergence strategy variant to the selector that implements it.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import ru.yandex.taxi.locationsdk.core.api.Strategy

internal class AlternativeSelectorFactory {

    /**
     * This when is an expression with no else branch, so it compiles only while these cases cover
     * every subtype.
     */
    internal fun createSelector(strategy: Strategy.OnJumpOrDivergence): AlternativeSelector = when (strategy) {
        is Strategy.OnJumpOrDivergence.SelectByPriority -> PrioritySelector(strategy)
        is Strategy.OnJumpOrDivergence.SelectByAccuracy -> AccuracySelector(strategy)
    }
}
