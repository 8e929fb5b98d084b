// Stand-in for angcyo's DslTabLayout ViewPager2 delegate, which is not served: keeps a DslTabLayout
// and a ViewPager2 on the same page, both ways.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager2Delegate {

    /**
     * Links the two: a swipe selects the page's tab, a tapped tab shows its page. The page change is
     * smooth when forceSmoothScroll says so, or (null) when the pages are neighbours.
     */
    public static void install(ViewPager2 viewPager, DslTabLayout tabLayout, Boolean forceSmoothScroll) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentItem(position);
            }
        });
        tabLayout.setOnTabSelectedListener((index, fromUser) -> {
            if (fromUser) {
                int from = viewPager.getCurrentItem();
                viewPager.setCurrentItem(index, forceSmoothScroll != null ? forceSmoothScroll : Math.abs(index - from) <= 1);
            }
        });
    }
}
