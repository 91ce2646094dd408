// Stand-in for the div layout library's JSON writers (com.yandex.div.internal.parser, the maker's
// library, not in the tree): put a property into a JSON object, leaving out a null one.
package com.yandex.div.internal.parser

import com.yandex.div.json.expressions.Expression
import org.json.JSONObject

fun write(json: JSONObject, key: String, value: Any?) {
    if (value != null) json.put(key, value)
}

fun JSONObject.writeValue(key: String, value: Any?) = write(this, key, value)

fun <T : Any, R : Any> write(json: JSONObject, key: String, value: T?, converter: (T) -> R) {
    if (value != null) json.put(key, converter(value))
}

/** A plain value is written (through [converter] if given), an expression as its text. */
fun <T : Any> writeExpression(
    json: JSONObject,
    key: String,
    expression: Expression<T>?,
    converter: ((T) -> Any)? = null
) {
    if (expression == null) return
    val value = if (expression is Expression.ConstantExpression<T> && converter != null) {
        converter(expression.value)
    } else {
        expression.rawValue
    }
    json.put(key, value)
}

/** A template's property: written when the template holds a value of its own. */
fun writeField(json: JSONObject, key: String, field: unnamed.TemplateField<*>?) {
    if (field !is unnamed.TemplateField.ValueField<*>) return
    val value = field.value
    json.put(key, if (value is Expression<*>) value.rawValue else value)
}

/** A template's property written through [converter] when the template holds a value of its own. */
fun <T : Any> writeField(json: JSONObject, key: String, field: unnamed.TemplateField<T>?, converter: (T) -> Any) {
    if (field !is unnamed.TemplateField.ValueField<T>) return
    json.put(key, converter(field.value))
}
