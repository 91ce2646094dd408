/*
 * Runs an action's work for the current user: execute applies doWorkForUser to the holder's user
 * component flow and returns the first result. mapLatest restarts the work if a new component
 * arrives before it finishes.
 */
package com.yandex.messaging.domain.actions

import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.userComponentFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import unnamed.UndoableAction

internal abstract class BaseAuthAction<R>(private val userComponentHolder: UserComponentHolder) : UndoableAction<R> {
    override suspend fun execute(): R {
        return userComponentHolder.userComponentFlow().mapLatest { doWorkForUser(it) }.first()
    }

    abstract suspend fun doWorkForUser(user: UserComponent): R
}
