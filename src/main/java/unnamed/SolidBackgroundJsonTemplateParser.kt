/*
 * Builds a DivSolidBackground from a template and JSON data by resolving its only field, the
 * color.
 */
package unnamed

import com.yandex.div.internal.parser.STRING_TO_COLOR_INT
import com.yandex.div2.DivSolidBackground
import com.yandex.div2.DivSolidBackgroundTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class SolidBackgroundJsonTemplateParser(
  private val component: JsonParserComponent
) : TemplateRenderer<JSONObject, DivSolidBackgroundTemplate, DivSolidBackground> {
  override fun render(context: ParsingContext, template: DivSolidBackgroundTemplate, data: JSONObject): DivSolidBackground {
    // Resolves the color from the template's color field and the "color" key of data.
    // STRING_TO_COLOR_INT converts strings to color ints, and ParamDefaults.colorDefault is the
    // type helper.
    val expression = JsonResolver.resolveExpression(
      context = context,
      logger = context.logger,
      field = template.color,
      data = data,
      key = "color",
      typeHelper = ParamDefaults.colorDefault,
      converter = STRING_TO_COLOR_INT
    )

    return DivSolidBackground(
      expression
    )
  }

}
