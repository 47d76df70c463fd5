/*
 * Runs a multiple-choice quiz one question at a time. The Quiz arrives serialized in the "quiz"
 * extra. For the 1-based currentSubjectIndex, setSubject rebuilds the shared row list as a title
 * row, one answer row per answer id and a trailing navigation row, then installs a fresh
 * AnswerAdaper that receives mHandler. The adapter posts MSG_NEXTSUBJECT or MSG_HINT to the
 * handler, while row taps in onItemClick keep at most one answer selected. Finishing early, or
 * answering the last question, records the choice, sets the tested count and replaces this screen
 * with ResultActivity.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.QK.cnstudy.adapter.AnswerAdaper;
import com.QK.cnstudy.bean.Quiz;
import com.QK.cnstudy.bean.Subject;
import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.Sentence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{

    public Activity activity;
    private Quiz quiz;
    private DBManager dbManager;
    private TextView stateTextView;
    private ListView subjectListView;
    /**
     * Hint allowance shared by every question of one quiz; the navigation row receives it under
     * "hintNum".
     */
    public int hintNum = 2;
    
    private AnswerAdaper adapter;
    
    private Button finishButton;
    
    /**
     * One-based: question n sits at getSubjects().get(n - 1).
     */
    private int currentSubjectIndex = 1;
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(); 
    
    public static final int MSG_NEXTSUBJECT = 0;
    public static final int MSG_HINT = 1;
    
	/**
	 * Created as a field during activity construction, so it is bound to the main thread's looper
	 * and its messages run on the UI thread.
	 */
	final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 处理消息
        	switch (msg.what) {
			case MSG_NEXTSUBJECT:
				// Reads the selection from the row maps, not the views, so it reflects the last
				// update made by onItemClick.
				int answerIndex = checkSelected();
				if(answerIndex == -1){ //未选中任何选项
					Toast.makeText(activity, "请选择答案", Toast.LENGTH_SHORT).show();
				}else{
					quiz.getSubjects().get(currentSubjectIndex - 1).setSelectAnswer(answerIndex);
					// On the last question, for example 10 of 10, the tested count becomes 10 and
					// results open; otherwise the index advances and the rows are rebuilt.
					if(currentSubjectIndex == quiz.getSubjectNum()){
						quiz.setTestSubjectNum(currentSubjectIndex);
						gotoTestResultActivity();
					}else{
						currentSubjectIndex++;
						setSubject(currentSubjectIndex);
					}
				}
				break;
			case MSG_HINT:
				if(hintNum == 0){
					Toast.makeText(activity, "没有提示机会了", Toast.LENGTH_SHORT).show();
				}else{
					hintNum--;
					// The answer index maps to a letter by adding 65, so 0 shows as A and 2 as C,
					// matching the option labels that setSubject writes.
					Toast.makeText(activity, "答案是" + (char)(quiz.getSubjects().get(currentSubjectIndex - 1).getAnswer() + 65), Toast.LENGTH_SHORT).show();
					// Scans from the end because the navigation row is appended last. Updating its
					// map and notifying the adapter lets that row show the new remaining count.
					for(int i = list.size() - 1; i >=0;  i--){
						int flag = (Integer)list.get(i).get("flag");
						if(flag == AnswerAdaper.FLAG_NAVI){
							list.get(i).put("hintNum", hintNum);
							break;
						}
					}
					adapter.notifyDataSetChanged();
				}
				break;
			}
         }
    };
	
	/**
	 * 检验当前题目选择的答案(返回选择的下标，若未选择，返回-1)
	 */
	public int checkSelected(){
		// Stays -1 when no answer row has "selected" set to true; title and navigation rows are
		// skipped by their flag.
		int answerIndex = -1;
		for(int i = 0; i < list.size(); i++){
			Map<String, Object> item = list.get(i);
			int flag = (Integer)item.get("flag");
			if(flag == AnswerAdaper.FLAG_ANSWER){
				if((Boolean)item.get("selected")){
					answerIndex = (Integer)item.get("index");
					break;
				}
				
			}
		}
		return answerIndex;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.subject);
		activity = this;
		// getView and getQuiz must run before setSubject, which uses both the views and the quiz.
		dbManager = CnStudyApp.app.dbManager;
		getView();
		getQuiz();
		setSubject(currentSubjectIndex);
		finishButton.setOnClickListener(this);
	}
	
	public void setSubject(int index){
		list.clear();
		// For example, question 3 of 10 shows "3 / 10".
		String state = index + " / " + quiz.getSubjectNum();
		stateTextView.setText(state);
		
		Subject subject = quiz.getSubjects().get(index - 1);
		//标题题干
		String title;
		int sentenceId = subject.getSentenceId();
		Sentence sentence = dbManager.getSentenceById(sentenceId);
		title = sentence.getContent();
		//标题题干
		Map<String, Object> map0 = new HashMap<String, Object>();  
		map0.put("flag", AnswerAdaper.FLAG_TITLE);
		map0.put("title", index + "." + title);
		list.add(map0);
		//问题选项
		for(int j = 0; j < subject.getAnswerIds().size(); j++){
			int answerId = subject.getAnswerIds().get(j);
			String text = dbManager.getSentenceById(answerId).getTranslation();
			Map<String, Object> map = new HashMap<String, Object>();  
			map.put("flag", AnswerAdaper.FLAG_ANSWER);
			// The letter label comes from j: 0 gives A and 1 gives B. "index" keeps j, so
			// checkSelected returns the position among the answers, not the list position, which
			// is offset by the title row.
			map.put("title", "<font color='#63950c'>" + (char)(j + 65) + ". " + "</font>" + text);
			map.put("selected", false);
			map.put("index", j);
			list.add(map);
		}
		//按钮
		Map<String, Object> map1 = new HashMap<String, Object>();  
		map1.put("flag", AnswerAdaper.FLAG_NAVI);		
		map1.put("hintNum", hintNum);
		// Reads the field rather than the parameter. The two are equal at every call here, because
		// the handler increments the field before calling setSubject.
		if(currentSubjectIndex == quiz.getSubjectNum()){
			map1.put("next_subject",false);	
		}else{
			map1.put("next_subject", true);	
		}
		list.add(map1);
		//adapter，需要将mHandler传参
		adapter = new AnswerAdaper(this, list, mHandler);
		subjectListView.setAdapter(adapter);
		subjectListView.setOnItemClickListener(this);
	}
	
	public void getView(){
		stateTextView = (TextView) findViewById(R.id.state);
		subjectListView = (ListView) findViewById(R.id.subject_list);
		finishButton = (Button) findViewById(R.id.finish);
	}
	
	public void getQuiz(){
		Bundle bundle = getIntent().getExtras();
		quiz = (Quiz)bundle.getSerializable("quiz");
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position counts the title row, so the first answer is at position 1.
		Map<String, Object> item = list.get(position);
		int flag = (Integer)item.get("flag"); //flag = 1(选项)
		if(flag == AnswerAdaper.FLAG_ANSWER){
			boolean selected = (Boolean)item.get("selected");
			// Tapping an answer that is already selected changes nothing, so a selection can be
			// moved to another answer but not cleared.
			if(!selected){
				item.put("selected", true);
				for(int i = 0; i < list.size(); i++){
					flag = (Integer)list.get(i).get("flag");
					if(flag == AnswerAdaper.FLAG_ANSWER){
						if(i == position){
							//nothing
						}else{//将其他处于选中状态的选项进行取消
							list.get(i).put("selected", false);
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			int answerIndex = checkSelected();
			if(answerIndex == -1){ //未选中任何选项
				Toast.makeText(activity, "请选择答案", Toast.LENGTH_SHORT).show();
			}else{
				// Finishing early records only the questions reached: stopping on question 4 of 10
				// sets the tested count to 4. The current question must have an answer selected.
				quiz.setTestSubjectNum(currentSubjectIndex);
				quiz.getSubjects().get(currentSubjectIndex - 1).setSelectAnswer(answerIndex);
				gotoTestResultActivity();
			}
			break;
		}
	}
	
	public void gotoTestResultActivity(){
		// finish() after starting the results screen takes the quiz off the back stack.
		Intent intent = new Intent(this, ResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putSerializable("quiz", quiz);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
}
