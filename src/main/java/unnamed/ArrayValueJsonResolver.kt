/*
 * Builds an ArrayValue from an ArrayValueTemplate by resolving the template's value field against
 * the JSON data under the key "value", passing ParamDefaults.jsonArrayDefault as the default.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.ArrayValue
import com.yandex.div2.ArrayValueTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class ArrayValueJsonResolver(private val component: JsonParserComponent) :
    TemplateRenderer<JSONObject, ArrayValueTemplate, ArrayValue> {

    @Throws(ParsingException::class)
    override fun render(
        context: ParsingContext,
        template: ArrayValueTemplate,
        data: JSONObject
    ): ArrayValue {
        val value = JsonResolver.resolveExpression(
            context, context.logger, template.value, data, "value", ParamDefaults.jsonArrayDefault
        )

        return ArrayValue(value)
    }
}
