package unnamed

/**
 * The attachments chooser's settings, as `AttachmentsStorage` keeps them: whether the chooser is to
 * finish when it is next shown.
 */
interface AttachmentsSettings {
    fun setForceChooserFinish(value: Boolean)

    fun isForceChooserFinish(): Boolean
}
