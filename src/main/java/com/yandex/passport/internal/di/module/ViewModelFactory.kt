package com.yandex.passport.internal.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.KQ3

internal class ViewModelFactory(
    private val viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards KQ3<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup is by exact class key; a subclass or supertype of a registered ViewModel finds no
        // entry.
        val vm = viewModelMap[modelClass].let { it?.get() }
        return vm as T
    }
}
