/*
 * Converts phone input mask templates between JSON and DivPhoneInputMaskTemplate objects. The
 * interface methods serialize and resolve just forward to serializeTemplate and resolveTemplate.
 * Those two methods handle the single raw_text_variable field, and serialization also writes a
 * fixed type of phone.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeField
import com.yandex.div2.DivPhoneInputMaskTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class PhoneInputMaskTemplateParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, DivPhoneInputMaskTemplate>, TemplateDeserializer<DivPhoneInputMaskTemplate> {

    override fun serialize(
        context: ParsingContext,
        value: DivPhoneInputMaskTemplate
    ) = serializeTemplate(context, value)

    override fun resolve(
        context: ParsingContext,
        template: DivPhoneInputMaskTemplate?,
        data: JSONObject
    ) = resolveTemplate(context, template, data)

    fun resolveTemplate(
        context: ParsingContext,
        parent: DivPhoneInputMaskTemplate?,
        data: JSONObject
    ): DivPhoneInputMaskTemplate {
        val logger = context.logger
        val allowOverride = context.allowPropertyOverride
        // The read goes through the context's error sink and logger. It passes the override flag
        // and the parent's rawTextVariable, or null when there is no parent template.
        val rawTextVariable = JsonFieldReader.readField(
            context.asErrorSink(),
            logger,
            data,
            "raw_text_variable",
            allowOverride,
            parent?.rawTextVariable
        )
        return DivPhoneInputMaskTemplate(rawTextVariable)
    }

    fun serializeTemplate(
        context: ParsingContext,
        value: DivPhoneInputMaskTemplate
    ): JSONObject {
        val json = JSONObject()
        writeField(json, "raw_text_variable", value.rawTextVariable)
        // The type tag is written on every call, whatever the template's content.
        write(json, "type", "phone")
        return json
    }
}
