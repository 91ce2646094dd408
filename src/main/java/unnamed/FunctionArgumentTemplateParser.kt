package unnamed


import com.yandex.div.internal.parser.c
import com.yandex.div.internal.parser.d
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivEvaluableType
import com.yandex.div2.DivFunctionArgumentTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

/**
 * Reads and writes function-argument templates, which have the fields name and type.
 */
class FunctionArgumentTemplateParser(
    private val component: JsonParserComponent
) : JsonSerializer, TemplateDeserializer {

    @Throws(ParsingException::class)
    fun parse(
        context: ParsingContext,
        parent: DivFunctionArgumentTemplate?,
        data: JSONObject
    ): DivFunctionArgumentTemplate {
        val logger = context.getLogger()
        val allowPropertyOverride = context.isPropertyOverrideAllowed()
        // Fields are read with the restricted context, while the logger and override flag come
        // from the original context.
        val restrictedContext = ParsingContexts.restrict(context)
        // parent may be null, and then no parent field is passed to either reader.
        return DivFunctionArgumentTemplate(
            JsonFieldReader.readField(restrictedContext, logger, data, "name", allowPropertyOverride,
                parent?.a
            ),
            JsonFieldReader.readFieldWithConverter(restrictedContext, logger, data, "type", allowPropertyOverride,
                parent?.b
            , DivEvaluableType.c)
        )
    }

    @Throws(ParsingException::class)
    fun toJson(
        context: ParsingContext,
        value: DivFunctionArgumentTemplate
    ): JSONObject {
        val result = JSONObject()
        // name is written as it is, while type goes through a converter, matching how it is read.
        result.d("name", value.a)
        result.c("type", value.b, DivEvaluableType.b)
        return result
    }

    override fun serialize(
        context: ParsingContext,
        value: Any
    ): Any {
        // Throws ClassCastException if value is not a DivFunctionArgumentTemplate.
        return toJson(context, value as DivFunctionArgumentTemplate)
    }

    override fun deserialize(
        context: ParsingContext,
        parent: EntityTemplate?,
        data: Any
    ): EntityTemplate {
        // data must be a JSONObject, and parent must be null or a DivFunctionArgumentTemplate, or
        // the casts throw.
        return parse(context, parent as DivFunctionArgumentTemplate?, data as JSONObject)
    }
}
