/*
 * Singleton factory that binds the "==" symbol to EqualOperation and returns a new merger on each
 * createOperation call.
 */
package com.yandex.xplat.xflags

import unnamed.OperationCreator
import unnamed.VariableMerger

/**
 * The private constructor leaves the companion instance as the only one, and that is the instance
 * Priority registers.
 */
class EqualOperationCreator private constructor() : OperationCreator("==") {
    companion object {
        private val instance = EqualOperationCreator()

        fun getInstance(): EqualOperationCreator {
            return this.instance
        }
    }

    override fun createOperation(): VariableMerger {
        return EqualOperation()
    }
}
