package com.yandex.attachments.base.data

/** How a page of the gallery's query ended: it brought files, or none (the end of the media). */
enum class PageResult { LOADED, EMPTY }
