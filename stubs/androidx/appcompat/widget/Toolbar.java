// Stand-in for androidx.appcompat's Toolbar (an AAR library no registry serves here): the platform
// Toolbar, which it extends with AppCompat's tinting and compat features.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
  public Toolbar(Context context) {
    super(context);
  }

  public Toolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** A child's place in the toolbar: the platform toolbar's params under AppCompat's type. */
  public static class LayoutParams extends android.widget.Toolbar.LayoutParams {
    public LayoutParams(int width, int height) {
      super(width, height);
    }
  }
}
