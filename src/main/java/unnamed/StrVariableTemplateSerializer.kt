/*
 * Converts string-variable templates to and from JSON. serialize writes the name, a type tag and
 * the value, and resolve reads the name and value back. During resolve, each field read also
 * receives the parent template's value, which is null without a parent, and reading errors go to
 * the context's error sink.
 */
package unnamed


import com.yandex.div.internal.parser.writeField
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.StrVariableTemplate
import org.json.JSONObject
import unnamed.JsonFieldReader.readField

class StrVariableTemplateSerializer(
    private val component: JsonParserComponent,
) : JsonSerializer<JSONObject, StrVariableTemplate>, TemplateDeserializer<StrVariableTemplate> {

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: StrVariableTemplate): JSONObject {
        val json = JSONObject()

        writeField(json, "name", value.name)
        // The type tag is always written as "string", whatever the template holds.
        json.writeValue("type", "string")
        writeField(json, "value", value.value)
        return json
    }

    @Throws(ParsingException::class)
    override fun resolve(
        context: ParsingContext,
        parent: StrVariableTemplate?,
        data: JSONObject,
    ): StrVariableTemplate {
        val logger = context.logger
        // Whether the data may override parent values; passed to each field read.
        val readingContext = context.allowPropertyOverride
        val error = context.asErrorSink()

        val name = readField(error, logger, data, "name", readingContext, parent?.name)
        val value = readField(error, logger, data, "value", readingContext, parent?.value)

        return StrVariableTemplate(
            name = name,
            value = value
        )
    }
}
