// Stand-in for Play services base (com.google.android.gms.common.api.GoogleApiClient): holds the
// context and the APIs added.
package com.google.android.gms.common.api

import android.content.Context

class Api(val name: String)

class GoogleApiClient private constructor(val context: Context, val apis: List<Api>) {
    class Builder(private val context: Context) {
        private val apis = mutableListOf<Api>()
        fun addApi(api: Api) = apply { apis += api }
        fun build() = GoogleApiClient(context, apis)
    }
}
