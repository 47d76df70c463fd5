/*
 * Lists every work record from the database. On a tap it opens StudyGroup for that work, updates
 * the record and stores its id in CnStudyApp.app.workId, which TestAdapter checks to enable its
 * current-study row.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.QK.cnstudy.adapter.WorkAdapter;
import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.WorkRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 古文列表界面
 * 
 */
public class WorkSelectActivity extends Activity implements AdapterView.OnItemClickListener {

	private DBManager dbManager;
	private ListView listView;

	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private WorkAdapter adapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_select_activity);

		dbManager = CnStudyApp.app.dbManager;

		getView();
		// The list is filled before the adapter is built. Each record sits in its own map under
		// the key "object", which WorkAdapter reads back.
		setListViewData();
		adapter = new WorkAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void setListViewData() {
		// Appends without clearing, so a second call would list each record twice.
		List<WorkRecord> workRecordlist = dbManager.getWorkRecords();
		for (WorkRecord wr : workRecordlist) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("object", wr);
			list.add(map);
		}
	}

	public void getView() {
		listView = (ListView) findViewById(R.id.work_list);
	}

	/**
	 * list点击事件
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WorkRecord workRecord = (WorkRecord) list.get(position).get("object");
		Intent intent = new Intent(this, StudyGroup.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("id", workRecord.getId());
		intent.putExtras(bundle);
		startActivity(intent);
		// The record is updated through the shared SQLiteDatabase after StudyGroup has been
		// started. The id sent in the "id" extra and the id stored app-wide are the same.
		workRecord.updateWorkRecord(dbManager.getSqLiteDatabase());

		CnStudyApp.app.workId = workRecord.getId();
	}
}
