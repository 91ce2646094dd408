/*
 * Builds a DivNinePatchBackground from a template plus JSON data. It resolves the image URL and
 * the insets separately, then combines them. A ParsingException from either resolution propagates
 * to the caller.
 */
package unnamed

import com.yandex.div.internal.parser.STRING_TO_URI
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivAbsoluteEdgeInsets
import com.yandex.div2.DivNinePatchBackground
import com.yandex.div2.DivNinePatchBackgroundTemplate
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

class NinePatchBackgroundTemplateParser(
        private val parserComponent: JsonParserComponent
) : TemplateRenderer<JSONObject, DivNinePatchBackgroundTemplate, DivNinePatchBackground> {
    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: DivNinePatchBackgroundTemplate, data: JSONObject): DivNinePatchBackground {
        val logger = context.logger
        // Reads "image_url" as an expression, converting strings with STRING_TO_URI and passing
        // ParamDefaults.uriDefault as the default.
        val imageUrl = JsonResolver.resolveExpression(context, logger, template.a, data, "image_url", ParamDefaults.uriDefault, STRING_TO_URI)
        // Insets are read from the "insets" key using two parser-component helpers.
        val insets: DivAbsoluteEdgeInsets = JsonResolver.resolve(context, logger, template.b, data, "insets", parserComponent.G(), parserComponent.E())
        return DivNinePatchBackground(imageUrl, insets)
    }
}
