/*
 * Repeats padding cyclically to exactly actualWidth chars. Empty padding sends a warning and
 * returns ""; a width of 0 or less returns "" without a warning.
 */
package unnamed

import com.yandex.div.evaluable.ExpressionContext

internal fun padString(
    resolver: EvaluationContext,
    expressionContext: ExpressionContext,
    actualWidth: Int,
    padding: String,
): String {
    if (padding.isEmpty() || actualWidth <= 0) {
        if (padding.isEmpty()) {
            resolver.warningSender.sendWarning(expressionContext, "String for padding is empty.")
        }
        return ""
    }

    val builder = StringBuilder(actualWidth)
    for (index in 0 until actualWidth) {
        // For example, width 5 with "ab" picks indices 0, 1, 0, 1, 0, giving "ababa".
        builder.append(padding[index % padding.length])
    }

    return builder.toString()

}
