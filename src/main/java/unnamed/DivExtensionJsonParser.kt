/*
 * Converts a DivExtension to and from JSON: parse reads a required "id" and an optional "params"
 * object, and serialize writes both back under the same keys.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivExtension
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

class DivExtensionJsonParser(
    private val component: JsonParserComponent,
) : JsonSerializer<JSONObject, DivExtension>, DataParser<JSONObject, DivExtension> {

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): DivExtension {
        val logger = context.logger
        val id: String = JsonFieldReader.read(context, logger, data, "id")
        // params stays null when absent; the cast throws ClassCastException if the value read is
        // not a JSONObject.
        val params = JsonFieldReader.readOptional(context, logger, data, "params") as JSONObject?
        return DivExtension(
            id,
            params,
        )
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: DivExtension): JSONObject =
        JSONObject().apply {
            write(this, "id", value.id)
            write(this, "params", value.params)
        }
}
