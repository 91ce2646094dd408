/*
 * Creates ViewModels by looking up the requested class in an injected map of providers and calling
 * that provider's get.
 */
package com.yandex.passport.internal.di.module

import javax.inject.Provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    private val viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup matches the exact class, so a subclass or an unregistered class finds no
        // entry in the map.
        val vm = viewModelMap[modelClass].let { it?.get() }
        return vm as T
    }
}
