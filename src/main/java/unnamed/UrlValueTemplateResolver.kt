/*
 * Turns a UrlValueTemplate and JSON data into a UrlValue by resolving the template's "value" field
 * with the string-to-URI converter, falling back to ParamDefaults.uriDefault.
 */
package unnamed

import com.yandex.div.internal.parser.STRING_TO_URI
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.UrlValue
import com.yandex.div2.UrlValueTemplate
import org.json.JSONObject

internal class UrlValueTemplateResolver(
    private val component: JsonParserComponent
) : TemplateRenderer<JSONObject, UrlValueTemplate, UrlValue> {

    @Throws(ParsingException::class)
    override fun render(
        context: ParsingContext,
        template: UrlValueTemplate,
        data: JSONObject
    ): UrlValue = UrlValue(
        JsonResolver.resolveExpression(
            context,
            context.logger,
            template.value,
            data,
            "value",
            ParamDefaults.uriDefault,
            STRING_TO_URI
        )
    )
}
