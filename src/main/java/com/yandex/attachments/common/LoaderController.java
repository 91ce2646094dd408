/*
 * Hosts the attachment chooser in a bottom sheet and, above it, a gallery/editor brick in a
 * separate container. The constructor builds the chooser component with an anonymous
 * ChooserActionHandler. Its callbacks send picked or captured files either to the editor through
 * showGallery or out to the FileListListener. The sheet callback empties both selection
 * singletons, SelectionStore and SelectionStateCache, whenever the sheet collapses, and reports
 * OPEN or CLOSED to stateStore, which is exposed as LiveData. The gallery reports back through
 * onGalleryResult, which feeds handleActivityResult with request code 1. Resume, stop, back
 * presses, state saving and activity results reach this class only through its public methods.
 */
package com.yandex.attachments.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.alicekit.core.permissions.PermissionManager;
import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.base.data.FileInfoDataSource;
import com.yandex.attachments.chooser.AttachChooserBrick;
import com.yandex.attachments.chooser.AttachLayout;
import com.yandex.attachments.chooser.config.ChooserConfig;
import com.yandex.attachments.chooser.menu.ChooserMenu;
import com.yandex.bricks.BrickBinder;
import com.yandex.images.ImageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.ActionListener;
import unnamed.ActivityResultHandler;
import unnamed.Assertions;
import unnamed.AttachmentFiles;
import unnamed.BottomSheetHelper;
import unnamed.BottomSheetHelpers;
import unnamed.ChooserComponent;
import unnamed.ChooserComponentFactory;
import unnamed.ChooserViewModel;
import unnamed.EditorIntents;
import unnamed.EditorMetrics;
import unnamed.GalleryBrick;
import unnamed.GalleryComponentFactory;
import unnamed.GalleryConfig;
import unnamed.GalleryResultListener;
import unnamed.ImageEditorArgsBuilder;
import unnamed.MutableLiveEvent;
import unnamed.PermissionUtils;
import unnamed.ResultProcessor;
import unnamed.SelectionStore;
import unnamed.StoragePermissionChecker;

public class LoaderController implements GalleryResultListener {

    private final FileListListener resultListener;
    private final View backgroundView;
    private final Bundle savedState;
    private final ActivityResultHandler tracker;
    private final ModalBottomSheetBehavior sheetBehavior;
    private final ViewGroup container;
    private final BottomSheetHelper bottomSheetHelper;
    private final EditorMetrics analytics;
    private final ImageManager imageManager;
    private final FileInfoDataSource dataSource;
    private final UiConfiguration uiConfig;
    private final AttachChooserBrick chooserPresenter;
    private final ResultProcessor resultProcessor;
    private final FragmentActivity activity;
    private final AttachLayout attachLayout;
    /**
     * Used as the gallery config each time showGallery builds a gallery brick.
     */
    private GalleryConfig mediaSource;
    private final String sessionKey;
    /**
     * Receives OPEN when the sheet expands and CLOSED when it collapses; read through
     * getStateStore.
     */
    private MutableLiveEvent<State> stateStore = new MutableLiveEvent<>();
    @Nullable
    private GalleryBrick gallery;
    @NonNull
    private DevStage stage = DevStage.CHOOSER;
    /**
     * Set from saved state or from handleResume. Once set, handleResume does nothing, and a
     * canceled gallery result or a dismissal finishes the activity.
     */
    private boolean cameraOnly = false;

