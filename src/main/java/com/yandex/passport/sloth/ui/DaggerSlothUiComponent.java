/*
 * Wires the sloth UI object graph from a single SlothUiDependencies and exposes only the SlothSlab
 * at its top. The builder collects the dependencies, build() creates a Component, and its
 * constructor runs initialize once, creating every provider up front while the objects themselves
 * are made lazily on the first getSlab(). Providers wrapped in DoubleCheck keep their first
 * instance for the life of the component, so SlothUi, the reporter, the controller, the view model
 * and the slab are each shared; providers without DoubleCheck are consulted again on every
 * request.
 */
package com.yandex.passport.sloth.ui;

import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.sloth.ui.dependencies.ActivityFactory;
import com.yandex.passport.sloth.ui.dependencies.ApplicationDetailsFactory;
import com.yandex.passport.sloth.ui.dependencies.AuthDependency;
import com.yandex.passport.sloth.ui.dependencies.AuthDependencyFactory;
import com.yandex.passport.sloth.ui.dependencies.ProviderDependencyFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothRouter;
import com.yandex.passport.sloth.ui.dependencies.SlothRouterFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothSlabDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothStringsFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothUiConfiguration;
import com.yandex.passport.sloth.ui.dependencies.SlothUiAssetsFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies;
import com.yandex.passport.sloth.ui.dependencies.StateDependencyFactory;
import com.yandex.passport.sloth.ui.dependencies.UiDependencies;
import com.yandex.passport.sloth.ui.dependencies.UiDependenciesFactory;
import com.yandex.passport.sloth.ui.string.SlothStringRepository;
import com.yandex.passport.sloth.ui.webview.WebViewErrorProcessor;
import com.yandex.passport.sloth.ui.webview.WebViewErrorProcessorFactory;
import com.yandex.passport.sloth.ui.webview.WebViewSettingsFactory;

import dagger.internal.Preconditions;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import dagger.internal.DoubleCheck;

/**
 * Entry point for the sloth UI graph; builder() is the only way this class hands out a
 * SlothUiComponent.
 */
public final class DaggerSlothUiComponent {

    /**
     * Each call returns a new, empty Builder, so builders are never shared.
     */
    public static SlothUiComponent.Builder builder() {
        return new Builder();
    }

    /**
     * setDependencies must run before build(); otherwise the field is still null when passed to
     * Preconditions.checkBuilderRequirement and then to Component.
     */
    private static final class Builder implements SlothUiComponent.Builder {
        private SlothUiDependencies dependencies;

        @Override
        public Builder setDependencies(SlothUiDependencies component) {
            // A null argument fails here with NullPointerException; calling it again replaces the
            // earlier dependencies.
            dependencies = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public SlothUiComponent build() {
            // Throws IllegalStateException naming SlothUiDependencies when setDependencies was
            // never called.
            Preconditions.checkBuilderRequirement(dependencies, SlothUiDependencies.class);
            return new Component(dependencies);
        }
    }

    /**
     * Each Component is its own scope: DoubleCheck-cached objects are shared within it but not
     * between two built components.
     */
    private static final class Component implements SlothUiComponent {
        private final Component component = this;

        private Provider<Activity> activityProvider;

        private Provider<SlothStringRepository> stringProvider;

        private Provider<SlothUiConfiguration> assetsProvider;

        private Provider<SlothUi> slothUiProvider;

        private Provider<SlothMetricaReporter> reporterProvider;

        private Provider<SlothUiController> uiControllerProvider;

        private Provider<SlothRouter> uiDependencyProvider;

        private Provider<UiDependencies> dependenciesProvider;

        private Provider<SlothViewModel> presenterProvider;

        private Provider<AuthDependency> authDependencyProvider;

        private Provider<WebViewErrorProcessor> errorProcessorProvider;

        private Provider<SlothUiStateProvider> uiStateProvider;

        private Provider<ApplicationDetailsProvider> detailsProvider;

        private Provider<com.yandex.passport.sloth.ui.dependencies.SlothDependencies> slabDependenciesProvider;

        private Provider<CoroutineScopes> providerDependencyProvider;

        private Provider<SlothSlab> slabProvider;

        /**
         * All providers are assigned here, before getSlab can run, so no provider field is read
         * while still null.
         */
        private Component(SlothUiDependencies dependencies) {

            initialize(dependencies);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SlothUiDependencies dependencies) {
            // Order matters: each provider field is read by value when passed to a later factory,
            // so it must be assigned before the line that uses it, or the dependent factory would
            // hold null.
            this.activityProvider = ActivityFactory.create(dependencies);
            this.stringProvider = SlothStringsFactory.create(dependencies);
            this.assetsProvider = SlothUiAssetsFactory.create(dependencies);
            // DoubleCheck memoises the first get(), so one SlothUi is built per component and
            // later gets return it.
            this.slothUiProvider = DoubleCheck.provider(SlothUiFactory.create(activityProvider, stringProvider, assetsProvider));
            // The single SlothMetricaReporter is shared by the controller, view model, error
            // processor and slab, because all four receive this same cached provider.
            this.reporterProvider = DoubleCheck.provider(StateFactory.create());
            // Cached too, so the error processor and the slab see the same controller.
            this.uiControllerProvider = DoubleCheck.provider(SlothUiControllerFactory.create(slothUiProvider, stringProvider, reporterProvider));
            this.uiDependencyProvider = SlothRouterFactory.create(dependencies);
            this.dependenciesProvider = UiDependenciesFactory.create(dependencies);
            // Cached, so the error processor and the slab share one SlothViewModel.
            this.presenterProvider =
                    DoubleCheck.provider(SlothViewModelFactory.create(dependenciesProvider, reporterProvider));

            this.authDependencyProvider = AuthDependencyFactory.create(dependencies);
            // Not cached: each get() goes through WebViewErrorProcessorFactory, though its inputs
            // are cached providers.
            this.errorProcessorProvider = WebViewErrorProcessorFactory.create(uiControllerProvider, presenterProvider, reporterProvider);
            this.uiStateProvider = StateDependencyFactory.create(dependencies);
            this.detailsProvider = ApplicationDetailsFactory.create(dependencies);
            this.slabDependenciesProvider = SlothSlabDependenciesFactory.create(dependencies);
            this.providerDependencyProvider = ProviderDependencyFactory.create(dependencies);
            // JsApiFactory.create() and WebViewSettingsFactory.create() are passed uncached, so
            // their objects are made only when the slab is first built; DoubleCheck then keeps
            // that one slab.
            this.slabProvider =
                    DoubleCheck.provider(SlothSlabFactory.create(activityProvider, uiControllerProvider,
                            JsApiFactory.create(), stringProvider, uiDependencyProvider,
                            presenterProvider,
                            authDependencyProvider,
                            errorProcessorProvider,
                            WebViewSettingsFactory.create(),
                            reporterProvider, uiStateProvider, detailsProvider, slabDependenciesProvider,
                            providerDependencyProvider));
        }

        @Override
        public SlothSlab getSlab() {
            // Builds the whole graph on the first call and returns the same SlothSlab afterwards.
            return slabProvider.get();
        }
    }
}
