/*
 * Converts div hide-tooltip actions between JSON and DivActionHideTooltip; parse and serialize
 * just delegate to parseHideTooltip and serializeHideTooltip. Only the "id" expression is carried
 * in each direction, and the context's logger is passed to the expression reader.
 */
package unnamed


import com.yandex.div.internal.parser.writeExpression
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div.json.expressions.Expression
import com.yandex.div2.DivActionHideTooltip
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class HideTooltipJsonParser(private val component: JsonParserComponent) : JsonSerializer<JSONObject, DivActionHideTooltip>,
    DataParser<JSONObject, DivActionHideTooltip> {

    override fun parse(context: ParsingContext, data: JSONObject): DivActionHideTooltip {
        return parseHideTooltip(context, data)
    }

    override fun serialize(context: ParsingContext, value: DivActionHideTooltip): JSONObject {
        return serializeHideTooltip(context, value)
    }

    @Throws(ParsingException::class)
    fun parseHideTooltip(context: ParsingContext, data: JSONObject): DivActionHideTooltip {
        val id: Expression<String> = JsonExpressions.readExpression(
            context,
            context.logger,
            data,
            "id",
            ParamDefaults.stringDefault
        )
        return DivActionHideTooltip(id)
    }

    @Throws(ParsingException::class)
    fun serializeHideTooltip(context: ParsingContext, value: DivActionHideTooltip): JSONObject {
        val result = JSONObject()
        writeExpression(result, "id", value.id)
        // The "type" key is written on output but never read by parseHideTooltip, so JSON that is
        // parsed and then serialized gains this key.
        result.writeValue("type", "hide_tooltip")
        return result
    }
}
