package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div.json.expressions.Expression
import org.json.JSONObject

/**
 * Reads a property that may be an expression (written from the parsers): a string holding "@{" is
 * kept as an expression, any other value is converted (when a converter is given), checked against
 * its [ParamType] and kept as a constant. A missing or invalid required property is a
 * [ParsingException].
 */
object JsonExpressions {

    fun <T : Any> readExpression(
        context: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        type: ParamType<T>,
        converter: ((Any) -> T?)? = null
    ): Expression<T> {
        val raw = json.opt(key)
        if (raw == null || raw == JSONObject.NULL) throw ParsingException("Value for key '$key' is missing")
        if (raw is String && raw.contains("@{")) return Expression.MutableExpression(raw)
        val value: Any? = if (converter != null) {
            try { converter(raw) } catch (e: ClassCastException) { null }
        } else {
            raw
        }
        if (value == null || !type.isValidType(value)) {
            throw ParsingException("Value '$raw' for key '$key' is not valid")
        }
        @Suppress("UNCHECKED_CAST")
        return Expression.ConstantExpression(value as T)
    }

    /** As [readExpression], but an absent (or null) property gives null. */
    fun <T : Any> readOptionalExpression(
        context: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        type: ParamType<T>,
        converter: ((Any) -> T?)? = null
    ): Expression<T>? =
        if (!json.has(key) || json.isNull(key)) null else readExpression(context, logger, json, key, type, converter)
}
