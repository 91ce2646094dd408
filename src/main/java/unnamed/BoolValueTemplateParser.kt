/*
 * Converts a boolean value template between JSON and a BoolValueTemplate: resolve reads one
 * "value" field, and serialize writes that field back with the type tag "boolean".
 */
package unnamed


import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.internal.parser.writeField
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.BoolValueTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class BoolValueTemplateParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, BoolValueTemplate>, TemplateDeserializer<BoolValueTemplate> {

    @Throws(ParsingException::class)
    override fun resolve(context: ParsingContext, parent: BoolValueTemplate?, data: JSONObject): BoolValueTemplate {
        val logger = context.logger
        val allowPropertyOverride = context.allowPropertyOverride
        // The "value" field may hold an expression; ANY_TO_BOOLEAN converts the raw JSON value.
        // The context's error sink, the override flag and the parent's value are also passed in,
        // with null used when there is no parent.
        return BoolValueTemplate(
            JsonFieldReader.readFieldWithExpression(
                context.asErrorSink(),
                logger,
                data,
                "value",
                ParamDefaults.booleanDefault,
                allowPropertyOverride,
                parent?.value,
                ANY_TO_BOOLEAN
            )
        )
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: BoolValueTemplate): JSONObject {
        return JSONObject().apply {
            // The "type" key comes first, then the value through writeField.
            writeValue("type", "boolean")
            writeField(this, "value", value.value)
        }
    }
}
