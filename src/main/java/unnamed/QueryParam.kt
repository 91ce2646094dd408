package unnamed

/** One query parameter added to a file download's request (FilesDownloaderWrapper hands them to downloadFile). */
class QueryParam(val name: String, val value: String)
