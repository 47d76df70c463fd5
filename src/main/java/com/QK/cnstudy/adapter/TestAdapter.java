/*
 * Shows each map's "title" in a single-text list item. The row whose title is the literal
 * "当前学习测试", compared with ==, is disabled while CnStudyApp.app.workId is -1; WorkSelectActivity
 * replaces that value with a real id once a work has been opened.
 */
package com.QK.cnstudy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.QK.cnstudy.CnStudyApp;
import com.QK.cnstudy.R;

import java.util.List;
import java.util.Map;

public class TestAdapter extends QKAdapter {

	int resource = R.layout.test_item;

	public TestAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}

	public boolean isEnabled(int position) {
		Map<String, Object> map = list.get(position);
		String title = (String) map.get("title");
		if (title == "当前学习测试" && CnStudyApp.app.workId == -1) {
			return false;
		}
		return true;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		Map<String, Object> map = list.get(position);
		String title = (String) map.get("title");

		// All rows share one layout, so any non-null recycled view can be rebound directly.
		if (view == null) {
			ViewHolder holder = new ViewHolder();
			view = inflater.inflate(resource, null);

			holder.textView = (TextView) view.findViewById(R.id.title);

			view.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		holder.textView.setText(title);

		return view;
	}

	class ViewHolder {
		public TextView textView;
	}
}
