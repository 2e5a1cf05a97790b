/*
 * Supplies a fixed list of fragments, passed in at construction, as the pages of a pager. The page
 * count follows the list size, and a null or empty list gives no pages.
 */
package com.rallevel.pettybourgeois.bigdeals.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rallevel.pettybourgeois.base.NewBaseFragment;

import java.util.List;

public class BigDealAdapter extends FragmentStatePagerAdapter {

	private List<NewBaseFragment> mFragments;
	private Context mContext;
	
	/**
	 * The fragment list is held by reference, so the page set follows that list.
	 */
	public BigDealAdapter(FragmentManager fragmentManager, Context context,List<NewBaseFragment> mFragments) {
		super(fragmentManager);
		this.mContext = context;
		this.mFragments = mFragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null when no fragments exist; getCount reports 0 in those same cases.
		if(mFragments == null || mFragments.size() == 0){
			return null;
		}
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0: mFragments.size();
	}

}
