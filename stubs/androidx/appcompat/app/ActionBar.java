// Stand-in for androidx.appcompat's ActionBar (an AAR, served, not yet in the build): the called members, passed to the
// platform action bar the activity's theme gives.
package androidx.appcompat.app;

public class ActionBar {
  private final android.app.ActionBar bar;

  ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  public CharSequence getTitle() {
    return bar.getTitle();
  }

  public void setTitle(CharSequence title) {
    bar.setTitle(title);
  }

  public CharSequence getSubtitle() {
    return bar.getSubtitle();
  }

  public void setSubtitle(CharSequence subtitle) {
    bar.setSubtitle(subtitle);
  }

  public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
  }
}
