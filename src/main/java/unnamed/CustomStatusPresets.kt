/*
 * Keeps the custom status presets as an ordered bucket with the most recent first. Each change
 * rereads the list from the repository, reshapes it in memory and writes the whole list back
 * through updateBucket. Reads, server syncs and enabling check the feature toggle, while add,
 * edit, pick-up and remove do not.
 */
package unnamed

import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.domain.statuses.CustomStatusesRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CustomStatusPresets(
    private val repository: CustomStatusesRepository,
    private val featureToggle: LazyProvider<CustomStatusesToggle>,
    private val logger: CustomStatusLogger
) {

    /**
     * Drops any preset with the same customStatus, puts the new one first and keeps at most five,
     * e.g. [A,B,C,D,E] plus F gives [F,A,B,C,D], and a new C' matching C gives [C',A,B,D,E].
     */
    fun addPreset(newPreset: CustomStatusPreset): Job {
        logger.log("try to add new custom status preset $newPreset")
        val allPresets = repository.getPresets().toMutableList()
        val presetForRemove = repository.getPresets().find { it.customStatus == newPreset.customStatus }
        if (presetForRemove != null) {
            allPresets.remove(presetForRemove)
        }
        allPresets.add(0, newPreset)
        val newBucket = allPresets.take(5)
        return repository.updateBucket(newBucket)
    }

    /**
     * При редактировании могует такое случиться, что такой же пресет уже есть в buket-е, но
     * с другим индексом
     */
    fun editPreset(presetForEdit: CustomStatusPreset, newPreset: CustomStatusPreset): Job {
        logger.log("try to edit custom status preset $presetForEdit => $newPreset")
        val allPresets = repository.getPresets().toMutableList()

        // Removes other presets that already hold the new status, so the edit cannot leave two
        // entries with one status; entries holding the edited status are kept even when both
        // statuses are equal.
        val newlyDuplicatePresetRemoved = allPresets.removeIf {
            it.customStatus != presetForEdit.customStatus && it.customStatus == newPreset.customStatus
        }

        if (newlyDuplicatePresetRemoved) {
            logger.log("after editing preset $newPreset became equal with existing preset, it was removed")
        }

        val presetIndex = allPresets.indexOfFirst { it.customStatus == presetForEdit.customStatus }

        return when {
            // A missing preset goes through addPreset, which puts it first and trims to five; a
            // found one is replaced in place, keeping its position, and the list is written
            // without trimming.
            presetIndex < 0 -> {
                logger.log("not found preset $presetForEdit into db, adding $newPreset as new preset")
                addPreset(newPreset)
            }
            else -> {
                allPresets[presetIndex] = newPreset
                repository.updateBucket(allPresets)
            }
        }
    }

    /**
     * The toggle is checked on every call; when it is off, a single empty array is emitted and the
     * repository flow is not used.
     */
    fun getPresets(): Flow<Array<CustomStatusPreset>> {
        return when {
            featureToggle.get().isEnabled() -> repository.getPresetsFlow()
            else -> flowOf(emptyArray<CustomStatusPreset>())
        }
    }

    fun syncBucketDefault(bucket: UserStatusPresetBucket) {
        syncBucket(bucket, null)
    }

    fun syncBucket(bucket: UserStatusPresetBucket, callback: MessageCacheUpdater? = null) {
        // Server buckets are ignored while the toggle is off.
        if (!featureToggle.get().isEnabled()) return
        repository.saveBucket(bucket, callback)
    }

    fun enable() {
        if (!featureToggle.get().isEnabled()) return
        repository.setEnabled(true)
    }

    /**
     * Вытаскивает пресет на самый верх по значению customStatus
     */
    fun pickUpPreset(customStatus: CustomStatus) {
        logger.log("try to pickUp custom status $customStatus")

        val presets = repository.getPresets()
        val presetWithTargetStatus = presets.find {
            it.customStatus == customStatus
        }
        if (presetWithTargetStatus == null) {
            logger.log("preset with custom status = $customStatus was not found")
            return
        }

        // Moves the preset to the front without trimming; the Job from updateBucket is dropped, so
        // callers cannot await the write.
        val updatedPresets = repository.getPresets().toMutableList()
        updatedPresets.remove(presetWithTargetStatus)
        updatedPresets.add(0, presetWithTargetStatus)

        repository.updateBucket(updatedPresets)
    }

    fun removePreset(customStatus: CustomStatus): Job {
        logger.log("try to remove preset with custom status = $customStatus")

        val updatedPresets = repository.getPresets().toMutableList()
        val isRemoved = updatedPresets.removeIf { it.customStatus == customStatus }

        return when {
            isRemoved -> repository.updateBucket(updatedPresets)
            else -> {
                logger.log("preset $customStatus was not removed from bucket because it was not found")
                // An already completed Job is returned when nothing matched, so callers can always
                // join the result without a write happening.
                CompletableDeferred(Unit)
            }
        }
    }
}
