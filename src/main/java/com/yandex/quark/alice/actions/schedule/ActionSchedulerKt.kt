@file:JvmName("ActionSchedulerKt")

package com.yandex.quark.alice.actions.schedule

import com.yandex.quark.alice.actions.Action

/**
 * Convenient way to schedule one action
 * @param action the action to schedule
 */
suspend fun ActionScheduler.schedule(tag: Tag, action: Action, criteria: Criteria = Criteria()): Boolean =
    schedule(tag, listOf(action), criteria)
