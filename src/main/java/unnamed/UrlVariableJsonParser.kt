package unnamed


import android.net.Uri
import com.yandex.div.internal.parser.JsonParserKt
import com.yandex.div.internal.parser.ParsingConvertersKt
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.UrlVariable
import org.json.JSONObject

/**
 * Parses a url variable from JSON and writes it back with a fixed "url" type tag.
 */
internal class UrlVariableJsonParser(private val component: JsonParserComponent) : JsonSerializer<UrlVariable>, DataParser<UrlVariable> {

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): UrlVariable {
        val logger = context.logger
        // Both fields are required reads, and parse declares ParsingException for failures.
        val name: String = JsonPropertyParser.read(context, logger, data, "name")
        val value: Uri = JsonPropertyParser.read(context, logger, data, "value", ParsingConvertersKt.STRING_TO_URI)
        return UrlVariable(name, value)
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: UrlVariable): JSONObject =
        JSONObject().apply {
            JsonParserKt.c(this, "name", value.a)
            // parse never reads "type". Only serialize writes it, always as "url".
            JsonParserKt.c(this, "type", "url")
            JsonParserKt.a(this, "value", value.b, ParsingConvertersKt.c)
        }
}
