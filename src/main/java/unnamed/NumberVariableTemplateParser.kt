/*
 * Turns a NumberVariableTemplate plus its JSON data into a NumberVariable by resolving the name
 * and value fields through JsonResolver, using the parsing context and its logger.
 */
package unnamed

import com.yandex.div.internal.parser.NUMBER_TO_DOUBLE
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.NumberVariable
import com.yandex.div2.NumberVariableTemplate
import org.json.JSONObject

class NumberVariableTemplateParser(
    private val component: JsonParserComponent
) : TemplateRenderer<JSONObject, NumberVariableTemplate, NumberVariable> {
    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: NumberVariableTemplate, data: JSONObject): NumberVariable {
        val logger = context.logger
        val name: String = JsonResolver.resolve(context, logger, template.name, data, "name")
        // Unlike the name, the value is resolved with NUMBER_TO_DOUBLE passed in, and it must
        // produce a Double.
        val value: Double = JsonResolver.resolve(context, logger, template.value, data, "value", NUMBER_TO_DOUBLE)
        return NumberVariable(name, value)
    }
}
