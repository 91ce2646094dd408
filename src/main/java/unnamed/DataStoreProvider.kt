/*
 * Creates a Preferences DataStore whose file name is a fixed prefix followed by the environment's
 * name in lower case, so each environment keeps its own file.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.yandex.mob.api.model.MobEnvironment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The Mob SDK's preferences store, one file per environment, worked on the given dispatcher.
 */
object DataStoreProvider {
    /**
     * The store runs on the given dispatcher under a SupervisorJob, so one failed child does not
     * cancel the scope.
     */
    fun create(context: Context, environment: MobEnvironment, dispatcher: CoroutineDispatcher): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = CoroutineScope(dispatcher + SupervisorJob())) {
            context.preferencesDataStoreFile("mob_sdk_${environment.name.lowercase()}")
        }
}
