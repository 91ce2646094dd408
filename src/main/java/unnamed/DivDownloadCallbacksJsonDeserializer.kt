/*
 * Builds a DivDownloadCallbacks from a JSON object by resolving its two optional action lists
 * against a template. Each list goes through JsonFieldResolver with the same pair of parsers taken
 * from the component.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivDownloadCallbacks
import com.yandex.div2.DivDownloadCallbacksTemplate
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

class DivDownloadCallbacksJsonDeserializer(
    private val component: JsonParserComponent
) : ParsingDeserializer<JSONObject, DivDownloadCallbacksTemplate, DivDownloadCallbacks> {

    /**
     * A ParsingException from either list resolution leaves the method before the constructor
     * runs, so no partly filled object is returned.
     */
    @Throws(ParsingException::class)
    override fun deserialize(context: ParsingContext, template: DivDownloadCallbacksTemplate, data: JSONObject): DivDownloadCallbacks {
        val environment = context.environment
        // Each list reads its own key from data, with template.onFailActions and template.onSuccessActions supplying the
        // matching template fields.
        val onFailActions = JsonFieldResolver.resolveOptionalList(context, environment, template.onFailActions, data, "on_fail_actions", component.w0(), component.u0())
        val onSuccessActions = JsonFieldResolver.resolveOptionalList(context, environment, template.onSuccessActions, data, "on_success_actions", component.w0(), component.u0())
        // The constructor takes the failure list first and the success list second, matching the
        // order resolved above.
        return DivDownloadCallbacks(
            onFailActions,
            onSuccessActions
        )
    }
}
