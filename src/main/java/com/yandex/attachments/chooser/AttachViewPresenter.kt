package com.yandex.attachments.chooser

import android.app.Activity
import android.os.Parcelable
import android.view.View
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.data.FileInfoDataSource
import com.yandex.attachments.chooser.config.ChooserConfig
import unnamed.SelectionStore

/**
 * The chooser sheet's presenter (AttachViewPresenterFactory builds it). It outlives the sheet's view:
 * when AttachLayout saves its state the presenter keeps the selection, and puts it back in the
 * store when the layout restores.
 */
class AttachViewPresenter(
    private val activity: Activity,
    private val dataSource: FileInfoDataSource,
    private val chooserConfig: ChooserConfig,
) {
    private var savedSelection: List<FileInfo>? = null

    fun saveState(superState: Parcelable): Parcelable {
        savedSelection = SelectionStore.getInstance().getItems()
        return View.BaseSavedState(superState)
    }

    fun restoreState() {
        val files = savedSelection ?: return
        savedSelection = null
        SelectionStore.getInstance().getSelectedFiles().addAll(files)
    }
}
