/*
 * Shows seven swipeable pages in a ViewPager, each filled by a different fragment class. An
 * anonymous FragmentPagerAdapter maps page index to fragment and fixes the page count.
 */
package com.ralmetec.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ralmetec.R;
import com.ralmetec.fragments.FifthFragment;
import com.ralmetec.fragments.FourthFragment;
import com.ralmetec.fragments.HomeFragments;
import com.ralmetec.fragments.SecondFragment;
import com.ralmetec.fragments.SeventhFragment;
import com.ralmetec.fragments.SixthFragment;
import com.ralmetec.fragments.ThirdFragment;

/**
 * The latest 4D result of each of the seven sites, one site a page. Its layout holds the
 * navigation view that the seventh page shows.
 */
public class ResultsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view with id pager, or findViewById returns null and
        // setAdapter throws.
        setContentView(R.layout.activity_results);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // that page's fragment, so each page fragment is normally created once and then reused.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragments();
                    case 1:
                        return new SecondFragment();
                    case 2:
                        return new ThirdFragment();
                    case 3:
                        return new FourthFragment();
                    case 4:
                        return new FifthFragment();
                    case 5:
                        return new SixthFragment();
                    // Covers position 6, and any other index too; getCount keeps positions within
                    // 0 to 6.
                    default:
                        return new SeventhFragment();
                }
            }

            @Override
            public int getCount() {
                // Must match the cases in getItem: raising it without adding a case would show
                // SeventhFragment again on the extra pages.
                return 7;
            }
        });
    }
}
