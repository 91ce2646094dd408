package unnamed

import com.yandex.div.json.ParsingException
import com.yandex.div.json.expressions.Expression
import org.json.JSONObject

/**
 * Reads plain (non-expression) properties of a layout entity (written from the parsers): a required
 * property that is missing or of the wrong type is a [ParsingException].
 */
object JsonFieldReader {

    fun <T : Any> read(context: ParsingContext, logger: ParsingLogger, json: JSONObject, key: String): T =
        readWithConverter(context, logger, json, key) {
            @Suppress("UNCHECKED_CAST")
            it as? T
        }

    fun <T : Any> readWithConverter(
        context: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        converter: (Any) -> T?
    ): T {
        val raw = json.opt(key)
        if (raw == null || raw == JSONObject.NULL) throw ParsingException("Value for key '$key' is missing")
        return try {
            converter(raw)
        } catch (e: ClassCastException) {
            null
        } ?: throw ParsingException("Value '$raw' for key '$key' is not valid")
    }

    /** A required string property that must pass [validator]. */
    fun read(
        context: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        validator: (String) -> Boolean
    ): String {
        val value: String = read(context, logger, json, key)
        if (!validator(value)) throw ParsingException("Value '$value' for key '$key' is not valid")
        return value
    }

    /** An optional string property: null when absent; one that fails [validator] is logged and read as null. */
    fun readOptional(
        context: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        validator: (String) -> Boolean
    ): String? {
        val value = readOptional(context, logger, json, key) as? String ?: return null
        if (!validator(value)) {
            logger.logError(ParsingException("Value '$value' for key '$key' is not valid"))
            return null
        }
        return value
    }

    /** A template's property: its own value, or else the parent template's field. */
    fun <T : Any> readField(
        errorSink: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        allowOverride: Boolean,
        parent: TemplateField<T>?
    ): TemplateField<T> {
        if (!json.has(key) || json.isNull(key)) return parent ?: TemplateField.createNullField(allowOverride)
        return TemplateField.ValueField(allowOverride, read(errorSink, logger, json, key))
    }

    /** A template's property read through [converter]: its own value, or else the parent's field. */
    fun <T : Any> readFieldWithConverter(
        errorSink: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        allowOverride: Boolean,
        parent: TemplateField<T>?,
        converter: (Any) -> T?
    ): TemplateField<T> {
        if (!json.has(key) || json.isNull(key)) return parent ?: TemplateField.createNullField(allowOverride)
        return TemplateField.ValueField(allowOverride, readWithConverter(errorSink, logger, json, key, converter))
    }

    /** An optional template property: its own value, or else the parent's field (null field if neither). */
    fun <T : Any> readOptionalField(
        errorSink: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        allowOverride: Boolean,
        parent: TemplateField<T>?
    ): TemplateField<T> = readField(errorSink, logger, json, key, allowOverride, parent)

    /** A template's property that may be an expression: its own value, or else the parent's field. */
    fun <T : Any> readFieldWithExpression(
        errorSink: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        key: String,
        type: ParamType<T>,
        allowOverride: Boolean,
        parent: TemplateField<Expression<T>>?,
        converter: ((Any) -> T?)? = null
    ): TemplateField<Expression<T>> {
        if (!json.has(key) || json.isNull(key)) return parent ?: TemplateField.createNullField(allowOverride)
        return TemplateField.ValueField(
            allowOverride,
            JsonExpressions.readExpression(errorSink, logger, json, key, type, converter)
        )
    }

    /** An absent (or null) property gives null, a present one its JSON value. */
    fun readOptional(context: ParsingContext, logger: ParsingLogger, json: JSONObject, key: String): Any? {
        val raw = json.opt(key)
        return if (raw == null || raw == JSONObject.NULL) null else raw
    }
}
