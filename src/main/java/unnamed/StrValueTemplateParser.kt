/*
 * Converts StrValueTemplate objects to and from JSON. serialize delegates to toJson and resolve
 * delegates to parseTemplate. Parsing reads a single value field, which may hold an expression. It
 * passes the parent template's field and the context's override flag to the field reader.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.internal.parser.writeField
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.StrValueTemplate
import org.json.JSONObject

class StrValueTemplateParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, StrValueTemplate>,
    TemplateDeserializer<StrValueTemplate> {

    override fun serialize(context: ParsingContext, value: StrValueTemplate): JSONObject {
        return toJson(context, value)
    }

    override fun resolve(
        context: ParsingContext,
        template: StrValueTemplate?,
        data: JSONObject
    ): StrValueTemplate {
        return parseTemplate(context, template, data)
    }

    @Throws(ParsingException::class)
    fun parseTemplate(
        context: ParsingContext,
        parent: StrValueTemplate?,
        data: JSONObject
    ): StrValueTemplate {
        val logger: ParsingLogger = context.logger
        val allowOverride: Boolean = context.allowPropertyOverride

        // The field is read from the "value" key, with ParamDefaults.stringDefault passed along.
        // When there is no parent template, null is passed instead of the parent's value.
        val valueField = JsonFieldReader.readFieldWithExpression(
            context.asErrorSink(), logger, data, "value", ParamDefaults.stringDefault, allowOverride, parent?.value
        )

        return StrValueTemplate(valueField)
    }

    @Throws(ParsingException::class)
    fun toJson(context: ParsingContext, value: StrValueTemplate): JSONObject {
        return JSONObject().apply {
            // The type tag is always "string" and is written before the value field.
            write(this, "type", "string")
            writeField(this, "value", value.value)
        }
    }
}
