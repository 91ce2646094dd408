// Stand-in for the maker's bricks UI library (com.yandex.bricks, not in the tree): a unit that owns
// one view and lives while that view is in a window (attach, resume / pause, detach; activity results), with a coroutine
// scope for the attached time. Only the members the project's files call.
package com.yandex.bricks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class BaseBrick {
    private CoroutineScope brickScope;
    private boolean attached;
    private boolean viewCreated;
    private Bundle pendingState;

    /** The brick's view; created once. */
    public abstract View getBrickView();

    /** The scope of the attached time: cancelled on detach, a new one on the next attach. */
    public CoroutineScope getBrickScope() {
        if (brickScope == null) brickScope = CoroutineScopeKt.MainScope();
        return brickScope;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Puts this brick in the slot (see BrickSlotView.insert). */
    public void attachTo(BrickSlotView slot) {
        slot.insert(this);
    }

    protected View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** Called by a slot once the view stands in a window. */
    public void performAttach() {
        if (attached) return;
        if (!viewCreated) {
            viewCreated = true;
            onBrickViewCreated();
        }
        attached = true;
        Bundle state = pendingState;
        pendingState = null;
        onBrickAttach(state);
        onBrickResume();
    }

    /** Called by a slot when the view leaves the window or the brick is replaced. */
    public void performDetach() {
        if (!attached) return;
        onBrickPause();
        attached = false;
        onBrickDetach();
        if (brickScope != null) {
            CoroutineScopeKt.cancel(brickScope, null);
            brickScope = null;
        }
    }

    public String saveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
        return getClass().getName();
    }

    public void restoreInstanceState(String id, Bundle state) {
        if (getClass().getName().equals(id)) pendingState = state;
    }

    public void onBrickViewCreated() {}

    public void onBrickAttach(Bundle savedState) {
        onBrickAttach();
    }

    public void onBrickAttach() {}

    public void onBrickResume() {}

    public void onBrickPause() {}

    public void onBrickDetach() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    /**
     * Starts an activity for a result from the activity the brick's view stands in. Under an androidx activity the
     * result comes back to this brick's onActivityResult, under {@code requestCode}.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        Context context = getBrickView().getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("The brick's view stands in no activity");
        }
        if (context instanceof ComponentActivity) {
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            // Registered by key: a brick starts while its activity is resumed, when a lifecycle-bound registration is refused.
            ActivityResultLauncher<Intent> started = ((ComponentActivity) context).getActivityResultRegistry().register(
                "brick-" + requestCode + "-" + System.identityHashCode(this),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    onActivityResult(requestCode, result.getResultCode(), result.getData());
                });
            launcher[0] = started;
            started.launch(intent);
            return;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** A result for a request this brick started, as its host hands it over. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
