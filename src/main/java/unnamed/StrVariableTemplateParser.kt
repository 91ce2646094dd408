/*
 * Turns a StrVariableTemplate and its JSON data into a StrVariable by resolving the name and value
 * fields through JsonResolver, using the context's logger.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.StrVariable
import com.yandex.div2.StrVariableTemplate

import org.json.JSONObject

class StrVariableTemplateParser(
    private val component: JsonParserComponent,
) : TemplateRenderer<JSONObject, StrVariableTemplate, StrVariable> {
    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: StrVariableTemplate, data: JSONObject): StrVariable {
        val logger = context.logger
        // Each field is looked up under its own JSON key, name before value, and both must resolve
        // to Strings.
        val name: String = JsonResolver.resolve(context, logger, template.name, data, "name")
        val value: String = JsonResolver.resolve(context, logger, template.value, data, "value")
        return StrVariable(name, value)
    }
}
