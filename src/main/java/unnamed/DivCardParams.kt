/*
 * Builds the JSON body that requests a div card, made of a template name, a language and a data
 * object.
 */
package unnamed

import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import java.util.Locale
import org.json.JSONObject

class DivCardParams(
    val template: DivCardForAnalytics,
    private val lang: String = Locale.getDefault().language,
    private val arg: JSONObject = JSONObject(),
) {
    /**
     * Language defaults to the device locale, and data to an empty object.
     */
    fun toJson(): JSONObject =
        JSONObject()
            .put("template", template.toDivTemplateNames().templateName())
            .put("lang", lang)
            .put("data", arg)
}
