/*
 * Builds and drives the attachment chooser panel: a horizontal strip of file tiles, an optional
 * action menu, a footer for storage access and a title button whose label follows the current
 * selection. The brick wires an AttachAdapter and a ChooserMenuAdapter to small listener classes
 * that forward taps to the AttachListener or the presenter, and its inner ChooserBrickView is the
 * AttachView the presenter drives. A permission subscription, a menu and the selection flag
 * requested before the brick is attached are held in fields and replayed by resetPresenterState
 * from onBrickAttach. onBrickDetach detaches the presenter, unsubscribes from permission changes
 * and detaches both controllers. Storage loading starts when a permission state arrives, and later
 * ON_START events reload while access is granted.
 */
package com.yandex.attachments.chooser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.base.data.FileInfoDataSource;
import com.yandex.attachments.chooser.camera.CaptureConfig;
import com.yandex.attachments.chooser.config.ChooserConfig;
import com.yandex.attachments.chooser.config.ChooserSettings;
import com.yandex.attachments.chooser.menu.ChooserMenu;
import com.yandex.bricks.Brick;
import com.yandex.images.ImageManager;

import java.util.List;
import java.util.Objects;

import unnamed.AccessibilityUtils;
import unnamed.AttachListener;
import unnamed.AttachView;
import unnamed.AttachmentFiles;
import unnamed.CaptureController;
import unnamed.ChooserCallbacks;
import unnamed.Dimens;
import unnamed.Drawables;
import unnamed.EditorMetrics;
import unnamed.EndlessScrollListener;
import unnamed.Ids;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MenuDividerDecoration;
import unnamed.PermissionCompat;
import unnamed.PermissionController;
import unnamed.PermissionState;
import unnamed.PermissionStateProvider;
import unnamed.PermissionUtils;
import unnamed.ResourcesDrawableKt;
import unnamed.SelectionStore;
import unnamed.StoragePermissionChecker;
import unnamed.Strings;
import unnamed.TileSpacingDecoration;
import unnamed.ValueCallback;
import unnamed.ViewInflater;

public class AttachChooserBrick extends Brick<AttachView> {

    private final UiConfiguration uiConfiguration;

    private final ChooserConfig chooserConfig;
    private final AttachViewPresenter presenter;
    private final AttachAdapter adapter;
    private final ChooserMenuAdapter menuAdapter;
    /**
     * Passed to AttachmentFiles.needsCrop to decide whether a lone selected file is attached for
     * cropping instead of opening the chooser.
     */
    private final ForcedCropAspectRatio forcedCropRatio;
    /**
     * Label for the secondary button; when null the button gets no text or click listener, and the
     * title button is stretched to the full row width instead.
     */
    private final String secondaryText;
    private final Resources resources;
    /**
     * Receives startCapture requests from the listener callbacks and the saveState, attach and
     * detach calls made by this brick.
     */
    private final CaptureController stateHolder;
    private final PermissionController sessionHolder;
    private final FileInfoDataSource dataSource;
    private final PermissionStateProvider permissionChecker;
    /**
     * Kept in a field so that subscribe and unsubscribe are given the same instance.
     */
    private final ValueCallback<PermissionState> permissionCallback;

    /**
     * Passed to presenter load and reload and checked by the tile scroll listener; while true,
     * scrolling requests no further pages.
     */
    private boolean locked;
    /**
     * Selection flag shared by the brick and its view: written by updateSelection and by
     * ChooserBrickView.setSelectionActive, and read for the title text and the attach button's
     * visibility.
     */
    private boolean selectionActive;
    /**
     * Starts true so ON_START events do not reload before the first permission state has arrived;
     * the first onPermissionsChanged clears it.
     */
    private boolean awaitingPermissions = true;
    /**
     * Set when requestPermission runs while the presenter is not attached; resetPresenterState
     * subscribes and clears it on the next attach.
     */
    private boolean permissionPending;
    /**
     * Last menu set while detached; a newer setMenu before attach replaces it, and
     * resetPresenterState hands it to the presenter once and then drops it.
     */
    private ChooserMenu pendingMenu;

    private AttachListener callbacks;
    /**
     * Null until createView runs, so footer and title updates made before then are skipped.
     */
    private ChooserBrickView viewHolder;

