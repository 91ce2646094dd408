/*
 * Builds a DivActionHideTooltip from a template and JSON data by resolving its single id from the
 * template's id and the "id" key of data, with ParamDefaults.stringDefault as the default.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivActionHideTooltip
import com.yandex.div2.DivActionHideTooltipTemplate
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

class DivActionHideTooltipJsonParser(
    private val component: JsonParserComponent
) : TemplateRenderer<JSONObject, DivActionHideTooltipTemplate, DivActionHideTooltip> {

    @Throws(ParsingException::class)
    override fun render(
        context: ParsingContext,
        template: DivActionHideTooltipTemplate,
        data: JSONObject
    ): DivActionHideTooltip {
        // A ParsingException from resolving the id passes straight to the caller.
        return DivActionHideTooltip(
            JsonResolver.resolveExpression(
                context,
                context.logger,
                template.id,
                data,
                "id",
                ParamDefaults.stringDefault
            )
        )
    }
}
