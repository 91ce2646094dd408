package com.yandex.messaging.core.net.entities

/**
 * The upload of the phone's contacts (ContactsUploader sends it in chunks): the numbers changed since the last
 * upload and the upload ids of the removed ones; [reset] asks the server to drop what it kept from older uploads.
 */
class ContactsUploadParam(
    @JvmField val profileId: String,
    @JvmField val reset: Boolean,
    @JvmField val contacts: Array<Record>,
    @JvmField val deleted: Array<String>,
) {
    /** One phone number of a contact, under the id the phone keeps it by (the upload row's key). */
    class Record(
        @JvmField val uploadId: String,
        @JvmField val phone: String,
        @JvmField val displayName: String?,
        @JvmField val lastContactedTime: Long,
    )
}
