// Stand-ins for small entities of the div layout library (com.yandex.div2, the maker's library, not
// in the tree) that parsers in the build read and write.
package com.yandex.div2

class DivInfinityCount
class StartDestination
class DivLayoutProvider(val heightVariableName: String?, val widthVariableName: String?)
class DivSolidBackground(val color: com.yandex.div.json.expressions.Expression<Int>)
class DivFunctionArgument(val name: String, val type: DivEvaluableType)

/** The type of a layout function's argument, as written in the JSON. */
enum class DivEvaluableType(val value: String) {
    STRING("string"), INTEGER("integer"), NUMBER("number"), BOOLEAN("boolean"), DATETIME("datetime"),
    COLOR("color"), URL("url"), DICT("dict"), ARRAY("array");

    companion object {
        val FROM_STRING: (Any) -> DivEvaluableType? = { text -> entries.firstOrNull { it.value == text } }
        val TO_STRING: (DivEvaluableType) -> String = { it.value }
    }
}
class DivTextRangeBorder(
    val cornerRadius: com.yandex.div.json.expressions.Expression<Long>?,
    val stroke: DivStroke? = null,
)
class ContentText
