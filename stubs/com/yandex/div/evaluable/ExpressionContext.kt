// Stand-in for the div layout library's com.yandex.div.evaluable.ExpressionContext (the maker's
// library, not in the tree): the expression being evaluated, handed to each function and to warnings.
package com.yandex.div.evaluable

class ExpressionContext(val expression: String)
