/*
 * Deletes profile directories that sit beside the current one, and preference XML files in a
 * separate directory, choosing either the current profile's entries or all others. Both delete
 * helpers take a filter and also require the name to pass ProfileIdValidator, so only entries
 * whose names carry a valid profile id are touched. The counts they return are reported to
 * analytics only when either one is nonzero. The outdated-profile flush runs at most once: a flag
 * read from SharedPreferences at construction and set in a finally block stops later runs, even
 * after a failure.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import unnamed.PrefsPrefixes.PREFS_PREFIX
import unnamed.PrefsPrefixes.UI_PREFS_PREFIX
import java.io.File
import java.io.IOException

/** *
 * Provide cleanup of profile directories and preference files
 */
class ProfileCleaner(
    private val profileDir: File,
    private val prefsDir: File,
    private val profileId: String,
    private val analytics: MessengerAnalytics,
    private val prefs: SharedPreferences,
) {
    private var outdatedProfilesRemoved: Boolean =
        prefs.getBoolean(PREF_OUTDATED_PROFILES_REMOVED, false)

    private fun isCurrentProfileDir(file: File) = profileDir.name == file.name
    private fun hasCurrentProfileId(file: File) = file.name.contains(profileId)
    /**
     * Directories are compared with the current directory by exact name, while preference files
     * are matched by whether their name contains the profile id.
     */
    private fun isOutdatedProfileDir(file: File) = profileDir.name != file.name
    private fun isOutdatedPrefsFile(file: File) = !file.name.contains(profileId)


    @Throws(IOException::class)
    private fun deleteProfileDirs(filter: (file: File) -> Boolean): Int {
        // The local name shadows the field, so below it means the parent directory. A missing
        // parent throws, and the public callers catch it.
        val profileDir = profileDir.parentFile ?: throw IOException("no messenger dir")
        var deletedItems = 0
        val outdatedProfileDirs = profileDir.listFiles { file ->
            filter(file) && isValidProfileFile(file)
        }
        // listFiles yields null when the directory cannot be listed, which gives 0. Each entry is
        // counted whether or not deleteRecursively succeeded.
        outdatedProfileDirs?.forEach {
            it.deleteRecursively()
            deletedItems++
        }
        return deletedItems
    }

    private fun deletePrefsFiles(filter: (File) -> Boolean): Int {
        val outdatedPrefsFiles = prefsDir.listFiles { file ->
            filter(file) && isValidPrefsName(file.name)
        }
        outdatedPrefsFiles?.forEach {
            it.delete()
        }
        // Counts every matching file, even those whose delete returned false.
        return outdatedPrefsFiles?.size ?: 0
    }


    /**
     * Strips ".xml", cuts off whichever prefix applies and requires the remainder to be a valid
     * profile id, so a name of the form PREFS_PREFIX, then an id, then ".xml" passes.
     */
    private fun isValidPrefsName(name: String): Boolean {
        if (!name.endsWith(".xml")) return false
        val suffix = name.substringBeforeLast('.')
        val isConfigPrefs = name.startsWith(UI_PREFS_PREFIX)
        if (!name.startsWith(PREFS_PREFIX) && !isConfigPrefs) return false
        return if (isConfigPrefs) {
            ProfileIdValidator.isValid(suffix.substring(UI_PREFS_PREFIX.length))
        } else {
            ProfileIdValidator.isValid(suffix.substring(PREFS_PREFIX.length))
        }
    }

    private fun isValidProfileFile(file: File) = ProfileIdValidator.isValid(file.name)

    /**
     * Deletes the current profile directory and the preference files of the current profile
     */
    fun cleanupProfiles() {
        try {
            val deletedDirs = deleteProfileDirs { file -> isCurrentProfileDir(file) }
            val deletedPrefs = deletePrefsFiles { file -> hasCurrentProfileId(file) }
            if (deletedDirs > 0 || deletedPrefs > 0) {
                analytics.reportEvent(
                    "tech_cleanup_profile",
                    mapOf("prefsCount" to deletedPrefs, "profileCount" to deletedDirs)
                )
            }
        } catch (e: Throwable) {
            analytics.reportError("tech_cleanup_profile_error", e)
        }
    }

    /**
     * Удаляет все профили, кроме текущей активной сессии
     */
    fun flushOutdatedProfiles() {
        if (outdatedProfilesRemoved) return
        analytics.reportEvent("tech_flush_outdated_profiles_started")
        try {
            val deletedDirs = deleteProfileDirs { file -> isOutdatedProfileDir(file) }
            val deletedPrefs = deletePrefsFiles { file -> isOutdatedPrefsFile(file) }
            if (deletedDirs > 0 || deletedPrefs > 0) {
                analytics.reportEvent(
                    "tech_flush_outdated_profiles",
                    mapOf("prefsCount" to deletedPrefs, "profileCount" to deletedDirs)
                )
            }

        } catch (e: Throwable) {
            analytics.reportError("tech_flush_outdated_profiles_error", e)
        } finally {
            // The flag is written even when deletion throws, so a failed flush is not retried.
            // With commit = false the write is applied asynchronously, while the in-memory flag
            // takes effect at once.
            prefs.edit(commit = false) {
                putBoolean(PREF_OUTDATED_PROFILES_REMOVED, true)
            }
            outdatedProfilesRemoved = true
        }
    }

    companion object {
        private const val PREF_OUTDATED_PROFILES_REMOVED = "OUTDATED_PROFILES_REMOVED"
    }
}
