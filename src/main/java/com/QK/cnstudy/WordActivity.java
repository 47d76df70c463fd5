/*
 * Lists a work's key words with their meanings and links to the full translation. onCreate reads
 * the "id" extra, loads the work, and looks up each id in its comma-separated word list, appending
 * one colored "word：meaning" line per word. The translate button opens TranslateActivity with the
 * same id.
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
import com.QK.cnstudy.entity.Word;
import com.QK.cnstudy.entity.Work;

public class WordActivity extends Activity implements View.OnClickListener{
	private TextView titleTextView;
	private TextView contentTextView;
	private Button translateButton;
    private String contentString;
    private String titleString;
	private int workId;
	private DBManager dbManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word);
		getView();
		//从前一个界面传过来的参数
		Bundle bundle = this.getIntent().getExtras();
		
		dbManager = CnStudyApp.app.dbManager;

		workId = bundle.getInt("id");
		Work work = dbManager.getWorkById(workId);
		titleString = work.getName();
		contentString = "";
		String[] wordlist = work.getWordlist().split(",");
		for(String wordId : wordlist){
			// Each entry must parse as an integer, or Integer.valueOf throws and onCreate fails.
			Word word = dbManager.getWordById(Integer.valueOf(wordId));
			contentString += "<font color='#63950c'>"+ word.getContent() + "：</font>" + word.getTranslation() + "<br/>"; 
		}
		// Trailing breaks add blank space below the last entry.
		contentString += "<br/><br/><br/>";
		titleTextView.setText(titleString);
		contentTextView.setText(Html.fromHtml(contentString));
		
		translateButton.setOnClickListener(this);
	}
	
	public void getView(){
		titleTextView = (TextView)findViewById(R.id.title);
		contentTextView = (TextView)findViewById(R.id.content);
		translateButton = (Button)findViewById(R.id.translate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.translate:
			Bundle bundle = new Bundle();
			// workId was saved in onCreate, so the translation opens for the same work this screen
			// shows.
			bundle.putInt("id", workId);
			// With CLEAR_TOP, an existing TranslateActivity in the task is brought forward with
			// the activities above it closed, rather than a second copy being stacked.
			Intent translateIntent = new Intent(this, TranslateActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			translateIntent.putExtras(bundle);
			startActivity(translateIntent);
			break;
		}
	}
}
