/*
 * Serializable scheduling conditions for an action: network need, timing and persistence,
 * defaulting to immediate and unpersisted.
 */
package com.yandex.quark.alice.actions.schedule

import kotlinx.serialization.Serializable

@Serializable
data class Criteria(
    val networkCriterion: NetworkCriterion = NetworkCriterion.UNSPECIFIED,
    val timeCriterion: TimeCriterion = TimeCriterion.Immediate(),
    val isPersisted: Boolean = false,
)
