// Stand-in for the maker's view DSL (com.yandex.dsl.views, not served): how a menu item shows in the
// toolbar, as the platform's MenuItem flags.
package com.yandex.dsl.views.menu

import android.view.MenuItem

enum class MenuShowAsAction(val value: Int) {
    ALWAYS(MenuItem.SHOW_AS_ACTION_ALWAYS),
}
