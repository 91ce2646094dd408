package unnamed

import com.yandex.div.internal.parser.ParsingConvertersKt
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.UrlValue
import com.yandex.div2.UrlValueTemplate
import org.json.JSONObject

internal class UrlValueTemplateResolver(
    private val component: JsonParserComponent
) : TemplateRenderer<JSONObject, UrlValueTemplate, UrlValue> {

    /**
     * Builds a UrlValue from the value field of data, checked as a URI. Parsing failures propagate
     * as ParsingException.
     */
    @Throws(ParsingException::class)
    override fun resolve(
        context: ParsingContext,
        template: UrlValueTemplate,
        data: JSONObject
    ): UrlValue = UrlValue(
        JsonExpressionResolver.resolveExpression(
            context,
            context.logger,
            template.a,
            data,
            "value",
            ParamDefaults.TYPE_HELPER_URI,
            ParsingConvertersKt.d
        )
    )
}
