/*
 * Builds the rows of a finished test's result list from maps keyed by "flag". There is a title row
 * with the score, one row per wrongly answered item showing its content and translation, and a
 * navigation row whose buttons post to the Handler passed in. Row views are recycled only when
 * their holder was made for the same row kind.
 */
package com.QK.cnstudy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.QK.cnstudy.R;
import com.QK.cnstudy.ResultActivity;

import java.util.List;
import java.util.Map;

public class ResultAdapter extends QKAdapter {

	/**
	 * Read by the navigation buttons at click time, not captured at inflation.
	 */
	public Handler handler;

	public final static int FLAG_TITLE = 0;
	public final static int FLAG_WRONG = 1;
	public final static int FLAG_NAVI = 2;

	private int titleResource = R.layout.result_title;
	private int wrongResource = R.layout.result_wrong;
	private int naviResource = R.layout.result_navi;

	public ResultAdapter(Context context, List<Map<String, Object>> list,
			Handler handler) {
		super(context, list);
		this.handler = handler;
	}

	/**
	 * No row is clickable; the navigation row handles its own buttons.
	 */
	public boolean isEnabled(int position) {
		return false;
	}

	public View getView(int position, View view, ViewGroup parent) {
		Map<String, Object> map = list.get(position);

		ViewHolder holder;

		int flag = (Integer) map.get("flag");
		switch (flag) {
		case FLAG_TITLE:
			if (view == null || ((ViewHolder) view.getTag()).flag != FLAG_TITLE) {
				holder = new ViewHolder();
				view = inflater.inflate(titleResource, null);
				holder.titleTextView = (TextView) view.findViewById(R.id.title);
				holder.rightTextView = (TextView) view
						.findViewById(R.id.right_num);
				holder.wrongTextView = (TextView) view
						.findViewById(R.id.wrong_num);
				holder.flag = FLAG_TITLE;
				view.setTag(holder);
			}
			holder = (ViewHolder) view.getTag();

			// Title maps must carry Integer "right_num" and "wrong_num". The rate uses integer
			// division and truncates, so 2 right and 1 wrong give 200 / 3 = 66 percent, and with
			// both zero the division throws ArithmeticException.
			int right = (Integer) map.get("right_num");
			int wrong = (Integer) map.get("wrong_num");

			int rightRate = (right * 100) / (right + wrong);
			holder.titleTextView.setText("测试完毕！正确率" + rightRate + "%");
			holder.rightTextView.setText("" + right);
			holder.wrongTextView.setText("" + wrong);
			break;

		case FLAG_WRONG:
			if (view == null
					|| ((ViewHolder) view.getTag()).flag != FLAG_WRONG) {
				holder = new ViewHolder();
				view = inflater.inflate(wrongResource, null);
				holder.contentTextView = (TextView) view
						.findViewById(R.id.content);
				holder.translateTextView = (TextView) view
						.findViewById(R.id.translate);
				holder.flag = FLAG_WRONG;
				view.setTag(holder);
			}
			holder = (ViewHolder) view.getTag();

			// Content and translation are set as plain text, not parsed as HTML.
			String content = (String) map.get("content");
			String translate = (String) map.get("translate");

			holder.contentTextView.setText(content);
			holder.translateTextView.setText(translate);

			break;

		case FLAG_NAVI:
			if (view == null || ((ViewHolder) view.getTag()).flag != FLAG_NAVI) {
				holder = new ViewHolder();
				view = inflater.inflate(naviResource, null);

				holder.addButton = (Button) view
						.findViewById(R.id.add_wrong_subject);
				holder.finishButton = (Button) view.findViewById(R.id.finish);

				// The buttons send ResultActivity.MSG_ADD_WRONG or MSG_FINISH to handler; the
				// listeners are attached only when the view is inflated.
				holder.addButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handler.sendEmptyMessage(ResultActivity.MSG_ADD_WRONG);
					}
				});

				holder.finishButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handler.sendEmptyMessage(ResultActivity.MSG_FINISH);
					}
				});

				holder.flag = FLAG_NAVI;
				view.setTag(holder);
			}

			// No per-position data is bound here, so a reused navigation view is returned
			// unchanged.
			break;
		}

		return view;
	}

	/**
	 * One holder type serves all three row kinds. Only the widgets of the kind stored in flag are
	 * set, and the rest stay null.
	 */
	class ViewHolder {
		public int flag;

		public TextView titleTextView;
		public TextView rightTextView;
		public TextView wrongTextView;

		public TextView contentTextView;
		public TextView translateTextView;

		public Button finishButton;
		public Button addButton;
	}
}
