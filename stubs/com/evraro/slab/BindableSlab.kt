// Stand-in for the slab UI library's BindableSlab (the maker's library, not held): a piece of UI
// (its ViewBinding) that binds one data value at a time. Binding runs performBind on the main
// thread; a new bind cancels the one before it.
package com.evraro.slab

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ViewBinding

abstract class BindableSlab<V : View, U : ViewBinding<V>, D> {

    abstract val ui: U

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var binding: Job? = null

    val view: V get() = ui.root

    abstract suspend fun performBind(data: D)

    fun bind(data: D) {
        binding?.cancel()
        binding = scope.launch { performBind(data) }
    }

    fun release() = scope.cancel()
}
