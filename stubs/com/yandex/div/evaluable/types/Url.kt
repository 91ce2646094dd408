// Stand-in for the div layout library's com.yandex.div.evaluable.types.Url (the maker's library, not in
// the tree; the first commit makes one from a string under a short name): the URL value of an
// expression, made from a string that parses as a URI, else none.
package com.yandex.div.evaluable.types

import java.net.URI
import java.net.URISyntaxException

@JvmInline
value class Url(val value: String) {
    companion object {
        fun from(text: String): Url? = try {
            URI(text)
            Url(text)
        } catch (e: URISyntaxException) {
            null
        }
    }
}
