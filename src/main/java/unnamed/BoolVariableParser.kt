/*
 * Builds a BoolVariable from JSON by resolving the template's name and value fields against the
 * data, reporting through the parsing context's logger.
 */
package unnamed

import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.json.ParsingException
import com.yandex.div2.BoolVariable
import com.yandex.div2.BoolVariableTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class BoolVariableParser(
    private val component: JsonParserComponent,
) : TemplateRenderer<JSONObject, BoolVariableTemplate, BoolVariable> {

    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: BoolVariableTemplate, data: JSONObject): BoolVariable {
        val logger = context.logger
        val name: String = JsonResolver.resolve(context, logger, template.name, data, "name")
        // ANY_TO_BOOLEAN converts the raw value to Boolean; a failed resolution surfaces as the
        // declared ParsingException.
        val value: Boolean = JsonResolver.resolve(context, logger, template.value, data, "value", ANY_TO_BOOLEAN)
        return BoolVariable(name, value)
    }
}
