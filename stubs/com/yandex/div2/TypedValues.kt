// Stand-in for the div layout library's com.yandex.div2.DivTypedValue (the maker's library, not in
// the tree): a value of one of the types a layout stores or passes, each kind holding its value
// entity (the kinds its callers tell apart).
package com.yandex.div2

import com.yandex.div.json.expressions.Expression
import org.json.JSONObject

sealed class DivTypedValue {
    class Array(val value: ArrayValue) : DivTypedValue()
    class Bool(val value: BoolValue) : DivTypedValue()
    class Color(val value: ColorValue) : DivTypedValue()
    class Dict(val value: DictValue) : DivTypedValue()
    class Integer(val value: IntegerValue) : DivTypedValue()
    class Number(val value: NumberValue) : DivTypedValue()
    class Str(val value: StrValue) : DivTypedValue()
    class Url(val value: UrlValue) : DivTypedValue()
}

class NumberValue(val value: Expression<Double>)

/** A dict value is given as is, not as an expression. */
class DictValue(val value: JSONObject)
