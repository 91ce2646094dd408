package com.yandex.messaging.core.net.entities

/** The backend's answer to a file upload: the uploaded file's id. */
class FileUploadResponseData(@JvmField val id: String)
