package com.yandex.messaging.attachments

/**
 * What the SDK hands the attachments plugin; it serves as the key for plugin probing.
 */
interface AttachmentsPluginDependencies {

    /**
     * Supplied to the controller's module.
     */
    interface Builder {
        fun build(): AttachmentsPluginDependencies
    }
}
