/*
 * Offers three kinds of test in a list and starts SubjectActivity with a serialized Quiz for the
 * chosen kind. For the current-study test, the quiz is a random one from the work whose id the
 * application object holds. For the wrong-answer test, the quiz is built from every stored
 * WrongSubject, one Subject each. When there are no wrong answers, a dialog is shown through the
 * showDialog and onCreateDialog pair instead.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.QK.cnstudy.adapter.TestAdapter;
import com.QK.cnstudy.bean.Quiz;
import com.QK.cnstudy.bean.Subject;
import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.Work;
import com.QK.cnstudy.entity.WrongSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestSelectActivity extends Activity implements AdapterView.OnItemClickListener{

	//获取当前控件
    private ListView listView = null;
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(); 
    private TestAdapter adapter;
    private DBManager dbManager;
    
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    final public int DIALOG_NO_WRONG = 1;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.test_select);
		dbManager = CnStudyApp.app.dbManager;
		getView();
		setListViewData();
		adapter  = new TestAdapter(this, list);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(this);
	}
	
    public void setListViewData(){
        Map<String, Object> map0 = new HashMap<String, Object>();  
        map0.put("title", "当前学习测试");
        
        Map<String, Object> map1 = new HashMap<String, Object>();  
        map1.put("title", "单元测试");
        
        Map<String, Object> map2 = new HashMap<String, Object>();  
        map2.put("title", "错题测试");
        
        // Row order only affects display; onItemClick dispatches by title, not by position.
        list.add(map0);
        list.add(map1);
        list.add(map2);
    }
    
    public void getView(){
		listView = (ListView) findViewById(R.id.test_list);
	}

	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		String title = (String) list.get(position).get("title");
		Bundle bundle;
		// == compares references; the comparison matches because the map values and these
		// constants are the same interned string literals.
		if(title == "当前学习测试"){
			//获取相应work
			Intent intent = new Intent(this, SubjectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		int workId = CnStudyApp.app.workId;
    		Work work = dbManager.getWorkById(workId);
    		//传参
    		Quiz quiz = work.getRandomQuiz();
    		bundle = new Bundle();
     		bundle.putSerializable("quiz", quiz);
    		intent.putExtras(bundle);
    		startActivity(intent);
		}else if(title == "单元测试"){
			
		}else if(title == "错题测试"){
			List<WrongSubject> wrongSubjects = dbManager.getWrongSubjects();
			if(wrongSubjects.size() != 0){
				Quiz quiz = new Quiz();
				List<Subject> subjects = new ArrayList<Subject>();
				for(int i = 0; i < wrongSubjects.size(); i++){
					subjects.add(new Subject(wrongSubjects.get(i)));
				}
				// The subject count equals the list size, so 5 wrong subjects give a 5-question
				// quiz, and the "n / 5" counter and last-question check in SubjectActivity agree
				// with it.
				quiz.setSubjectNum(subjects.size());
				quiz.setSubjects(subjects);
				bundle = new Bundle();
				bundle.putSerializable("quiz", quiz);
				Intent intent = new Intent(this, SubjectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				showDialog(DIALOG_NO_WRONG);
			}
		}

	}

	/**
	 * The framework calls this the first time showDialog receives an id and reuses the returned
	 * dialog on later calls. Unknown ids get null.
	 */
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {
		case DIALOG_NO_WRONG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("你还没有错题哦");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		}
		return dialog;
	}
}
