/*
 * Converts the clear-focus action template to and from JSON. Both interface methods forward to
 * public helpers, and the template has no fields, so reading ignores its input and writing emits
 * only a type tag.
 */
package unnamed


import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivActionClearFocusTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class ClearFocusActionParser(private val component: JsonParserComponent) : JsonSerializer<JSONObject, DivActionClearFocusTemplate>, TemplateDeserializer<DivActionClearFocusTemplate?> {
    override fun serialize(context: ParsingContext, value: DivActionClearFocusTemplate): JSONObject = toJson(context, value)

    override fun resolve(context: ParsingContext, template: DivActionClearFocusTemplate?, data: JSONObject): DivActionClearFocusTemplate = createTemplate(context, template, data)

    @Throws(ParsingException::class)
    fun createTemplate(context: ParsingContext, parent: DivActionClearFocusTemplate?, data: JSONObject): DivActionClearFocusTemplate = DivActionClearFocusTemplate()

    @Throws(ParsingException::class)
    fun toJson(context: ParsingContext, value: DivActionClearFocusTemplate): JSONObject = JSONObject().also {
        it.writeValue("type", "clear_focus")
    }
}
