/*
 * Supplies the activity's own ViewModelStore as a function value, so view models obtained through
 * it share the activity's lifetime.
 */
package com.yandex.passport.internal.ui.router

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns ViewModelStore of [activity].
 */
class GlobalRouterActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reads the store on each call rather than caching it.
        return activity.viewModelStore
    }
}
