// Stand-in for the div layout library's value converters of its JSON parser
// (com.yandex.div.internal.parser, the maker's library, not in the tree): JSON values to property
// values when reading (null where the value does not convert), and back when writing.
package com.yandex.div.internal.parser

import android.graphics.Color
import android.net.Uri

val NUMBER_TO_INT: (Any) -> Long? = { (it as? Number)?.toLong() }
val NUMBER_TO_DOUBLE: (Any) -> Double? = { (it as? Number)?.toDouble() }
val ANY_TO_BOOLEAN: (Any) -> Boolean? = {
    when (it) {
        is Boolean -> it
        is Number -> when (it.toInt()) { 0 -> false; 1 -> true; else -> null }
        else -> null
    }
}
val STRING_TO_URI: (Any) -> Uri? = { (it as? String)?.let(Uri::parse) }
val STRING_TO_COLOR_INT: (Any) -> Int? = {
    (it as? String)?.let { text -> try { Color.parseColor(text) } catch (e: IllegalArgumentException) { null } }
}
val COLOR_INT_TO_STRING: (Int) -> String = { "#%08X".format(it) }
val URI_TO_STRING: (Uri) -> String = { it.toString() }
