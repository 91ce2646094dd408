/*
 * Converts a boolean value between a JSON object and BoolValue. Parsing reads the "value" key as a
 * boolean expression, with ParamDefaults.booleanDefault as the default and ANY_TO_BOOLEAN as the
 * converter. Serializing writes a "type" tag of "boolean" followed by the value expression.
 */
package unnamed


import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeExpression
import com.yandex.div2.BoolValue
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class BoolValueParser(component: JsonParserComponent) : JsonSerializer<JSONObject, BoolValue>,
    DataParser<JSONObject, BoolValue> {

    private val component = component
    override fun parse(
        context: ParsingContext,
        data: JSONObject
    ): BoolValue {
        return BoolValue(
            JsonExpressions.readExpression(
                context,
                context.logger,
                data,
                "value",
                ParamDefaults.booleanDefault,
                ANY_TO_BOOLEAN
            )
        )
    }

    override fun serialize(context: ParsingContext, value: BoolValue): JSONObject {
        val json = JSONObject()
        // parse never reads "type" back, so this tag only matters to whatever consumes the
        // serialized JSON.
        write(json, "type", "boolean")
        writeExpression(json, "value", value.value)
        return json
    }
}
