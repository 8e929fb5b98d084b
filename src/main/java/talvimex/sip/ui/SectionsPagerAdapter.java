/*
 * Supplies a pager with fragments from a fixed list and page titles from a parallel array; the
 * same index selects a page's fragment and its title.
 */
package talvimex.sip.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    private List<Fragment> fragmentList;

    public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position outside the list returns null instead of throwing.
        if (position >= 0 && position < fragmentList.size()) {
            fragment = fragmentList.get(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragmentList != null ? fragmentList.size() : 0;
    }
    //需要注意的是，如果使用这个CharSequence 标题功能，必须重写，否则没有标题
    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence pageTitle = "";
        // Positions past the end of titles get an empty title, so titles may be shorter than the
        // fragment list but must not be null.
        if (position < titles.length)
            pageTitle = titles[position];
        return pageTitle;
    }
}
