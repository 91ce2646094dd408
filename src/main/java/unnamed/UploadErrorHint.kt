/*
 * Maps a message detention reason code to one of four singleton hints. Each hint supplies icon,
 * title and message resources and a help link. Callers get a hint from forReason, then ask it for
 * values given the space error info. Only MultipleFilesLimit reads that info; the other three
 * return fixed values.
 */
package unnamed

import com.yandex.messaging.internal.entities.MessageDetentionReason

sealed class UploadErrorHint {

    /**
     * Nullable because SilentError has no icon, while the other three return a resource.
     */
    abstract fun getIconRes(info: YaDiskSpaceError): Int?

    abstract fun getTitleRes(info: YaDiskSpaceError): Int

    abstract fun getMessageRes(info: YaDiskSpaceError): Int

    abstract fun getHelpUrl(info: YaDiskSpaceError): String

    companion object {
        /**
         * Codes 3, 4, 5 and 6 select a hint. A null reason or any other code, such as 2, gives
         * null.
         */
        fun forReason(@MessageDetentionReason reason: Int?): UploadErrorHint? {
            return when (reason) {
                3 -> MultipleFilesLimit
                4 -> UploadGuide
                5 -> StorageLimit
                6 -> SilentError
                else -> {
                    null
                }
            }
        }
    }

    object UploadGuide : UploadErrorHint() {

        override fun getIconRes(info: YaDiskSpaceError): Int = StringResources.uploadGuideIcon
        override fun getTitleRes(info: YaDiskSpaceError): Int = StringResources.uploadGuideTitle
        override fun getMessageRes(info: YaDiskSpaceError): Int = StringResources.uploadGuideMessage
        override fun getHelpUrl(info: YaDiskSpaceError): String = "https://yandex.ru/support/disk/uploading.html"
    }

    object MultipleFilesLimit : UploadErrorHint() {

        override fun getIconRes(info: YaDiskSpaceError): Int = StringResources.diskIcon
        override fun getTitleRes(info: YaDiskSpaceError): Int = StringResources.multipleFilesTitle
        override fun getMessageRes(info: YaDiskSpaceError): Int {
            // The plural message is used only for two or more files. A size of 1 or 0 gives
            // multipleFilesMessage.
            return if (info.files.size > 1) {
                StringResources.multipleFilesMessagePlural
            } else {
                StringResources.multipleFilesMessage
            }
        }

        override fun getHelpUrl(info: YaDiskSpaceError): String = "https://disk.yandex.ru"
    }

    object StorageLimit : UploadErrorHint() {

        override fun getIconRes(info: YaDiskSpaceError): Int = StringResources.diskIcon
        override fun getTitleRes(info: YaDiskSpaceError): Int = StringResources.storageLimitTitle
        override fun getMessageRes(info: YaDiskSpaceError): Int = StringResources.storageLimitMessage
        override fun getHelpUrl(info: YaDiskSpaceError): String = "https://disk.yandex.ru"
    }

    object SilentError : UploadErrorHint() {

        /**
         * The Nothing? return type narrows Int?, so this override can only return null.
         */
        override fun getIconRes(info: YaDiskSpaceError): Nothing? = null
        override fun getTitleRes(info: YaDiskSpaceError): Int = StringResources.silentErrorTitle
        override fun getMessageRes(info: YaDiskSpaceError): Int = StringResources.silentErrorMessage
        override fun getHelpUrl(info: YaDiskSpaceError): String = "https://disk.yandex.ru"
    }
}
