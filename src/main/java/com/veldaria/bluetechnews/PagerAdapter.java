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
                Fragment_Latest tab1 = new Fragment_Latest();
                return tab1;
            case 1:
                Fragment_Business tab2 = new Fragment_Business();
                return tab2;
            case 2:
                Fragment_Technology tab3 = new Fragment_Technology();
                return tab3;
            case 3:
                Fragment_Entertainment tab4 = new Fragment_Entertainment();
                return tab4;
            case 4:
                Fragment_Sports tab5 = new Fragment_Sports();
                return tab5;
            case 5:
                Fragment_Science tab6 = new Fragment_Science();
                return tab6;
            case 6:
                Fragment_Health tab7 = new Fragment_Health();
                return tab7;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
