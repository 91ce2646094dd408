/*
 * Declares a div controller that exposes a context and a timeline host view, plus a module that
 * picks the implementation: the plugin registry's loader is tried first, and the host view comes
 * from whichever controller wins.
 */
package com.yandex.messaging.div

import android.content.Context
import unnamed.ActivityDivController
import unnamed.ChatTimelineView
import unnamed.DivPluginRegistry
import unnamed.LazyProvider

interface DivController {

    val context: Context

    fun getDivHost(): ChatTimelineView

    object DepsModule {
        // Uses the div plugin's controller when one is available, otherwise the stub.
        fun provideController(
            deps: DivPluginDependencies.DivPluginDependenciesBuilder,
            stub: LazyProvider<ActivityDivController>
        ): DivController {
            // build is passed by reference, so dependencies are built only if the loader calls it;
            // the stub is obtained only when the loader returns null.
            return DivPluginRegistry.instance.loader.loadController(deps::build) ?: stub.get()
        }

        fun provideDivHost(divController: DivController): ChatTimelineView = divController.getDivHost()
    }
}
