/*
 * Contract for building an Android View from a JSON card plus a UrlOpener.
 */
package com.yandex.quark.div

import android.content.Context
import android.view.View
import com.yandex.quark.contracts.UrlOpener
import org.json.JSONObject

interface DivLegacyViewProvider {
    fun create(context: Context, card: JSONObject, urlOpener: UrlOpener): View
}
