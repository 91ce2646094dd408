/*
 * Two fixed constants, CHOOSER and VIDEO_TRIM, naming a chooser mode.
 */
package com.yandex.messaging.attachments

enum class AttachmentsChooserMode {
    CHOOSER, VIDEO_TRIM
}