    public LoaderController(@NonNull final FragmentActivity activity,
                            @NonNull AttachLayout attachLayout,
                            @Nullable View backgroundView,
                            @NonNull FileInfoDataSource dataSource,
                            @NonNull ImageManager imageManager,
                            @NonNull PermissionManager permissionManager,
                            @NonNull ChooserConfig config,
                            @NonNull GalleryConfig mediaSource,
                            @NonNull FileListListener fileListListener,
                            @NonNull UiConfiguration uiConfig,
                            @Nullable Bundle savedState,
                            @NonNull EditorMetrics analytics,
                            @NonNull String sessionKey,
                            @NonNull String uploadSource,
                            boolean useAdvancedCrop,
                            @Nullable ForcedCropAspectRatio forcedCropAspectRatio,
                            @NonNull ResultProcessor resultProcessor,
                            @NonNull ViewGroup container,
                            @Nullable ChooserMenu chooserMenu,
                            @Nullable ActionListener actionListener
    ) {
        this.activity = activity;
        this.attachLayout = attachLayout;
        this.backgroundView = backgroundView;
        this.mediaSource = mediaSource;
        this.resultListener = fileListListener;
        this.savedState = savedState;
        this.analytics = analytics;
        this.dataSource = dataSource;
        this.imageManager = imageManager;
        this.resultProcessor = resultProcessor;
        this.container = container;
        this.uiConfig = uiConfig;
        this.sessionKey = sessionKey;

        // A forced crop ratio applies only with advanced crop in single selection. Otherwise it is
        // null, which turns off the crop-after-capture path in onFilesSelected and the image ratio
        // passed to the editor.
        final ForcedCropAspectRatio forcedRatio;
        if (useAdvancedCrop && !config.isMultipleSelection()) {
            forcedRatio = forcedCropAspectRatio;
        } else {
            forcedRatio = null;
        }

        // Runs before any component is built, so everything built below resolves attributes
        // against the overlaid theme.
        applyThemeOverlays();

        sheetBehavior = new ModalBottomSheetBehavior();
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Fades the backdrop with the sheet; for example, a slideOffset of 0.5 gives half
                // opacity.
                if (backgroundView != null) {
                    backgroundView.setAlpha(slideOffset);
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // A collapse ends the session. Both selection singletons are emptied before CLOSED
                // is reported, so an observer of CLOSED sees no leftover selection.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    SelectionStateCache.getInstance().clear();
                    SelectionStore.getInstance().getSelectedFiles().clear();
                    stateStore.p(State.CLOSED);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (backgroundView != null) {
                        backgroundView.setAlpha(1);
                    }
                    stateStore.p(State.OPEN);
                }
            }
        });

        ChooserComponent presenterComponent = ChooserComponentFactory.builder()
                .activity(activity)
                .imageManager(imageManager)
                .attachLayout(attachLayout)
                .permissionManager(permissionManager)
                .chooserConfig(config)
                .sessionKey(sessionKey)
                .forcedCropAspectRatio(forcedRatio)
                .uploadSource(uploadSource)
                .editorIntentFactory((paths, versionedEdit) -> buildIntent(config, paths, versionedEdit))
                .attachListener(new ChooserActionHandler(activity, config, analytics, actionListener) {

                    private boolean isImageOrVideo(FileInfo info) {
                        return info.isImage() || info.isVideo();
                    }

                    // Opens the editor unchecked on the file. It then reports the file's position
                    // in the data source's current list (indexOf gives -1 if absent) together with
                    // the current selection size.
                    @Override
                    public void onFilePreview(@NonNull FileInfo file) {
                        openEditor(file, false, false, false);
                        List<FileInfo> all = dataSource.getFiles().f();
                        if (all != null) {
                            analytics.reportViewerOpened(all.indexOf(file), SelectionStore.getInstance().getSelectedFiles().size(), "chooser");
                        }
                    }

                    @Override
                    public void onFileEditRequested(@NonNull FileInfo file) {
                        openEditor(file, true, false, false);
                    }

                    @Override
                    public void onFileCaptured(@NonNull FileInfo file) {
                        // In the chooser stage, a capture is treated like a one-file pick from the
                        // chooser. In any other stage the file joins the data source and opens in
                        // the editor as checked and freshly captured; in single selection, any
                        // earlier pick is dropped first.
                        if (stage == DevStage.CHOOSER) {
                            onFilesSelected(Collections.singletonList(file), "chooser", false, false);
                        } else {
                            if (!config.isMultipleSelection()) {
                                SelectionStore.getInstance().getSelectedFiles().clear();
                            }
                            dataSource.getFiles().addFile(file);
                            openEditor(file, true, true, false);
                            int selectedCount = SelectionStore.getInstance().getSelectedFiles().size();
                            analytics.reportFileSelected(true, "camera", selectedCount, AttachmentFiles.toPath(file.uri));
                            analytics.reportEditorOpened(selectedCount, "camera");
                        }
                    }

                    @Override
                    public void onFilesSelected(@NonNull List<FileInfo> files, @NonNull String event, boolean replaceOldSelection, boolean capturedFromCamera) {
                        // Crop path: one captured image with a forced ratio is added to the data
                        // source and opened in the editor, marked as after-crop. The listener is
                        // not notified yet.
                        if (forcedRatio != null && capturedFromCamera && files.size() == 1) {
                            FileInfo file = files.get(0);
                            if (file.isImage()) {
                                dataSource.getFiles().addFiles(files);
                                openEditor(file, true, false, true);
                                return;
                            }
                        }

                        // Without read-storage permission, camera results that are all images or
                        // videos stay in the data source and selection instead of being delivered.
                        // allMatch is true for an empty list, so an empty camera result also ends
                        // here.
                        boolean hasStorePermission = StoragePermissionChecker.hasReadStoragePermission(activity);
                        if (capturedFromCamera && !hasStorePermission && files.stream().allMatch(f -> isImageOrVideo(f))) {
                            dataSource.getFiles().addFiles(files);
                            SelectionStore.getInstance().getSelectedFiles().addAll(files);
                            return;
                        }

                        // Delivery path: the listener gets the files, and the upload is reported
                        // with image and video counts from both the selection and the edit-state
                        // cache. Both are then cleared so the next session starts empty.
                        resultListener.onFilesChosen(files, replaceOldSelection);
                        Set<FileInfo> selectedFiles = SelectionStore.getInstance().getSelectedFiles();
                        analytics.reportUploadResult(event, files.size(),
                                SelectionStore.countImages(selectedFiles), SelectionStore.countVideos(selectedFiles),
                                SelectionStateCache.countImages(),
                                SelectionStateCache.countVideos(),
                                toPathList(selectedFiles)
                        );
                        SelectionStateCache.getInstance().clear();
                        SelectionStore.getInstance().getSelectedFiles().clear();
                    }

                    private void openEditor(@NonNull FileInfo fileInfo,
                                            boolean checked,
                                            boolean afterCapture,
                                            boolean afterCrop
                    ) {
                        Assertions.assertNotNull(tracker);
                        // galleryLauncher is set only through setLauncher; before that, editor
                        // requests are dropped silently.
                        if (galleryLauncher == null) {
                            return;
                        }
                        // Each flag below adds to the bundle that showGallery hands to the gallery
                        // brick as its arguments. No saved state is passed, so the editor starts
                        // fresh.
                        ImageEditorArgsBuilder builder = new ImageEditorArgsBuilder(fileInfo);
                        if (checked) {
                            builder.setChecked();
                        }

                        if (config.isMultipleSelection()) {
                            builder.setMultipleSelection();
                        }
                        if (afterCapture) {
                            builder.setAfterCapture();
                        }

                        if (afterCrop) {
                            builder.setAfterCrop();
                        }

                        if (useAdvancedCrop) {
                            builder.setAdvancedCrop();
                        }

                        if (fileInfo.isImage()) {
                            builder.setForcedCropAspectRatio(forcedRatio);
                        }

                        if (!StoragePermissionChecker.hasReadStoragePermission(activity)) {
                            builder.setNoStoragePermission();
                        }
                        showGallery(builder.build(), null);
                    }

                    @Override
                    public void onDismissed() {
                        // Dismissal ends the activity only in camera-only mode; otherwise the
                        // chooser stays.
                        if (cameraOnly) {
                            activity.finish();
                        }
                    }
                })
                .savedState(savedState)
                .viewModel(new ViewModelProvider(activity).get(ChooserViewModel.class))
                .uiConfiguration(uiConfig)
                .dataSource(this.dataSource)
                .build();

        chooserPresenter = presenterComponent.chooserBrick();
        tracker = presenterComponent.activityResultHandler();
        bottomSheetHelper = presenterComponent.bottomSheetHelper();
        ((CoordinatorLayout.LayoutParams) attachLayout.getLayoutParams()).setBehavior(sheetBehavior);
        BrickBinder.bind(attachLayout, chooserPresenter);

        chooserPresenter.setMenu(chooserMenu);

        // Passes one helper mode when read-storage permission is granted and another when it is
        // not.
        bottomSheetHelper.setMode(StoragePermissionChecker.hasReadStoragePermission(activity) ? 6 : 2);

        // Applies the initial CHOOSER stage settings before the permission request.
        applyStageConfig();
        chooserPresenter.requestPermission();
        // Restores the flags that saveState writes. A gallery that was open is rebuilt with empty
        // arguments and its saved state.
        if (savedState != null && savedState.getBoolean("camera_only", false)) {
            cameraOnly = true;
        }
        attachLayout.setOnBackClickListener(this::handleBack);
        if (savedState != null && savedState.getBoolean("gallery_opened", false)) {
            showGallery(new Bundle(), savedState);
        }
        // Runs last, after any gallery restore, so the bar colors match whichever view is on top.
        updateSystemBars();
    }

    private void applyNavigationBarColor(final int color, final boolean isLightNavigationIcons) {
        activity.getWindow().setNavigationBarColor(color);
        final View decorView = activity.getWindow().getDecorView();
        final int flags = decorView.getSystemUiVisibility();
        // Only the light-navigation-bar bit is changed; all other system UI flags are kept.
        decorView.setSystemUiVisibility(isLightNavigationIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    private static Intent buildIntent(ChooserConfig config, String[] preselected, boolean versionedEdit) {
        return EditorIntents.createIntent(preselected, versionedEdit, config.getEditorConfig());
    }

    /**
     * Back goes to the gallery first. If the gallery does not consume it and the sheet is open,
     * the sheet is hidden. Returns false only when neither applies, leaving the back press to the
     * caller.
     */
    private boolean handleBack() {
        if (gallery != null && gallery.handleBack()) {
            return true;
        }

        if (!attachLayout.isOpen()) {
            return false;
        }

        hideChooser();
        return true;
    }

    /**
     * CHOOSER enables selection and locks the chooser. VIDEO_TRIM disables selection, unlocks the
     * chooser and shows loading. Any other value throws.
     */
    private void applyStageConfig() {
        switch (stage) {
            case CHOOSER:
                chooserPresenter.setSelectionEnabled(true);
                chooserPresenter.setLoading(false);
                chooserPresenter.updateSelection(false);
                chooserPresenter.setLocked(true);
                break;
            case VIDEO_TRIM:
                chooserPresenter.setSelectionEnabled(false);
                chooserPresenter.setLoading(true);
                chooserPresenter.updateSelection(true);
                chooserPresenter.setLocked(false);
                break;
            default:
                throw new IllegalArgumentException("Currently only 1,2,3 stages allowed");
        }
    }

    private void applyThemeOverlays() {
        Integer commonAttrs = uiConfig.getThemeOverlay();
        activity.getTheme().applyStyle(commonAttrs, false);
        int[] modeAttrs = uiConfig.getExtraThemeOverlays();
        // With force set to false, each overlay only fills attributes not yet set. The theme's own
        // values and earlier overlays therefore take precedence over later ones.
        if (modeAttrs != null) {
            for (int attr : modeAttrs) {
                activity.getTheme().applyStyle(attr, false);
            }
        }
    }

    /**
     * Paths follow the set's iteration order.
     */
    private List<String> toPathList(Set<FileInfo> set) {
        List<String> list = new ArrayList<String>(set.size());
        for (FileInfo next : set) {
            list.add(AttachmentFiles.toPath(next.uri));
        }
        return list;
    }

    public void handleResume() {
        if (cameraOnly) {
            return;
        }

        // Camera-only mode starts only on a fresh launch (no saved state) when the helper asks for
        // it. In that case the chooser is notified as dismissed instead of being shown.
        if (BottomSheetHelpers.shouldOpenCameraOnly(bottomSheetHelper) && savedState == null) {
            cameraOnly = true;
            chooserPresenter.notifyDismissed();
        } else {
            showChooser();
        }
    }

    /**
     * Differs from showChooser only in using setState rather than setStateSafely. The expanded
     * state is therefore not recorded for restoring during settling.
     */
    public void show() {
        attachLayout.setVisibility(View.VISIBLE);
        attachLayout.requestFocus();
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
        }
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        analytics.reportUploadRequest();
    }

    /**
     * Writes the two flags the constructor reads back. Gallery state goes into the same bundle
     * only while a gallery is shown.
     */
    public void saveState(Bundle outState) {
        chooserPresenter.saveState(outState);
        if (gallery != null) {
            gallery.saveState(outState);
            outState.putBoolean("gallery_opened", true);
        } else {
            outState.putBoolean("gallery_opened", false);
        }
        outState.putBoolean("camera_only", cameraOnly);
    }

    /**
     * Takes effect at once by reapplying the chooser settings for the new stage.
     */
    public void setStage(@NonNull DevStage stage) {
        this.stage = stage;
        applyStageConfig();
    }

    @Override
    public void onGalleryResult(int resultCode, Intent data) {
        // Cleared first so that updateSystemBars below picks the chooser colors. The result is
        // then handled as request code 1, the gallery's code in handleActivityResult.
        gallery = null;
        handleActivityResult(1, resultCode, data);
        container.setVisibility(View.GONE);
        updateSystemBars();
    }

    private void updateSystemBars() {
        final Integer color;
        if (gallery == null) {
            color = uiConfig.getChooserNavigationBarColor(activity);
        } else {
            color = uiConfig.getGalleryNavigationBarColor(activity);
        }
        final Boolean isLightNavigationBar;
        if (gallery == null) {
            isLightNavigationBar = uiConfig.isChooserNavigationBarLight(activity);
        } else {
            isLightNavigationBar = uiConfig.isGalleryNavigationBarLight(activity);
        }
        // Colors are applied only when the configuration gives both a color and a lightness;
        // otherwise the bars are left alone.
        if (color != null && isLightNavigationBar != null) {
            applyNavigationBarColor(color, isLightNavigationBar);
        }
    }

    public void hideChooser() {
        chooserPresenter.clearPresenter();
        if (backgroundView != null) {
            backgroundView.setVisibility(View.GONE);
        }
        // Collapsing runs the sheet callback, which clears the selections and reports CLOSED.
        sheetBehavior.setStateSafely(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public DevStage getStage() {
        return stage;
    }

    public LiveData<State> getStateStore() {
        return stateStore;
    }

    private void showGallery(@NonNull Bundle galleryArguments, @Nullable Bundle stateBundle) {
        // Each call builds a new gallery brick bound to the container and replaces the reference
        // held in gallery. The container fades in over the platform's short animation time.
        gallery = GalleryComponentFactory.builder()
                .arguments(galleryArguments)
                .savedState(stateBundle)
                .activity(activity)
                .imageManager(imageManager)
                .files(dataSource.getFiles())
                .resultProcessor(resultProcessor)
                .resultListener(this)
                .sessionKey(sessionKey)
                .galleryConfig(mediaSource)
                .uiConfiguration(uiConfig)
                .build()
                .galleryBrick();
        BrickBinder.bind(container, gallery);

        container.setVisibility(View.VISIBLE);
        ObjectAnimator galleryAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        int galleryAnimationDuration = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
        galleryAnimator.setDuration(galleryAnimationDuration).start();

        gallery.setLoadMoreListener(new GalleryBrick.LoadMoreListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onItemsShown(int totalItems, int itemsLoaded) {
                // Loads 25 more items starting at itemsLoaded when three things hold: some items
                // have loaded, totalItems + 10 exceeds itemsLoaded, and storage can be read. For
                // example, totalItems 30 and itemsLoaded 25 give 40 > 25, so loadPage(25, 25)
                // runs.
                if (itemsLoaded != 0 && totalItems + 10 > itemsLoaded && PermissionUtils.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    // load next pages
                    dataSource.loadPage(itemsLoaded, 25);
                }
            }
        });

        updateSystemBars();
    }

    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The tracker sees every result first, whatever the request code.
        tracker.onActivityResult(requestCode, resultCode, data);
        Bundle resultBundle = data != null ? data.getExtras() : null;
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && resultBundle != null) {
                // Command bits: bit 1 reopens the chooser with false; otherwise bit 2 reopens it
                // with true. A command of 3 takes only the first branch, and 0, the default when
                // the extra is missing, does nothing.
                int command = resultBundle.getInt("result_command", 0);
                String from = resultBundle.getString("result_source", "");
                if ((command & 1) == 1) {
                    chooserPresenter.openChooser(from, false);
                } else if ((command & 2) == 2) {
                    chooserPresenter.openChooser(from, true);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Canceling the gallery in camera-only mode drops the selection and ends the
                // activity, skipping the title update.
                if (cameraOnly) {
                    SelectionStore.getInstance().getSelectedFiles().clear();
                    activity.finish();
                    return;
                }
            }
        }
        // Runs for every other outcome, including other request codes.
        chooserPresenter.updateTitle();
    }

    public void onStop() {
        bottomSheetHelper.onStop();
    }

    public void onBackPressed() {
        handleBack();
    }

    public void showChooser() {
        attachLayout.setVisibility(View.VISIBLE);
        attachLayout.requestFocus();
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
        }
        // Uses setStateSafely, so the expanded state is remembered and restored if the parent's
        // height changes while the sheet settles.
        sheetBehavior.setStateSafely(BottomSheetBehavior.STATE_EXPANDED);
        analytics.reportUploadRequest();
    }

    public interface FileListListener {
        void onFilesChosen(@NonNull List<FileInfo> list,
                           boolean replaceOldSelection);
    }

    /**
     * Sheet visibility as reported through getStateStore.
     */
    public enum State {
        OPEN,
        CLOSED
    }

    /**
     * Chooses the chooser's selection, loading and lock settings in applyStageConfig. It also
     * decides in onFileCaptured whether a capture is delivered directly or opened in the editor.
     */
    public enum DevStage {
        CHOOSER,
        VIDEO_TRIM
    }
}
