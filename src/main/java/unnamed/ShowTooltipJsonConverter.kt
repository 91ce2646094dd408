/*
 * Converts show-tooltip div actions to and from JSON. Parsing reads a required "id" expression and
 * an optional boolean "multiple" expression, logging through the parsing context. Writing emits
 * both back plus a fixed "type" of "show_tooltip". The serializer and parser interface methods
 * only delegate to writeTooltip and parseTooltip.
 */
package unnamed


import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeExpression
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivActionShowTooltip
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

class ShowTooltipJsonConverter(private val component: JsonParserComponent) : JsonSerializer<JSONObject, DivActionShowTooltip>, DataParser<JSONObject, DivActionShowTooltip> {
    override fun serialize(context: ParsingContext, value: DivActionShowTooltip): JSONObject {
        return writeTooltip(context, value as DivActionShowTooltip)
    }

    override fun parse(context: ParsingContext, data: JSONObject): DivActionShowTooltip {
        return parseTooltip(context, data as JSONObject)
    }

    @Throws(ParsingException::class)
    fun parseTooltip(context: ParsingContext, data: JSONObject): DivActionShowTooltip {
        val logger = context.logger
        val id = JsonExpressions.readExpression(
            context,
            logger,
            data,
            "id",
            ParamDefaults.stringDefault,
        )
        // An absent "multiple" key is allowed, and ANY_TO_BOOLEAN converts whatever raw value is
        // present.
        val multiple = JsonExpressions.readOptionalExpression(
            context,
            logger,
            data,
            "multiple",
            ParamDefaults.booleanDefault,
            ANY_TO_BOOLEAN,
        )
        return DivActionShowTooltip(id, multiple)
    }

    @Throws(ParsingException::class)
    fun writeTooltip(context: ParsingContext, value: DivActionShowTooltip): JSONObject {
        val result = JSONObject()
        writeExpression(result, "id", value.id)
        writeExpression(result, "multiple", value.multiple)
        // The type key is written last, so a parsed-then-written action gains a "type" key that
        // parseTooltip itself never reads.
        write(result, "type", "show_tooltip")
        return result
    }

}
