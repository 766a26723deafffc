/*
 * Builds a two-tab invite screen. A pager adapter holds the invite page and the referrals list,
 * and setupWithViewPager makes the tab layout show the adapter's titles.
 */
package app.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welbero.android.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends Fragment {

    InvitePagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite, container, false);
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new InvitePagerAdapter(getChildFragmentManager());
        // fragments and titles are parallel lists, so each add pair must keep the same order:
        // index n of titles labels index n of fragments.
        pagerAdapter.fragments.add(new InviteDataFragment());
        pagerAdapter.titles.add("INVITE");
        pagerAdapter.fragments.add(new ReferralsFragment());
        pagerAdapter.titles.add("YOUR REFERRALS");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    /**
     * The page count comes from titles, so both lists must stay the same length or getItem fails
     * on a missing index.
     */
    public static class InvitePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public InvitePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
