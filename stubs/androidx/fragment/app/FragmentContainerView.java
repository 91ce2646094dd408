// Stand-in for androidx.fragment's FragmentContainerView: the FrameLayout a host puts its fragments' views in.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
  public FragmentContainerView(Context context) {
    super(context);
  }

  public FragmentContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The stand-in runs no fragment animations, so the drawing order of leaving views does not apply. */
  public void setDrawDisappearingViewsLast(boolean drawDisappearingViewsLast) {
  }
}
