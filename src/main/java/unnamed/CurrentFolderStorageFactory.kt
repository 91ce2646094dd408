/*
 * Builds a CurrentFolderStorage by handing the given preference store and dispatchers straight to
 * its constructor.
 */
package unnamed

import com.yandex.messaging.data.CurrentFolderStorage
import com.yandex.messaging.data.SdkPreferenceStore

object CurrentFolderStorageFactory {

    public fun createCurrentFolderStorage(
        sdkPrefsStore: SdkPreferenceStore,
        dispatchers: CoroutineDispatchers,
    ): CurrentFolderStorage = CurrentFolderStorage(sdkPrefsStore, dispatchers)

}
