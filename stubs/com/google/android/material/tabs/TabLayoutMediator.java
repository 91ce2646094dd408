// Stand-in for Material's TabLayoutMediator (an AAR, not served): keeps a TabLayout's tabs in step
// with a ViewPager2, one tab a page (the strategy names each), as the library's: a page selected
// selects its tab, a tab selected moves the pager, an adapter change rebuilds the tabs.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy tabConfigurationStrategy;
    private RecyclerView.Adapter<?> adapter;
    private boolean attached;

    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // Always passes false, so a drag never marks tab views selected here. The library's
        // callback passes true while the user drags.
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabLayout.setScrollPosition(position, positionOffset, false);
        }

        @Override public void onPageSelected(int position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.getSelectedTabPosition() != position) tabLayout.selectTab(tab);
        }
    };

    private final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) { viewPager.setCurrentItem(tab.getPosition(), true); }
        @Override public void onTabUnselected(TabLayout.Tab tab) {}
        @Override public void onTabReselected(TabLayout.Tab tab) {}
    };

    /**
     * There is no onItemRangeChanged override, so item changes that insert, remove or move nothing
     * leave the tabs as they are. The library's observer rebuilds the tabs on those changes too.
     */
    private final RecyclerView.AdapterDataObserver pagerAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { populateTabsFromPagerAdapter(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { populateTabsFromPagerAdapter(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { populateTabsFromPagerAdapter(); }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { populateTabsFromPagerAdapter(); }
    };

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    /** Links the two; the pager must have its adapter already. */
    public void attach() {
        if (attached) throw new IllegalStateException("TabLayoutMediator is already attached");
        adapter = viewPager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        attached = true;
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        adapter.registerAdapterDataObserver(pagerAdapterObserver);
        populateTabsFromPagerAdapter();
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    public void detach() {
        if (adapter != null) adapter.unregisterAdapterDataObserver(pagerAdapterObserver);
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        adapter = null;
        attached = false;
    }

    private void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        int current = Math.min(viewPager.getCurrentItem(), count - 1);
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabConfigurationStrategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, i == current);
        }
    }

    /** Names the tab of each page. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
