/*
 * Turns a DivPageSizeTemplate plus a JSON object into a DivPageSize. It reads the "page_width"
 * field through Ii2.d, using the template's pageWidth and two values from the parser component,
 * then wraps the result.
 */
package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div2.DivPageSize
import com.yandex.div2.DivPageSizeTemplate
import com.yandex.div2.DivPercentageSize
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

class DivPageSizeTemplateResolver(
    private val parserComponent: JsonParserComponent,
) : dT4<JSONObject, DivPageSizeTemplate, DivPageSize> {
    /**
     * Nothing here catches, so a ParsingException from reading page_width reaches the caller and
     * no default width is used.
     */
    @Throws(ParsingException::class)
    override fun a(context: Rp3, template: DivPageSizeTemplate, data: JSONObject): DivPageSize {
        val pageWidth: DivPercentageSize = Ii2.d(
            context,
            context.c(),
            template.pageWidth,
            data,
            "page_width",
            parserComponent.D5(),
            parserComponent.B5(),
        )

        return DivPageSize(pageWidth)
    }
}
