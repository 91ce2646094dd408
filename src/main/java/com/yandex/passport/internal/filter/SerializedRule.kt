package com.yandex.passport.internal.filter

import kotlinx.serialization.Serializable

/**
 * One stored filter rule: the value sits under include or under exclude.
 */
@Serializable
internal data class SerializedRule(val include: String? = null, val exclude: String? = null)
