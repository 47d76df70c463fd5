/*
 * Launcher screen with three tabs for study, tests and settings, each running its own embedded
 * activity inside the TabHost.
 */
package com.QK.cnstudy;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * 启动界面：学习、测试、设置三个标签
 */
public class MainActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		// The tab tags work, test and setting double as the embedded activities' ids in the local
		// activity manager, and the tests look tabs up by them.
		tabHost.addTab(tabHost.newTabSpec("work").setIndicator("学习").setContent(new Intent(this, WorkSelectActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("test").setIndicator("测试").setContent(new Intent(this, TestSelectActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("setting").setIndicator("设置").setContent(new Intent(this, SettingActivity.class)));
	}
}
