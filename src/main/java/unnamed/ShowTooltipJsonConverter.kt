package unnamed


import com.yandex.div.internal.parser.JsonParserKt
import com.yandex.div.internal.parser.ParsingConvertersKt
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivActionShowTooltip
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

/**
 * Converts DivActionShowTooltip to and from JSON. The casts throw ClassCastException for any other
 * input type.
 */
class ShowTooltipJsonConverter(private val component: JsonParserComponent) : JsonSerializer, DataParser {
    override fun serialize(context: ParsingContext, value: Any): JSONObject {
        return writeTooltip(context, value as DivActionShowTooltip)
    }

    override fun parse(context: ParsingContext, data: Any): DivActionShowTooltip {
        return parseTooltip(context, data as JSONObject)
    }

    @Throws(ParsingException::class)
    fun parseTooltip(context: ParsingContext, data: JSONObject): DivActionShowTooltip {
        val logger = context.logger
        // "id" is required and read as a string expression.
        val id = JsonExpressions.readExpression(
            context,
            logger,
            data,
            "id",
            ParamDefaults.TYPE_HELPER_STRING,
        )
        // "multiple" is optional, so the parsed value may be null.
        val multiple = JsonExpressions.readOptionalExpression(
            context,
            logger,
            data,
            "multiple",
            ParamDefaults.TYPE_HELPER_BOOLEAN,
            ParsingConvertersKt.e,
        )
        return DivActionShowTooltip(id, multiple)
    }

    @Throws(ParsingException::class)
    fun writeTooltip(context: ParsingContext, value: DivActionShowTooltip): JSONObject {
        val result = JSONObject()
        JsonParserKt.d(result, "id", value.id)
        JsonParserKt.d(result, "multiple", value.multiple)
        // Output always carries the fixed type "show_tooltip" next to the two fields.
        JsonParserKt.c(result, "type", "show_tooltip")
        return result
    }

}
