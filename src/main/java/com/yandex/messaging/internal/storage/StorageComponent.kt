/*
 * Exposes the message cache updater, plus a builder that creates the component.
 */
package com.yandex.messaging.internal.storage

import unnamed.MessageCacheUpdater

interface StorageComponent {
    fun getStorageRecords(): MessageCacheUpdater

    fun interface StorageComponentBuilder {
        fun build(): StorageComponent
    }
}
