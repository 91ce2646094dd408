/*
 * Turns a regex input filter template plus its JSON data into a DivInputFilterRegex, resolving
 * only the pattern field.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivInputFilterRegex
import com.yandex.div2.DivInputFilterRegexTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class DivInputFilterRegexJsonDeserializer(
    private val component: JsonParserComponent,
) : TemplateRenderer<JSONObject, DivInputFilterRegexTemplate, DivInputFilterRegex> {
    /**
     * The annotation exposes ParsingException to Java callers. The pattern comes from resolving
     * the template's value against the data under the key "pattern", with
     * ParamDefaults.stringDefault passed as the default.
     */
    @Throws(ParsingException::class)
    override fun render(
        context: ParsingContext,
        template: DivInputFilterRegexTemplate,
        data: JSONObject,
    ): DivInputFilterRegex =
        DivInputFilterRegex(
            pattern =
                JsonResolver.resolveExpression(
                    context,
                    context.logger,
                    template.pattern,
                    data,
                    "pattern",
                    ParamDefaults.stringDefault,
                ),
        )
}
