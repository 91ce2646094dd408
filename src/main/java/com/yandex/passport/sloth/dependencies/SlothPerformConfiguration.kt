/*
 * Chains command binders: performMethod asks each binder in list order and returns the first
 * non-null performer, so an earlier binder wins over a later one for the same method. A null
 * result means no binder matched, and an empty list always yields null.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.SlothMethod

data class SlothPerformConfiguration(
    val binders: List<CommandBinder>
) {
    fun <D> performMethod(method: SlothMethod): SessionParamsCommandPerformer<D>? {
        binders.forEach { binder ->
            val performer = binder.bind<D>(method)
            if (performer != null) return performer
        }
        return null
    }

    companion object Factory {
        fun create(vararg binders: CommandBinder) = SlothPerformConfiguration(binders.toList())
    }
}
