/*
 * Dagger module that exposes implementations under their interface types. It also builds the
 * messaging database, the network manager, the environment choice, the API client and the online
 * status reporter. One injected Looper feeds both the Handler, and through it the dispatcher named
 * Logic, and the Room database build. Database files sit under the injected profile path:
 * DatabaseV2 for the main store and ExperimentsDatabase for experiments.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.Moshi
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.actions.ActionsExecutor
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.online.OnlineStatusReporterImpl
import com.yandex.messaging.internal.net.BroadcastNetworkManager
import com.yandex.messaging.internal.net.ConnectivityNetworkManager
import com.yandex.messaging.internal.net.NetworkManager
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.experiments.ExperimentsDatabaseRoom
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.io.File

@Module
internal class MessengerModule {

    /**
     * This binding, like the others of its form below, returns the injected object unchanged,
     * typed as the interface requested.
     */
    @Provides
    fun bindStorage(impl: ChatStorageNotifier): ChangeSink = impl

    @Provides
    fun bindProfileRepository(impl: UserComponentHolder): PersonalGuidProvider = impl

    @Provides
    fun bindAnalytics(impl: AnalyticsTrackerImpl): AnalyticsTracker = impl

    @Provides
    fun bindPresenter(impl: PhotoLoadProvider): PhotoLoader = impl

    @Provides
    fun provideActionsExecutor(profileScope: ProfileScopeHolder): ActionsExecutor {
        return ActionsExecutor(profileScope)
    }

    @Provides
    fun provideDatabaseProvider(
        context: Context,
        coroutineDispatchers: CoroutineDispatchers,
        profilePath: File,
        moshi: Moshi,
        analytics: MessengerAnalytics,
        debugCursorController: CursorWrapperFactory?,
        logic: Looper
    ): MessagingDatabase {
        // The Room database is not built during this provider call. Its construction is handed to
        // DeferredDatabase as a lambda together with the dispatchers, and DeferredDatabase decides
        // when it runs.
        return DeferredDatabase(coroutineDispatchers) {
            createDatabase(
                context = context,
                profilePath = profilePath,
                moshi = moshi,
                analytics = analytics,
                debugCursorController = debugCursorController,
                looper = logic
            )
        }
    }

    @Provides
    fun provideContextHolder(context: Context): ContextHolder = ContextHolder(context)

    @Provides
    fun provideExperimentsDatabase(context: Context, profilePath: File): FlushableDatabase =
        ExperimentsDatabaseRoom.create(context, File(profilePath, "ExperimentsDatabase"))

    /**
     * Coroutines on this dispatcher run on the thread of the Looper wrapped by
     * provideLooperHandler.
     */
    @Provides
    fun provideLogicLogger(handler: Handler): CoroutineDispatcher = handler.asCoroutineDispatcher("Logic")

    @Provides
    fun provideLooperHandler(looper: Looper): Handler = Handler(looper)

    @Provides
    fun provideMessengerEnvironment(prefs: SharedPreferences): MessengerEnvironment {
        // Both keys default to -1, which marks a value that was never stored.
        val environmentIndex = prefs.getInt("environment", -1)
        val passportUserEnv = prefs.getInt("passport_user_env", -1)
        return if (environmentIndex != -1) {
            // The stored value is used as an enum ordinal, so an index at or beyond the enum size
            // throws ArrayIndexOutOfBoundsException. For example, a stored PRODUCTION ordinal plus
            // a passport_user_env equal to the team-production code yields PRODUCTION_TEAM. Any
            // other stored environment is returned unchanged, whatever passport_user_env holds.
            MessengerEnvironment.values()[environmentIndex].let { environment ->
                if (environment == MessengerEnvironment.PRODUCTION && passportUserEnv == EnvironmentMappings.toApiEnvironment(AuthEnvironment.TeamProduction).integer) {
                    MessengerEnvironment.PRODUCTION_TEAM
                } else {
                    environment
                }
            }
        } else {
            // With no stored environment, only the passport value chooses between team and regular
            // production.
            if (passportUserEnv == EnvironmentMappings.toApiEnvironment(AuthEnvironment.TeamProduction).integer) {
                MessengerEnvironment.PRODUCTION_TEAM
            } else {
                MessengerEnvironment.PRODUCTION
            }
        }
    }

    @Provides
    fun provideNetClient(
        context: Context,
        profileRemovedDispatcher: ProfileRemovedDispatcher,
        analytics: MessengerAnalytics,
    ): NetworkManager =
        if (Build.VERSION.SDK_INT < 31) {
            BroadcastNetworkManager(context, profileRemovedDispatcher, analytics)
        } else {
            ConnectivityNetworkManager(context, profileRemovedDispatcher, analytics)
        }

    @Provides
    fun provideApiClient(
        environmentTypeMap: EnvironmentTypeMap,
        httpCallFactory: okhttp3.Call.Factory,
        proto: ProtoCodec,
        moshi: Moshi,
        userAgent: String,
        messagingConfiguration: MessagingConfiguration,
        hostEnvironmentProvider: HostUrls
    ): OnlineReporter =
        OnlineReporter(
            environmentTypeMap,
            httpCallFactory,
            proto,
            moshi,
            userAgent,
            messagingConfiguration.httpConfig
        ) { getHostEnvironmentName(hostEnvironmentProvider) }

    @Provides
    fun provideOnlineLogging(
        onlineLoggingFeatureToggle: OnlineLoggingSettings,
        impl: LazyProvider<OnlineStatusReporterImpl>
    ): OnlineStatusReporter {
        // The toggle is read once per provision. When it is off, impl.get() is never called and
        // NoOpOnlineStatusReporter is returned instead.
        return if (onlineLoggingFeatureToggle.isEnabled) impl.get() else NoOpOnlineStatusReporter
    }

    @Provides
    fun provideRegistrationHelper(registrationController: RegistrationController): Resettable {
        // Adapts RegistrationController to Resettable by forwarding reset.
        return object : Resettable {
            override fun reset() {
                registrationController.reset()
            }
        }
    }

    @Provides
    fun bindProfileMonitor(impl: AutologinAuthListener): LogoutFactory = impl

    private fun createDatabase(
        context: Context,
        profilePath: File,
        moshi: Moshi,
        analytics: MessengerAnalytics,
        debugCursorController: CursorWrapperFactory?,
        looper: Looper
    ): AppDatabaseRoom {
        // The file name is fixed relative to profilePath, so each profile directory gets its own
        // database file.
        val dbFile = File(profilePath, "DatabaseV2")
        return AppDatabaseRoom.build(
            context,
            dbFile,
            moshi,
            analytics,
            debugCursorController,
            looper
        )
    }

    /**
     * The environment name given to OnlineReporter is just the tools host string.
     */
    private fun getHostEnvironmentName(hostUrls: HostUrls): String = hostUrls.toolsHost
}
