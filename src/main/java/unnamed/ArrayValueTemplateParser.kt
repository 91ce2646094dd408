package unnamed


import com.yandex.div.internal.parser.c
import com.yandex.div.internal.parser.e
import com.yandex.div.json.ParsingException
import com.yandex.div2.ArrayValueTemplate
import com.yandex.div2.JsonParserComponent
import org.json.JSONObject

internal class ArrayValueTemplateParser(
    private val component: JsonParserComponent,
) : JsonSerializer<JSONObject, ArrayValueTemplate>, TemplateDeserializer<JSONObject, ArrayValueTemplate> {

    @Throws(ParsingException::class)
    override fun deserialize(
        context: ParsingContext,
        parent: ArrayValueTemplate?,
        data: JSONObject,
    ): ArrayValueTemplate {
        val logger = context.logger
        val allowOverride = context.allowOverride
        // The parent's value is passed along with allowOverride; it is null when there is no
        // parent.
        val value = JsonFieldReader.readFieldWithExpression(
            context.asErrorSink(),
            logger,
            data,
            "value",
            TypeHelpers.JSON_ARRAY,
            allowOverride,
            parent?.value
        )
        return ArrayValueTemplate(value)
    }

    @Throws(ParsingException::class)
    override fun serialize(context: ParsingContext, value: ArrayValueTemplate): JSONObject =
        JSONObject().apply {
            // The "type" key is always set to "array", whatever the value holds.
            c("type", "array")
            e("value", value.value)
        }
}
