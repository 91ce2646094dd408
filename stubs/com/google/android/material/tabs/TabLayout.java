// Stand-in for Material's TabLayout (an AAR, not served): a row of tabs, each a text view in a
// horizontal strip; a click or selectTab selects a tab and tells the listeners (reselection too);
// the selected tab's view is marked selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;

    public TabLayout(Context context) { this(context, null); }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() { return new Tab(this); }

    public void addTab(Tab tab) { addTab(tab, tabs.isEmpty()); }

    /** Adds the tab at the end; [setSelected] selects it. */
    public void addTab(Tab tab, boolean setSelected) {
        // Material's addTab throws IllegalArgumentException for a tab that another TabLayout
        // created. This stub attaches any tab without that check.
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) selectTab(tab);
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) tab.position = Tab.INVALID_POSITION;
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() { return tabs.size(); }

    public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }

    public int getSelectedTabPosition() { return selectedTab == null ? -1 : selectedTab.position; }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) { listeners.remove(listener); }

    public void selectTab(Tab tab) { selectTab(tab, true); }

    /**
     * updateIndicator is ignored because this stub draws no indicator. Material's TabLayout moves
     * its selection indicator to the tab when the flag is true.
     */
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab previous = selectedTab;
        if (previous == tab) {
            if (previous != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (previous != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(previous);
        if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    /** Puts the indicator at [position] (plus [positionOffset] of the way to the next); [updateSelectedTabView] marks that tab's view selected. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedTabView) {
        // No indicator is drawn or moved here, and positionOffset only picks the nearest tab.
        // Material's TabLayout slides its indicator part of the way to the next tab by that
        // offset.
        int index = Math.round(position + positionOffset);
        if (index < 0 || index >= tabs.size()) return;
        if (updateSelectedTabView) for (int i = 0; i < tabs.size(); i++) tabs.get(i).view.setSelected(i == index);
        TextView view = tabs.get(index).view;
        smoothScrollTo(view.getLeft(), 0);
    }

    /** One tab: its text, in its view. */
    public static class Tab {
        public static final int INVALID_POSITION = -1;

        private final TabLayout parent;
        final TextView view;
        int position = INVALID_POSITION;
        private CharSequence text;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() { return text; }

        public int getPosition() { return position; }

        public boolean isSelected() { return parent.selectedTab == this; }

        public void select() { parent.selectTab(this); }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }
}
