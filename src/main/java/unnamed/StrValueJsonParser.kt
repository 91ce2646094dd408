/*
 * Converts a string value between its JSON form and StrValue, in both directions. parse and
 * serialize only delegate to parseStrValue and serializeStrValue. Parsing reads the "value" key as
 * a string expression, and serializing writes a "type" tag of "string" beside it.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeExpression
import com.yandex.div.json.expressions.Expression
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.StrValue
import org.json.JSONObject

internal class StrValueJsonParser(component: JsonParserComponent) :
    JsonSerializer<JSONObject, StrValue>,
    DataParser<JSONObject, StrValue> {

    private val component: JsonParserComponent

    override fun serialize(context: ParsingContext, value: StrValue): JSONObject {
        return serializeStrValue(context, value)
    }

    override fun parse(context: ParsingContext, data: JSONObject): StrValue {
        return parseStrValue(context, data)
    }

    /**
     * Only the "value" key is read and the "type" key is ignored on input, so an object without
     * "type" still parses.
     */
    fun parseStrValue(context: ParsingContext, data: JSONObject): StrValue {
        val value: Expression<String> = JsonExpressions.readExpression(
            context, context.logger, data, "value", ParamDefaults.stringDefault
        )
        return StrValue(value)
    }

    fun serializeStrValue(context: ParsingContext, value: StrValue): JSONObject {
        val jSONObject = JSONObject()
        // For example, a StrValue holding abc becomes {"type":"string","value":"abc"}, and
        // parseStrValue reads back only its value.
        write(jSONObject, "type", "string")
        writeExpression(jSONObject, "value", value.value)
        return jSONObject
    }

    init {
        this.component = component
    }
}
