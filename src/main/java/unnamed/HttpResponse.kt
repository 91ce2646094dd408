package unnamed

interface HttpResponse {
    /** What ended the post, or null when it went through (read by the RTM upload request). */
    val error: Any?
}
