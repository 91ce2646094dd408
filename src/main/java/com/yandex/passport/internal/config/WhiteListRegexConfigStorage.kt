/*
 * Persists a single whitelist regex string in private SharedPreferences; null is returned until
 * one is set.
 */
package com.yandex.passport.internal.config

import android.content.Context

internal class WhiteListRegexConfigStorage(private val context: Context) {

    private val preferences by lazy {
        // Lazy, so the preferences file is opened on first get or set.
        context.getSharedPreferences("white_list_pref", Context.MODE_PRIVATE)
    }
    
    fun getWhiteList(): String? {
        return preferences.getString(WHITE_LIST, null)
    }
    
    fun setWhiteList(whiteList: String) {
        preferences.edit()
            .putString(WHITE_LIST, whiteList)
            .apply()
    }
    
    private companion object {
        
        const val WHITE_LIST = "white_list_key"
    }
}
