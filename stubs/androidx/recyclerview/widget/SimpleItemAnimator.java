// Stand-in for AndroidX SimpleItemAnimator (RecyclerView's AAR, served, not yet in the build).
package androidx.recyclerview.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean supportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() { return supportsChangeAnimations; }
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) { this.supportsChangeAnimations = supportsChangeAnimations; }
}
