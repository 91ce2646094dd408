package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.content.Context
import com.yango.driver.beta.R

/** The media browser's tabs, in page order (a tab's ordinal is its page index). Files and links can be searched. */
enum class MediaBrowserTab(private val titleRes: Int, private val hintRes: Int?) {
    Photos(R.string.messaging_media_browser_photos, null),
    Files(R.string.messaging_media_browser_files, R.string.messaging_media_browser_files_search_hint),
    Links(R.string.messaging_media_browser_links, R.string.messaging_media_browser_links_search_hint);

    val isSearchable: Boolean get() = hintRes != null

    fun title(context: Context): String = context.getString(titleRes)

    fun hint(context: Context): String? = hintRes?.let { context.getString(it) }

    companion object {
        fun fromPosition(position: Int): MediaBrowserTab = entries[position]
    }
}
