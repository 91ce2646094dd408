/*
 * Defines how an attachments chooser is opened through a launch function the caller supplies, and
 * how the activity result that comes back becomes an AttachmentsResult. DepsModule picks the
 * implementation: the plugin that PluginsController creates from the dependency builder if there
 * is one, otherwise the provided SystemAttachmentsController.
 */
package com.yandex.messaging.attachments

import android.content.Intent
import unnamed.AttachmentsShowData
import unnamed.LazyProvider
import unnamed.Features
import unnamed.PluginsController

interface AttachmentsController {

    /**
     * The implementation launches through this callback with a request code, which the caller
     * later passes back to onActivityResult.
     */
    fun showAttachmentsChooser(showData: AttachmentsShowData, startActivityForResult: (Intent, Int) -> Unit)

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): AttachmentsResult

    object DepsModule {
        fun provideController(
            deps: AttachmentsPluginDependencies.Builder,
            systemAttachmentsController: LazyProvider<SystemAttachmentsController>
        ): AttachmentsController {
            // A loaded plugin takes precedence over the system chooser
            val controller: AttachmentsController? = PluginsController().create(Features.Attachments, deps::build)
            // deps::build is passed as a function reference, so whether the builder is built is
            // left to create.
            if (controller != null) {
                return controller
            }
            // Fallback used only when create returned null.
            return systemAttachmentsController.get()
        }
    }
}
