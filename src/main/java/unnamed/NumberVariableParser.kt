/*
 * Turns number variables into JSON objects and back.
 */
package unnamed


import com.yandex.div.internal.parser.NUMBER_TO_DOUBLE
import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.JsonParserComponent
import com.yandex.div2.NumberVariable
import org.json.JSONObject

class NumberVariableParser(private val component: JsonParserComponent) : DataParser<JSONObject, NumberVariable>, JsonSerializer<JSONObject, NumberVariable> {
    /**
     * @throws ParsingException
     */
    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: NumberVariable): JSONObject {
        // Writes three keys: the name, the fixed type "number" and the numeric value.
        val json = JSONObject()
        json.writeValue("name", value.name)
        json.writeValue("type", "number")
        json.writeValue("value", value.value)
        return json
    }

    /**
     * @throws ParsingException
     */
    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): NumberVariable {
        // The type key is not read here, so the object is parsed the same whatever type it names.
        // Name and value both come from the JSON, and the value goes through the number-to-double
        // converter.
        val logger = context.logger
        val name: String = JsonFieldReader.read(context, logger, data, "name")
        val value: Double = JsonFieldReader.readWithConverter(context, logger, data, "value", NUMBER_TO_DOUBLE)
        return NumberVariable(name, value)
    }
}
