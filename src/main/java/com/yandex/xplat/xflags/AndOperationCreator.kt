/*
 * Singleton factory that binds the "&&" symbol to AndOperation and hands out a fresh merger each
 * time createOperation is called.
 */
package com.yandex.xplat.xflags

import unnamed.OperationCreator
import unnamed.VariableMerger

class AndOperationCreator private constructor() : OperationCreator("&&") {
    companion object {
        private val instance = AndOperationCreator()

        fun getInstance(): AndOperationCreator {
            return this.instance
        }
    }

    /**
     * A new AndOperation is created on every call, so no merger instance is shared between uses.
     */
    override fun createOperation(): VariableMerger {
        return AndOperation()
    }
}
