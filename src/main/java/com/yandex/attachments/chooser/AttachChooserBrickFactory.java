/*
 * Builds AttachChooserBrick instances from injected providers in the shape of a
 * dependency-injection factory. create stores the twelve providers without calling them. Each get
 * call pulls one value from every provider and passes them, in constructor order, to provide,
 * which calls the brick's package-private constructor. provide can also be called directly with
 * ready values.
 */
package com.yandex.attachments.chooser;

import javax.inject.Provider;

import android.app.Activity;

import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.base.data.FileInfoDataSource;
import com.yandex.attachments.chooser.config.ChooserConfig;
import com.yandex.images.ImageManager;

import unnamed.AttachListener;
import unnamed.CaptureController;
import unnamed.Factory;
import unnamed.PermissionController;
import unnamed.PermissionStateProvider;

/**
 * Holds one provider per brick constructor argument; the providers are resolved in get, not when
 * the factory is built.
 */
public final class AttachChooserBrickFactory implements Factory<AttachChooserBrick> {
    private final Provider<Activity> activityProvider;
    private final Provider<AttachViewPresenter> presenterProvider;
    private final Provider<FileInfoDataSource> dataSourceProvider;
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<CaptureController> stateHolderProvider;
    private final Provider<PermissionController> sessionHolderProvider;
    private final Provider<PermissionStateProvider> permissionCheckerProvider;
    private final Provider<AttachListener> callbacksProvider;
    private final Provider<ChooserConfig> chooserConfigProvider;
    private final Provider<UiConfiguration> uiConfigurationProvider;
    /**
     * Its value becomes the brick's secondaryText, the secondary button label; a null value leaves
     * that button without text and makes the title button fill the row.
     */
    private final Provider<String> titleProvider;
    private final Provider<ForcedCropAspectRatio> forcedCropRatioProvider;

    /**
     * Private, so instances come only from create.
     */
    private AttachChooserBrickFactory(Provider<Activity> activityProvider,
                                      Provider<AttachViewPresenter> presenterProvider,
                                      Provider<FileInfoDataSource> dataSourceProvider,
                                      Provider<ImageManager> imageManagerProvider,
                                      Provider<CaptureController> stateHolderProvider,
                                      Provider<PermissionController> sessionHolderProvider,
                                      Provider<PermissionStateProvider> permissionCheckerProvider,
                                      Provider<AttachListener> callbacksProvider,
                                      Provider<ChooserConfig> chooserConfigProvider,
                                      Provider<UiConfiguration> uiConfigurationProvider,
                                      Provider<String> titleProvider,
                                      Provider<ForcedCropAspectRatio> forcedCropRatioProvider) {
        this.activityProvider = activityProvider;
        this.presenterProvider = presenterProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.callbacksProvider = callbacksProvider;
        this.chooserConfigProvider = chooserConfigProvider;
        this.uiConfigurationProvider = uiConfigurationProvider;
        this.titleProvider = titleProvider;
        this.forcedCropRatioProvider = forcedCropRatioProvider;
    }

    @Override
    public AttachChooserBrick get() {
        return provide(
                activityProvider.get(),
                presenterProvider.get(),
                dataSourceProvider.get(),
                imageManagerProvider.get(),
                stateHolderProvider.get(),
                sessionHolderProvider.get(),
                permissionCheckerProvider.get(),
                callbacksProvider.get(),
                chooserConfigProvider.get(),
                uiConfigurationProvider.get(),
                titleProvider.get(),
                forcedCropRatioProvider.get());
    }

    /**
     * Static entry point; it stores the providers and calls none of them.
     */
    public static AttachChooserBrickFactory create(Provider<Activity> activityProvider,
                                                   Provider<AttachViewPresenter> presenterProvider,
                                                   Provider<FileInfoDataSource> dataSourceProvider,
                                                   Provider<ImageManager> imageManagerProvider,
                                                   Provider<CaptureController> stateHolderProvider,
                                                   Provider<PermissionController> sessionHolderProvider,
                                                   Provider<PermissionStateProvider> permissionCheckerProvider,
                                                   Provider<AttachListener> callbacksProvider,
                                                   Provider<ChooserConfig> chooserConfigProvider,
                                                   Provider<UiConfiguration> uiConfigurationProvider,
                                                   Provider<String> titleProvider,
                                                   Provider<ForcedCropAspectRatio> forcedCropRatioProvider) {
        return new AttachChooserBrickFactory(
                activityProvider,
                presenterProvider,
                dataSourceProvider,
                imageManagerProvider,
                stateHolderProvider,
                sessionHolderProvider,
                permissionCheckerProvider,
                callbacksProvider,
                chooserConfigProvider,
                uiConfigurationProvider,
                titleProvider,
                forcedCropRatioProvider);
    }

    /**
     * The argument order matches the brick constructor, with title passed in the secondaryText
     * slot. The method lives in the brick's package, which lets it reach the package-private
     * constructor.
     */
    public static AttachChooserBrick provide(Activity activity,
                                             AttachViewPresenter presenter,
                                             FileInfoDataSource dataSource,
                                             ImageManager imageManager,
                                             CaptureController stateHolder,
                                             PermissionController sessionHolder,
                                             PermissionStateProvider permissionChecker,
                                             AttachListener callbacks,
                                             ChooserConfig chooserConfig,
                                             UiConfiguration uiConfiguration,
                                             String title,
                                             ForcedCropAspectRatio forcedCropRatio) {
        return new AttachChooserBrick(
                activity,
                presenter,
                dataSource,
                imageManager,
                stateHolder,
                sessionHolder,
                permissionChecker,
                callbacks,
                chooserConfig,
                uiConfiguration,
                title,
                forcedCropRatio);
    }
}
