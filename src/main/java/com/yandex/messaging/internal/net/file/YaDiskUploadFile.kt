/*
 * Contract for ChatUploadFile uploads: the factory binds the request, the owning FileUpload and
 * the file data, and start returns a cancellable handle.
 */
package com.yandex.messaging.internal.net.file

import unnamed.ChatUploadFile

interface YaDiskUploadFile {

    fun start(): YaDiskUploadFileCancellable

    interface YaDiskUploadFileFactory {
        fun create(
            request: ChatUploadFile,
            uploader: FileUploader.FileUpload,
            fileData: AttachFileProcessor.FileData
        ): YaDiskUploadFile
    }
}
