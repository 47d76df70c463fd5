/*
 * Turns each map in the list into a row. "title" supplies the text for both title and answer rows,
 * "selected" marks the chosen answer, and "next_subject" and "hintNum" label the navigation row.
 * Clickability and answer colours are read from the same maps, so changing "selected" changes the
 * colours the next time rows are bound.
 */
package com.QK.cnstudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.QK.cnstudy.R;
import com.QK.cnstudy.SubjectActivity;

import java.util.List;
import java.util.Map;

/**
 * Mixes three row kinds, chosen by each map's "flag" entry: title, answer and navigation. The
 * navigation buttons send SubjectActivity.MSG_NEXTSUBJECT or MSG_HINT to handler.
 */
public class AnswerAdaper extends QKAdapter {

	public Handler handler;

	public static final int FLAG_TITLE = 0;
	public static final int FLAG_ANSWER = 1;
	public static final int FLAG_NAVI = 2;

	int titleResource = R.layout.subject_title_item;
	int resource = R.layout.answer_item;
	int naviResource = R.layout.subject_navi;

	public AnswerAdaper(Context context, List<Map<String, Object>> list,
			Handler handler) {
		super(context, list);
		this.handler = handler;
	}

	/**
	 * Only answer rows accept clicks, and title and navigation rows return false. Every map needs
	 * an Integer "flag" or the unboxing throws.
	 */
	public boolean isEnabled(int position) {
		Map<String, Object> map = list.get(position);
		int flag = (Integer) map.get("flag");
		return (flag == FLAG_ANSWER);
	}

	public View getView(final int position, View view, ViewGroup viewGroup) {
		Map<String, Object> map = list.get(position);
		final String title = (String) map.get("title");

		int flag = (Integer) map.get("flag");

		switch (flag) {
		case FLAG_TITLE:
			// A recycled view is reused only when its holder was built for the same row kind.
			// Otherwise a fresh layout is inflated, since a title view has no answer or button
			// widgets.
			if (view == null || ((ViewHolder) view.getTag()).flag != FLAG_TITLE) {
				ViewHolder holder = new ViewHolder();
				view = inflater.inflate(titleResource, null);
				holder.textView = (TextView) view.findViewById(R.id.title);
				holder.flag = FLAG_TITLE;
				view.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			holder.textView.setText(title);

			break;

		case FLAG_ANSWER:
			if (view == null
					|| ((ViewHolder) view.getTag()).flag != FLAG_ANSWER) {
				ViewHolder holder2 = new ViewHolder();
				view = inflater.inflate(resource, null);
				holder2.textView = (TextView) view.findViewById(R.id.answer);
				holder2.flag = FLAG_ANSWER;
				view.setTag(holder2);
			}

			ViewHolder holder2 = (ViewHolder) view.getTag();
			holder2.textView.setText(Html.fromHtml(title));

			// Every answer map must hold a Boolean "selected", or the unboxing fails.
			boolean selected = (Boolean) map.get("selected");
			boolean finish = false;

			// Scans the whole list on each bind to see whether any answer is selected at all. With
			// three answers and the second selected, the second turns red and the other two grey;
			// with none selected, all stay black.
			for (int i = 0; i < list.size(); i++) {
				Map<String, Object> thisMap = list.get(i);
				int flag1 = (Integer) thisMap.get("flag");
				if (flag1 == FLAG_ANSWER) {
					Boolean selected1 = (Boolean) thisMap.get("selected");
					if (selected1) {
						finish = true;
						break;
					}
				}
			}

			if (selected) {
				holder2.textView.setTextColor(Color.RED);
			} else if (finish) {
				holder2.textView.setTextColor(Color.GRAY);
			} else {
				holder2.textView.setTextColor(Color.BLACK);
			}

			break;

		case FLAG_NAVI:
			ViewHolder holder3;

			if (view == null
					|| ((ViewHolder) view.getTag()).flag != FLAG_NAVI) {
				holder3 = new ViewHolder();
				view = inflater.inflate(naviResource, null);
				holder3.nextSubjectButton = (Button) view
						.findViewById(R.id.next_subject);

				holder3.hintButton = (Button) view.findViewById(R.id.hint);

				// Listeners are attached once, at inflation, and read the handler field when
				// clicked, so they post to whatever Handler the adapter holds at that moment.
				holder3.nextSubjectButton
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								handler.sendEmptyMessage(SubjectActivity.MSG_NEXTSUBJECT);
							}
						});

				holder3.hintButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handler.sendEmptyMessage(SubjectActivity.MSG_HINT);
					}
				});

				holder3.flag = FLAG_NAVI;
				view.setTag(holder3);
			}

			holder3 = (ViewHolder) view.getTag();

			// The next/end label and the hint count are rebound on every call, so a reused view
			// shows the current subject's values; hintNum 2 shows "提示(2)".
			Boolean nextSubject = (Boolean) map.get("next_subject");
			if (nextSubject) {
				holder3.nextSubjectButton.setText("下一题");
			} else {
				holder3.nextSubjectButton.setText("结束");
			}
			holder3.hintButton.setText("提示(" + map.get("hintNum") + ")");

			break;

		}

		return view;
	}

	class ViewHolder {
		public int flag;

		public TextView textView;

		public Button hintButton;
		public Button nextSubjectButton;
	}
}
