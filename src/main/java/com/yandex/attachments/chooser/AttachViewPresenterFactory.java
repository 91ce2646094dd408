/*
 * Builds AttachViewPresenter objects for Dagger from three providers: create stores them, and each
 * get call resolves all three and passes them to provide, which constructs the presenter.
 */
package com.yandex.attachments.chooser;

import javax.inject.Provider;

import android.app.Activity;

import com.yandex.attachments.base.data.FileInfoDataSource;
import com.yandex.attachments.chooser.config.ChooserConfig;

import dagger.internal.Factory;

public final class AttachViewPresenterFactory implements Factory<AttachViewPresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<FileInfoDataSource> dataSourceProvider;
    private final Provider<ChooserConfig> chooserConfigProvider;

    private AttachViewPresenterFactory(Provider<Activity> activityProvider,
                                       Provider<FileInfoDataSource> dataSourceProvider,
                                       Provider<ChooserConfig> chooserConfigProvider) {
        this.activityProvider = activityProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.chooserConfigProvider = chooserConfigProvider;
    }

    @Override
    public AttachViewPresenter get() {
        return provide(
                activityProvider.get(),
                dataSourceProvider.get(),
                chooserConfigProvider.get());
    }

    public static AttachViewPresenterFactory create(Provider<Activity> activityProvider,
                                                    Provider<FileInfoDataSource> dataSourceProvider,
                                                    Provider<ChooserConfig> chooserConfigProvider) {
        return new AttachViewPresenterFactory(activityProvider, dataSourceProvider, chooserConfigProvider);
    }

    /**
     * Static builder that can be used without providers; it returns a new presenter on each call.
     */
    public static AttachViewPresenter provide(Activity activity, FileInfoDataSource dataSource, ChooserConfig chooserConfig) {
        return new AttachViewPresenter(activity, dataSource, chooserConfig);
    }
}
