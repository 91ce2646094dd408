/*
 * Converts a phone input mask between JSON and its object form; the mask's only field is the name
 * of the variable that holds the raw text. Parsing reads "raw_text_variable" through the context
 * and its logger. render resolves the same key from the data against the template's field.
 * Serializing writes that key plus a literal "type": "phone" tag, and the override methods only
 * delegate.
 */
package unnamed


import com.yandex.div.internal.parser.writeValue
import com.yandex.div.json.ParsingException
import com.yandex.div2.DivPhoneInputMask
import com.yandex.div2.DivPhoneInputMaskTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class PhoneInputMaskJsonParser(private val component: JsonParserComponent) : JsonSerializer<JSONObject, DivPhoneInputMask>,
    DataParser<JSONObject, DivPhoneInputMask>,
    TemplateRenderer<JSONObject, DivPhoneInputMaskTemplate, DivPhoneInputMask> {
    fun serializeValue(context: ParsingContext, value: DivPhoneInputMask): JSONObject {
        val jSONObject = JSONObject()
        jSONObject.writeValue("raw_text_variable", value.rawTextVariable)
        jSONObject.writeValue("type", "phone")
        return jSONObject
    }

    fun deserializeValue(context: ParsingContext, data: JSONObject): DivPhoneInputMask {
        val rawTextVariable: String = JsonFieldReader.read(context, context.logger, data, "raw_text_variable")
        return DivPhoneInputMask((rawTextVariable as String))
    }

    override fun serialize(context: ParsingContext, value: DivPhoneInputMask): JSONObject {
        return serializeValue(context, value)
    }

    override fun parse(context: ParsingContext, data: JSONObject): DivPhoneInputMask {
        return deserializeValue(context, data)
    }

    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: DivPhoneInputMaskTemplate, data: JSONObject): DivPhoneInputMask {
        // Reads raw_text_variable from data, with the template's field as the template-side value;
        // the result is the mask's only field.
        val rawTextVariable: String = JsonResolver.resolve(context, context.logger, template.rawTextVariable, data, "raw_text_variable")

        return DivPhoneInputMask(rawTextVariable)
    }
}
