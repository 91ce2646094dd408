/*
 * Sends fields and files as multipart/form-data. addFormField and buildBody are redirected to a
 * multipart builder, so the inherited build() posts it and the parent form builder stays empty.
 */
package com.yandex.passport.common.network

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MultipartRequest(baseUrl: String) : FormRequest(baseUrl) {

    private val multipartBuilder: MultipartBody.Builder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)

    override fun addFormField(name: String, value: String?) {
        value?.let { multipartBuilder.addFormDataPart(name, it) }
    }

    override fun buildBody(): RequestBody = multipartBuilder.build()

    fun addFilePart(name: String, fileName: String, mediaType: MediaType?, body: ByteArray) {
        multipartBuilder.addFormDataPart(name, fileName, RequestBody.create(mediaType, body))
    }
}
