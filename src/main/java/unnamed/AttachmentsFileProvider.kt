package unnamed

/**
 * Lends the attachments chooser's capture files to the camera app: content://AUTHORITY/attachments/<name>
 * is the file under the cache's "attachments" directory (CaptureConfig.outputDirectory).
 */
class AttachmentsFileProvider : BaseFileProvider(mapOf(ROOT to ROOT)) {
    companion object {
        const val AUTHORITY = "com.yango.driver.beta.attachments.fileprovider"
        const val ROOT = "attachments"
    }
}
