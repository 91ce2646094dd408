/*
 * Converts between JSON objects and ArrayValueTemplate. resolve reads the "value" field through
 * the parsing context's error sink and logger, with the parent template's value and the context's
 * override flag passed along. serialize writes the fixed "array" type tag next to that value.
 */
package unnamed


import com.yandex.div.internal.parser.writeField
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.ArrayValueTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class ArrayValueTemplateParser(
    private val component: JsonParserComponent,
) : JsonSerializer<JSONObject, ArrayValueTemplate>, TemplateDeserializer<ArrayValueTemplate> {

    @Throws(ParsingException::class)
    override fun resolve(
        context: ParsingContext,
        parent: ArrayValueTemplate?,
        data: JSONObject,
    ): ArrayValueTemplate {
        val logger = context.logger
        val allowOverride = context.allowPropertyOverride
        // The field may hold an expression rather than a literal array, and
        // ParamDefaults.jsonArrayDefault supplies the default.
        val value = JsonFieldReader.readFieldWithExpression(
            context.asErrorSink(),
            logger,
            data,
            "value",
            ParamDefaults.jsonArrayDefault,
            allowOverride,
            parent?.value
        )
        return ArrayValueTemplate(value)
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: ArrayValueTemplate): JSONObject =
        JSONObject().apply {
            // The type tag is always "array", whatever the value holds.
            writeValue("type", "array")
            writeField(this, "value", value.value)
        }
}
