/*
 * Feeds a RecyclerView of attachment tiles: an optional camera tile at position 0, followed by
 * image and video tiles built from FileInfo objects, or a single stub tile. Each Tile holds its
 * type, its file and its selection state. The adapter turns a tile's type ordinal into a view type
 * and a Tile instance into a stable id. Selection mode and label style live in small holders
 * shared by every image and video holder, and are read only at bind time. Clicks leave through the
 * listener interfaces, while updateSelection pushes the outside selection list back into the
 * tiles. The camera holder switches between a live preview and a placeholder depending on camera
 * permission.
 */
package com.yandex.attachments.chooser;

import android.app.Activity;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.chooser.config.CameraConfig;
import com.yandex.attachments.chooser.config.ChooserConfig;
import com.yandex.images.ImageManager;
import com.yandex.images.utils.ScaleMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityUtils;
import unnamed.Backgrounds;
import unnamed.CameraPreview;
import unnamed.CameraPreviewImpl;
import unnamed.CounterDimens;
import unnamed.Dimens;
import unnamed.FileInfoHelper;
import unnamed.Layouts;
import unnamed.MutableHistogramMap;
import unnamed.MutableLiveEvent;
import unnamed.PermissionHelper;
import unnamed.PermissionState;
import unnamed.Strings;
import unnamed.VideoLoader;
import unnamed.ViewIds;
import unnamed.ViewInflater;
import unnamed.PermissionStateProvider;
import unnamed.ValueCallback;

