/*
 * Converts a content text template to and from JSON. Writing emits an object with type "text" and
 * the template's value. Reading builds a new template from the "value" field, taking the parent
 * template into account.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeField
import com.yandex.div.json.ParsingException
import com.yandex.div2.ContentTextTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class JsonContentTextParser(private val component: JsonParserComponent) : JsonSerializer<JSONObject, ContentTextTemplate>,
    TemplateDeserializer<ContentTextTemplate> {
    /**
     * The serializer: writes the template through deserialize(context, value) below.
     */
    override fun serialize(context: ParsingContext, value: ContentTextTemplate): JSONObject {
        return deserialize(context, value)
    }

    /**
     * Untyped entry point that casts its arguments and forwards them to the typed resolve. The
     * cast fails for a template that is not a ContentTextTemplate, or a json that is not a
     * non-null JSONObject.
     */
    fun resolve(
        context: ParsingContext, template: TemplateBase<*>?, json: Any?
    ): TemplateBase<*> {
        return resolve(context, template as ContentTextTemplate?, json as JSONObject)
    }

    @Throws(ParsingException::class)
    fun deserialize(context: ParsingContext, value: ContentTextTemplate): JSONObject {
        val result = JSONObject()
        write(result, "type", "text")
        writeField(result, "value", value.value)
        return result
    }

    @Throws(ParsingException::class)
    override fun resolve(
        context: ParsingContext, parent: ContentTextTemplate?, json: JSONObject
    ): ContentTextTemplate {
        val logger = context.logger
        val topLevel = context.allowPropertyOverride
        // Reads the "value" field. The context's allowPropertyOverride is passed as the top-level
        // flag, and the parent's value, or null without a parent, is passed as the last argument.
        val value = JsonFieldReader.readFieldWithExpression(
            context.asErrorSink(),
            logger,
            json,
            "value",
            ParamDefaults.stringDefault,
            topLevel,
            if (parent != null) parent.value else null
        )
        return ContentTextTemplate(value)
    }
}
