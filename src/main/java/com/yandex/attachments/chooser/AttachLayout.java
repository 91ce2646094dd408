/*
 * Vertical linear container that inflates the attach layout into itself. It tracks whether it is
 * visible to the user and passes back-key presses to a handler before the input method sees them.
 * Visibility set through setVisibility is mirrored into the tracker. Saved instance state is
 * wrapped and restored through an optional presenter, which is included only if it is set before
 * the save or restore happens.
 */
package com.yandex.attachments.chooser;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.yandex.bricks.VisibleToUserTracker;

import java.util.Objects;

import unnamed.BaseLinearLayout;
import unnamed.Layouts;

public class AttachLayout extends BaseLinearLayout implements com.yandex.bricks.VisibleToUserView {
    private AttachViewPresenter presenter;
    private final VisibleToUserTracker visibilityController = new VisibleToUserTracker(this);
    /**
     * Consulted first in onKeyPreIme, so it can consume the back key before the default handling.
     */
    private final com.yandex.alicekit.core.views.BackKeyHandler backClickController;

    public AttachLayout(Context context) {
        this(context, null);
    }

    public AttachLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, Layouts.attach_layout, this);

        // Created after inflation, with this view as its host.
        backClickController = new com.yandex.alicekit.core.views.BackKeyHandler(this, true);
    }

    @Override
    public void addVisibilityListener(@Nullable com.yandex.bricks.VisibleToUserView.Listener listener) {
        visibilityController.add(listener);
    }

    @Override
    public void removeVisibilityListener(@Nullable com.yandex.bricks.VisibleToUserView.Listener listener) {
        visibilityController.remove(listener);
    }

    @Override
    public boolean isVisibleToUser() {
        return visibilityController.isVisibleToUser();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // If the handler consumes the key, the superclass is not called.
        return backClickController.onKeyPreIme(keyCode, event) || super.onKeyPreIme(keyCode, event);
    }

    /**
     * Passing an unspecified height lets the layout measure to its full content height, whatever
     * limit the parent sets.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Ignore 'heightMeasureSpec' passed
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(state);
        // The superclass state is restored first. The presenter then restores its own state only
        // if one has been set.
        if (presenter != null) {
            presenter.restoreState();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Fails fast, because a null superclass state cannot be wrapped by the presenter.
        Objects.requireNonNull(superState);
        return (presenter != null) ? presenter.saveState(superState) : superState;
    }

    /**
     * Регистрирует обработчик событий нажатия на кнопку *Назад* на телефоне
     */
    public void setOnBackClickListener(com.yandex.alicekit.core.views.BackKeyHandler.OnBackClickListener listener) {
        backClickController.setOnBackClickListener(listener);
    }

    @Override
    public void setOrientation(final int orientation) {
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("AttachLayout must use only vertical orientation");
        }
        super.setOrientation(orientation);
    }

    public void setPresenter(final AttachViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE counts as visible to the user. INVISIBLE and GONE both count as hidden.
        setVisibleToUser(visibility == View.VISIBLE);
    }

    public void setVisibleToUser(boolean visible) {
        visibilityController.setVisibleToUser(visible);
    }
}
