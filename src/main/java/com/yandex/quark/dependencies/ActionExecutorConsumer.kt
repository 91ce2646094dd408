/*
 * Setter-injection contract through which a component is handed an ActionExecutor.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.alice.actions.executor.ActionExecutor

interface ActionExecutorConsumer {

    fun set(actionExecutor: ActionExecutor)
}
