package unnamed


import com.yandex.div.internal.parser.c
import com.yandex.div.internal.parser.d
import com.yandex.div2.DivInputFilterRegex
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

/**
 * Reads and writes DivInputFilterRegex JSON. Only "pattern" is read back, so the "type" key
 * written by toJson is not checked on input.
 */
class RegexFilterJsonParser(private val component: JsonParserComponent) :
    JsonSerializer<DivInputFilterRegex>, DataParser<DivInputFilterRegex> {
    override fun serialize(context: ParsingContext, value: DivInputFilterRegex): JSONObject {
        return toJson(context, value)
    }

    override fun deserialize(context: ParsingContext, data: JSONObject): DivInputFilterRegex {
        return parseRegex(context, data)
    }

    /**
     * A missing or invalid "pattern" is handled by JsonExpressions.readExpression, not here.
     */
    fun parseRegex(context: ParsingContext, data: JSONObject): DivInputFilterRegex {
        val logger = context.logger
        return DivInputFilterRegex(
            JsonExpressions.readExpression(
                context, logger, data, "pattern", TypeHelpers.stringDefault
            )
        )
    }

    fun toJson(context: ParsingContext, value: DivInputFilterRegex): JSONObject {
        val jSONObject = JSONObject()
        d(jSONObject, "pattern", value.a)
        c(jSONObject, "type", "regex")
        return jSONObject
    }
}
