/*
 * Maps the clear-focus action to and from JSON. Parsing reads nothing from the input object and
 * returns a new DivActionClearFocus, whose constructor takes no arguments. Serializing writes only
 * a type field set to clear_focus, so a serialize-then-parse round trip yields an equivalent
 * object.
 */
package unnamed


import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivActionClearFocus
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class ClearFocusSerializer(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, DivActionClearFocus>, DataParser<JSONObject, DivActionClearFocus> {

    @Throws(ParsingException::class)
    override fun parse(
        context: ParsingContext,
        data: JSONObject
    ): DivActionClearFocus {
        return DivActionClearFocus()
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: DivActionClearFocus): JSONObject {
        val json = JSONObject()
        json.writeValue("type", "clear_focus")
        return json
    }
}
