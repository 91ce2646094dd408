/*
 * Converts color values between JSON objects and the ColorValue model. parse reads the "value"
 * field as an integer color expression. serialize writes a type tag and then the expression,
 * turned back into color strings.
 */
package unnamed

import com.yandex.div.internal.parser.COLOR_INT_TO_STRING
import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeExpression
import com.yandex.div.json.ParsingException
import com.yandex.div.json.expressions.Expression
import com.yandex.div2.ColorValue
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class ColorValueJsonParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, ColorValue>, DataParser<JSONObject, ColorValue> {
    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): ColorValue {
        // Passes ParamDefaults.colorDefault as the default and STRING_TO_COLOR_INT to turn color
        // strings into ints; read errors surface as the declared ParsingException.
        val value: Expression<Int> = JsonExpressions.readExpression(context, context.logger, data, "value", ParamDefaults.colorDefault, STRING_TO_COLOR_INT)
        return ColorValue(value)
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: ColorValue): JSONObject {
        val json = JSONObject()
        // The "color" tag marks which value variant this JSON holds, and it is written before the
        // value.
        write(json, "type", "color")
        writeExpression(json, "value", value.value, COLOR_INT_TO_STRING)
        return json
    }
}
