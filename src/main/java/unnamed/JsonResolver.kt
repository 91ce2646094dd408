package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div.json.expressions.Expression
import org.json.JSONObject

/**
 * Resolves a property of an entity built from a template (written from the template renderers): the
 * data's own value wins; without one, the template's value is used; without either, a required
 * property is a [ParsingException].
 */
object JsonResolver {

    fun <T : Any> resolve(
        context: ParsingContext,
        logger: ParsingLogger,
        field: TemplateField<T>?,
        data: JSONObject,
        key: String
    ): T = resolve(context, logger, field, data, key) {
        @Suppress("UNCHECKED_CAST")
        it as? T
    }

    fun <T : Any> resolve(
        context: ParsingContext,
        logger: ParsingLogger,
        field: TemplateField<T>?,
        data: JSONObject,
        key: String,
        converter: (Any) -> T?
    ): T {
        if (data.has(key) && !data.isNull(key)) return JsonFieldReader.readWithConverter(context, logger, data, key, converter)
        if (field is TemplateField.ValueField<T>) return field.value
        throw ParsingException("Value for key '$key' is missing")
    }

    /** An optional property: the data's value, else the template's, else null. */
    fun <T : Any> resolveOptional(
        context: ParsingContext,
        logger: ParsingLogger,
        field: TemplateField<T>?,
        data: JSONObject,
        key: String
    ): T? {
        if (data.has(key) && !data.isNull(key)) return resolve(context, logger, field, data, key)
        return (field as? TemplateField.ValueField<T>)?.value
    }

    fun <T : Any> resolveExpression(
        context: ParsingContext,
        logger: ParsingLogger,
        field: TemplateField<Expression<T>>?,
        data: JSONObject,
        key: String,
        typeHelper: ParamType<T>,
        converter: ((Any) -> T?)? = null
    ): Expression<T> {
        if (data.has(key) && !data.isNull(key)) return JsonExpressions.readExpression(context, logger, data, key, typeHelper, converter)
        if (field is TemplateField.ValueField<Expression<T>>) return field.value
        throw ParsingException("Value for key '$key' is missing")
    }
}
