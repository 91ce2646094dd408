/*
 * Maps DivInfinityCount to and from JSON. The type has no fields, so parsing ignores the data and
 * serializing writes only the "type" discriminator.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div2.DivInfinityCount
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class InfinityCountJsonParser(private val component: JsonParserComponent) : DataParser<JSONObject, DivInfinityCount>, JsonSerializer<JSONObject, DivInfinityCount> {
    override fun parse(context: ParsingContext, data: JSONObject): DivInfinityCount {
        // Any input object gives an empty value, and nothing in data is read or validated.
        return DivInfinityCount()
    }

    override fun serialize(context: ParsingContext, value: DivInfinityCount): JSONObject {
        return JSONObject().apply {
            write(this, "type", "infinity")
        }
    }
}
