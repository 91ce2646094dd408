// Stand-in for the RTM library's upload error handler (the maker's library, not in the tree): told of an upload that failed.
package unnamed

interface UploadErrorHandler {
    fun onError(message: String, error: Throwable)
}
