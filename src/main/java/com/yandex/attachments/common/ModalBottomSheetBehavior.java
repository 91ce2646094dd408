/*
 * A BottomSheetBehavior for a modal sheet. It ignores touches until the first layout, then
 * intercepts vertical drags that start inside the sheet. While the sheet is expanded, a touch that
 * starts and ends outside it collapses the sheet. Every measure pass forces the sheet to full
 * width, and centers it at the top when a resource flag says so. An internal callback watches the
 * parent's layout while the sheet settles, and reapplies the last state requested through
 * setStateSafely if the parent's height changes.
 */
package com.yandex.attachments.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.List;

import unnamed.AttachBools;

public class ModalBottomSheetBehavior extends BottomSheetBehavior<View> {

    private final SettlingLayoutListener settleCallback = new SettlingLayoutListener();
    /**
     * False until onLayoutChild runs; until then every touch and every nested-scroll stop is
     * ignored.
     */
    private boolean interactionEnabled;
    private int touchSlop;
    /**
     * True from a down outside the expanded sheet until the matching up. While true, touch events
     * are intercepted and consumed.
     */
    private boolean touchStartedOutside;
    private float downX;
    private float downY;
    /**
     * The last state passed to setStateSafely, reapplied by settleCallback when the parent's
     * height changes during settling.
     */
    private int lastState = STATE_COLLAPSED;
    private SheetLayoutParamsHelper layoutParamsHelper;

    public ModalBottomSheetBehavior() {
        init();
    }

    public ModalBottomSheetBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered first, so it runs before any callback added later through addBottomSheetCallback.
        super.addBottomSheetCallback(settleCallback);
        //noinspection WrongConstant
        lastState = getState();
    }

    /**
     * True for a move past the touch slop that is more vertical than horizontal, inside the sheet,
     * while not already dragging. With a slop of 8, dx 3 and dy 20 intercept, while dx 25 and dy
     * 20 do not.
     */
    private boolean isDraggingInside(CoordinatorLayout parent, View child, MotionEvent ev) {
        float dx = Math.abs(downX - ev.getX());
        float dy = Math.abs(downY - ev.getY());
        return dy > touchSlop && dy > dx && ev.getActionMasked() == MotionEvent.ACTION_MOVE && getState() != STATE_DRAGGING && parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY());
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int axes) {
        if (interactionEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, axes);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        if (!interactionEnabled) {
            return false;
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // collapse when a touch that started outside the sheet also ends outside it
            if (touchStartedOutside) {
                if (!parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())) {
                    setStateSafely(STATE_COLLAPSED);
                }
            }
            touchStartedOutside = false;
        }

        // After an up the flag is already reset, so the up itself falls through to the superclass.
        return
                touchStartedOutside ||
                super.onTouchEvent(parent, child, ev);
    }

    @Override
    public void addBottomSheetCallback(final BottomSheetCallback callback) {
        if (callback != null) {
            // settleCallback was registered in init, so it runs before the caller's callback.
            super.addBottomSheetCallback(callback);
        } else {
            // A null callback registers settleCallback again instead.
            super.addBottomSheetCallback(settleCallback);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        if (!interactionEnabled) {
            return false;
        }

        // The down position and outside flag are recorded on every down, so each gesture starts clean.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down counts as outside only when the sheet is fully expanded. A down outside a
            // collapsed or settling sheet is left to the superclass.
            touchStartedOutside = getState() == STATE_EXPANDED && !parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY());
            downX = ev.getX();
            downY = ev.getY();
        }

        return touchStartedOutside ||
                isDraggingInside(parent, child, ev) ||
                super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        interactionEnabled = true;
        // The slop is read once from the view configuration on the first layout and then reused.
        if (touchSlop <= 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public final void setStateSafely(int state) {
        setState(state);
        // Recorded after setState so a layout change during settling restores this value.
        lastState = state;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The helper is created lazily from the parent's context. Its params are reapplied before
        // every measure, overriding any width set elsewhere.
        if (layoutParamsHelper == null) {
            layoutParamsHelper = new SheetLayoutParamsHelper(parent.getContext());
        }
        layoutParamsHelper.applyLayoutParams((CoordinatorLayout.LayoutParams) child.getLayoutParams());
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /*
    Restores the last requested state when the parent's height changes while the sheet is settling.
     */
    private class SettlingLayoutListener extends BottomSheetCallback {

        private View.OnLayoutChangeListener layoutListener;

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // not used
        }

        @Override
        public void onStateChanged(@NonNull final View bottomSheet, final int nextState) {
            // The listener is attached to the parent once when settling starts and removed on the
            // next non-settling state, so it is live only during settling.
            if (nextState == STATE_SETTLING) {
                if (layoutListener == null) {
                    layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                            onSheetLayoutChanged(bottomSheet, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                    ((View) bottomSheet.getParent()).addOnLayoutChangeListener(layoutListener);
                }
            } else {
                if (layoutListener != null) {
                    ((View) bottomSheet.getParent()).removeOnLayoutChangeListener(layoutListener);
                    layoutListener = null;
                }
            }
        }


        private void onSheetLayoutChanged(View bottomSheet, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only a height change counts. For example, old bounds 0..1000 and new bounds 0..800
            // differ and trigger a restore, while a width-only change does not.
            if (oldBottom - oldTop != bottom - top) {
                BottomSheetBehavior.from(bottomSheet).setState(lastState);
            }
        }
    }

    /*
    Applies layout params configured through resources.
     */
    private static class SheetLayoutParamsHelper {

        private final boolean fullWidth;

        SheetLayoutParamsHelper(Context context) {
            // Read once per helper. When true, the sheet is placed at the top and centered
            // horizontally.
            fullWidth = context.getResources().getBoolean(AttachBools.centeredSheet);
        }

        void applyLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
            if (fullWidth) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }

            // Width is always match-parent, whatever the flag.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Forwards each slide and state event to the wrapped callbacks in the order given.
     */
    private static class CompositeBottomSheetCallback extends BottomSheetCallback {

        private final List<BottomSheetCallback> callbacks;

        public CompositeBottomSheetCallback(@NonNull BottomSheetCallback... callbacks) {
            this.callbacks = Arrays.asList(callbacks);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            for (BottomSheetCallback callback : callbacks) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            for (BottomSheetCallback callback: callbacks) {
                callback.onStateChanged(bottomSheet, newState);
            }
        }
    }
}
