/*
 * Gives each condition operator a merger that folds two operands into one boolean Variable, and a
 * creator per operator token. Each creator class is a singleton reached through getInstance, while
 * createOperation builds a fresh merger on every call. The comparison creators differ only in the
 * set of ComparisonResult values they give CompareOperation.
 */
package com.yandex.xplat.xflags

import unnamed.OperationCreator
import unnamed.VariableMerger

// The operations that Priority lists, each with its creator (one instance each).

class AndOperation : VariableMerger {
    /**
     * Hands both operands to ComparisonOperations.applyOperation with a lambda that ANDs their
     * boolean views.
     */
    override fun merge(variable1: Variable, variable2: Variable): Variable =
        ComparisonOperations.applyOperation(variable1, variable2) { a, b -> a.boolean && b.boolean }
}

class NotEqualOperation : VariableMerger {
    /**
     * Runs EqualOperation on the same pair and negates its boolean, so != stays the exact opposite
     * of the equality check.
     */
    override fun merge(variable1: Variable, variable2: Variable): Variable =
        Variable.createBoolean(!EqualOperation().merge(variable1, variable2).boolean)
}

/**
 * Turns a three-way comparison into one operator: accepted lists the outcomes that count as true,
 * e.g. {Less, Eq} for <=.
 */
class CompareOperation(private val accepted: Set<ComparisonResult>) : VariableMerger {
    override fun merge(variable1: Variable, variable2: Variable): Variable {
        // Probes Less, Eq, Greater in that order and stops at the first one compareByType
        // confirms; for 3 <= 5 the Less probe succeeds, and Less is in {Less, Eq}, so the result
        // is true.
        for (result in listOf(ComparisonResult.Less, ComparisonResult.Eq, ComparisonResult.Greater)) {
            if (ComparisonOperations.compareByType(variable1, variable2, result).boolean) {
                return Variable.createBoolean(result in accepted)
            }
        }
        // Reached when no probe is confirmed, so every CompareOperation answers false for such a
        // pair.
        return Variable.createBoolean(false)
    }
}

/** Array contains a string, or string contains a substring. */
class ContainsOperation : VariableMerger {
    /**
     * An Array left operand is searched for the right operand's string as a whole element; any
     * other left operand is read as a string and searched for a substring.
     */
    override fun merge(variable1: Variable, variable2: Variable): Variable =
        if (variable1.type == VariableType.Array) Variable.createBoolean(variable1.array.contains(variable2.string))
        else Variable.createBoolean(variable1.string.contains(variable2.string))
}

class MatchesOperation : VariableMerger {
    /**
     * The right operand is the pattern, compiled on each call; Regex.matches needs the whole left
     * string to match, so "ab" matches "a." but "abc" does not.
     */
    override fun merge(variable1: Variable, variable2: Variable): Variable =
        Variable.createBoolean(Regex(variable2.string).matches(variable1.string))
}

class StartsWithOperation : VariableMerger {
    override fun merge(variable1: Variable, variable2: Variable): Variable =
        Variable.createBoolean(variable1.string.startsWith(variable2.string))
}

/** Prefix "!": the operand stands on the right. */
class NotOperation : VariableMerger {
    /**
     * Ignores variable1, so only the right operand decides the result.
     */
    override fun merge(variable1: Variable, variable2: Variable): Variable = Variable.createBoolean(!variable2.boolean)
}

/**
 * Each creator keeps one private instance in its companion and passes its operator token to
 * OperationCreator; the constructor is private, so callers go through getInstance.
 */
class OrOperationCreator private constructor() : OperationCreator("||") {
    companion object { private val instance = OrOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = OrOperation()
}

class NotEqualOperationCreator private constructor() : OperationCreator("!=") {
    companion object { private val instance = NotEqualOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = NotEqualOperation()
}

class LessOperationCreator private constructor() : OperationCreator("<") {
    companion object { private val instance = LessOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = CompareOperation(setOf(ComparisonResult.Less))
}

class GreaterOperationCreator private constructor() : OperationCreator(">") {
    companion object { private val instance = GreaterOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = CompareOperation(setOf(ComparisonResult.Greater))
}

class LessOrEqualOperationCreator private constructor() : OperationCreator("<=") {
    companion object { private val instance = LessOrEqualOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = CompareOperation(setOf(ComparisonResult.Less, ComparisonResult.Eq))
}

class GreaterOrEqualOperationCreator private constructor() : OperationCreator(">=") {
    companion object { private val instance = GreaterOrEqualOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = CompareOperation(setOf(ComparisonResult.Greater, ComparisonResult.Eq))
}

class ContainsOperationCreator private constructor() : OperationCreator("contains") {
    companion object { private val instance = ContainsOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = ContainsOperation()
}

class MatchesOperationCreator private constructor() : OperationCreator("matches") {
    companion object { private val instance = MatchesOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = MatchesOperation()
}

class StartsWithOperationCreator private constructor() : OperationCreator("startsWith") {
    companion object { private val instance = StartsWithOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = StartsWithOperation()
}

class NotOperationCreator private constructor() : OperationCreator("!") {
    companion object { private val instance = NotOperationCreator(); fun getInstance() = instance }
    override fun createOperation(): VariableMerger = NotOperation()
}
