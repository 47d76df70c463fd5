/*
 * Gives read access to the study database. The constructor opens it through DBHelper, which
 * creates and fills every table from the assets on first use. Each query method runs a raw SQL
 * query, fills entity objects from the cursor with setInfoFromCursor, and closes the cursor before
 * returning. The lookups by id return a blank entity when no row matches, while getAuthor returns
 * null in that case.
 */
package com.QK.cnstudy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.QK.cnstudy.entity.Author;
import com.QK.cnstudy.entity.Sentence;
import com.QK.cnstudy.entity.Word;
import com.QK.cnstudy.entity.Work;
import com.QK.cnstudy.entity.WorkRecord;
import com.QK.cnstudy.entity.WrongSubject;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private DBHelper dbHelper;
	private SQLiteDatabase sqLiteDatabase;

	public SQLiteDatabase getSqLiteDatabase() {
		return sqLiteDatabase;
	}

	public void setSqLiteDatabase(SQLiteDatabase sqLiteDatabase) {
		this.sqLiteDatabase = sqLiteDatabase;
	}

	public DBManager(Context context) {
		dbHelper = new DBHelper(context);
		// The first call to getWritableDatabase triggers DBHelper.onCreate, so the first DBManager
		// built may load all the asset data before this returns.
		sqLiteDatabase = dbHelper.getWritableDatabase();
	}

	/**
	 * 获取作品记录
	 * 
	 * @return List
	 */
	public List<WorkRecord> getWorkRecords() {
		List<WorkRecord> workRecords = new ArrayList<>();
		// Most recently opened works come first; records still at last_time 0 from the initial
		// load come last.
		Cursor cursor = sqLiteDatabase.rawQuery("select * from work_record order by last_time desc", null);
		while (cursor.moveToNext()) {
			WorkRecord workRecord = new WorkRecord();
			workRecord.setInfoFromCursor(cursor);
			workRecords.add(workRecord);
		}
		cursor.close();
		return workRecords;
	}

	/**
	 * 通过id获取作品
	 * 
	 * @param id
	 * @return Work
	 */
	public Work getWorkById(int id) {
		Cursor cursor = sqLiteDatabase.rawQuery("select * from work where id = ?",
				new String[] { String.valueOf(id) });
 		// When no row has this id, a default Work is returned rather than null; the same holds for
 		// sentences and words below.
 		Work work = new Work();
 		if (cursor.moveToNext()) {
			work.setInfoFromCursor(cursor);
		}
		cursor.close();
		return work;
	}

	public Sentence getSentenceById(int id) {
		Cursor cursor = sqLiteDatabase.rawQuery("select * from sentence where id = ?",
				new String[] { String.valueOf(id) });

		Sentence sentence = new Sentence();
		if (cursor.moveToNext()) {
			sentence.setInfoFromCursor(cursor);
		}
		cursor.close();
		return sentence;
	}
	
	
	public Word getWordById(int id) {
		Cursor cursor = sqLiteDatabase.rawQuery("select * from word where id = ?",
				new String[] { String.valueOf(id) });

		Word word = new Word();
		if (cursor.moveToNext()) {
			word.setInfoFromCursor(cursor);
		}
		cursor.close();
		return word;
	}

	/**
	 * 获取错题
	 * 
	 * @return List
	 */
	public List<WrongSubject> getWrongSubjects() {
		List<WrongSubject> wrongSubjects = new ArrayList<>();
		Cursor cursor = sqLiteDatabase.rawQuery("select * from wrong_subject", new String[] {});
		while (cursor.moveToNext()) {
			WrongSubject wrongSubject = new WrongSubject();
			wrongSubject.setInfoFromCursor(cursor);
			wrongSubjects.add(wrongSubject);
		}
		cursor.close();
		return wrongSubjects;
	}
	
	public Author getAuthor(String name){
		// author stays null when no author row matches.
		Author author = null;
		// This is a substring match on the work column: any author whose work text contains name
		// matches, and only the first such row is used. A % or _ inside name acts as a LIKE
		// wildcard.
		Cursor cursor = sqLiteDatabase.rawQuery("select * from author where work like ?",
				new String[] { "%" + name + "%" });
		if (cursor.moveToNext()) {
			author = new Author();
			author.setInfoFromCursor(cursor);
		}
		cursor.close();
		return author;
	}

}
