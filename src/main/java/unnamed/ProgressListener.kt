package unnamed

/** Told how many bytes of a request body are written out of its total. */
fun interface ProgressListener {
    fun onProgress(written: Long, total: Long)
}
