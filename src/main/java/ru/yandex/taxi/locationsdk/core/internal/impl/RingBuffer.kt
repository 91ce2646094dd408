package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import unnamed.BoundedBuffer

/**
 * Fixed-size ring buffer guarded by a read-write lock.
 *
 * Implementation concept:
 * 1. When readIndex equals writeIndex, the buffer is considered empty.
 * 2. When the buffer is full, [push] overwrites the oldest item and returns it.
 * 3. [items] copies the unread items and remembers the last copied position in markIndex,
 *    [clear] drops the items up to that position.
 */
internal class RingBuffer<T : Any?>(
    private val arrayFactory: (size: Int) -> Array<T?>,
    size: Int
) : BoundedBuffer<T> {
    private val buffer: Array<T?> = arrayFactory(size)
    private val lock = ReentrantReadWriteLock()

    @Volatile
    private var markIndex: Int? = null
    private var writeIndex: Int = 0
    private var readIndex: Int? = 0 // null when the buffer is full

    private val changes = PublishSubject.create<Unit>()

    // Completes at once if there are unread items, otherwise waits on changes
    override val top: Completable
        get() = Completable.defer {
            changes.mergeWith(Observable.just(Unit))
                .filter { lock.read { !(readIndex != null && readIndex == writeIndex) } }
                .firstElement()
                .ignoreElement()
        }

    override fun clear() {
        lock.write {
            // Without a prior items call, or after the mark was overwritten, clear does nothing.
            markIndex?.let { markIndex ->
                readIndex = if (markIndex == buffer.size - 1) 0 else markIndex + 1
            }
        }
    }

    override val items: Array<T?>
        get() = lock.read {
            if (readIndex != null && readIndex == writeIndex) {
                return@read arrayFactory(0)
            }

            // When full, the oldest item sits at writeIndex.
            val readIndex = readIndex ?: writeIndex
            // The last written slot is the one just before writeIndex, wrapping to the end. For
            // example, with size 4 and writeIndex 0 it is 3.
            val markIndex = run {
                val writeIndex = writeIndex
                if (writeIndex == 0) {
                    return@run buffer.size - 1
                } else {
                    return@run writeIndex - 1
                }
            }

            val items = when {
                // if (markIndex >= readIndex), then (markIndex - readIndex + 1) is count of items
                readIndex <= markIndex -> {
                    val newBuffer = arrayFactory(markIndex - readIndex + 1)
                    buffer.copyInto(
                        destination = newBuffer,
                        destinationOffset = 0,
                        startIndex = readIndex,
                        endIndex = readIndex + newBuffer.size
                    )
                    newBuffer
                }
                // if (markIndex < readIndex), then discontinuous range by two buffer: (readIndex..buffer.size) and (0..markIndex)
                else -> {
                    // For example, with size 5, readIndex 3 and markIndex 1, slots 3, 4, 0 and 1
                    // give 4 items.
                    val newBuffer = arrayFactory((buffer.size - readIndex) + markIndex + 1)
                    buffer.copyInto(
                        destination = newBuffer,
                        destinationOffset = 0,
                        startIndex = readIndex,
                        endIndex = readIndex + (buffer.size - readIndex)
                    )
                    buffer.copyInto(
                        destination = newBuffer,
                        destinationOffset = buffer.size - readIndex,
                        startIndex = 0,
                        endIndex = markIndex + 1
                    )
                    newBuffer
                }
            }
            // Records how far this copy reached, so clear drops only items already returned.
            this.markIndex = markIndex
            return@read items
        }

    override fun push(value: T?): T? = lock.write {
        // When full, the slot at writeIndex holds the oldest item, which is about to be
        // overwritten and is returned.
        val obsoleteValue = if (readIndex != null) { null } else { buffer[writeIndex] }

        buffer[writeIndex] = value
        // Once the marked slot is overwritten, clear must not drop the new item, so the mark is
        // removed.
        if (markIndex == writeIndex) {
            markIndex = null
        }
        writeIndex++
        if (writeIndex == buffer.size) {
            writeIndex = 0
        }
        // When writeIndex catches up with readIndex the buffer is full. A null readIndex marks
        // this, because equal indexes otherwise mean empty.
        if (writeIndex == readIndex) {
            readIndex = null
        }
        // Wakes subscribers of top that are waiting for a first unread item.
        changes.onNext(Unit)
        obsoleteValue
    }

    companion object {
        fun <T> create(size: Int): RingBuffer<T> = RingBuffer({ arrayOfNulls<Any?>(it) as Array<T?> }, size)
    }
}
