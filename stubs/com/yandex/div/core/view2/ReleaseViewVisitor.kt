// Stand-in for the div layout library's release visitor of a renderer's views (the maker's library,
// not in the tree): it frees what a rendered view holds. The stand-in renders nothing, so its views
// hold nothing to free.
package com.yandex.div.core.view2

import android.view.View

class ReleaseViewVisitor {
    fun visit(view: View) = Unit
}
