/*
 * Lets a screen pick attachments either from an in-app gallery panel driven by
 * GallerySheetController or from a system picker activity. openSystemPicker launches an intent
 * with request code 2563, and the constructor registers the matching result handler. That handler
 * turns the returned URIs into FileInfo objects and passes them to AttachListener. The intent
 * action and source label survive recreation through saveState and the constructor's Bundle.
 * showPanel subscribes a one-shot state listener, which pause and resume detach and reattach.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.attachments.base.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryPickerPresenter implements GalleryPicker {
    private final Activity activity;
    private final View rootView;
    private final AttachListener uploader;
    private final GallerySheetController stateController;
    private final GalleryIntentFactory intentFactory;
    /**
     * Action of the last launched picker intent and the caller's source label; both feed result
     * handling and may be null before any launch.
     */
    private String pendingAction;
    private String pendingSource;
    /**
     * Listener installed by showPanel, or null when none is active; onSelectionResult clears it
     * after the first event.
     */
    private ValueCallback<SheetStateEvent> selectionSubscription;

    public GalleryPickerPresenter(Activity activity, View rootView, AttachListener uploader, ActivityResultRouter resultHandler, GallerySheetController stateController, GalleryIntentFactory intentFactory, Bundle state) {
        this.activity = activity;
        this.rootView = rootView;
        this.uploader = uploader;
        this.stateController = stateController;
        this.intentFactory = intentFactory;
        if (state != null) {
            // Restores what openSystemPicker stored, so a result arriving after recreation is
            // still labelled and tracked.
            this.pendingAction = state.getString("gallery_action", null);
            this.pendingSource = state.getString("gallery_source", null);
        }

        // The code matches the one startGalleryIntent passes to startActivityForResult.
        resultHandler.register(2563, (resultCode, data) -> this.handleResult(resultCode, data));
    }

    private void onSelectionResult(SheetStateEvent result) {
        // Unsubscribes first, so the listener handles at most one event.
        this.stateController.removeStateListener(this.selectionSubscription);
        this.selectionSubscription = null;
        if (!result.isConsumed() && StoragePermissionChecker.hasReadStoragePermission(this.activity)) {
            this.stateController.setState(4);
        }
    }

    private void handleResult(int resultCode, Intent data) {
        // Cancelled results and null data are ignored. A result with clip data takes that path
        // before the single data URI is tried.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (AttachmentFiles.hasClipData(data)) {
                this.handleClipData(data);
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                GalleryUris.track(uri, this.activity, this.pendingAction);
                this.deliverFiles(Collections.singletonList(AttachmentFiles.toFileInfo(this.activity, uri)));
            }
        }
    }

    private void deliverFiles(List<FileInfo> files) {
        AttachListener listener = this.uploader;
        String sourceName = this.pendingSource;
        // Falls back to the label "system gallery" when no source was given or restored.
        String sourceLabel = sourceName == null ? "system gallery" : sourceName;
        listener.onFilesSelected(files, sourceLabel, false, true);
    }

    private void startGalleryIntent(Intent intent) {
        // When no installed activity can handle the intent, a snackbar is shown instead of
        // launching anything.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivityForResult(intent, 2563);
        } else {
            Snackbar.make(this.rootView, GalleryStrings.noGalleryApp, 0).show();
        }

    }

    @Override
    public void pause() {
        ValueCallback<SheetStateEvent> callback = this.selectionSubscription;
        if (callback != null) {
            this.stateController.removeStateListener(callback);
        }

    }

    @Override
    public void resume() {
        ValueCallback<SheetStateEvent> callback = this.selectionSubscription;
        if (callback != null) {
            this.stateController.addStateListener(callback);
        }

    }

    @Override
    public void saveState(Bundle state) {
        // A null bundle is tolerated; the keys match those read in the constructor.
        if (state != null) {
            state.putString("gallery_action", this.pendingAction);
            state.putString("gallery_source", this.pendingSource);
        }

    }

    @Override
    public void openSystemPicker(String[] mimeTypes, boolean allowMultiple, String sourceLabel) {
        Intent intent = this.intentFactory.create(mimeTypes, allowMultiple);
        this.pendingAction = intent.getAction();
        this.pendingSource = sourceLabel;
        this.startGalleryIntent(intent);
    }

    @Override
    public void showPanel() {
        // The requested state depends on whether read-storage permission is currently granted.
        int targetState = StoragePermissionChecker.hasReadStoragePermission(this.activity) ? 6 : 2;
        this.stateController.requestState(targetState);
        this.selectionSubscription = (result) -> this.onSelectionResult(result);
        this.stateController.addStateListener(this.selectionSubscription);
    }

    @Override
    public void hidePanel() {
        this.stateController.requestState(8);
    }

    void handleClipData(Intent intent) {
        ClipData clip = intent.getClipData();
        if (clip != null) {
            int count = clip.getItemCount();
            // Each item is converted and tracked in clip order, then all are delivered as one
            // list; an intent without clip data does nothing here.
            ArrayList<FileInfo> fileList = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                ClipData.Item item = clip.getItemAt(i);
                fileList.add(AttachmentFiles.toFileInfo(this.activity, item.getUri()));
                GalleryUris.track(item.getUri(), this.activity, this.pendingAction);
            }

            this.deliverFiles(fileList);
        }
    }
}
