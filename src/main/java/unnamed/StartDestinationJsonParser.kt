/*
 * Converts StartDestination to and from JSON. It carries no fields, so serializing writes only a
 * type of start, and parsing returns a new instance without reading the input.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.StartDestination
import org.json.JSONObject

class StartDestinationJsonParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, StartDestination>, DataParser<JSONObject, StartDestination> {
    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: StartDestination) = JSONObject().apply {
        // The type discriminator is the only key written.
        write(this, "type", "start")
    }

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): StartDestination {
        return StartDestination()
    }
}
