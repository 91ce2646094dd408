/*
 * Builds a function argument from a template and JSON data. The name comes from the "name" field,
 * and the type comes from the "type" field, converted from a string by
 * DivEvaluableType.FROM_STRING.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivEvaluableType
import com.yandex.div2.DivFunctionArgument
import com.yandex.div2.DivFunctionArgumentTemplate
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

internal class FunctionArgumentJsonParser(private val component: JsonParserComponent) :
    TemplateRenderer<JSONObject, DivFunctionArgumentTemplate, DivFunctionArgument> {

    /**
     * Resolution failures surface as ParsingException.
     */
    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: DivFunctionArgumentTemplate, data: JSONObject): DivFunctionArgument {
        val logger: ParsingLogger = context.logger
        return DivFunctionArgument(JsonResolver.resolve(context, logger, template.name, data, "name"),
                JsonResolver.resolve(context, logger, template.type, data, "type", DivEvaluableType.FROM_STRING))
    }
}
