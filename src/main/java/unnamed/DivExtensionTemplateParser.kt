/*
 * Converts DivExtensionTemplate to and from JSON. resolve builds a template by reading the "id"
 * and optional "params" fields of a JSON object, handing the reader the parent template's value
 * for each field together with the context's override flag. serialize writes the same two keys
 * into a new JSONObject.
 */
package unnamed


import com.yandex.div.internal.parser.writeField
import com.yandex.div2.DivExtensionTemplate
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

internal class DivExtensionTemplateParser(private val component: JsonParserComponent) :
    JsonSerializer<JSONObject, DivExtensionTemplate>, TemplateDeserializer<DivExtensionTemplate> {

    override fun resolve(
        context: ParsingContext,
        parent: DivExtensionTemplate?,
        data: JSONObject
    ): DivExtensionTemplate {
        val logger = context.logger
        val allowOverride = context.allowPropertyOverride
        // Read errors from both fields go to this one sink, with the context's logger passed
        // alongside.
        val errorSink = context.asErrorSink()
        return DivExtensionTemplate(
            id = JsonFieldReader.readField<String>(
                errorSink,
                logger,
                data,
                "id",
                allowOverride,
                parent?.id
            ),
            params = JsonFieldReader.readOptionalField<JSONObject>(
                errorSink,
                logger,
                data,
                "params",
                allowOverride,
                parent?.params
            )
        )
    }

    override fun serialize(context: ParsingContext, value: DivExtensionTemplate): JSONObject {
        val jSONObject = JSONObject()
        // The keys written here must match the ones resolve reads, or a serialized template won't
        // round-trip.
        writeField(jSONObject, "id", value.id)
        writeField(jSONObject, "params", value.params)
        return jSONObject
    }
}
