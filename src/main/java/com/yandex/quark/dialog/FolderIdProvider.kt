/*
 * Supplies a FolderId; the default getter returns FolderId.forUnknown(), so overriding is
 * optional.
 */
package com.yandex.quark.dialog

interface FolderIdProvider {

    val folderId: FolderId get() = FolderId.forUnknown()
}
