package com.yandex.mob.api.model

import kotlinx.serialization.Serializable

/**
 * How the SDK checks the proxies of an API: the active one and the first of the list, the first,
 * second and next ones, or all of the list.
 */
@Serializable
enum class MobAvailabilityCheckStrategyName { ActiveAndFirst, FirstSecondNext, AllInList }
