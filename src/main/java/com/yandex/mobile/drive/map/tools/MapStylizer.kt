/*
 * Applies a MapKit style to the attached map, using either a string given through setStyle or the
 * text of the mapkit-style.json asset. The asset is read on the IO dispatcher at construction and
 * stored in a state flow. attachMap waits for that flow and applies the asset only while no named
 * style is set. applyMapStyle records the applied string in styleName, so an applied file style is
 * reapplied directly on the next attach.
 */
package com.yandex.mobile.drive.map.tools

import android.content.res.AssetManager
import com.yandex.mapkit.map.Map
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorLog

class MapStylizer(
    private val assetManager: AssetManager,
) {

    private val loadScope: CoroutineScope = MainScope()
    private val styleScope: CoroutineScope = MainScope()
    private val styleFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    private var loadJob: Job? = null

    private var map: Map? = null
    private var styleName: String? = null
    private var defaultStyle: String? = null

    init {
        loadFromFile()
    }

    private fun loadFromFile() {
        loadJob = loadScope.launch {
            getStyleFromFile()?.let { styleFlow.value = it }
        }
    }

    private fun applyStyleFromFile() {
        styleScope.launch {
            // Suspends until the asset has loaded; if the read failed, the flow stays null and
            // this wait does not resume.
            val style = styleFlow.first { it != null }
            if (style != null && map != null && (styleName == null || styleName == "")) {
                map?.let { applyMapStyle(it, style) }
            }
        }
    }

    private suspend fun getStyleFromFile(): String? =
        withContext(Dispatchers.IO) {
            try {
                assetManager.open("mapkit-style.json").bufferedReader().use { it.readText() }
            } catch (e: IOException) {
                ErrorLog.logException(e)
                null
            }
        }

    fun setStyle(name: String?) {
        if (styleName != name) {
            // A null name is ignored, so this call never clears a style; resetStyle passes an
            // empty string instead.
            if (name == null) {
                return
            } else {
                styleName = name
            }

            map?.let {
                // Cancels styleScope so that a pending wait for the asset cannot overwrite this
                // style.
                styleScope.coroutineContext.cancel()
                applyMapStyle(it, name)
            }
        }
    }

    fun attachMap(map: Map) {
        this.map = map
        if (styleName != null) {
            applyMapStyle(map, styleName!!)
        } else {
            if (loadJob == null) {
                loadFromFile()
            }
            applyStyleFromFile()
        }
    }

    fun detachMap(map: Map) {
        if (this.map == map) {
            this.map = null
            // Clearing loadJob lets the next attachMap start the asset read again.
            loadJob?.cancel()
            loadJob = null
        }
    }

    fun resetStyle() {
        setStyle("")
    }

    private fun applyMapStyle(map: Map, style: String) {
        map.setMapStyle(42, style)
        styleName = style
        if (defaultStyle == null) {
            defaultStyle = styleName
        }
    }

    companion object
}
