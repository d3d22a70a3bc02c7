/*
 * Serves a caller-supplied list of fragments as ViewPager pages. Page i is fragmentList.get(i),
 * and the page count is the size of that list. The MainActivity reference is only stored for
 * callers to read.
 */
package com.lorberex.OldStreetManage.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorberex.OldStreetManage.main.MainActivity;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    public MainActivity mActivity;
    public OrderPagerAdapter(@NonNull FragmentManager fm,
                             List<Fragment> fragmentList, MainActivity mActivity) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mActivity = mActivity;
    }
    /**
     * Forwards straight to the superclass, which keeps its primary-item handling unchanged.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }


    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Indexes directly into the list, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return fragmentList.get(i);
    }
    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
