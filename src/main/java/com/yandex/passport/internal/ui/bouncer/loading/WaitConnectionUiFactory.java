/*
 * Builds a WaitConnectionUi from an Activity and three property objects, querying all four
 * providers on each get() and constructing a new UI each time. The constructor and create take the
 * providers once, and provideInstance builds directly from resolved values. Unlike the loading UI
 * factories, passport properties come before login properties here, in the fields, the
 * constructor, create, provideInstance and the final constructor call alike.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;


public final class WaitConnectionUiFactory implements Factory<WaitConnectionUi> {
    private final Provider<Activity> activity;
    private final Provider<ProgressProperties> progressProperties;
    /**
     * Third argument everywhere in this class; field order matches parameter order, so get()
     * passes values by position without reordering.
     */
    private final Provider<PassportProperties> extraProperties;
    private final Provider<LoginProperties> loginProperties;

    public WaitConnectionUiFactory(final Provider<Activity> activity, final Provider<ProgressProperties> progressProperties, final Provider<PassportProperties> extraProperties, final Provider<LoginProperties> loginProperties) {
        super();
        this.activity = activity;
        this.progressProperties = progressProperties;
        this.extraProperties = extraProperties;
        this.loginProperties = loginProperties;
    }
    
    public static WaitConnectionUiFactory create(final Provider<Activity> activity, final Provider<ProgressProperties> progressProperties, final Provider<PassportProperties> extraProperties, final Provider<LoginProperties> loginProperties) {
        return new WaitConnectionUiFactory(activity, progressProperties, extraProperties, loginProperties);
    }
    
    public static WaitConnectionUi provideInstance(final Activity activity, final ProgressProperties progressProperties, final PassportProperties extraProperties, final LoginProperties loginProperties) {
        return new WaitConnectionUi(activity, progressProperties, extraProperties, loginProperties);
    }
    
    @Override
    public WaitConnectionUi get() {
        return provideInstance(this.activity.get(), this.progressProperties.get(), this.extraProperties.get(), this.loginProperties.get());
    }
}
