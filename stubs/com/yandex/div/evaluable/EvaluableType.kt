// Stand-in for the div layout library's com.yandex.div.evaluable.EvaluableType (the maker's library,
// not in the tree): the value types its expression functions declare for arguments and results.
package com.yandex.div.evaluable

enum class EvaluableType(val typeName: String) {
    INTEGER("Integer"),
    NUMBER("Number"),
    BOOLEAN("Boolean"),
    STRING("String"),
    DATETIME("DateTime"),
    COLOR("Color"),
    URL("Url"),
    DICT("Dict"),
    ARRAY("Array");

    override fun toString(): String = typeName
}
