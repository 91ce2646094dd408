/*
 * Contract that builds a View from a JSON card and its templates, and separately accepts a list of
 * palette colors to use.
 */
package com.yandex.quark.div

import android.content.Context
import android.view.View
import com.yandex.quark.contracts.UrlOpener
import org.json.JSONObject

interface DivViewProvider {
    fun create(context: Context, card: JSONObject, templates: JSONObject, urlOpener: UrlOpener): View

    fun updatePalette(paletteColors: List<DivPaletteColor>)
}
