// Stand-in for androidx.appcompat's AppCompatRatingBar (an AAR library no registry serves here): the
// platform RatingBar, which it extends with AppCompat's tinting.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatRatingBar extends android.widget.RatingBar {
  public AppCompatRatingBar(Context context) {
    super(context);
  }

  public AppCompatRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
