/*
 * Result screen for a finished quiz. It reads the serialized Quiz from the intent, scores the
 * answered subjects, and builds map rows for ResultAdapter: one score header, one row per wrong
 * subject with its sentence and translation, and one navigation footer. The adapter's buttons
 * report back through mHandler, which either saves the wrong subjects to the wrong-subject table
 * or closes the screen.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.QK.cnstudy.adapter.ResultAdapter;
import com.QK.cnstudy.bean.Quiz;
import com.QK.cnstudy.bean.Subject;
import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.Sentence;
import com.QK.cnstudy.entity.WrongSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测试结果界面
 */
public class ResultActivity extends Activity {

	private Quiz quiz;
	private DBManager dbManager;
	private ListView listView;
	private ResultAdapter adapter;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	//答错的题目
	private List<Subject> wrongSubjects = new ArrayList<Subject>();

	public static final int MSG_ADD_WRONG = 0;
	public static final int MSG_FINISH = 1;

	/**
	 * Passed to ResultAdapter. MSG_ADD_WRONG saves the wrongSubjects list, so it depends on
	 * setListViewData having filled that list in onCreate.
	 */
	final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ADD_WRONG:
				//加入错题本
				for (Subject subject : wrongSubjects) {
					new WrongSubject(subject).saveToDB(dbManager.getSqLiteDatabase());
				}
				Toast.makeText(ResultActivity.this, "已加入错题本", Toast.LENGTH_SHORT).show();
				break;
			case MSG_FINISH:
				finish();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		dbManager = CnStudyApp.app.dbManager;
		// Must run before the adapter is attached, since it finds listView.
		getView();
		// getExtras() returns null for an intent without extras, so this screen has to be started
		// with a quiz extra.
		quiz = (Quiz) getIntent().getExtras().getSerializable("quiz");
		setListViewData();
		adapter = new ResultAdapter(this, list, mHandler);
		listView.setAdapter(adapter);
	}

	public void getView() {
		listView = (ListView) findViewById(R.id.result_list);
	}

	public void setListViewData() {
		//只统计已作答的题目
		int right = 0;
		// The bound is testSubjectNum rather than the list size, so subjects past it count as
		// neither right nor wrong. With 6 subjects, 2 answered and 1 correct, right is 1 and there
		// is one wrong row.
		for (int i = 0; i < quiz.getTestSubjectNum(); i++) {
			Subject subject = quiz.getSubjects().get(i);
			if (subject.getSelectAnswer() == subject.getAnswer()) {
				right++;
			} else {
				wrongSubjects.add(subject);
			}
		}
		// Row order is what the adapter expects: header at index 0, wrong rows from 1, navigation
		// row last. So n wrong subjects give n+2 rows.
		Map<String, Object> map0 = new HashMap<String, Object>();
		map0.put("flag", ResultAdapter.FLAG_TITLE);
		map0.put("right_num", right);
		map0.put("wrong_num", wrongSubjects.size());
		list.add(map0);
		//错题及其译文
		for (Subject subject : wrongSubjects) {
			// One database lookup per wrong subject, by its sentence id.
			Sentence sentence = dbManager.getSentenceById(subject.getSentenceId());
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("flag", ResultAdapter.FLAG_WRONG);
			map.put("content", sentence.getContent());
			map.put("translate", sentence.getTranslation());
			list.add(map);
		}
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("flag", ResultAdapter.FLAG_NAVI);
		list.add(map1);
	}
}
