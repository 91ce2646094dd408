/*
 * Resolves a DivLayoutProvider from its template and JSON data; both the height and the width
 * variable names are resolved as optional, so either may be absent.
 */
package unnamed

import com.yandex.div2.DivLayoutProvider
import com.yandex.div2.DivLayoutProviderTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class LayoutProviderJsonDeserializer(component: JsonParserComponent) :
    TemplateRenderer<JSONObject, DivLayoutProviderTemplate, DivLayoutProvider> {

    private val component: JsonParserComponent

    override fun render(
        context: ParsingContext,
        template: DivLayoutProviderTemplate,
        data: JSONObject,
    ): DivLayoutProvider {
        val logger = context.logger
        // Each field is resolved by JsonResolver from the template field and its snake_case JSON
        // key, with the context's logger; the argument order follows the constructor, height first
        // and then width.
        return DivLayoutProvider(
            JsonResolver.resolveOptional(context, logger, template.heightVariableName, data, "height_variable_name"),
            JsonResolver.resolveOptional(context, logger, template.widthVariableName, data, "width_variable_name")
        )
    }

    init {
        this.component = component
    }
}
