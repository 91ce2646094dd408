/*
 * Setter-injection contract through which a component is handed an ActionScheduler.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.alice.actions.schedule.ActionScheduler

interface ActionSchedulerConsumer {

    fun set(actionScheduler: ActionScheduler)
}
