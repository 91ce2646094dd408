package com.yandex.passport.internal.ui.router

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns extras from [extrasProducer] if present, otherwise the default creation extras of [activity].
 */
class GlobalRouterActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer's extras replace the activity defaults entirely; the two are never
        // merged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
