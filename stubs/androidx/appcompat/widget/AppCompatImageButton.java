// Stand-in for androidx.appcompat's AppCompatImageButton (an AAR library no registry serves here): the platform
// ImageButton, which it extends with AppCompat's tinting and compat features.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatImageButton extends android.widget.ImageButton {
  public AppCompatImageButton(Context context) {
    super(context);
  }

  public AppCompatImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
