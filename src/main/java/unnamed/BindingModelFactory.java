/*
 * Adapts BindModule.createBindingModel to Dagger's Factory interface. Each get() resolves the
 * binding service and builds a new model without caching; newInstance accepts an already resolved
 * service.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.di.modules.BindModule;
import com.yandex.payment.sdk.core.impl.bind.BindingModel;
import com.yandex.xplat.payment.sdk.BindingService;

public final class BindingModelFactory implements Factory<BindingModel> {
    private final BindModule module;
    private final Provider<BindingService> bindingService;

    public BindingModelFactory(BindModule module, Provider<BindingService> bindingServiceProvider) {
        this.module = module;
        this.bindingService = bindingServiceProvider;
    }

    public static BindingModelFactory create(BindModule module, Provider<BindingService> bindingServiceProvider) {
        return new BindingModelFactory(module, bindingServiceProvider);
    }

    public static BindingModel newInstance(BindModule module, BindingService bindingService) {
        return Preconditions.checkNotNullFromProvides(module.createBindingModel(bindingService));
    }

    @Override
    public BindingModel get() {
        // If createBindingModel returns null, checkNotNullFromProvides throws rather than passing
        // it on.
        return newInstance(this.module, this.bindingService.get());
    }
}
