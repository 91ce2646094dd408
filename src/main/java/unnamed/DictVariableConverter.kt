/*
 * Converts between a JSON object and a DictVariable. Parsing reads the "name" and "value" fields
 * through JsonFieldReader and casts them to String and JSONObject. Serializing writes name, a
 * constant "type" of "dict", and value, so the output carries a type field that parsing never
 * reads.
 */
package unnamed


import com.yandex.div.internal.parser.write
import com.yandex.div.json.ParsingException
import com.yandex.div2.DictVariable
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class DictVariableConverter(
    private val component: JsonParserComponent
) : JsonSerializer<JSONObject, DictVariable>, DataParser<JSONObject, DictVariable> {

    @Throws(ParsingException::class)
    override fun parse(context: ParsingContext, data: JSONObject): DictVariable {
        val logger = context.logger
        return DictVariable(
            JsonFieldReader.read<Any>(context, logger, data, "name").let { it as String },
            JsonFieldReader.read<Any>(context, logger, data, "value").let { it as JSONObject },
        )
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: DictVariable): JSONObject {
        return JSONObject().apply {
            write(this,"name", value.name)
            write(this,"type", "dict")
            write(this,"value", value.value)
        }
    }
}
