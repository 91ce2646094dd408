/*
 * Declares scheduling of action lists under a tag and Criteria, plus a NULL implementation that
 * stores nothing.
 */
package com.yandex.quark.alice.actions.schedule

import com.yandex.quark.alice.actions.Action

/**
 * Interface for scheduling actions on some condition.
 */
interface ActionScheduler {
    /**
     * Callers that omit criteria get a default Criteria().
     */
    suspend fun schedule(tag: Tag, actions: List<Action>, criteria: Criteria = Criteria()): Boolean
    suspend fun hasScheduledActionsBy(tag: Tag): Boolean
    suspend fun cancel(tag: Tag)

    companion object {
        /**
         * Implementation that schedules nothing.
         */
        val NULL = object : ActionScheduler {
            // Always returns false, so callers can tell nothing was scheduled.
            override suspend fun schedule(
                tag: Tag,
                actions: List<Action>,
                criteria: Criteria
            ): Boolean = false

            // False for every tag, matching a schedule that keeps nothing.
            override suspend fun hasScheduledActionsBy(tag: Tag): Boolean = false

            // No-op, since nothing is ever scheduled.
            override suspend fun cancel(tag: Tag) {}
        }
    }
}
