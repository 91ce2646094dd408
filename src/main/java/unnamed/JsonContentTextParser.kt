package unnamed


import com.yandex.div.internal.parser.c
import com.yandex.div.internal.parser.e
import com.yandex.div.json.ParsingException
import com.yandex.div2.ContentTextTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class JsonContentTextParser(private val component: JsonParserComponent) : JsonSerializer,
    TemplateDeserializer {
    /**
     * Untyped bridge. A value that is not a ContentTextTemplate fails the cast.
     */
    override fun deserialize(context: ParsingContext, `val`: Any?): Any? {
        return deserialize(context, `val` as ContentTextTemplate)
    }

    override fun resolve(
        context: ParsingContext, template: TemplateBase?, json: Any?
    ): TemplateBase {
        // json must be a non-null JSONObject, or the cast throws.
        return resolve(context, template as ContentTextTemplate?, json as JSONObject)
    }

    /**
     * Writes the template back out as {"type": "text", "value": ...}.
     */
    @Throws(ParsingException::class)
    fun deserialize(context: ParsingContext, value: ContentTextTemplate): JSONObject {
        val result = JSONObject()
        result.c("type", "text")
        result.e("value", value.value)
        return result
    }

    @Throws(ParsingException::class)
    fun resolve(
        context: ParsingContext, parent: ContentTextTemplate?, json: JSONObject
    ): ContentTextTemplate {
        val logger = context.logger
        val topLevel = context.allowPropertyOverride
        // The parent's value goes in only when a parent template exists, otherwise null.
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
