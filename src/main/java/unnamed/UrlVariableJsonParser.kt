/*
 * Converts URL variables to and from JSON objects. Parse reads the name and a value string
 * converted to a Uri. Serialize writes the name, the value converted back to a string, and a fixed
 * type of "url".
 */
package unnamed


import android.net.Uri
import com.yandex.div.internal.parser.STRING_TO_URI
import com.yandex.div.internal.parser.URI_TO_STRING
import com.yandex.div.internal.parser.write
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.UrlVariable
import org.json.JSONObject

internal class UrlVariableJsonParser(private val component: JsonParserComponent) : JsonSerializer<JSONObject, UrlVariable>, DataParser<JSONObject, UrlVariable> {

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): UrlVariable {
        val logger = context.logger
        val name: String = JsonFieldReader.read(context, logger, data, "name")
        val value: Uri = JsonFieldReader.readWithConverter(context, logger, data, "value", STRING_TO_URI)
        return UrlVariable(name, value)
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: UrlVariable): JSONObject =
        JSONObject().apply {
            write(this, "name", value.name)
            // This type tag is written on output, but parse never reads it.
            write(this, "type", "url")
            write(this, "value", value.value, URI_TO_STRING)
        }
}
