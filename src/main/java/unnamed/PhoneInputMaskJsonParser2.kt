package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivPhoneInputMask
import com.yandex.div2.DivPhoneInputMaskTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class PhoneInputMaskJsonParser(
    private val component: JsonParserComponent
) : TemplateRenderer<JSONObject, DivPhoneInputMaskTemplate, DivPhoneInputMask> {

    @Throws(ParsingException::class)
    override fun render(context: ParsingContext, template: DivPhoneInputMaskTemplate, data: JSONObject): DivPhoneInputMask {
        // Reads raw_text_variable from data, with template.a as the template-side value; the
        // result is the mask's only field.
        val rawTextVariable: String = JsonResolver.resolve(context, context.logger, template.a, data, "raw_text_variable")

        return DivPhoneInputMask(rawTextVariable)
    }
}
