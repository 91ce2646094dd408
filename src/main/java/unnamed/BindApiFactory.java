/*
 * Adapts BindModule.createBindApi to Dagger's Factory interface. Each get() resolves the binding
 * model, binding service and callbacks providers and calls the module again, so this class caches
 * nothing. create mirrors the constructor, and newInstance takes resolved values.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.sdk.core.di.modules.BindModule;
import com.yandex.payment.sdk.core.impl.bind.BindApiImpl;
import com.yandex.payment.sdk.core.impl.bind.BindingModel;
import com.yandex.xplat.payment.sdk.BindingService;

public final class BindApiFactory implements Factory<BindApiImpl> {
    private final BindModule module;
    private final Provider<BindingModel> bindingModel;
    private final Provider<BindingService> bindingService;
    private final Provider<BindCallbacks> callbacks;

    public BindApiFactory(BindModule module, Provider<BindingModel> bindingModelProvider, Provider<BindingService> bindingServiceProvider, Provider<BindCallbacks> callbacksProvider) {
        this.module = module;
        this.bindingModel = bindingModelProvider;
        this.bindingService = bindingServiceProvider;
        this.callbacks = callbacksProvider;
    }

    public static BindApiFactory create(BindModule module, Provider<BindingModel> bindingModelProvider, Provider<BindingService> bindingServiceProvider, Provider<BindCallbacks> callbacksProvider) {
        return new BindApiFactory(module, bindingModelProvider, bindingServiceProvider, callbacksProvider);
    }

    public static BindApiImpl newInstance(BindModule module, BindingModel bindingModel, BindingService bindingService, BindCallbacks callbacks) {
        return Preconditions.checkNotNullFromProvides(module.createBindApi(bindingModel, bindingService, callbacks));
    }

    @Override
    public BindApiImpl get() {
        // Providers resolve in argument order; a null from createBindApi makes
        // checkNotNullFromProvides throw instead of returning it.
        return newInstance(this.module, this.bindingModel.get(), this.bindingService.get(), this.callbacks.get());
    }
}
