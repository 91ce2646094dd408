/*
 * Serializable holder for an optional availability check strategy name; a missing field decodes as
 * null.
 */
package com.yandex.mob.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MobAvailabilityCheckStrategy(val name: MobAvailabilityCheckStrategyName? = null)