    @SuppressLint("MissingPermission")
    AttachChooserBrick(Activity activity,
                       AttachViewPresenter presenter,
                       FileInfoDataSource dataSource,
                       ImageManager imageManager,
                       CaptureController stateHolder,
                       PermissionController sessionHolder,
                       PermissionStateProvider permissionChecker,
                       AttachListener callbacks,
                       ChooserConfig chooserConfig,
                       UiConfiguration uiConfiguration,
                       String secondaryText,
                       ForcedCropAspectRatio forcedCropRatio) {
        resources = activity.getResources();
        this.uiConfiguration = uiConfiguration;
        this.chooserConfig = chooserConfig;
        this.secondaryText = secondaryText;
        this.dataSource = dataSource;

        boolean isForwardMode = chooserConfig.isForwardMode();

        this.presenter = presenter;
        this.permissionChecker = permissionChecker;
        this.forcedCropRatio = forcedCropRatio;

        // Both branches end in an AttachAdapterListener; outside forward mode it is wrapped in a
        // ForwardingAttachListener, which passes each call straight through to it.
        AttachAdapter.SelectionListener adapterListener = isForwardMode
                ? new AttachAdapterListener()
                : new ForwardingAttachListener(new AttachAdapterListener());

        adapter = new AttachAdapter(
            activity,
            imageManager,
            adapterListener,
            new ChooserItemListener(),
            new ChooserViewListener(),
            new ChooserEmptyListener(),
            permissionChecker,
            chooserConfig.getSettings(),
            uiConfiguration,
            chooserConfig
        );
        // Tile labels are hidden in forward mode and shown otherwise.
        adapter.setLabelsVisible(!isForwardMode);

        menuAdapter = new ChooserMenuAdapter(new ChooserMenuSelectionListener(), uiConfiguration);

        this.stateHolder = stateHolder;
        this.sessionHolder = sessionHolder;

        this.callbacks = callbacks;

        // Routes permission, capture and settings requests made through the listener to this
        // brick's two controllers.
        callbacks.setCallbacks(new ChooserCallbacks() {
            @Override
            public void requestPermissions(String[] fileSizes,
                                           boolean hasCameraFiles,
                                           String path) {
                AttachChooserBrick.this.sessionHolder.requestPermissions(fileSizes, hasCameraFiles, path);
            }

            @Override
            public void startCapture(CaptureConfig captureConfig) {
                AttachChooserBrick.this.stateHolder.startCapture(captureConfig);
            }

            @Override
            public void openSettings() {
                AttachChooserBrick.this.sessionHolder.openSettings();
            }
        });

        // The activity is captured so that footer visibility can check read-storage permission
        // against it.
        permissionCallback = it -> onPermissionsChanged(activity, it);

        // Only a FragmentActivity exposes a Lifecycle here; with any other Activity no observer is
        // added, so ON_START never triggers a reload.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event));
        }

    }

    @SuppressLint("MissingPermission")
    private void resetPresenterState() {
        // Replays work deferred while detached, in this order: the permission subscription, then
        // the pending menu, then the selection flag. The flag is pushed on every attach, even when
        // it is unchanged.
        if (permissionPending) {
            permissionChecker.subscribe(permissionCallback);
            permissionPending = false;
        }
        if (pendingMenu != null) {
            presenter.setMenu(pendingMenu);
            pendingMenu = null;
        }
        presenter.setSelectionActive(selectionActive);
    }

    /**
     * Loads the drawable for the current theme and tints it with SRC_ATOP, so the icon keeps its
     * shape and takes the single colour; requireNonNull throws if the resource yields no drawable.
     */
    private Drawable tintDrawable2(int attachDrawableId, int tintColor, Context context) {
        Drawable icon = ResourcesDrawableKt.getDrawable(context.getResources(), attachDrawableId, context.getTheme());
        // mutate gives this icon its own state, so the colour filter does not recolour other users
        // of the same resource.
        icon = Objects.requireNonNull(icon).mutate();

        icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

        return icon;
    }

    /**
     * Picks the title button label in priority order: the crop label for a single file that needs
     * cropping, then a configured title resource, then a count or default label. For example,
     * three selected items with no configured title give title_count formatted with 3, while zero
     * or one item gives title_default.
     */
    private String resolveTitle() {
        List<FileInfo> files;
        if (hasSingleSelection2()) {
            return resources.getString(Strings.title_crop);
        }
        if (uiConfiguration.getButtonTitleRes() != null) {
            return resources.getString(uiConfiguration.getButtonTitleRes());
        }
        // The count comes from getItems, while the crop check in hasSingleSelection2 reads
        // getFiles.
        files = SelectionStore.getInstance().getItems();
        return files.size() > 1
            ? resources.getString(Strings.title_count, files.size())
            : resources.getString(Strings.title_default);
    }

    /**
     * Every permission update starts a load when access is granted, or reports the denial to the
     * presenter, even before the view exists; only the footer update needs the view. Clearing
     * awaitingPermissions lets later ON_START events reload.
     */
    private void onPermissionsChanged(Activity activity, PermissionState permissions) {
        awaitingPermissions = false;
        if (permissions.isGranted()) {
            presenter.load(locked);
        } else {
            presenter.onStorageDenied();
        }
        if (viewHolder == null) {
            return;
        }
        // The footer is shown only when hasReadStoragePermission passes and the state is denied
        // with no request pending; every other combination hides it.
        boolean showFooter = StoragePermissionChecker.hasReadStoragePermission(activity)
                && permissions.isDenied()
                && !permissions.isPending();
        viewHolder.footer.setVisibility(showFooter ? View.VISIBLE : View.GONE);
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        // Reloads on each ON_START after the first permission update, and only while access is
        // granted, passing the current locked flag.
        if (!awaitingPermissions && Lifecycle.Event.ON_START == event && permissionChecker.isGranted()) {
            presenter.reload(locked);
        }
    }

    /**
     * True only while selection is active and the store holds exactly one file that needs cropping
     * for forcedCropRatio; this switches the title button from opening the chooser to attaching.
     */
    private boolean hasSingleSelection2() {
        if (!selectionActive) {
            return false;
        }

        List<FileInfo> files = SelectionStore.getInstance().getFiles();
        return files.size() == 1
                && AttachmentFiles.needsCrop(files.get(0), forcedCropRatio);
    }

    public void clearPresenter() {
        presenter.clear();
        presenter.release();
    }

    /**
     * source is passed on unchanged; the view's buttons always pass "chooser".
     */
    public void openChooser(String source, boolean multiSelect) {
        presenter.openChooser(source, multiSelect);
    }

    @Override
    public AttachView createView(LayoutInflater inflater, ViewGroup group) {
        // group must be an AttachLayout, or the cast throws. The presenter is set on the layout
        // here, but it is attached to the view later, in onBrickAttach.
        AttachLayout attachLayout = (AttachLayout) group;
        viewHolder = new ChooserBrickView(attachLayout, chooserConfig.getSettings());
        attachLayout.setPresenter(presenter);
        return viewHolder;
    }

    @SuppressLint("MissingPermission")
    public void requestPermission() {
        // When detached, the subscription is deferred to the next attach through permissionPending
        // instead of being dropped.
        if (presenter.isAttached(getView())) {
            permissionChecker.subscribe(permissionCallback);
        } else {
            permissionPending = true;
        }
    }

    public void notifyDismissed() {
        // Does nothing when no listener is set.
        final AttachListener listener = callbacks;
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void saveState(Bundle bundle) {
        // Both controllers write into the same bundle: capture state first, then permission state.
        stateHolder.saveState(bundle);
        sessionHolder.saveState(bundle);
    }

    public void setSelectionMode(boolean enabled) {
        adapter.setSelectionMode(enabled);
    }

    public void setLoading(boolean loading) {
        presenter.setLoading(loading);
    }

    public void updateSelection(boolean hasSelection) {
        // The flag is always stored so resetPresenterState can push it on attach; it reaches the
        // presenter immediately only while attached.
        selectionActive = hasSelection;
        if (presenter.isAttached(getView())) {
            presenter.setSelectionActive(selectionActive);
        }
    }

    public void setLocked(boolean state) {
        // Takes effect on the next load, reload or page request; nothing is reloaded here.
        locked = state;
    }

    public void setMenu(ChooserMenu chooserMenu) {
        if (presenter.isAttached(getView())) {
            presenter.setMenu(chooserMenu);
        } else {
            pendingMenu = chooserMenu;
        }
    }

    public void updateTitle() {
        // Invalidates the presenter first, then recomputes the title label if the view exists.
        presenter.invalidate();
        if (viewHolder != null) {
            viewHolder.titleView.setText(resolveTitle());
        }
    }

    @Override
    public void onBrickAttach() {
        super.onBrickAttach();

        // attachView runs before resetPresenterState, so the replayed subscription, menu and
        // selection flag reach an attached presenter.
        presenter.attachView(getView());
        resetPresenterState();

        stateHolder.attach();
        sessionHolder.attach();
    }

    @Override
    public void onBrickDetach() {
        super.onBrickDetach();

        presenter.detachView(getView());

        // Stops permission updates while detached; a requestPermission call from now on only sets
        // permissionPending.
        permissionChecker.unsubscribe(permissionCallback);

        stateHolder.detach();
        sessionHolder.detach();
    }

    /**
     * Forwards tile selection changes to the presenter, then refreshes the title, because the
     * label depends on the selection count and the crop check.
     */
    private class AttachAdapterListener implements AttachAdapter.SelectionListener {
        @Override
        public void onItemSelected(FileInfo file) {
            presenter.select(file);
            if (viewHolder != null) {
                viewHolder.titleView.setText(resolveTitle());
            }
        }

        @Override
        public void onItemDeselected(FileInfo file) {
            presenter.deselect(file);
            if (viewHolder != null) {
                viewHolder.titleView.setText(resolveTitle());
            }
        }
    }

    /**
     * Passes both selection events unchanged to its delegate.
     */
    private class ForwardingAttachListener implements AttachAdapter.SelectionListener {

        private final AttachAdapter.SelectionListener delegate;

        private ForwardingAttachListener(AttachAdapter.SelectionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onItemSelected(FileInfo file) {
            delegate.onItemSelected(file);
        }

        @Override
        public void onItemDeselected(FileInfo file) {
            delegate.onItemDeselected(file);
        }
    }

    /**
     * Forwards tile preview taps to the listener when one is set.
     */
    private class ChooserItemListener implements AttachAdapter.PreviewListener {
        @Override
        public void onItemClicked(FileInfo file) {
            final AttachListener listener = callbacks;
            if (listener != null) {
                listener.onPreview(file);
            }
        }
    }

    /**
     * Forwards camera tile taps, with the tapped view, to the listener when one is set.
     */
    private class ChooserViewListener implements AttachAdapter.CameraClickListener {
        @Override
        public void onClick(View v) {
            final AttachListener callback = callbacks;
            if (callback != null) {
                callback.onCameraClick(v);
            }
        }
    }

    private class ChooserEmptyListener implements AttachAdapter.StubClickListener {
        @Override
        public void onClick() {
            final AttachListener callback = callbacks;
            if (callback != null) {
                // A tap on the empty stub asks for access when permission is denied and no request
                // is pending; otherwise the listener handles it. Nothing happens when no listener
                // is set.
                if (permissionChecker.isDenied() && !permissionChecker.isPending()) {
                    sessionHolder.requestAccess();
                } else {
                    callback.onStubClick();
                }
            }
        }
    }

    /**
     * Forwards menu item taps to the listener when one is set.
     */
    private class ChooserMenuSelectionListener implements ChooserMenuAdapter.ChooserMenuItemListener {
        @Override
        public void onMenuItemClick(ChooserMenu.Item item) {
            final AttachListener listener = callbacks;
            if (listener != null) {
                listener.onMenuItemClick(item);
            }
        }
    }

    /**
     * AttachView implementation holding the panel's views: the constructor finds, styles and wires
     * them once, and the overridden methods let the presenter drive the tile adapter, the menu and
     * the visibility of each section.
     */
    private class ChooserBrickView implements AttachView {
        private final LinearLayout contentControls;
        private final AttachLayout layout;
        private final EditorMetrics metrics;
        private final RecyclerView tilesView;
        private final TextView attachButton;
        private final LinearLayout footer;
        private final TextView titleView;
        private final RecyclerView menuView;
        private final TextView galleryButton;
        private final TextView footerTitle;
        private final TextView secondaryButton;
        private final int itemLimit;

        /**
         * Builds a new rounded rectangle on each call, coloured from the UI configuration, so each
         * button gets its own instance.
         */
        private Drawable createButtonBackground(Resources resources) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(resources.getDimension(uiConfiguration.getButtonCornerRadiusRes()));
            drawable.setColor(uiConfiguration.getButtonBackgroundColor(layout.getContext()));
            return drawable;
        }

        @SuppressLint("WrongConstant")
        ChooserBrickView(AttachLayout layout,
                         ChooserSettings config) {
            this.layout = layout;

            Resources resources = layout.getResources();
            Context context = layout.getContext();

            int backgroundColor = uiConfiguration.getBackgroundColor(context);
            int footerColor = uiConfiguration.getFooterBackgroundColor(context);

            layout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));

            TextView textView = (TextView) ViewInflater.findView(layout, Ids.header_text);
            // The header text is set only when hasReadStoragePermission passes; otherwise the
            // header is hidden.
            if (StoragePermissionChecker.hasReadStoragePermission(context)) {
                textView.setText(config.getHeaderText());
                textView.setTextColor(uiConfiguration.getHeaderTextColor(context));
            } else {
                textView.setVisibility(View.GONE);
            }

            itemLimit = config.getItemLimit();
            metrics = new EditorMetrics(context);
            tilesView = (RecyclerView) ViewInflater.findView(layout, Ids.tiles);
            menuView = (RecyclerView) ViewInflater.findView(layout, Ids.menu);

            attachButton = (TextView) ViewInflater.findView(layout, Ids.attach_button);
            int attachButtonColor = uiConfiguration.getAttachButtonColor(context);
            attachButton.setTextColor(attachButtonColor);
            // A configured attach icon replaces the default ic_attach; either one is tinted with
            // the attach button's text colour.
            Integer attachDrawableRes = uiConfiguration.getAttachIconRes();
            Drawable attachIcon =
                    tintDrawable2(
                            attachDrawableRes != null ? attachDrawableRes : Drawables.ic_attach,
                            attachButtonColor,
                            context);
            attachButton.setCompoundDrawablesRelativeWithIntrinsicBounds(attachIcon, null, null, null);

            // A configured horizontal padding replaces only the start and end padding, keeping the
            // layout's top and bottom values.
            Integer sideHorizontalInset = uiConfiguration.getHorizontalPadding();
            if (sideHorizontalInset != null) {
                attachButton.setPaddingRelative(
                        sideHorizontalInset,
                        attachButton.getPaddingTop(),
                        sideHorizontalInset,
                        attachButton.getPaddingBottom()
                );
            }

            attachButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooserBrickView.this.onLeftButtonClick(v);
                }
            });

            footer = (LinearLayout) ViewInflater.findView(layout, Ids.footer);
            footerTitle = (TextView) ViewInflater.findView(layout, Ids.footer_title);

            galleryButton = (TextView) ViewInflater.findView(layout, Ids.footer_button);
            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooserBrickView.this.onGalleryClick(v);
                }
            });

            galleryButton.setTextColor(uiConfiguration.getButtonTextColor(context));
            Drawable buttonBackground = createButtonBackground(resources);
            galleryButton.setBackground(buttonBackground);

            footer.setBackgroundTintList(ColorStateList.valueOf(footerColor));
            footerTitle.setTextColor(uiConfiguration.getHeaderTextColor(context));

            titleView = (TextView) ViewInflater.findView(layout, Ids.title_button);

            secondaryButton = (TextView) ViewInflater.findView(layout, Ids.secondary_button);

            int secondaryButtonColor = uiConfiguration.getPrimaryTextColor(context);
            secondaryButton.setTextColor(secondaryButtonColor);

            if (secondaryText != null) {
                secondaryButton.setText(secondaryText);
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChooserBrickView.this.onSecondaryClick(v);
                    }
                });
            } else {
                // Without secondary text, the title button drops its weight and fills the row's
                // width.
                LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                titleLp.weight = 0f;
                titleLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            AccessibilityUtils.setButtonRole(secondaryButton);

            contentControls = (LinearLayout) ViewInflater.findView(layout, Ids.controls);

            // The label is computed from the selection as it stands when the view is created;
            // later changes go through updateTitle and the selection listener.
            titleView.setText(resolveTitle());
            titleView.setTextColor(uiConfiguration.getButtonTextColor(context));
            titleView.setBackground(createButtonBackground(resources));
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooserBrickView.this.onAddOrOpenClick(v);
                }
            });

            AccessibilityUtils.setButtonRole(titleView);

            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            tilesView.setLayoutManager(llm);

            int tileSpacingHorizontal = layout.getResources().getDimensionPixelSize(Dimens.tile_spacing);
            TileSpacingDecoration spacingDecoration = new TileSpacingDecoration(tileSpacingHorizontal, 0, 0, true);
            tilesView.addItemDecoration(spacingDecoration);

            // Fixed size and no item animator, so tile changes are applied without animation.
            tilesView.setHasFixedSize(true);
            tilesView.setItemAnimator(null);
            tilesView.addOnScrollListener(new EndlessScrollListener(llm) {
                @SuppressLint("MissingPermission")
                @Override
                public void onLoadMore(int position) {
                    // A locked panel requests no more pages.
                    if (locked) {
                        return;
                    }
                    // Skip the camera tile so the position matches the data source.
                    if (adapter.hasCameraTile()) {
                        position--;
                    }
                    // Pages of 25 are loaded from the adjusted position only when
                    // READ_EXTERNAL_STORAGE is granted; for example, with a camera tile, position
                    // 10 becomes loadPage(9, 25).
                    if (PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        dataSource.loadPage(position, 25);
                    }
                }
            });

            menuView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            menuView.setAdapter(menuAdapter);

            // The divider resource must resolve to a GradientDrawable. It is mutated before
            // recolouring so the shared resource keeps its colour, and is left untouched when no
            // divider colour is configured.
            Drawable menuDividerDrawable = PermissionCompat.getDrawable(context, Drawables.menu_divider);
            Objects.requireNonNull(menuDividerDrawable);
            GradientDrawable menuDivider = (GradientDrawable) menuDividerDrawable;
            Integer menuDividerColor = uiConfiguration.getDividerColor(context);
            if (menuDividerColor != null) {
                menuDivider = (GradientDrawable) menuDivider.mutate();
                menuDivider.setColor(menuDividerColor);
            }

            menuView.addItemDecoration(new MenuDividerDecoration(menuDivider));
            menuView.setHasFixedSize(true);
            menuView.setItemAnimator(null);

            // The tile adapter is set last, after the layout manager, the decorations and the
            // scroll listener are in place.
            tilesView.setAdapter(adapter);
        }

        private void onLeftButtonClick(View view) {
            attachSelected();
        }

        private void onGalleryClick(View view) {
            // The footer button asks the permission controller for storage access.
            sessionHolder.requestAccess();
        }

        private void onSecondaryClick(View view) {
            // The secondary button opens the chooser with multiSelect true; the title button
            // passes false.
            openChooser("chooser", true);
        }

        private void onAddOrOpenClick(View view) {
            // With one file that needs cropping, the title button attaches it; otherwise it opens
            // the chooser in single-select mode.
            if (hasSingleSelection2()) {
                attachSelected();
            } else {
                openChooser("chooser", false);
            }
        }

        private void attachSelected() {
            // The count reported to metrics is read from the store after confirmSelection returns.
            presenter.confirmSelection();
            SelectionStore selection = SelectionStore.getInstance();
            int selectedCount = selection.getItems().size();
            metrics.reportEditorOpened(selectedCount, "chooser");
        }

        @Override
        public void onFileReady(FileInfo file) {
            final AttachListener listener = callbacks;
            if (listener != null) {
                listener.onFileReady(file);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            adapter.setEnabled(enabled);
        }

        @Override
        public void updateSelection(List<FileInfo> files) {
            adapter.updateSelection(files);
        }

        @Override
        public void showStub() {
            adapter.showStub();
        }

        @Override
        public void setMenu(ChooserMenu chooserMenu) {
            menuAdapter.setMenu(chooserMenu);
        }

        @Override
        public void addCameraTile() {
            adapter.addCameraTile();
        }

        @Override
        public void setSelectionActive(boolean selected) {
            // Writes the brick's selectionActive field, which showContent and the title logic
            // read.
            selectionActive = selected;
        }

        @Override
        public void setFiles(List<FileInfo> files) {
            adapter.setFiles(files);
        }

        /**
         * mode is not used. The attach button is shown here only while selection is active;
         * showMenu hides it.
         */
        @Override
        public void showContent(int mode) {
            attachButton.setVisibility(selectionActive ? View.VISIBLE : View.GONE);
            contentControls.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.GONE);
        }

        @Override
        public void onFilesSelected(List<FileInfo> files, String path, boolean fromCamera) {
            AttachListener listener = callbacks;
            if (listener != null) {
                // The last argument is false for every selection passed on from this view.
                listener.onFilesSelected(files, path, fromCamera, false);
            }
        }

        @Override
        public void showMenu() {
            // Menu mode hides the attach button and the content controls together.
            attachButton.setVisibility(View.GONE);
            contentControls.setVisibility(View.GONE);
            menuView.setVisibility(View.VISIBLE);
        }

        @Override
        public void reset() {
            // Only scrolls the tile strip back to the start; the adapter data is left as it is.
            tilesView.scrollToPosition(0);
        }
    }
}
