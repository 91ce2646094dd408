/*
 * Fallback provider relying wholly on the interface's default forUnknown folder id.
 */
package com.yandex.quark.dialog

class NullFolderIdProvider : FolderIdProvider
