/*
 * Renders each work record, stored under the map key "object", as its name wrapped in 《》 plus a
 * line giving when it was last opened and how many times.
 */
package com.QK.cnstudy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.QK.cnstudy.R;
import com.QK.cnstudy.entity.WorkRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WorkAdapter extends QKAdapter {

	private int resource = R.layout.work_item;

	public WorkAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}

	public View getView(int position, View view, ViewGroup viewGroup) {

		Map<String, Object> map = list.get(position);
		WorkRecord wr = (WorkRecord) map.get("object");

		if (view == null) {
			ViewHolder holder = new ViewHolder();
			view = inflater.inflate(resource, null);

			holder.timeTextView = (TextView) view.findViewById(R.id.time);
			holder.titleTextView = (TextView) view.findViewById(R.id.title);

			view.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder) view.getTag();
		String time;
		// A never-opened work shows only " 打开0次". Otherwise getLastTime is treated as epoch
		// milliseconds and formatted as month-day hour:minute:second in the default time zone,
		// followed by two spaces and the count, so three opens gives the time then "  打开3次".
		if(wr.getOpenTimes() == 0){
			time = " 打开" + wr.getOpenTimes() + "次";
		}else{
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
			Date curDate = new Date(wr.getLastTime());
			time = formatter.format(curDate) + "  打开" + wr.getOpenTimes() + "次";
		}
		
		holder.timeTextView.setText(time);
		holder.titleTextView
				.setText("《" + wr.getWorkName() + "》");

		return view;
	}

	class ViewHolder {
		public TextView timeTextView;
		public TextView titleTextView;
	}
}
