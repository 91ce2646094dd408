/*
 * A single binder resolves a method to a performer, or returns null when it has no performer for
 * that method.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.SlothMethod

interface CommandBinder {
    fun <D> bind(method: SlothMethod): SessionParamsCommandPerformer<D>?
}
