/*
 * Plugin form of AttachmentsController that hands both calls to the controller held by a component
 * built in init. init must run before showAttachmentsChooser or onActivityResult; otherwise
 * reading the lateinit component throws UninitializedPropertyAccessException. Each call asks the
 * component for its controller again and does not cache it.
 */
package com.yandex.messaging.attachments

import android.content.Intent
import unnamed.AttachmentsShowData
import unnamed.Logger
import unnamed.Plugin

class AttachmentsPlugin : AttachmentsController, Plugin<AttachmentsPluginDependencies> {

    /**
     * Set only in init, and read by both overridden calls.
     */
    private lateinit var component: AttachmentsComponent

    override fun init(dependencies: AttachmentsPluginDependencies) {
        if (Logger.isEnabled()) {
            Logger.log("AttachmentsPlugin", "AttachmentsPlugin init")
        }
        // The component is built only from the dependencies passed to init.
        component = CoroutineFactory.builder()
            .dependencies(dependencies)
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): AttachmentsResult {
        return component.attachmentsController().onActivityResult(requestCode, resultCode, data)
    }

    override fun showAttachmentsChooser(
        showData: AttachmentsShowData,
        startActivityForResult: (Intent, Int) -> Unit
    ) {
        component.attachmentsController().showAttachmentsChooser(showData, startActivityForResult)
    }
}
