// Stand-in for the div layout library's com.yandex.div2.DivData (the maker's library, not in the
// tree): a parsed server-driven layout. The parser reads the layout's id ("log_id", required) and
// its states ("states": objects with a "state_id"); the rest of the layout is kept as given.
package com.yandex.div2

import com.yandex.div.json.ParsingException
import org.json.JSONObject
import unnamed.DivParsingEnvironment

class DivData(
    val parsingErrors: List<Exception> = emptyList(),
    val logId: String = "",
    val states: List<Long> = emptyList(),
    val json: JSONObject? = null,
    /** Which changes of the layout animate (not read from the JSON by the stand-in). */
    val transitionAnimationSelector: com.yandex.div.json.expressions.Expression<DivTransitionSelector> =
        com.yandex.div.json.expressions.Expression.ConstantExpression(DivTransitionSelector.STATE_CHANGE),
) {
    companion object {
        fun fromJson(env: DivParsingEnvironment, json: JSONObject): DivData {
            val logId = json.optString("log_id", "")
            if (logId.isEmpty()) throw ParsingException("Value for key 'log_id' is missing")
            val states = json.optJSONArray("states") ?: throw ParsingException("Value for key 'states' is missing")
            val ids = (0 until states.length()).map {
                states.optJSONObject(it)?.optLong("state_id", -1L)?.takeIf { id -> id >= 0 }
                    ?: throw ParsingException("Value for key 'state_id' is missing in states[$it]")
            }
            return DivData(logId = logId, states = ids, json = json)
        }
    }
}
