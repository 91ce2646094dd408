// Stand-in for the div layout library's com.yandex.div.DivDataTag (the maker's library, not in the
// tree): the identity of the layout a view shows.
package com.yandex.div

data class DivDataTag(val id: String)