public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.TileViewHolder> {

    /**
     * Tiles in display order. When a camera tile is present it is at index 0, because
     * addCameraTile inserts there and hasCameraTile looks only at that index.
     */
    private final List<Tile> tiles = new ArrayList<>(11);
    /**
     * When true, bindSelection shows a plain mark instead of a numbered counter. Setting it sends
     * no notification, so tiles already on screen keep their look until they are rebound.
     */
    private final BooleanFlag labelFlag = new BooleanFlag();
    /**
     * When enabled, a tap on a tile's click area toggles selection instead of opening the preview.
     */
    private final SelectionMode selectionMode = new SelectionMode();
    /**
     * Observed by each camera holder to enable or dim its tile buttons.
     */
    private final MutableLiveEvent<Boolean> enabledState = new MutableLiveEvent<>();
    /**
     * Maps each Tile instance to its own id for getItemId.
     */
    private final StableIdGenerator stableIds = new StableIdGenerator();

    private final Activity activity;
    private final ImageManager imageManager;
    private final VideoLoader videoLoader;
    private final SelectionListener selectionListener;
    private final PreviewListener previewListener;
    private final CameraClickListener cameraClickListener;
    private final StubClickListener stubListener;
    private final PermissionStateProvider permissionChecker;
    private final CameraConfig cameraConfig;
    private final UiConfiguration uiConfiguration;
    private final ChooserConfig chooserConfig;

    /**
     * Cached camera holder. onCreateViewHolder returns it while it is non-null. Attach sets it and
     * detach clears it, so a CAMERA request after detach builds a new holder.
     */
    private CameraViewHolder cameraHolder;
    /**
     * Last selection list passed to updateSelection, and null until then. setFiles and showStub
     * replay it after rebuilding the tiles so the new tiles pick up their selection.
     */
    private List<FileInfo> files;

    AttachAdapter(
            Activity activity,
            ImageManager imageManager,
            SelectionListener selectionListener,
            PreviewListener previewListener,
            CameraClickListener cameraClickListener,
            StubClickListener stubListener,
            PermissionStateProvider permissionChecker,
            CameraConfig cameraConfig,
            UiConfiguration uiConfiguration,
            ChooserConfig chooserConfig
    ) {
        this.activity = activity;
        this.imageManager = imageManager;
        this.selectionListener = selectionListener;
        this.previewListener = previewListener;
        this.cameraClickListener = cameraClickListener;
        this.stubListener = stubListener;
        this.permissionChecker = permissionChecker;
        this.cameraConfig = cameraConfig;
        this.uiConfiguration = uiConfiguration;
        this.chooserConfig = chooserConfig;
        videoLoader = new VideoLoader(activity, imageManager);
        // Ids come from stableIds, so they follow Tile instances rather than positions.
        setHasStableIds(true);
        // Seeds the enabled state before any camera holder observes it.
        enabledState.setValue(true);
    }

    /**
     * Drops every tile but puts a new camera tile back at index 0 if one was there, so reloading
     * files keeps the camera. The new camera Tile is a different instance and therefore gets a new
     * stable id.
     */
    private void resetKeepingCamera() {
        final boolean cameraExists = hasCameraTile();
        clearTiles();
        if (cameraExists) {
            addCameraTile();
        }
    }

    /**
     * Also removes the camera tile, unlike resetKeepingCamera.
     */
    public void clearTiles() {
        tiles.clear();
        notifyDataSetChanged();
    }

    boolean hasCameraTile() {
        // Looks only at index 0, which relies on addCameraTile being the one place that inserts a
        // camera tile.
        return !tiles.isEmpty() && tiles.get(0).type == Tile.TileType.CAMERA;
    }

    @Override
    public void onBindViewHolder(@NonNull TileViewHolder holder, int position) {
        holder.bind(tiles.get(position));
    }

    @Override
    public TileViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // viewType is the TileType ordinal produced by getItemViewType. A value outside the enum
        // fails on the array index before the default branch is reached.
        switch (Tile.TileType.values()[viewType]) {
            case IMAGE:
                return new ImageTileViewHolder(imageManager, LayoutInflater.from(parent.getContext()).inflate(Layouts.attach_tile, parent, false), selectionListener, previewListener, selectionMode, labelFlag, uiConfiguration, chooserConfig);
            case CAMERA:
                // Reuses the cached holder, so at most one camera holder exists while it stays
                // cached.
                if (cameraHolder == null) {
                    // The layout and the ids of the clickable tile buttons both come from
                    // cameraConfig.
                    cameraHolder = new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(cameraConfig.getLayoutId(), parent, false), cameraClickListener, cameraConfig.getTileIds());
                }
                return cameraHolder;
            case VIDEO:
                // Video holders inflate the same tile layout as image holders and differ only in
                // how they bind.
                return VideoTileViewHolder.create(parent, videoLoader, previewListener, selectionListener, selectionMode, labelFlag, uiConfiguration);
            case STUB:
                return StubTileViewHolder.create(parent, stubListener);
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TileViewHolder holder) {
        // Re-caches a camera holder that was recycled and then attached again.
        if (holder instanceof CameraViewHolder) {
            cameraHolder = (CameraViewHolder) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TileViewHolder holder) {
        // Dropping the cache makes the next CAMERA view type create a fresh holder.
        if (holder instanceof CameraViewHolder) {
            cameraHolder = null;
        }
    }

    public void setSelectionMode(boolean enabled) {
        selectionMode.setEnabled(enabled);
    }

    /**
     * Rebuilds the list as an optional camera tile followed by one tile per file in the given
     * order, then reapplies the last known selection. Example: with a camera tile and three files,
     * the tiles end up at positions 0 to 3 and updateSelection walks all four.
     */
    public void setFiles(List<FileInfo> newFiles) {
        resetKeepingCamera();
        for (FileInfo info : newFiles) {
            tiles.add(Tile.fromInfo(info));
        }
        // A full notify is used because resetKeepingCamera has already replaced the whole list.
        notifyDataSetChanged();
        if (files != null) {
            updateSelection(files);
        }
    }

    /**
     * Leaves the camera tile, if any, plus one stub tile, which has no file and so never matches
     * the selection.
     */
    public void showStub() {
        resetKeepingCamera();
        tiles.add(Tile.stub());
        notifyDataSetChanged();
        if (files != null) {
            updateSelection(files);
        }
    }

    public void setEnabled(boolean enabled) {
        enabledState.setValue(enabled);
    }

    /**
     * Marks each tile by the position of its file in files, matched through indexOf and equals,
     * with -1 when the file is absent. Example: files [B, A] and tiles [camera, A, B] give the
     * camera -1 (its info is null), A index 1 and B index 0. The counters then read 2 and 1.
     */
    void updateSelection(List<FileInfo> files) {
        for (int i = 0, nTiles = tiles.size(); i < nTiles; i++) {
            final Tile tile = tiles.get(i);
            int selectionIndex = files.indexOf(tile.info);
            boolean selected = selectionIndex != -1;
            // Only tiles whose flag or index actually changed are notified, so unchanged tiles are
            // not rebound.
            if (tile.selected != selected || tile.selectionIndex != selectionIndex) {
                tile.selected = selected;
                if (selected) {
                    tile.selectionIndex = selectionIndex;
                } else {
                    tile.selectionIndex = -1;
                }
                notifyItemChanged(i);
            }
        }
        // Stored so that a later setFiles or showStub can reapply it.
        this.files = files;
    }

    public void setLabelsVisible(boolean labelsVisible) {
        labelFlag.setValue(labelsVisible);
    }

    public void addCameraTile() {
        // Idempotent: a second call finds the camera at index 0 and does nothing.
        if (!hasCameraTile()) {
            tiles.add(0, Tile.camera());
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    @Override
    public long getItemId(int position) {
        // Keyed by the Tile object, so updating a tile's selection in place keeps its id.
        return stableIds.getStableId(tiles.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal doubles as the view type decoded in onCreateViewHolder.
        return tiles.get(position).type.ordinal();
    }

    /**
     * Hands out ids counting up from 1 and returns the same id for a key it has already seen. Tile
     * keeps Object's equals, so every Tile instance gets a distinct id.
     */
    private static class StableIdGenerator {
        private long nextId = 1;
        final MutableHistogramMap<Object, Long> idMap = new MutableHistogramMap<>();

        long getStableId(Object object) {
            if (idMap.containsKey(object)) {
                final Long id = idMap.get(object);
                return id != null ? id : 1;
            } else {
                final long id = nextId;
                nextId += 1;
                idMap.put(object, id);
                return id;
            }
        }
    }

    /**
     * Mutable holder passed by reference, so one setValue is seen by every holder on its next
     * bind.
     */
    private static class BooleanFlag {
        private boolean value;

        void setValue(boolean value) {
            this.value = value;
        }

        boolean getValue() {
            return value;
        }
    }

    /**
     * Shared by reference with every image and video holder, and read on each tile click.
     */
    private static class SelectionMode {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * type and info are fixed. selected and selectionIndex are changed in place by updateSelection
     * and toggleSelection, and holders read them when binding.
     */
    static class Tile {

        /**
         * Ordinals are used as RecyclerView view types.
         */
        public enum TileType {
            IMAGE,
            CAMERA,
            VIDEO,
            STUB,
        }

        final TileType type;
        final FileInfo info;
        boolean selected;
        /**
         * -1 means the tile is not in the selection list. Otherwise it is the zero-based position
         * there, shown one-based.
         */
        int selectionIndex = -1;

        protected Tile(TileType type, FileInfo info) {
            this.type = type;
            this.info = info;
        }

        /**
         * The image check wins over the video check. A file that is neither image nor video yields
         * null.
         */
        static Tile fromInfo(FileInfo info) {
            if (info.isImage()) {
                return image(info);
            } else if (info.isVideo()) {
                return video(info);
            } else {
                return null;
            }
        }

        static Tile camera() {
            // Camera and stub tiles carry no file.
            return new Tile(TileType.CAMERA, null);
        }

        static Tile image(FileInfo info) {
            return new Tile(TileType.IMAGE, info);
        }

        static Tile video(FileInfo info) {
            return new Tile(TileType.VIDEO, info);
        }

        static Tile stub() {
            return new Tile(TileType.STUB, null);
        }
    }

    public interface SelectionListener {

        void onItemSelected(FileInfo info);

        void onItemDeselected(FileInfo info);
    }

    public interface PreviewListener {

        void onItemClicked(FileInfo info);
    }

    public interface CameraClickListener {

        void onClick(View v);
    }

    public interface StubClickListener {
        void onClick();
    }

    /**
     * The key is a string recording the permission state the tile was last bound with. The class
     * is an inner class so that it can reach the adapter's permission checker, enabled state and
     * configs.
     */
    public class CameraViewHolder extends TileViewHolder<String> {
        private final List<View> tileViews = new ArrayList<>();
        private CameraPreview cameraView;
        private final CardView cardView;
        private final CameraClickListener clickListener;
        private View placeholderView;
        private final ValueCallback<PermissionState> permissionObserver;

        /**
         * Each optional icon is replaced only when both the view exists and a resource is
         * configured for it.
         */
        public CameraViewHolder(final View itemView, @Nullable CameraClickListener clickListener, @NonNull List<Integer> tileResIds) {
            super(itemView);
            this.clickListener = clickListener;
            this.cardView = ViewInflater.findView(itemView, ViewIds.camera_card);
            ImageView icon1 = ViewInflater.findOptionalView(cardView, ViewIds.camera_icon);
            ImageView icon2 = ViewInflater.findOptionalView(cardView, ViewIds.camera_second_icon);
            Integer icon1Id = uiConfiguration.getCameraTileIcon();
            Integer icon2Id = uiConfiguration.getCameraTileSecondIcon();
            if (icon1 != null && icon1Id != null) {
                icon1.setImageResource(icon1Id);
            }
            if (icon2 != null && icon2Id != null) {
                icon2.setImageResource(icon2Id);
            }
            // Each configured id gets the click forwarder and the button role. It is also
            // remembered so that setTilesEnabled can toggle it.
            for (Integer resId : tileResIds) {
                final View tileView = ViewInflater.findView(itemView, resId);
                tileView.setOnClickListener(this::onTileClick);
                tileViews.add(tileView);
                AccessibilityUtils.setButtonRole(tileView);
            }
            // Stored in a field so that the very same instance is passed to permissionChecker in
            // onBrickAttach() and in onBrickDetach().
            permissionObserver = vv -> onPermissionChanged(itemView, vv);
            // Each camera holder that gets created registers its own observer on the shared
            // enabled state.
            enabledState.observe(CameraViewHolder.this::setTilesEnabled);
        }

        /**
         * Idempotent. Called when permission is missing so the preview is torn down before the
         * placeholder is shown.
         */
        private void removeCameraView() {
            if (cameraView == null) {
                return;
            }
            this.cardView.removeView(cameraView.getView());
            cameraView = null;
        }

        private void removePlaceholder() {
            if (placeholderView == null) {
                return;
            }
            this.cardView.removeView(placeholderView);
            placeholderView = null;
        }

        /**
         * Position 0 is used because the camera tile is always first.
         */
        private void refreshCameraTile() {
            AttachAdapter.this.notifyItemChanged(0);
        }

        private void onPermissionChanged(View itemView, PermissionState vv) {
            // Rebind only when the granted state differs from the one the tile was bound with
            if (vv.isGranted() ^ "KEY_WITH_PERMISSION".equals(getKey())) {
                // Posted to the item view so the notify runs later on the UI thread, outside the
                // permission callback. Example: a tile bound without permission has key
                // KEY_NO_PERMISSION; a grant gives true XOR false, so the tile is rebound and bind
                // swaps in the preview.
                itemView.post(CameraViewHolder.this::refreshCameraTile);
            }
        }

        /**
         * Added at child index 0, so it sits beneath the icons and tile buttons already in the
         * card.
         */
        void showPlaceholder() {
            if (placeholderView != null) {
                return;
            }
            placeholderView = new View(itemView.getContext());
            placeholderView.setBackgroundResource(Backgrounds.camera_placeholder);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cardView.addView(placeholderView, 0, lp);
        }

        @Override
        protected boolean isSameKey(String p0, String p1) {
            // Two binds with the same permission key count as the same content.
            return p0.equals(p1);
        }

        void onTileClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        /**
         * Disables every tile button and dims the whole card to 30% opacity while disabled.
         */
        void setTilesEnabled(boolean enabled) {
            for (View tileView : tileViews) {
                tileView.setEnabled(enabled);
            }
            cardView.setAlpha(enabled ? 1.0f : 0.3f);
        }

        @Override
        public void onBrickPause() {
            // Forwards pause to the preview only if one is currently shown.
            super.onBrickPause();
            if (cameraView != null) {
                cameraView.onPause();
            }
        }

        @Override
        public void onBrickAttach() {
            super.onBrickAttach();
            // The same permissionObserver instance is used here and in onBrickDetach, so
            // unsubscribe removes exactly what was added.
            permissionChecker.subscribe(permissionObserver);
        }

        @Override
        public void onBrickDetach() {
            permissionChecker.unsubscribe(permissionObserver);
            super.onBrickDetach();
        }

        /**
         * Ignores the tile and reads the current permission instead. It shows either the preview
         * or the placeholder, never both. Binding the key records which one was chosen, and
         * onPermissionChanged compares against that key.
         */
        @Override
        public void bind(Tile item) {
            final boolean hasPermission = PermissionHelper.isGranted(permissionChecker);
            if (hasPermission) {
                removePlaceholder();
                showCameraView();
            } else {
                removeCameraView();
                showPlaceholder();
            }
            bindKey(hasPermission ? "KEY_WITH_PERMISSION" : "KEY_NO_PERMISSION");
        }

        @Override
        public void onBrickResume() {
            // Resumes the preview only if it exists, matching onBrickPause.
            super.onBrickResume();
            if (cameraView != null) {
                cameraView.onResume();
            }
        }

        /**
         * Idempotent. The preview goes in at child index 0, and the camera icon is brought to the
         * front afterwards so it stays drawn above the preview.
         */
        void showCameraView() {
            if (cameraView != null) {
                return;
            }
            chooserConfig.getCameraType().ordinal();
            cameraView = new CameraPreviewImpl(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            cardView.addView(cameraView.getView(), 0, lp);
            ViewInflater.findView(itemView, ViewIds.camera_icon).bringToFront();
        }
    }

    /**
     * Shows a video thumbnail, its duration and a selection counter.
     */
    public static class VideoTileViewHolder extends BaseTileViewHolder<Tile> {
        private final ImageView imageView;
        private final TextView durationText;
        private final TextView orderText;

        private final VideoLoader videoLoader;

        private VideoTileViewHolder(View itemView, VideoLoader videoLoader, PreviewListener previewListener, SelectionListener selectionListener, SelectionMode selectionMode, BooleanFlag labelFlag, UiConfiguration uiConfiguration) {
            super(itemView, selectionMode, labelFlag, selectionListener, previewListener, uiConfiguration);
            imageView = ViewInflater.findView(itemView, ViewIds.thumbnail);

            orderText = ViewInflater.findView(itemView, ViewIds.selection_counter);
            orderText.setTextColor(uiConfiguration.getSelectionTextColor(orderText.getContext()));
            durationText = ViewInflater.findView(itemView, ViewIds.video_duration);

            ViewInflater.findView(itemView, ViewIds.tile_click_area).setOnClickListener(this::onTileClick);
            // Tapping the counter always toggles selection, whatever the selection mode.
            ViewInflater.findView(itemView, ViewIds.selection_counter).setOnClickListener(this::toggleSelection);

            this.videoLoader = videoLoader;
            itemView.setContentDescription(itemView.getContext().getString(Strings.video_description));
            AccessibilityUtils.setNonClickable(itemView);
            ViewCompat.setAccessibilityDelegate(orderText, createAccessibilityDelegate());
        }

        public static VideoTileViewHolder create(ViewGroup parent, VideoLoader videoLoader, PreviewListener previewListener, SelectionListener selectionListener, SelectionMode selectionMode, BooleanFlag labelFlag, UiConfiguration uiConfiguration) {
            return new VideoTileViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layouts.attach_tile, parent, false), videoLoader, previewListener, selectionListener, selectionMode, labelFlag, uiConfiguration);
        }

        @Override
        protected boolean isSameKey(Tile p0, Tile p1) {
            return FileInfoHelper.isSameFile(p0.info, p1.info);
        }

        /**
         * Clears the previous thumbnail only when the holder is showing a different file or none.
         * Rebinding the same file, for example after a selection change, keeps the picture without
         * a flash.
         */
        @Override
        public void bind(Tile item) {
            if (this.tile == null || item.info == null || !item.info.equals(this.tile.info)) {
                imageView.setImageDrawable(null);
            }
            this.tile = item;
            // A tile without a file stops here, after the thumbnail has been cleared.
            if (tile.info == null) {
                return;
            }
            videoLoader.loadThumbnail(tile.info.uri, imageView);
            // Duration is treated as milliseconds and formatted in whole seconds. Example: 75000
            // becomes 75 and is shown as 01:15.
            durationText.setText(DateUtils.formatElapsedTime(tile.info.duration / 1000));

            bindSelection(orderText, tile.selected, tile.selectionIndex);
            bindKey(item);
        }
    }

    /**
     * Shares the video tile layout but hides its video marker. It can also show a badge.
     */
    public static class ImageTileViewHolder extends BaseTileViewHolder<Tile> {
        private final TextView orderText;
        private final ImageView imageView;
        private final ImageManager imageManager;
        private final boolean showBadge;
        private final View badgeView;
        private final int thumbnailSize;

        ImageTileViewHolder(
                ImageManager imageManager,
                View itemView,
                SelectionListener listener,
                PreviewListener previewListener,
                SelectionMode selectionMode,
                BooleanFlag labelFlag,
                UiConfiguration uiConfiguration,
                ChooserConfig chooserConfig) {
            super(itemView, selectionMode, labelFlag, listener, previewListener, uiConfiguration);
            this.imageManager = imageManager;

            imageView = ViewInflater.findView(itemView, ViewIds.thumbnail);
            badgeView = ViewInflater.findView(itemView, ViewIds.badge);
            orderText = ViewInflater.findView(itemView, ViewIds.selection_counter);
            orderText.setTextColor(uiConfiguration.getSelectionTextColor(orderText.getContext()));

            ViewInflater.findView(itemView, ViewIds.tile_click_area).setOnClickListener(this::onTileClick);
            ViewInflater.findView(itemView, ViewIds.selection_counter).setOnClickListener(this::toggleSelection);

            ViewInflater.findView(itemView, ViewIds.video_marker).setVisibility(View.GONE);
            // Pixel size requested from the image loader for both dimensions.
            thumbnailSize = itemView.getResources().getDimensionPixelSize(Dimens.thumbnail_size);

            showBadge = chooserConfig.isBadgeEnabled();
            itemView.setContentDescription(itemView.getContext().getString(Strings.image_description));
            AccessibilityUtils.setNonClickable(itemView);
            ViewCompat.setAccessibilityDelegate(orderText, createAccessibilityDelegate());
        }

        @Override
        protected boolean isSameKey(Tile p0, Tile p1) {
            return FileInfoHelper.isSameFile(p0.info, p1.info);
        }

        @Override
        public void bind(Tile item) {
            if (this.tile == null || item.info == null || !item.info.equals(this.tile.info)) {
                imageView.setImageDrawable(null);
            }
            // The badge needs both the chooser setting and the file's own flag.
            if (showBadge && item.info != null && item.info.hasBadge()) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }

            this.tile = item;
            // Requires tile.info to be non-null. Image tiles get their file from fromInfo, which
            // has already called methods on it.
            imageManager
                    .load(tile.info.uri.toString())
                    .a(thumbnailSize)
                    .h(thumbnailSize)
                    .l(ScaleMode.FIT_CENTER)
                    .x(imageView);

            orderText.setSelected(tile.selected);
            bindSelection(orderText, tile.selected, tile.selectionIndex);
            bindKey(item);
        }
    }

    /**
     * The whole item view is clickable and forwards to the stub listener without any arguments.
     */
    private static class StubTileViewHolder extends TileViewHolder<Tile> {

        private StubTileViewHolder(View itemView, StubClickListener listener) {
            super(itemView);

            itemView.setOnClickListener(v -> onStubClick(listener, v));
        }

        /**
         * The listener must be non-null, because it is called without a check.
         */
        private static void onStubClick(StubClickListener listener, View v) {
            listener.onClick();
        }

        public static StubTileViewHolder create(ViewGroup parent, StubClickListener listener) {
            return new StubTileViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layouts.attach_stub, parent, false), listener);
        }

        @Override
        public void bind(Tile item) {
            bindKey(item);
        }

        @Override
        protected boolean isSameKey(Tile p0, Tile p1) {
            // Compared by identity, since a stub tile carries no file.
            return p0 == p1;
        }
    }

    /**
     * Shared selection, preview and accessibility logic for image and video tiles. It reads the
     * shared mode and label holders at the moment of use.
     */
    private abstract static class BaseTileViewHolder<Key> extends TileViewHolder<Key> {
        /**
         * Set by the subclass bind and null before the first bind. Click handlers and the
         * accessibility delegate check it for null.
         */
        Tile tile;
        final SelectionMode selectionMode;
        final UiConfiguration uiConfiguration;
        final BooleanFlag labelFlag;
        final SelectionListener listener;
        final PreviewListener previewListener;

        BaseTileViewHolder(
                View itemView,
                SelectionMode selectionMode,
                BooleanFlag labelFlag,
                SelectionListener listener,
                PreviewListener previewListener,
                UiConfiguration uiConfiguration) {
            super(itemView);

            this.selectionMode = selectionMode;
            this.labelFlag = labelFlag;
            this.listener = listener;
            this.previewListener = previewListener;
            this.uiConfiguration = uiConfiguration;
        }

        /**
         * Indexes 0 to 98 show as 1 to 99 at the normal size. From index 99, which shows as "100",
         * the long-counter text size is used.
         */
        private boolean isShortIndex(int idx) {
            return idx < 99;
        }

        /**
         * Turns the zero-based index into a one-based label, so index 0 shows "1".
         */
        private String formatIndex(int idx) {
            return String.valueOf(idx + 1);
        }

        /**
         * In selection mode a tap toggles selection. Otherwise it opens the preview, but only when
         * a bound tile with a file exists.
         */
        void onTileClick(View view) {
            if (selectionMode.isEnabled()) {
                toggleSelection(view);
                return;
            }
            if (previewListener != null && tile != null && tile.info != null) {
                previewListener.onItemClicked(tile.info);
            }
        }

        /**
         * Mark mode only swaps the background and leaves the label text as it is. Counter mode
         * writes the one-based number, or clears the text when the index is -1.
         */
        void bindSelection(TextView selectionLabel, boolean isSelected, int selectionIndex) {
            selectionLabel.setSelected(isSelected);

            if (labelFlag.getValue()) {
                selectionLabel.setBackgroundResource(uiConfiguration.getSelectionMarkBackground());
            } else {
                selectionLabel.setBackgroundResource(uiConfiguration.getSelectionCounterBackground());

                if (selectionIndex != -1) {
                    selectionLabel.setText(formatIndex(selectionIndex));
                    //noinspection ResourceType
                    selectionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectionLabel.getResources().getDimensionPixelSize(isShortIndex(selectionIndex) ? CounterDimens.counter_text_size : CounterDimens.counter_text_size_long));
                } else {
                    selectionLabel.setText(null);
                }
            }
        }

        /**
         * Presents the counter as a checkable compound button whose checked state mirrors
         * tile.selected. The tile is read at query time, so the state follows the latest bind.
         */
        protected AccessibilityDelegateCompat createAccessibilityDelegate() {
            return new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (tile == null) {
                        return;
                    }
                    info.setClassName(CompoundButton.class.getName());
                    info.M0(false);
                    info.setCheckable(true);
                    info.setChecked(tile.selected);
                }
            };
        }

        /**
         * Flips tile.selected at once but leaves selectionIndex alone, so the counter only changes
         * on a rebind. Example: selecting a tile sets selected to true with the index still -1.
         * When updateSelection later finds the file at index 2, the index mismatch still triggers
         * notifyItemChanged and the label shows 3.
         */
        void toggleSelection(View view) {
            if (tile == null) {
                return;
            }
            final boolean oldSelection = tile.selected;
            final boolean newSelection = !oldSelection;
            // The flag flips even when there is no listener or file to notify.
            tile.selected = newSelection;

            //noinspection ConstantConditions
            if (listener == null || tile.info == null) {
                return;
            }
            if (newSelection) {
                listener.onItemSelected(tile.info);
            } else {
                listener.onItemDeselected(tile.info);
            }
        }
    }

    /**
     * Common base for all tile holders. Each subclass binds a Tile and calls bindKey with its own
     * key type.
     */
    public abstract static class TileViewHolder<Key> extends com.yandex.bricks.BrickViewHolder<Key, Void> {
        public TileViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Tile item);
    }
}
