/*
 * Turns a DivActionAnimatorStopTemplate and a JSON object into a DivActionAnimatorStop. It
 * resolves the template's animatorId against the data's "animator_id" key through JsonResolver,
 * using the context's logger.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivActionAnimatorStop
import com.yandex.div2.DivActionAnimatorStopTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

public class ActionAnimatorStopParser(private val component: JsonParserComponent) :
    TemplateRenderer<JSONObject, DivActionAnimatorStopTemplate, DivActionAnimatorStop> {

    /**
     * Java callers see ParsingException as a checked exception because of this annotation.
     */
    @Throws(ParsingException::class)
    override fun render(
        context: ParsingContext,
        template: DivActionAnimatorStopTemplate,
        data: JSONObject,
    ): DivActionAnimatorStop {
        return DivActionAnimatorStop(
            JsonResolver.resolve(context, context.logger, template.animatorId, data, "animator_id"),
        )
    }
}
