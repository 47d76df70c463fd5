/*
 * Abstract BaseAdapter over a list of string-keyed maps. It keeps the caller's list by reference,
 * answers count, item and position-as-id from it, and leaves getView to subclasses, which inflate
 * rows with the inflater made here.
 */
package com.QK.cnstudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 以Map列表为数据的adapter基类
 */
public abstract class QKAdapter extends BaseAdapter {

	protected List<Map<String, Object>> list;
	protected LayoutInflater inflater;

	public QKAdapter(Context context, List<Map<String, Object>> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
