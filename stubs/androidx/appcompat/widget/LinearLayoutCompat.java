// Stand-in for androidx.appcompat's LinearLayoutCompat (an AAR library no registry serves here): the platform
// LinearLayout, which it backports.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutCompat extends android.widget.LinearLayout {
  public LinearLayoutCompat(Context context) {
    super(context);
  }

  public LinearLayoutCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
