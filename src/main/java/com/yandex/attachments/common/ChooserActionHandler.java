/*
 * Turns chooser UI events into calls on the AttachLauncher held in galleryLauncher. Gallery taps,
 * camera buttons, camera requests and menu items each end in one launcher call, and camera
 * launches are also reported to EditorMetrics. The launcher arrives later through setLauncher, so
 * every launching path calls Objects.requireNonNull first and throws NullPointerException if no
 * launcher is set yet. Read-storage permission is checked once, at construction, and is not
 * rechecked when the gallery is tapped. The class is abstract and leaves the rest of
 * AttachListener to subclasses.
 */
package com.yandex.attachments.common;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.attachments.chooser.camera.CaptureConfig;
import com.yandex.attachments.chooser.config.ChooserConfig;
import com.yandex.attachments.chooser.menu.ChooserMenu;

import java.util.Objects;

import unnamed.ActionListener;
import unnamed.Assertions;
import unnamed.AttachLauncher;
import unnamed.AttachListener;
import unnamed.ChooserIds;
import unnamed.EditorMetrics;
import unnamed.StoragePermissionChecker;

public abstract class ChooserActionHandler implements AttachListener {

    private final EditorMetrics analytics;
    private final ActionListener actionListener;
    private final ChooserConfig config;
    private final boolean hasSystemGallery;
    /**
     * Package-private so subclasses in this package can read it. It is null until setLauncher is
     * called.
     */
    AttachLauncher galleryLauncher;

    ChooserActionHandler(@NonNull Context context,
                                @NonNull ChooserConfig config,
                                @NonNull EditorMetrics analytics,
                                @NonNull ActionListener actionListener) {
        this.config = config;
        this.analytics = analytics;
        this.actionListener = actionListener;
        this.hasSystemGallery = StoragePermissionChecker.hasReadStoragePermission(context);
    }

    /**
     * Maps the configured media mode to a camera mode. PHOTO and VIDEO map directly, and any other
     * mode falls back to photo capture.
     */
    private CaptureConfig captureConfigForMode(ChooserConfig.MediaMode mediaMode) {
        final CaptureConfig cameraConfig;
        if (mediaMode == ChooserConfig.MediaMode.PHOTO) {
            cameraConfig = CaptureConfig.forMode(CaptureConfig.Mode.PHOTO);
        } else if (mediaMode == ChooserConfig.MediaMode.VIDEO) {
            cameraConfig = CaptureConfig.forMode(CaptureConfig.Mode.VIDEO);
        } else {
            cameraConfig = CaptureConfig.forMode(CaptureConfig.Mode.PHOTO);
        }

        return cameraConfig;
    }

    /**
     * Only the photoMode and videoMode ids are accepted. Any other id goes through Assertions.fail
     * and then still yields a photo config.
     */
    private CaptureConfig captureConfigForId(final int id) {
        if (id == ChooserIds.photoMode) {
            return CaptureConfig.forMode(CaptureConfig.Mode.PHOTO);
        } else if (id == ChooserIds.videoMode) {
            return CaptureConfig.forMode(CaptureConfig.Mode.VIDEO);
        } else {
            Assertions.fail("Unsupported id " + id);
            return CaptureConfig.forMode(CaptureConfig.Mode.PHOTO);
        }
    }

    /**
     * Id -1 comes from onCameraRequested and captureButton comes from the main button; both defer
     * to the configured media mode. A mode button's id picks the mode itself: id videoMode opens
     * the camera in VIDEO mode and reports "video".
     */
    private void launchCapture(final int id) {
        final ChooserConfig.MediaMode mediaMode = config.getMediaMode();
        final CaptureConfig cameraConfig;
        if (id == -1 || id == ChooserIds.captureButton) {
            cameraConfig = captureConfigForMode(mediaMode);
        } else {
            cameraConfig = captureConfigForId(id);
        }
        AttachLauncher launcher = this.galleryLauncher;
        Objects.requireNonNull(launcher);
        launcher.openCamera(cameraConfig);
        analytics.reportCameraButtonTap(cameraConfig.getMode() == CaptureConfig.Mode.PHOTO ? "photo" : "video");
    }

    @Override
    public void onGalleryClicked() {
        // Without read-storage permission, the system picker opens with the gallery MIME types.
        // With it, the launcher's own gallery opens.
        if (!hasSystemGallery) {
            final AttachLauncher launcher = this.galleryLauncher;
            Objects.requireNonNull(launcher);
            launcher.openSystemPicker(config.getGalleryMimeTypes(), config.isMultipleSelection(), "system gallery");
        } else {
            final AttachLauncher launcher = this.galleryLauncher;
            Objects.requireNonNull(launcher);
            launcher.openGallery();
        }
    }

    @Override
    public void onCameraButtonClicked(@NonNull View id) {
        // The View's id, not the parameter name, selects the capture mode in launchCapture.
        launchCapture(id.getId());
    }

    @Override
    public void setLauncher(@Nullable AttachLauncher launcher) {
        this.galleryLauncher = launcher;
    }

    @Override
    public void onCameraRequested() {
        launchCapture(-1);
    }

    @Override
    public void onMenuItemClicked(@NonNull ChooserMenu.Item item) {
        final int changeSource = item.getId();
        if (changeSource == ChooserIds.galleryItem) {
            final AttachLauncher launcher = this.galleryLauncher;
            Objects.requireNonNull(launcher);
            launcher.openSystemPicker(config.getGalleryMimeTypes(), config.isMultipleSelection(), "system gallery");
        } else if (changeSource == ChooserIds.filesItem) {
            final AttachLauncher launcher = this.galleryLauncher;
            Objects.requireNonNull(launcher);
            launcher.openSystemPicker(config.getFileMimeTypes(), config.isMultipleSelection(), "system files");
        } else {
            // Any item other than the gallery and files entries is passed by id to the action
            // listener.
            actionListener.onAction(item.getId());
        }
    }
}
