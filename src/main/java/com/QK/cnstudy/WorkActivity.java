/*
 * Shows one classical text. onCreate reads the int extra "id" and loads that Work from the shared
 * DBManager. It looks up each of the work's sentences and renders their joined contents as HTML
 * under the work's name. The translate button reopens the same work id in TranslateActivity.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.Sentence;
import com.QK.cnstudy.entity.Work;

/**
 * 显示古文界面
 * 
 */
public class WorkActivity extends Activity implements View.OnClickListener {

	private TextView titleTextView;
	private TextView contentTextView;
	private Button translateButton;

	private DBManager dbManager;

	private String titleString, contentString;

	private int workId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work);
		// Must follow setContentView, since getView looks the widgets up in the inflated layout.
		getView();

		Bundle bundle = getIntent().getExtras();
		dbManager = CnStudyApp.app.dbManager;

		workId = bundle.getInt("id");
		Work work = dbManager.getWorkById(workId);
		titleString = work.getName();

		contentString = "";
		// sentencelist holds comma-separated sentence ids, which are fetched and appended in list
		// order. For example, "3,7" yields sentence 3's content then sentence 7's, and a
		// non-numeric entry makes Integer.valueOf throw.
		String[] sentenceIds = work.getSentencelist().split(",");
		for (String sid : sentenceIds) {
			Sentence s = dbManager.getSentenceById(Integer.valueOf(sid));
			contentString += s.getContent();
		}
		contentString += "<br/><br/><br/>";
		titleTextView.setText(titleString);

		contentString = TranslateActivity.fixFormat(contentString);
		contentTextView.setText(Html.fromHtml(contentString));

		translateButton.setOnClickListener(this);
	}

	public void getView() {
		titleTextView = (TextView) findViewById(R.id.title);
		contentTextView = (TextView) findViewById(R.id.content);
		translateButton = (Button) findViewById(R.id.translate);
	}

	/**
	 * 按钮点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.translate:
			Bundle bundle = new Bundle();

			bundle.putInt("id", workId);

			Intent intent = new Intent(this, TranslateActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

}
