/*
 * Converts between JSON objects and ArrayVariableTemplate. resolve reads the name and value
 * fields, falling back to a parent template's fields. serialize writes name, a fixed type of
 * "array", and value. Both interface methods only delegate to the public deserialize and
 * serializeValue.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeField
import com.yandex.div2.ArrayVariableTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class ArrayVariableJsonParser (
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, ArrayVariableTemplate>, TemplateDeserializer<ArrayVariableTemplate> {

    override fun serialize(context: ParsingContext, value: ArrayVariableTemplate): JSONObject {
        return serializeValue(context, value)
    }

    override fun resolve(context: ParsingContext, template: ArrayVariableTemplate?, data: JSONObject): ArrayVariableTemplate {
        return deserialize(context, template, data)
    }

    /**
     * Each field is read with the parent's matching field as its fallback, and a null parent means
     * there is no fallback. Whether the data may override the parent comes from the context's
     * allowPropertyOverride.
     */
    fun deserialize(context: ParsingContext, parent: ArrayVariableTemplate?, data: JSONObject): ArrayVariableTemplate {
        val logger = context.logger
        val allowOverride = context.allowPropertyOverride
        val fieldContext = context.asErrorSink()
        return ArrayVariableTemplate(
            name = JsonFieldReader.readField(fieldContext, logger, data, "name", allowOverride, parent?.name),
            value = JsonFieldReader.readField(fieldContext, logger, data, "value", allowOverride, parent?.value)
        )
    }

    fun serializeValue(context: ParsingContext, value: ArrayVariableTemplate): JSONObject {
        return JSONObject().also { json ->
            writeField(json, "name", value.name)
            write(json, "type", "array")
            writeField(json, "value", value.value)
        }
    }
}
