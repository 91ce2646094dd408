// Stand-in for androidx.appcompat's AppCompatSeekBar (an AAR library no registry serves here): the
// platform SeekBar, which it extends with AppCompat's tinting.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatSeekBar extends android.widget.SeekBar {
  public AppCompatSeekBar(Context context) {
    super(context);
  }

  public AppCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
