/*
 * Builds a BoolValue from a BoolValueTemplate and its JSON data by resolving the template's single
 * "value" expression through JsonResolver.
 */
package unnamed


import com.yandex.div.internal.parser.ANY_TO_BOOLEAN
import com.yandex.div.json.ParsingException
import com.yandex.div2.BoolValue
import com.yandex.div2.BoolValueTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class BoolValueJsonDeserializer(private val component: JsonParserComponent) :
    TemplateRenderer<JSONObject, BoolValueTemplate, BoolValue> {
    @Throws(ParsingException::class)
    override fun render(
        context: ParsingContext,
        template: BoolValueTemplate,
        data: JSONObject
    ): BoolValue {
        // The template's value is resolved under the key "value", with
        // ParamDefaults.booleanDefault and the ANY_TO_BOOLEAN converter passed along. Any
        // ParsingException raised here leaves render unfinished.
        val value = JsonResolver.resolveExpression(
            context, context.logger, template.value, data, "value",
            ParamDefaults.booleanDefault, ANY_TO_BOOLEAN
        )
        return BoolValue(value)
    }
}
