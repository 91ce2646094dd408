// Stand-in for the maker's bricks UI library (com.yandex.bricks): the place in a layout where a brick's
// view is put; the brick is attached while the slot is in a window.
package com.yandex.bricks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BrickSlotView extends FrameLayout {
    private BaseBrick brick;

    public BrickSlotView(Context context) {
        this(context, null);
    }

    public BrickSlotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrickSlotView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BrickSlotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (brick != null) brick.performAttach();
            }

            @Override public void onViewDetachedFromWindow(View v) {
                if (brick != null) brick.performDetach();
            }
        });
    }

    /** Puts the brick's view in this slot in place of the previous brick's; returns the brick. */
    public <T extends BaseBrick> T insert(T newBrick) {
        if (brick == newBrick) return newBrick;
        if (brick != null) brick.performDetach();
        removeAllViews();
        brick = newBrick;
        View view = newBrick.getBrickView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view);
        if (isAttachedToWindow()) newBrick.performAttach();
        return newBrick;
    }

    public BaseBrick getBrick() {
        return brick;
    }
}
