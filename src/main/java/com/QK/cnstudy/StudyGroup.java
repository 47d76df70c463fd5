/*
 * Hosts a page container whose middle pages are live activities. onCreate creates a
 * LocalActivityManager and reads the "id" extra. setView then builds four pages: two are inflated
 * from a layout, and two are the decor views of WorkActivity and WordActivity, started through the
 * manager with the same extras. The lifecycle overrides forward resume, pause, stop and destroy to
 * the manager, so the embedded activities follow this one. Two radio buttons are handed to the
 * pager along with the page list.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class StudyGroup extends Activity{
	
	private int workId;
	private Bundle bundle;

	private LayoutInflater mInflater;

	//最大的一个viewpager容器
	private MyViewPagerWithBottom viewPager;
	private LocalActivityManager manager=null;  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.study_group);
		// The true argument puts the manager in single mode. dispatchCreate must run before
		// setView starts any child activity.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState); 
		getView();
		
		//获取跳转传递过来的id
		bundle = this.getIntent().getExtras();
		// Kept in a field because setView copies it into both child intents; getInt fails here if
		// the intent carries no extras.
		workId = bundle.getInt("id");
		
        mInflater = LayoutInflater.from(this);
        setView();
	}

	//内嵌的子Activity随本界面恢复、暂停、停止与销毁
	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		manager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	/**
	 * Starts or looks up the embedded activity under the given id and returns its window's decor
	 * view, so that activity's whole UI can be used as one pager page.
	 */
	private View getIntentView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}
	
	public void setView(){
		//得到view数组
		ArrayList<View> pageViews = new ArrayList<View>();
		Intent workIntent = new Intent(this, WorkActivity.class);
		Intent notationIntent = new Intent(this, WordActivity.class);

		// Both children receive the same "id" extra, so they show the same work.
		workIntent.putExtras(bundle);
		notationIntent.putExtras(bundle);
		
		//第一项
		pageViews.add(mInflater.inflate(R.layout.first_use_00, null));   
		//第二项
		pageViews.add(getIntentView("WorkActivity", workIntent));
		//第三项
		pageViews.add(getIntentView("WordActivity", notationIntent));
		//第四项
		pageViews.add(mInflater.inflate(R.layout.first_use_00, null));  
		
		List<RadioButton>radioButtons = new ArrayList<RadioButton>();
		radioButtons.add((RadioButton) findViewById(R.id.work_radio_button));
		radioButtons.add((RadioButton) findViewById(R.id.word_radio_button));
		
		viewPager.setRadioButtons(radioButtons);
		
		//填装内容
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		viewPager.setViewList(pageViews);
	}
	
	/**
	 * Must run before setView, which dereferences viewPager.
	 */
	public void getView(){
		viewPager = (MyViewPagerWithBottom) findViewById(R.id.view_pager);
	}
	
}
