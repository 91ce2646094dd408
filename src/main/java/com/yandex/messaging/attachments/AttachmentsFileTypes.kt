/*
 * Maps each file-type choice to the MIME filter string it uses.
 */
package com.yandex.messaging.attachments

enum class AttachmentsFileTypes(val filter: String) {
    IMAGES("image/*"),
    ALL("*/*")
}
