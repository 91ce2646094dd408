/*
 * Supplies a CardDataCipher to Dagger from the binding module. get() reads the context and the
 * build config from their providers and passes them to newInstance. newInstance calls the module's
 * createCardDataCipher and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.payment.sdk.core.di.modules.BindModule;
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig;

public final class CardDataCipherFactory implements Factory<CardDataCipher> {
    private final BindModule module;
    private final Provider<Context> context;
    private final Provider<LibraryBuildConfig> libraryBuildConfig;

    public CardDataCipherFactory(BindModule module, Provider<Context> contextProvider, Provider<LibraryBuildConfig> libraryBuildConfigProvider) {
        this.module = module;
        this.context = contextProvider;
        this.libraryBuildConfig = libraryBuildConfigProvider;
    }

    /**
     * create only stores the three arguments; no provider is read until get() is called.
     */
    public static CardDataCipherFactory create(BindModule module, Provider<Context> contextProvider, Provider<LibraryBuildConfig> libraryBuildConfigProvider) {
        return new CardDataCipherFactory(module, contextProvider, libraryBuildConfigProvider);
    }

    public static CardDataCipher newInstance(BindModule module, Context context, LibraryBuildConfig libraryBuildConfig) {
        return Preconditions.checkNotNullFromProvides(module.createCardDataCipher(context, libraryBuildConfig));
    }

    @Override
    public CardDataCipher get() {
        // Nothing is kept here, so every get() call asks both providers and the module again.
        return newInstance(this.module, this.context.get(), this.libraryBuildConfig.get());
    }
}
