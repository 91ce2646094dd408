/*
 * Builds a LoadingUi from an Activity plus progress, login and passport properties. The four
 * providers are kept from construction or create, each is queried on every get(), and
 * provideInstance then builds a new LoadingUi. Its output is the type LoadingSlabFactory takes for
 * a DefaultLoadingSlab, while LoadingControllerFactory takes the same four inputs but yields a
 * ProgressLoadingUi instead.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;


public final class LoadingUiFactory implements Factory<LoadingUi> {
    private final Provider<Activity> activity;
    private final Provider<ProgressProperties> progressProperties;
    private final Provider<LoginProperties> loginProperties;
    private final Provider<PassportProperties> extraProperties;

    public LoadingUiFactory(final Provider<Activity> activity, final Provider<ProgressProperties> progressProperties, final Provider<LoginProperties> loginProperties, final Provider<PassportProperties> extraProperties) {
        super();
        this.activity = activity;
        this.progressProperties = progressProperties;
        this.loginProperties = loginProperties;
        this.extraProperties = extraProperties;
    }
    
    public static LoadingUiFactory create(final Provider<Activity> activity, final Provider<ProgressProperties> progressProperties, final Provider<LoginProperties> loginProperties, final Provider<PassportProperties> extraProperties) {
        return new LoadingUiFactory(activity, progressProperties, loginProperties, extraProperties);
    }
    
    /**
     * Argument order is activity, progress, login, passport; WaitConnectionUiFactory puts the last
     * two the other way round, so take care when copying a call from one to the other.
     */
    public static LoadingUi provideInstance(final Activity activity, final ProgressProperties progressProperties, final LoginProperties loginProperties, final PassportProperties extraProperties) {
        return new LoadingUi(activity, progressProperties, loginProperties, extraProperties);
    }
    
    @Override
    public LoadingUi get() {
        return provideInstance(this.activity.get(), this.progressProperties.get(), this.loginProperties.get(), this.extraProperties.get());
    }
}
