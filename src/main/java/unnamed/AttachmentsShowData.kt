package unnamed

import com.yandex.messaging.attachments.AttachmentsFileTypes

/** What the attachments chooser is asked to offer: all files, or images only. */
class AttachmentsShowData(val fileTypes: AttachmentsFileTypes)
