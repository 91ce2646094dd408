// Stand-in for the div layout library's com.yandex.div.json.ParsingException (the maker's library,
// not in the tree): the error raised when a layout's JSON cannot be read.
package com.yandex.div.json

open class ParsingException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
