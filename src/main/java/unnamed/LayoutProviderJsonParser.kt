/*
 * Converts DivLayoutProvider to and from JSON. It carries two optional variable names, which use
 * the keys height_variable_name and width_variable_name in both directions.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div2.DivLayoutProvider
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class LayoutProviderJsonParser(private val component: JsonParserComponent) : DataParser<JSONObject, DivLayoutProvider>, JsonSerializer<JSONObject, DivLayoutProvider> {
   override fun parse(context: ParsingContext, data: JSONObject): DivLayoutProvider {
      val logger: ParsingLogger = context.logger
      // A missing key gives null instead of a failure, and the reader's result is cast to a
      // nullable String.
      val heightVariableName: String? = JsonFieldReader.readOptional(context, logger, data, "height_variable_name") as String?
      val widthVariableName: String? = JsonFieldReader.readOptional(context, logger, data, "width_variable_name") as String?
      return DivLayoutProvider(heightVariableName, widthVariableName)
   }

   override fun serialize(context: ParsingContext, value: DivLayoutProvider): JSONObject {
      return JSONObject().apply {
         // Fields are written height first and then width, in the same order they are read, and
         // null names are passed to write unchanged.
         write(this, "height_variable_name", value.heightVariableName)
         write(this, "width_variable_name", value.widthVariableName)
      }
   }

}
