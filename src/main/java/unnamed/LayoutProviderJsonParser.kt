package unnamed


import com.yandex.div.internal.parser.JsonParserKt
import com.yandex.div2.DivLayoutProvider
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class LayoutProviderJsonParser(private val component: JsonParserComponent) : DataParser<JSONObject, DivLayoutProvider>, JsonSerializer<JSONObject, DivLayoutProvider> {
   override fun parse(context: ParsingContext, data: JSONObject): DivLayoutProvider {
      val logger: ParsingLogger = context.logger
      // Both names are optional. A missing key leaves that field null instead of failing the
      // parse.
      val heightVariableName: String? = JsonPropertyReader.readOptional(context, logger, data, "height_variable_name") as String?
      val widthVariableName: String? = JsonPropertyReader.readOptional(context, logger, data, "width_variable_name") as String?
      return DivLayoutProvider(heightVariableName, widthVariableName)
   }

   override fun serialize(context: ParsingContext, value: DivLayoutProvider): JSONObject {
      return JSONObject().apply {
         // Writes the same keys that parse reads, in the same order: a is the height name and b is
         // the width name.
         JsonParserKt.c(this, "height_variable_name", value.a, null, 4, null)
         JsonParserKt.c(this, "width_variable_name", value.b, null, 4, null)
      }
   }

}
