/*
 * Wraps an inflated card layout in typed references to its views. bind looks up five child views
 * by id inside the given root and stops at the first one that is missing. It then casts the root
 * itself to ConstraintLayout, which getRoot returns.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public final TextView priceView;

    public final TextView descriptionView;

    /**
     * bind sets this to the same object as root, so both fields refer to the outer
     * ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    private CardItemBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, ImageView iconView, TextView priceView, TextView descriptionView, ConstraintLayout rootLayout) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.rootLayout = rootLayout;
    }

    public static CardItemBinding bind(View view) {
        // id is updated before each lookup, so after the first null result it still holds the id
        // that was not found, and the error message below reports that id.
        int id = ViewIds.titleView;
        TextView titleView = (TextView) view.findViewById(id);
        if (titleView != null) {
            id = ViewIds.subtitleView;
            TextView subtitleView = (TextView) view.findViewById(id);
            if (subtitleView != null) {
                id = ViewIds.iconView;
                ImageView iconView = (ImageView) view.findViewById(id);
                if (iconView != null) {
                    id = ViewIds.priceView;
                    TextView priceView = (TextView) view.findViewById(id);
                    if (priceView != null) {
                        id = ViewIds.descriptionView;
                        TextView descriptionView = (TextView) view.findViewById(id);
                        if (descriptionView != null) {
                            // Reached only when all five lookups succeed; the cast throws
                            // ClassCastException if the passed view is not a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) view;
                            ConstraintLayout rootLayout = root;
                            return new CardItemBinding(root, titleView, subtitleView, iconView, priceView, descriptionView, rootLayout);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
