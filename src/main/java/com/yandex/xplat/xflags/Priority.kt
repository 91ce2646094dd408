/*
 * Singleton table that maps precedence levels to their operator creators: OR at 0, AND at 1,
 * comparison and text operators at 3, and NOT at 4. getOperationCreators returns a level's
 * creators with the longest symbols first, or an empty list for a level that has no entry.
 * maxPriority gives callers the highest level.
 */
package com.yandex.xplat.xflags

import unnamed.OperationCreator

class Priority private constructor() {
    companion object {
        private val instance = Priority()

        fun getInstance(): Priority {
            return this.instance
        }
    }

    /**
     * The keys are precedence levels. Level 2 has no entry, so getOperationCreators(2) returns an
     * empty list.
     */
    private val operationCreatorsByPriority: MutableMap<Int, MutableList<OperationCreator>>
    /**
     * Holds -1 until init sets it to 4, the highest key in the table.
     */
    var maxPriority: Int = -1
        private set

    init {
        this.operationCreatorsByPriority = mutableMapOf()
        // The lists hold shared singleton creators, so every call sees the same instances.
        this.operationCreatorsByPriority[0] = mutableListOf(OrOperationCreator.getInstance())
        this.operationCreatorsByPriority[1] = mutableListOf(AndOperationCreator.getInstance())
        this.operationCreatorsByPriority[3] = mutableListOf(
            NotEqualOperationCreator.getInstance(),
            LessOperationCreator.getInstance(),
            GreaterOperationCreator.getInstance(),
            LessOrEqualOperationCreator.getInstance(),
            GreaterOrEqualOperationCreator.getInstance(),
            EqualOperationCreator.getInstance(),
            ContainsOperationCreator.getInstance(),
            MatchesOperationCreator.getInstance(),
            StartsWithOperationCreator.getInstance()
        )
        this.operationCreatorsByPriority[4] = mutableListOf(NotOperationCreator.getInstance())
        this.maxPriority = 4
    }

    fun getOperationCreators(priority: Int): MutableList<OperationCreator> {
        return if (operationCreatorsByPriority.containsKey(priority)) {
            // Sorts the stored list in place on every call. The sort is stable, so "<=" comes
            // before "<", while symbols of equal length keep their registered order.
            val creators: MutableList<OperationCreator> = this.operationCreatorsByPriority[priority]!!
            // Longer symbols first, so that e.g. "<=" is matched before "<"
            creators.sortWith(Comparator { lhs, rhs ->
                    rhs.symbol.length - lhs.symbol.length
                }
            )
            this.operationCreatorsByPriority[priority]!!
        } else {
            // A new empty list is created each time, so anything the caller adds to it never
            // reaches the table.
            arrayListOf<OperationCreator>()
        }
    }
}
