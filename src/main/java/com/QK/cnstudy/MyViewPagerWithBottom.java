/*
 * ViewPager that shows a fixed list of ready-made views and keeps its page in step with a row of
 * radio buttons. setViewList installs an adapter over the views and opens page 1. setRadioButtons
 * then links button i to page i+1 and each page back to its button, so page 0 and the last page
 * have no button.
 */
package com.QK.cnstudy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.List;

/**
 * 与底部单选按钮联动的ViewPager：第i个按钮对应第i+1页（第0页与最后一页是占位页）
 */
public class MyViewPagerWithBottom extends ViewPager {

	private List<RadioButton> radioButtons;

	public MyViewPagerWithBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置各页的内容，打开时显示第1页
	 */
	public void setViewList(final List<View> views) {
		// The adapter adds and removes the caller's own view instances, so a page leaving the
		// pager is detached and re-added later rather than rebuilt.
		setAdapter(new PagerAdapter() {
			public int getCount() {
				return views.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Page 1 is the first page that has a button.
		setCurrentItem(1);
	}

	/**
	 * 选中按钮时翻到对应页，翻页时选中对应按钮
	 */
	public void setRadioButtons(List<RadioButton> buttons) {
		radioButtons = buttons;
		for (int i = 0; i < buttons.size(); i++) {
			// Copied to a final local so each listener captures its own page; button 1 selects
			// page 2.
			final int page = i + 1;
			buttons.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						setCurrentItem(page);
					}
				}
			});
		}
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				// The range check skips the padding pages: with 2 buttons and 4 views, positions 0
				// and 3 check nothing. setChecked fires the button's listener, which asks for the
				// page already shown, ending the round trip.
				if (position >= 1 && position <= radioButtons.size()) {
					radioButtons.get(position - 1).setChecked(true);
				}
			}
		});
	}
}
