// Stand-in for the div layout library's com.yandex.div.core.Div2Context (the maker's library, not in
// the tree): the context layouts are shown in, with their configuration and the owner of their
// lifecycle.
package com.yandex.div.core

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleOwner

class Div2Context(
    baseContext: Context,
    val configuration: DivConfiguration,
    val lifecycleOwner: LifecycleOwner? = null,
) : ContextThemeWrapper(baseContext, 0)
