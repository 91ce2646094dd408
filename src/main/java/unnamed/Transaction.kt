package unnamed

import java.io.Closeable

/** A database transaction: committed on close when marked successful, else rolled back. */
interface Transaction : Closeable {
    fun setSuccessful()
}
