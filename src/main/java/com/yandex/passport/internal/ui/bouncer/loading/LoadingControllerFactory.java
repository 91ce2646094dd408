/*
 * Builds a ProgressLoadingUi, not a LoadingUi, from an Activity plus progress, login and passport
 * properties. Injection code calls create once with four providers and then get whenever a
 * ProgressLoadingUi is needed, while provideInstance lets a caller that already holds the four
 * values skip the providers. LoadingUiFactory takes the same inputs in the same order but builds a
 * different class.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;


public final class LoadingControllerFactory implements Factory<ProgressLoadingUi> {
    private final Provider<Activity> activity;
    private final Provider<ProgressProperties> progressProperties;
    private final Provider<LoginProperties> loginProperties;
    /**
     * Typed PassportProperties despite the name extraProperties, and passed last, after
     * loginProperties, in create, provideInstance and get alike.
     */
    private final Provider<PassportProperties> extraProperties;

    public LoadingControllerFactory(final Provider<Activity> activity, final Provider<ProgressProperties> progressProperties, final Provider<LoginProperties> loginProperties, final Provider<PassportProperties> extraProperties) {
        super();
        this.activity = activity;
        this.progressProperties = progressProperties;
        this.loginProperties = loginProperties;
        this.extraProperties = extraProperties;
    }
    
    public static LoadingControllerFactory create(final Provider<Activity> activity, final Provider<ProgressProperties> progressProperties, final Provider<LoginProperties> loginProperties, final Provider<PassportProperties> extraProperties) {
        return new LoadingControllerFactory(activity, progressProperties, loginProperties, extraProperties);
    }
    
    public static ProgressLoadingUi provideInstance(final Activity activity, final ProgressProperties progressProperties, final LoginProperties loginProperties, final PassportProperties extraProperties) {
        return new ProgressLoadingUi(activity, progressProperties, loginProperties, extraProperties);
    }
    
    @Override
    public ProgressLoadingUi get() {
        // Each provider is asked for a value on every call, in field order, and a fresh
        // ProgressLoadingUi is built; any reuse has to come from how the providers themselves are
        // scoped.
        return provideInstance(this.activity.get(), this.progressProperties.get(), this.loginProperties.get(), this.extraProperties.get());
    }
}
