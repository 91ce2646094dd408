// Stand-in for the div layout library's com.yandex.div2.DivData (the maker's library, not in the
// tree): a parsed server-driven layout; the callers in the build read only the errors met while
// parsing it.
package com.yandex.div2

class DivData(val parsingErrors: List<Exception> = emptyList())
