/*
 * Reads and writes the JSON template form of an integer value, whose single "value" field may hold
 * a number or an expression. Deserializing passes that field to the reader along with the
 * context's error sink, its logger, its property-override flag and the parent template's field.
 * Serializing writes a literal "type": "integer" tag plus the field. serialize and resolve only
 * forward to these two methods.
 */
package unnamed


import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.writeField
import com.yandex.div.internal.parser.writeValue
import com.yandex.div2.IntegerValueTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class IntegerValueTemplateParser(private val component: JsonParserComponent) : JsonSerializer<JSONObject, IntegerValueTemplate>,
    TemplateDeserializer<IntegerValueTemplate> {
    fun deserializeTemplate(
        context: ParsingContext,
        parent: IntegerValueTemplate?,
        data: JSONObject,
    ): IntegerValueTemplate {
        val logger = context.logger
        val allowPropertyOverride = context.allowPropertyOverride
        return IntegerValueTemplate(
            JsonFieldReader.readFieldWithExpression(
                context.asErrorSink(),
                logger,
                data, "value", ParamDefaults.longDefault, allowPropertyOverride, (parent?.value),
                NUMBER_TO_INT,
            ),
        )
    }

    fun serializeTemplate(context: ParsingContext, value: IntegerValueTemplate): JSONObject {
        val jSONObject = JSONObject()
        // The tag is written as a literal because the template object holds no field for it.
        jSONObject.writeValue("type", "integer")
        writeField(jSONObject, "value", value.value)
        return jSONObject
    }

    override fun serialize(context: ParsingContext, value: IntegerValueTemplate): JSONObject {
        return serializeTemplate(context, value)
    }

    override fun resolve(
        context: ParsingContext,
        template: IntegerValueTemplate?,
        data: JSONObject,
    ): IntegerValueTemplate {
        return deserializeTemplate(context, (template as IntegerValueTemplate?), data)
    }
}
