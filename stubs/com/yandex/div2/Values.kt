// Stand-ins for the div layout library's typed values and variables (com.yandex.div2.*Value,
// *Variable, the maker's library, not in the tree): the properties their parsers in the build read
// and write.
package com.yandex.div2

import android.net.Uri
import com.yandex.div.json.expressions.Expression

class BoolValue(val value: Expression<Boolean>)
class StrValue(val value: Expression<String>)
class IntegerValue(val value: Expression<Long>)
class ColorValue(val value: Expression<Int>)
class NumberVariable(val name: String, val value: Double)
class IntegerVariable(val name: String, val value: Long)
class UrlVariable(val name: String, val value: Uri)
class UrlValue(val value: Expression<Uri>)
class StrVariable(val name: String, val value: String)
class BoolVariable(val name: String, val value: Boolean)
class ArrayValue(val value: Expression<org.json.JSONArray>)
class DictVariable(val name: String, val value: org.json.JSONObject)
class ArrayVariable(val name: String, val value: org.json.JSONArray)
