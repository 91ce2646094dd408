// Stand-in for androidx.fragment's Fragment: the members the tree calls (tag, host activity).
package androidx.fragment.app;

public class Fragment {
  String mTag;
  FragmentActivity mHost;

  public Fragment() {}

  public final String getTag() {
    return mTag;
  }

  public final FragmentActivity getActivity() {
    return mHost;
  }

  public final boolean isAdded() {
    return mHost != null;
  }
}
