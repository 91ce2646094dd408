package unnamed


import com.yandex.div.internal.parser.JsonParserKt
import com.yandex.div.internal.parser.ParsingConvertersKt
import com.yandex.div2.BoolValue
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class BoolValueParser(component: JsonParserComponent) : JsonSerializer<BoolValue>,
    DataParser<BoolValue> {

    private val component = component
    override fun parseBoolValue(
        context: ParsingContext,
        data: JSONObject
    ): BoolValue {
        // The boolean is read from the "value" key, the same key handed over when serializing, so
        // both sides have to change together.
        return BoolValue(
            JsonExpressions.readExpression(
                context,
                context.logger,
                data,
                "value",
                TypeHelpers.booleanDefault,
                ParsingConvertersKt.e
            )
        )
    }

    override fun serializeBoolValue(context: ParsingContext, value: BoolValue): JSONObject {
        val json = JSONObject()
        JsonParserKt.c(json, "type", "boolean")
        JsonParserKt.d(json, "value", value.a)
        return json
    }
}
