/*
 * Supplies the fragments for a tabbed pager, one news category per position, and reports the tab
 * count given to its constructor.
 */
package com.veldaria.bluetechnews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new Fragment_Latest();
            case 1:
                return new Fragment_Business();
            case 2:
                return new Fragment_Technology();
            case 3:
                return new Fragment_Entertainment();
            case 4:
                return new Fragment_Sports();
            case 5:
                return new Fragment_Science();
            case 6:
                return new Fragment_Health();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
