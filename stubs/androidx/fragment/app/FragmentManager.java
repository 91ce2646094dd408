// Stand-in for androidx.fragment's FragmentManager: the fragments a FragmentActivity holds, and whether its
// state is saved (after onSaveInstanceState or onStop, until the next start).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FragmentManager {
  final List<Fragment> mAdded = new ArrayList<>();
  final FragmentActivity mHost;
  boolean mStateSaved;
  boolean mStopped;

  FragmentManager(FragmentActivity host) {
    mHost = host;
  }

  public List<Fragment> getFragments() {
    return Collections.unmodifiableList(new ArrayList<>(mAdded));
  }

  /** Fragments that lost their view to a transaction on the back stack; popping it shows them again. */
  final List<Fragment> mKept = new ArrayList<>();

  /** An added fragment with this tag, else one kept by the back stack. */
  public Fragment findFragmentByTag(String tag) {
    for (int i = mAdded.size() - 1; i >= 0; i--) {
      Fragment f = mAdded.get(i);
      if (tag != null && tag.equals(f.mTag)) {
        return f;
      }
    }
    for (Fragment f : mKept) {
      if (tag != null && tag.equals(f.mTag)) {
        return f;
      }
    }
    return null;
  }

  private final java.util.Map<String, FragmentResultListener> mResultListeners = new java.util.HashMap<>();

  /** Listens for results that fragments set under the key. */
  public void setFragmentResultListener(String requestKey, androidx.lifecycle.LifecycleOwner owner, FragmentResultListener listener) {
    mResultListeners.put(requestKey, listener);
  }

  /** Hands the result to the key's listener on the main thread. */
  public void setFragmentResult(final String requestKey, final android.os.Bundle result) {
    final FragmentResultListener listener = mResultListeners.get(requestKey);
    if (listener != null) {
      new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onFragmentResult(requestKey, result));
    }
  }

  private FragmentFactory mFragmentFactory = new FragmentFactory();

  /** The factory that makes fragments by class name. */
  public FragmentFactory getFragmentFactory() {
    return mFragmentFactory;
  }

  public void setFragmentFactory(FragmentFactory factory) {
    mFragmentFactory = factory;
  }

  /** The last added fragment whose view stands in the view with this id. */
  public Fragment findFragmentById(int id) {
    for (int i = mAdded.size() - 1; i >= 0; i--) {
      Fragment f = mAdded.get(i);
      if (f.mView != null && f.mView.getParent() instanceof android.view.View
          && ((android.view.View) f.mView.getParent()).getId() == id) {
        return f;
      }
    }
    return null;
  }

  public static final int POP_BACK_STACK_INCLUSIVE = 1;

  static final class BackStackEntry {
    final String name;
    final List<Runnable> undo;

    BackStackEntry(String name, List<Runnable> undo) {
      this.name = name;
      this.undo = undo;
    }
  }

  final List<BackStackEntry> mBackStack = new ArrayList<>();

  public int getBackStackEntryCount() {
    return mBackStack.size();
  }

  /**
   * Pops the back stack down to the last entry of this name (and that entry too with
   * POP_BACK_STACK_INCLUSIVE); a null name pops the top entry, or every entry when inclusive. A name
   * not on the stack pops nothing. The stand-in pops at once rather than on the next frame.
   */
  public void popBackStack(String name, int flags) {
    boolean inclusive = (flags & POP_BACK_STACK_INCLUSIVE) != 0;
    int index;
    if (name == null) {
      index = inclusive ? 0 : mBackStack.size() - 1;
    } else {
      index = -1;
      for (int i = mBackStack.size() - 1; i >= 0; i--) {
        if (name.equals(mBackStack.get(i).name)) {
          index = i;
          break;
        }
      }
      if (index < 0) return;
      if (!inclusive) index++;
    }
    for (int i = mBackStack.size() - 1; i >= Math.max(index, 0); i--) {
      for (Runnable step : mBackStack.remove(i).undo) {
        step.run();
      }
    }
  }

  public void popBackStack() {
    popBackStack(null, 0);
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(this);
  }

  /** The added fragment's state as its onSaveInstanceState writes it; null when it writes nothing. */
  public Fragment.SavedState saveFragmentInstanceState(Fragment fragment) {
    if (!mAdded.contains(fragment)) {
      throw new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager");
    }
    android.os.Bundle state = new android.os.Bundle();
    fragment.onSaveInstanceState(state);
    return state.isEmpty() ? null : new Fragment.SavedState(state);
  }

  public boolean isStateSaved() {
    return mStateSaved || mStopped;
  }

  void checkStateLoss() {
    if (isStateSaved()) {
      throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }
  }
}
