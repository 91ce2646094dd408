/*
 * Applies privacy setting changes one at a time. Submitted changes wait in a queue, and while no
 * request is in flight the next one is merged into the cached privacy bucket and sent with
 * setPrivacy. A successful response is saved to the cache and the next change is sent. A conflict
 * refetches the bucket with getPrivacy and retries the same change first, and a failure calls
 * privacyObservable.failAll(). currentJob serves as the in-flight flag, so it must be reset to
 * CancellableCall.empty() before anything else can be sent.
 */
package unnamed

import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import java.util.LinkedList

class PrivacySettingsUpdater(
    private val apiCalls: AuthorizedApiCalls,
    private val cacheStorage: CacheStorage,
    private val privacyObservable: PrivacyObservable,
) {
    private val pendingQueue = LinkedList<PrivacyBucket.PrivacyData>()
    private var currentJob: CancellableCall = CancellableCall.empty()

    /**
     * Writes the change's value into the bucket field chosen by the change's kind and returns the
     * same bucket, which is modified in place.
     */
    class PrivacyUpdateHandler(
        private val currentBucket: PrivacyBucket,
        private val operation: PrivacyBucket.PrivacyData,
    ) : PrivacyBucket.PrivacyHandler<PrivacyBucket> {

        override fun onCalls(): PrivacyBucket {
            currentBucket.value.calls = operation.value
            return currentBucket
        }

        override fun onInvites(): PrivacyBucket {
            currentBucket.value.invites = operation.value
            return currentBucket
        }

        override fun onOnlineStatus(): PrivacyBucket {
            currentBucket.value.onlineStatus = operation.value
            return currentBucket
        }

        override fun onPrivateChats(): PrivacyBucket {
            currentBucket.value.privateChats = operation.value
            return currentBucket
        }

        override fun onSearch(): PrivacyBucket {
            currentBucket.value.search = operation.value
            return currentBucket
        }
    }

    /**
     * Requeues the conflicting change ahead of later ones and fetches the current bucket. Its
     * response goes through onBucketResponse, which saves the bucket and resends.
     */
    private fun pushFirst(nextRequestData: PrivacyBucket.PrivacyData) {
        this.currentJob = CancellableCall.empty()
        this.pendingQueue.addFirst(nextRequestData)
        this.currentJob = this.apiCalls.getPrivacy { bucket -> onBucketResponse(bucket) }
    }

    private fun onBucketResponse(response: PrivacyBucket) {
        this.currentJob = CancellableCall.empty()
        saveBucket(response)
        drainQueue()
    }

    private fun saveBucket(bucket: PrivacyBucket) {
        cacheStorage.beginUpdate().use { updater ->
            updater.updatePrivacy(bucket)
            updater.flushUpdates()
        }
    }

    fun cancel() {
        currentJob.cancel()
    }

    fun submit(requiredData: PrivacyBucket.PrivacyData) {
        this.pendingQueue.add(requiredData)
        drainQueue()
    }

    private fun drainQueue() {
        if (this.currentJob == CancellableCall.empty() && !this.pendingQueue.isEmpty()) {
            val data = this.pendingQueue.poll()!!
            val bucket = this.cacheStorage.getPrivacyBucket()
            val bucket1 = data.accept(PrivacyUpdateHandler(bucket, data))

            this.currentJob = this.apiCalls.setPrivacy(object : AuthorizedApiCalls.ResultCallback<PrivacyBucket> {

                // Put the data back in front and retry with a freshly fetched bucket
                override fun onConflict() {
                    pushFirst(data)
                }

                override fun onSuccess(response: PrivacyBucket) {
                    onBucketResponse(response)
                }

                override fun onFailed() {
                    // Resetting the job lets a later submit send again; changes still queued stay
                    // there until then.
                    currentJob = CancellableCall.empty()
                    privacyObservable.failAll()
                }
            }, bucket1!!)
        }
    }
}
