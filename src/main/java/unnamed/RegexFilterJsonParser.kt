/*
 * Converts a regex input filter between JSON and DivInputFilterRegex. serialize and parse only
 * delegate to toJson and parseRegex, which are also public.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeExpression
import com.yandex.div2.DivInputFilterRegex
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class RegexFilterJsonParser(private val component: JsonParserComponent) :
    JsonSerializer<JSONObject, DivInputFilterRegex>, DataParser<JSONObject, DivInputFilterRegex> {
    override fun serialize(context: ParsingContext, value: DivInputFilterRegex): JSONObject {
        return toJson(context, value)
    }

    override fun parse(context: ParsingContext, data: JSONObject): DivInputFilterRegex {
        return parseRegex(context, data)
    }

    fun parseRegex(context: ParsingContext, data: JSONObject): DivInputFilterRegex {
        val logger = context.logger
        // Only "pattern" is read, as an expression. When the key is absent,
        // ParamDefaults.stringDefault is used, and problems are reported to the context's logger.
        return DivInputFilterRegex(
            JsonExpressions.readExpression(
                context, logger, data, "pattern", ParamDefaults.stringDefault
            )
        )
    }

    fun toJson(context: ParsingContext, value: DivInputFilterRegex): JSONObject {
        val jSONObject = JSONObject()
        writeExpression(jSONObject, "pattern", value.pattern)
        // The "regex" type tag is written on output, but parseRegex never reads it back; it marks
        // the filter kind in the JSON for other readers.
        write(jSONObject, "type", "regex")
        return jSONObject
    }
}
