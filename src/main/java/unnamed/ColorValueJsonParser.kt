package unnamed

import com.yandex.div.internal.parser.JsonParserKt
import com.yandex.div.internal.parser.ParsingConvertersKt
import com.yandex.div.json.ParsingException
import com.yandex.div.json.expressions.Expression
import com.yandex.div2.ColorValue
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class ColorValueJsonParser(
    private val component: JsonParserComponent
) : JsonSerializer<ColorValue>, DataParser<JSONObject> {
    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): ColorValue {
        // Only "value" is read here. The "type" key that serialize writes is never checked on
        // parse.
        val value: Expression<Int> = JsonExpressions.readExpression(context, context.logger, data, "value", ParamDefaults.colorDefault, ParsingConvertersKt.b)
        return ColorValue(value)
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: ColorValue): JSONObject {
        val json = JSONObject()
        // Each serialized object carries "type" set to "color" next to its "value".
        JsonParserKt.c(json, "type", "color")
        JsonParserKt.e(json, "value", value.a, ParsingConvertersKt.a)
        return json
    }
}
