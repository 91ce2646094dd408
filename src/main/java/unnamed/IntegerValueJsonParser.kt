/*
 * Converts IntegerValue to and from JSON. serialize writes a type field of "integer" and the value
 * as an expression. parse reads only the value field, passing longDefault and the NUMBER_TO_INT
 * converter to the expression reader, and wraps the result.
 */
package unnamed


import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeExpression
import com.yandex.div.json.ParsingException
import com.yandex.div2.IntegerValue
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class IntegerValueJsonParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, IntegerValue>, DataParser<JSONObject, IntegerValue> {

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, data: IntegerValue): JSONObject {
        val result = JSONObject()
        write(result, "type", "integer")
        writeExpression(result, "value", data.value)
        return result
    }

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): IntegerValue {
        val value = JsonExpressions.readExpression(
            context,
            context.logger,
            data,
            "value",
            ParamDefaults.longDefault,
            NUMBER_TO_INT
        )
        return IntegerValue(value)
    }
}
