/*
 * Reads and writes the JSON form of a dict variable template. Reading takes the "name" and "value"
 * fields, each falling back to the matching field of a parent template when one is given, under
 * the context's override setting and error sink. Writing emits those two fields plus a fixed type
 * marker.
 */
package unnamed


import com.yandex.div.internal.parser.writeField
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.DictVariableTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class DictVariableTemplateParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, DictVariableTemplate>, TemplateDeserializer<DictVariableTemplate> {
    /**
     * Delegates to readTemplate; resolve is the TemplateDeserializer entry point.
     */
    override fun resolve(
        context: ParsingContext,
        parent: DictVariableTemplate?,
        data: JSONObject
    ): DictVariableTemplate {
        return readTemplate(context, parent, data)
    }

    @Throws(ParsingException::class)
    fun readTemplate(
        context: ParsingContext,
        parent: DictVariableTemplate?,
        data: JSONObject
    ): DictVariableTemplate {
        val logger = context.logger
        val allowOverride = context.allowPropertyOverride
        val errorSinkContext = context.asErrorSink()

        return DictVariableTemplate(
            JsonFieldReader.readField(
                errorSinkContext, logger, data, "name", allowOverride, parent?.name
            ),

            JsonFieldReader.readField(
                errorSinkContext, logger, data, "value", allowOverride, parent?.value
            )
        )
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: DictVariableTemplate): JSONObject {
        val json = JSONObject()

        writeField(json, "name", value.name)

        // The "type" key is always set to "dict" here, though readTemplate never reads it back.
        json.writeValue("type", "dict")

        writeField(json, "value", value.value)

        return json
    }
}
