package unnamed;

import dagger.Lazy;

import android.content.SharedPreferences;

/**
 * Builds a new PreferencesDb on every get call; nothing is cached between calls.
 */
public final class PreferencesDbFactory implements AuthToken<PreferencesDb> {
    private final InstanceProvider<PreferencesDbDependency> cacheProvider;
    private final InstanceProvider<SharedPreferences> preferencesProvider;

    private PreferencesDbFactory(InstanceProvider<PreferencesDbDependency> provider, InstanceProvider<SharedPreferences> provider2) {
        this.cacheProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static PreferencesDbFactory create(InstanceProvider<PreferencesDbDependency> provider, InstanceProvider<SharedPreferences> provider2) {
        return new PreferencesDbFactory(provider, provider2);
    }

    public static PreferencesDb newInstance(Lazy<PreferencesDbDependency> cacheModel, SharedPreferences prefs) {
        return new PreferencesDb(cacheModel, prefs);
    }

    @Override
    public PreferencesDb get() {
        // The cache dependency is wrapped as a LazyProvider rather than fetched, while the
        // preferences are fetched on every call.
        return newInstance(ProviderFactory.lazy(this.cacheProvider), this.preferencesProvider.get());
    }
}
