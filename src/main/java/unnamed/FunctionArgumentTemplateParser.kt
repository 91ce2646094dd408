/*
 * Converts function-argument templates between JSON and template objects by reading the name and
 * type fields and writing them back. Parsing is handed a parent template for each field. The
 * serializer and deserializer interface methods only delegate to toJson and parse.
 */
package unnamed


import com.yandex.div.internal.parser.writeField
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivEvaluableType
import com.yandex.div2.DivFunctionArgumentTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class FunctionArgumentTemplateParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, DivFunctionArgumentTemplate>, TemplateDeserializer<DivFunctionArgumentTemplate> {

    @Throws(ParsingException::class)
    fun parse(
        context: ParsingContext,
        parent: DivFunctionArgumentTemplate?,
        data: JSONObject
    ): DivFunctionArgumentTemplate {
        val logger = context.logger
        val allowPropertyOverride = context.allowPropertyOverride
        val restrictedContext = context.asErrorSink()
        // Each field read gets the parent template's matching field, or null without a parent, and
        // type strings pass through FROM_STRING.
        return DivFunctionArgumentTemplate(
            JsonFieldReader.readField(restrictedContext, logger, data, "name", allowPropertyOverride,
                parent?.name
            ),
            JsonFieldReader.readFieldWithConverter(restrictedContext, logger, data, "type", allowPropertyOverride,
                parent?.type
            , DivEvaluableType.FROM_STRING)
        )
    }

    @Throws(ParsingException::class)
    fun toJson(
        context: ParsingContext,
        value: DivFunctionArgumentTemplate
    ): JSONObject {
        val result = JSONObject()
        writeField(result, "name", value.name)
        // The type is written back in its string form, mirroring FROM_STRING on read.
        writeField(result, "type", value.type, DivEvaluableType.TO_STRING)
        return result
    }

    override fun serialize(
        context: ParsingContext,
        value: DivFunctionArgumentTemplate
    ): JSONObject {
        return toJson(context, value)
    }

    override fun resolve(
        context: ParsingContext,
        parent: DivFunctionArgumentTemplate?,
        data: JSONObject
    ): DivFunctionArgumentTemplate {
        return parse(context, parent, data)
    }
}
