/*
 * Publishes the running Application in a static field and creates the one DBManager that screens
 * read through app.
 */
package com.QK.cnstudy;

import android.app.Application;

import com.QK.cnstudy.db.DBManager;

public class CnStudyApp extends Application {

	public static CnStudyApp app;
	public DBManager dbManager;
	//当前学习的作品id，-1表示还未选择
	public int workId = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		dbManager = new DBManager(this);
	}
}
