package com.yandex.attachments.base.data

/** The chooser's files, read from the device's media a page at a time (the tiles' endless scroll asks for the next). */
interface FileInfoDataSource {
    fun loadPage(offset: Int, count: Int)
}
