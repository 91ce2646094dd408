/*
 * Builds a DivInfinityCount for a template and JSON data; the result takes no fields, so the
 * template and data do not affect it and each call returns a new instance.
 */
package unnamed

import com.yandex.div2.DivInfinityCount
import com.yandex.div2.DivInfinityCountTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class InfinityCountJsonDeserializer(component: JsonParserComponent) :
    TemplateRenderer<JSONObject, DivInfinityCountTemplate, DivInfinityCount> {

    private val component: JsonParserComponent

    override fun render(
        context: ParsingContext,
        template: DivInfinityCountTemplate,
        data: JSONObject,
    ): DivInfinityCount = DivInfinityCount()

    init {
        this.component = component
    }
}
