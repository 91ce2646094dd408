/*
 * Builds PreferencesDb on each get. SharedPreferences is resolved immediately, while the
 * dependency provider is wrapped in DoubleCheck.lazy. That provider runs only when PreferencesDb
 * first asks, and then once per instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import android.content.SharedPreferences;

public final class PreferencesDbFactory implements Factory<PreferencesDb> {
    private final Provider<PreferencesDbDependency> cacheProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    private PreferencesDbFactory(Provider<PreferencesDbDependency> provider, Provider<SharedPreferences> provider2) {
        this.cacheProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static PreferencesDbFactory create(Provider<PreferencesDbDependency> provider, Provider<SharedPreferences> provider2) {
        return new PreferencesDbFactory(provider, provider2);
    }

    /**
     * Lets callers holding a Lazy and preferences build the object without providers.
     */
    public static PreferencesDb newInstance(Lazy<PreferencesDbDependency> cacheModel, SharedPreferences prefs) {
        return new PreferencesDb(cacheModel, prefs);
    }

    @Override
    public PreferencesDb get() {
        return newInstance(DoubleCheck.lazy(this.cacheProvider), this.preferencesProvider.get());
    }
}
