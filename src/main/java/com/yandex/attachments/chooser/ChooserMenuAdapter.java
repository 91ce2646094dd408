/*
 * Shows the chooser's menu as a RecyclerView list whose rows each have a tinted icon and a title,
 * and reports taps to a ChooserMenuItemListener. setMenu copies the menu's items into the
 * adapter's own list and rebinds every row. Each view holder remembers the item it was last bound
 * to, and a tap on the holder's clickable row sends that item to the listener.
 */
package com.yandex.attachments.chooser;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.chooser.menu.ChooserMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityUtils;
import unnamed.Ids;
import unnamed.Layouts;
import unnamed.ResourcesDrawableKt;
import unnamed.ViewInflater;

public class ChooserMenuAdapter extends RecyclerView.Adapter<ChooserMenuAdapter.ChooserMenuViewHolder> {
    private final ChooserMenuItemListener listener;
    private final UiConfiguration uiConfiguration;
    /**
     * The adapter's own copy of the menu; setMenu replaces it as a whole, and it feeds both
     * getItemCount and binding.
     */
    private final List<ChooserMenu.Item> items = new ArrayList<>();

    public ChooserMenuAdapter(ChooserMenuItemListener listener, UiConfiguration uiConfiguration) {
        this.listener = listener;
        this.uiConfiguration = uiConfiguration;
    }

    /**
     * Clear comes before addAll so the list holds only the new menu's items; the ChooserMenu is
     * read here as a collection of items.
     */
    private void replaceMenu(ChooserMenu menu) {
        items.clear();
        items.addAll(menu);
    }

    @Override
    public void onBindViewHolder(ChooserMenuViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ChooserMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooserMenuViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(Layouts.menu_item, parent, false), listener, uiConfiguration);
    }

    public void setMenu(ChooserMenu menu) {
        replaceMenu(menu);
        // Every row is rebound after the replacement, since the old and new menus are not
        // compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ChooserMenuViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final ChooserMenuItemListener listener;
        private final TextView titleView;
        private final UiConfiguration uiConfiguration;
        private ChooserMenu.Item item;

        public ChooserMenuViewHolder(View itemView, ChooserMenuItemListener listener, UiConfiguration uiConfiguration) {
            super(itemView);
            context = itemView.getContext();
            this.listener = listener;
            titleView = (TextView) ViewInflater.findView(itemView, Ids.menu_item_title);
            this.uiConfiguration = uiConfiguration;

            View clickableView = ViewInflater.findView(itemView, Ids.menu_item);

            // A configured horizontal padding overrides only the start and end padding of the
            // clickable row.
            Integer sideHorizontalInset = uiConfiguration.getHorizontalPadding();
            if (sideHorizontalInset != null) {
                clickableView.setPaddingRelative(
                        sideHorizontalInset,
                        clickableView.getPaddingTop(),
                        sideHorizontalInset,
                        clickableView.getPaddingBottom()
                );
            }

            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooserMenuViewHolder.this.onItemClicked(v);
                }
            });
            AccessibilityUtils.setButtonRole(titleView);
        }

        private Drawable tintIcon(int id, int color) {
            // Mutated before tinting so the colour filter stays on this copy; the bounds are set
            // to the drawable's intrinsic size.
            Drawable drawable = ResourcesDrawableKt.getDrawable(context.getResources(), id, context.getTheme()).mutate();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            return drawable;
        }

        private void onItemClicked(View view) {
            dispatchClick();
        }

        public void bind(ChooserMenu.Item menuItem) {
            item = menuItem;

            // The icon and the title share the configured primary text colour.
            int primaryTextColor = uiConfiguration.getPrimaryTextColor(itemView.getContext());
            titleView.setTextColor(primaryTextColor);

            Drawable drawable = tintIcon(menuItem.getIconRes(), primaryTextColor);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

            titleView.setText(menuItem.getTitle());
        }

        /**
         * A tap is ignored when no listener is set or when the holder has not been bound yet.
         */
        void dispatchClick() {
            if (listener != null) {
                if (item != null) {
                    listener.onMenuItemClick(item);
                }
            }
        }
    }

    public interface ChooserMenuItemListener {
        void onMenuItemClick(ChooserMenu.Item item);
    }
}
