/*
 * Result of evaluating an optional condition string, carrying its value and string log entries.
 */
package unnamed

import com.yandex.xplat.common.ConditionValue

open class ConditionEvaluation(
    val condition: String?,
    val logs: Map<String, String>,
    val value: ConditionValue
)
