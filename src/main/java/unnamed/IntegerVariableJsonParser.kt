/*
 * Converts an IntegerVariable to and from a JSON object. serialize writes the name, the fixed type
 * "integer" and the value. parse reads only name and value; it never looks at the type key.
 */
package unnamed


import com.yandex.div.internal.parser.NUMBER_TO_INT
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.IntegerVariable
import com.yandex.div2.JsonParserComponent

import org.json.JSONObject

class IntegerVariableJsonParser(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, IntegerVariable>, DataParser<JSONObject, IntegerVariable> {

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: IntegerVariable): JSONObject {
        val json = JSONObject()
        json.writeValue("name", value.name)
        json.writeValue("type", "integer")
        json.writeValue("value", value.value)
        return json
    }

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): IntegerVariable {
        val logger = context.logger
        val name: String = JsonFieldReader.read(context, logger, data, "name")
        // The raw number passes through NUMBER_TO_INT before becoming the variable's Long value.
        val valueJson: Long = JsonFieldReader.readWithConverter(
            context, logger, data, "value", NUMBER_TO_INT
        )
        return IntegerVariable(name, valueJson)
    }

}
