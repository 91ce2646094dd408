// Stand-in for androidx.fragment's FragmentTransaction: add and remove fragments, applied on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
  public static final int TRANSIT_FRAGMENT_FADE = 4099;

  private final FragmentManager manager;
  private final List<Runnable> ops = new ArrayList<>();
  private boolean committed;

  FragmentTransaction(FragmentManager manager) {
    this.manager = manager;
  }

  /** The transition animation: none is played here. */
  public FragmentTransaction setTransition(int transit) {
    return this;
  }

  public FragmentTransaction add(final Fragment fragment, final String tag) {
    ops.add(() -> {
      fragment.mTag = tag;
      fragment.mHost = manager.mHost;
      manager.mAdded.add(fragment);
    });
    return this;
  }

  /** Adds the fragment and puts the view it makes into the host's view with this id. */
  public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
    ops.add(() -> {
      fragment.mTag = tag;
      fragment.mHost = manager.mHost;
      manager.mAdded.add(fragment);
      // A state set by setInitialSavedState (else null) is handed over once.
      android.os.Bundle savedState = fragment.mSavedFragmentState;
      fragment.mSavedFragmentState = null;
      fragment.onCreate(savedState);
      fragment.moveToState(androidx.lifecycle.Lifecycle.State.CREATED);
      android.view.ViewGroup container = manager.mHost.findViewById(containerViewId);
      android.view.View view = fragment.onCreateView(manager.mHost.getLayoutInflater(), container, savedState);
      if (view != null) {
        fragment.mView = view;
        container.addView(view);
        fragment.onViewCreated(view, savedState);
      }
      fragment.onViewStateRestored(savedState);
      fragment.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED);
      // Popping an add destroys the fragment.
      undo.add(0, () -> new FragmentTransaction(manager).remove(fragment).commitInternal());
    });
    return this;
  }

  /** Removes the fragments whose views are in the container, then adds this one there. */
  public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
    return replace(containerViewId, fragment, null);
  }

  public FragmentTransaction replace(final int containerViewId, final Fragment fragment, final String tag) {
    android.view.View container = manager.mHost.findViewById(containerViewId);
    for (Fragment added : new java.util.ArrayList<>(manager.mAdded)) {
      if (added.mView != null && added.mView.getParent() == container) remove(added);
    }
    return add(containerViewId, fragment, tag);
  }

  public FragmentTransaction remove(final Fragment fragment) {
    ops.add(() -> {
      if (addedToBackStack) {
        // On the back stack the fragment only loses its view; popping the entry shows it again.
        final android.view.View view = fragment.mView;
        final int containerId = view != null && view.getParent() instanceof android.view.View
            ? ((android.view.View) view.getParent()).getId() : android.view.View.NO_ID;
        manager.mAdded.remove(fragment);
        manager.mKept.add(fragment);
        if (view != null) {
          ((android.view.ViewGroup) view.getParent()).removeView(view);
          fragment.onDestroyView();
          fragment.mView = null;
        }
        fragment.moveToState(androidx.lifecycle.Lifecycle.State.CREATED);
        undo.add(0, () -> {
          manager.mKept.remove(fragment);
          manager.mAdded.add(fragment);
          if (containerId != android.view.View.NO_ID) {
            android.view.ViewGroup container = manager.mHost.findViewById(containerId);
            android.view.View restored = fragment.onCreateView(manager.mHost.getLayoutInflater(), container, null);
            if (restored != null) {
              fragment.mView = restored;
              container.addView(restored);
              fragment.onViewCreated(restored, null);
            }
            fragment.onViewStateRestored(null);
          }
          fragment.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED);
        });
        return;
      }
      manager.mAdded.remove(fragment);
      if (fragment.mView != null) {
        if (fragment.mView.getParent() instanceof android.view.ViewGroup) {
          ((android.view.ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
        }
        fragment.onDestroyView();
        fragment.mView = null;
      }
      if (fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
        fragment.moveToState(androidx.lifecycle.Lifecycle.State.DESTROYED);
        fragment.onDestroy();
      }
      fragment.mHost = null;
    });
    return this;
  }

  private String backStackName;
  private boolean addedToBackStack;
  /** What popping this transaction from the back stack does, last op's undo first. */
  private final List<Runnable> undo = new ArrayList<>();

  /** Puts the transaction on the back stack under the name; popping it undoes its adds and removes. */
  public FragmentTransaction addToBackStack(String name) {
    backStackName = name;
    addedToBackStack = true;
    return this;
  }

  public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
    return this;
  }

  /** Animations are not run by the stand-in. */
  public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
    return this;
  }

  /** Shared-element transitions are not run by the stand-in. */
  public FragmentTransaction addSharedElement(android.view.View sharedElement, String name) {
    return this;
  }

  public int commit() {
    manager.checkStateLoss();
    return commitInternal();
  }

  public int commitAllowingStateLoss() {
    return commitInternal();
  }

  public void commitNow() {
    manager.checkStateLoss();
    commitInternal();
  }

  public void commitNowAllowingStateLoss() {
    commitInternal();
  }

  int commitInternal() {
    if (committed) {
      throw new IllegalStateException("commit already called");
    }
    committed = true;
    for (Runnable op : ops) {
      op.run();
    }
    if (addedToBackStack) {
      manager.mBackStack.add(new FragmentManager.BackStackEntry(backStackName, undo));
    }
    return -1;
  }
}
