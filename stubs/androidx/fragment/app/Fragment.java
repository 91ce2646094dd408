// Stand-in for androidx.fragment's Fragment: the members the tree calls (tag, host activity, arguments,
// the view a fragment added into a container makes, resume and pause as its state passes RESUMED).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements androidx.lifecycle.LifecycleOwner {
  private final androidx.lifecycle.LifecycleRegistry mLifecycle = new androidx.lifecycle.LifecycleRegistry(this);
  String mTag;
  FragmentActivity mHost;
  Bundle mArguments;
  View mView;

  public void setArguments(Bundle args) {
    mArguments = args;
  }

  public final Bundle getArguments() {
    return mArguments;
  }

  public final Bundle requireArguments() {
    if (mArguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    return mArguments;
  }

  public Context getContext() {
    return mHost;
  }

  public final Context requireContext() {
    if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
    return mHost;
  }

  public View getView() {
    return mView;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {}

  /** After the view is made, with the state onCreateView had (null when none was set). */
  public void onViewStateRestored(Bundle savedInstanceState) {}

  public void onCreate(Bundle savedInstanceState) {}

  public void onDestroy() {}

  @Override
  public androidx.lifecycle.Lifecycle getLifecycle() {
    return mLifecycle;
  }

  /** The view's lifecycle is the fragment's own here: the view lives while the fragment is added. */
  public androidx.lifecycle.LifecycleOwner getViewLifecycleOwner() {
    return this;
  }

  public final FragmentManager getParentFragmentManager() {
    if (mHost == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
    return mHost.getSupportFragmentManager();
  }

  void moveToState(androidx.lifecycle.Lifecycle.State state) {
    boolean wasResumed = mLifecycle.getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED;
    boolean resumed = state == androidx.lifecycle.Lifecycle.State.RESUMED;
    if (wasResumed && !resumed) onPause();
    mLifecycle.setCurrentState(state);
    if (!wasResumed && resumed) onResume();
  }

  public void onResume() {}

  public void onPause() {}

  public void onDestroyView() {}

  /** Where the fragment keeps its state (the stand-in's host does not call it). */
  public void onSaveInstanceState(android.os.Bundle outState) {}

  public Fragment() {}

  private static final java.util.concurrent.atomic.AtomicInteger nextResultKey = new java.util.concurrent.atomic.AtomicInteger();

  /**
   * Registers at construction, before the fragment has a host; launch() starts the request through the
   * host activity's ActivityResultRegistry, whose result comes back to the callback.
   */
  public final <I, O> androidx.activity.result.ActivityResultLauncher<I> registerForActivityResult(
      final androidx.activity.result.contract.ActivityResultContract<I, O> contract,
      final androidx.activity.result.ActivityResultCallback<O> callback) {
    final String key = "fragment_" + nextResultKey.getAndIncrement();
    return new androidx.activity.result.ActivityResultLauncher<I>() {
      @Override
      public void launch(I input) {
        requireActivity().getActivityResultRegistry().register(key, contract, callback).launch(input);
      }

      @Override
      public void unregister() {
        if (mHost != null) mHost.getActivityResultRegistry().register(key, contract, callback).unregister();
      }
    };
  }

  public final String getString(int resId) {
    return requireContext().getString(resId);
  }

  public final String getTag() {
    return mTag;
  }

  public final FragmentActivity getActivity() {
    return mHost;
  }

  public final FragmentActivity requireActivity() {
    if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    return mHost;
  }

  public final boolean isAdded() {
    return mHost != null;
  }

  private FragmentManager mChildFragmentManager;

  /** The fragments this one holds: a manager on the same host activity, whose containers are this fragment's views. */
  public final FragmentManager getChildFragmentManager() {
    if (mHost == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
    if (mChildFragmentManager == null) mChildFragmentManager = new FragmentManager(mHost) {};
    return mChildFragmentManager;
  }

  /** The state a transaction hands to the fragment's onCreate, onCreateView and onViewCreated when it adds it. */
  Bundle mSavedFragmentState;

  /** The state the fragment starts from when it is next added (one that FragmentManager.saveFragmentInstanceState gave). */
  public void setInitialSavedState(SavedState state) {
    if (isAdded()) throw new IllegalStateException("Fragment already added");
    mSavedFragmentState = state != null ? state.mState : null;
  }

  /** A fragment's saved instance state, kept apart from the fragment. */
  public static class SavedState implements android.os.Parcelable {
    final Bundle mState;

    SavedState(Bundle state) {
      mState = state;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
      dest.writeBundle(mState);
    }

    public static final android.os.Parcelable.Creator<SavedState> CREATOR = new android.os.Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(android.os.Parcel in) {
        return new SavedState(in.readBundle(SavedState.class.getClassLoader()));
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  /** Asks the host activity for the permissions; its result reaches the activity. */
  public final void requestPermissions(String[] permissions, int requestCode) {
    requireActivity().requestPermissions(permissions, requestCode);
  }

  /** The result of a permission request this fragment made (the stand-in's host does not forward it). */
  @Deprecated
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }
}
