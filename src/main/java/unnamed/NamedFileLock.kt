package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A name-based lock that can additionally hold a lock file shared between processes.
 * Releasing it closes the channel, which frees the file lock, and then unlocks the thread lock.
 */
class NamedFileLock(
    name: String,
    lockDir: File?,
    /**
     * Whether or not this lock should create an actual lock file in addition
     * to locking its underlying [ReentrantLock].
     */
    private val processLock: Boolean,
) {

    /**
     * Shared by every instance in this process, so two locks with the same name always use the
     * same ReentrantLock.
     */
    companion object {
        private val LOCKS: MutableMap<String, Lock> = HashMap()

        private fun findOrCreateLock(name: String): Lock {
            synchronized(LOCKS) {
                // Entries are never removed; each distinct name stays in the map.
                return LOCKS.getOrPut(name) { ReentrantLock() }
            }
        }
    }

    private val lockFile = lockDir?.let { File(it, "$name.lck") }

    private val lock: Lock = findOrCreateLock(name)

    private var channel: FileChannel? = null

    /**
     * Acquires the lock with respect to `processLock`
     */
    fun acquire(processLock: Boolean = this.processLock) {
        // The thread lock is taken first and kept even if the file lock then fails.
        lock.lock()
        if (processLock) {
            try {
                val lockFile = lockFile ?: throw IOException("No lock directory was provided.")
                lockFile.parentFile?.mkdirs()
                // FileChannel.lock() blocks until no other process holds the file lock.
                channel = FileOutputStream(lockFile).channel.apply {
                    try {
                        lock()
                    } catch (e: Throwable) {
                        // Closing the channel also closes the stream it came from.
                        close()
                        throw e
                    }
                }
            } catch (e: IOException) {
                // Any IOException falls back to the in-process lock only.
                channel = null
                // ignored
            }
        }
    }

    fun release() {
        try {
            // Closing the channel frees the file lock before the thread lock is released.
            channel?.close()
        } catch (e: IOException) {
            //ignored
        }
        lock.unlock()
    }
}
