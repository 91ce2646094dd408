// Stand-in for the div layout library's com.yandex.div.evaluable.EvaluableException (the maker's
// library, not in the tree): the error an expression function raises.
package com.yandex.div.evaluable

open class EvaluableException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/** Raises the error of a function call: "Failed to evaluate [name(args)]: reason". */
fun throwFunctionError(name: String, args: List<Any>, reason: String): Nothing =
    throw EvaluableException(
        "Failed to evaluate [$name(${args.joinToString()})]: $reason"
    )
