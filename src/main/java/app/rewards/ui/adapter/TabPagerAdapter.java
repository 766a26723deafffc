/*
 * Serves the main screen's pages from two public lists that callers fill in step. getCount counts
 * titles only, so a title added without its fragment makes getItem throw for that index.
 * FragmentPagerAdapter keeps the fragments it has created, so changing the lists after the first
 * display may not change the pages shown.
 */
package app.rewards.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs: fragmentList and fragmentTitleList hold one tab each at the same index.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragmentList = new ArrayList<>();
    public final List<String> fragmentTitleList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragmentTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
