/*
 * Declares a component that supplies an attachments chooser controller, built from an activity
 * provider.
 */
package com.yandex.messaging.attachments

interface AttachmentsComponent {
    fun attachmentsController(): AttachmentsChooserController

    interface Builder {
        fun dependencies(dependencies: ActivityProvider): Builder
        fun build(): AttachmentsComponent
    }
}
