/*
 * Builds a POST request with a URL-encoded form body. Fields collect in a FormBody.Builder, and
 * build() attaches the URL and then the body from the overridable buildBody().
 */
package com.yandex.passport.common.network

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

open class FormRequest(baseUrl: String) : BaseRequest(baseUrl) {

    private val formBuilder: FormBody.Builder = FormBody.Builder()

    override fun build(): Request {
        getHeadersBuilder().url(getUrlBuilder().build())
        getHeadersBuilder().post(buildBody())
        return getHeadersBuilder().build()
    }

    open fun addFormField(name: String, value: String?) {
        value?.let { formBuilder.add(name, it) }
    }

    /**
     * Each value becomes its own field under the same name.
     */
    fun addFormFieldValues(name: String, values: List<String>) {
        values.forEach { addFormField(name, it) }
    }

    fun addFormFields(map: Map<String, String>) {
        map.forEach { (name, value) -> addFormField(name, value) }
    }

    protected open fun buildBody(): RequestBody = formBuilder.build()

}
