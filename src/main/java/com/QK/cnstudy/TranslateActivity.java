/*
 * Shows a work's author details and full translation as HTML. onCreate loads the work for the "id"
 * extra and looks up its author, falling back to placeholder text when no author is found. It then
 * joins the translation of each sentence id in the work's comma-separated list and formats the
 * result with fixFormat.
 */
package com.QK.cnstudy;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.Author;
import com.QK.cnstudy.entity.Sentence;
import com.QK.cnstudy.entity.Work;

public class TranslateActivity extends Activity{
	private TextView titleTextView;
	private TextView contentTextView;
    private String contentString;
    private String titleString;
	private int workId;
	private DBManager dbManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translate);
		getView();
		//从前一个界面传过来的参数
		Bundle bundle = this.getIntent().getExtras();
		
		dbManager = CnStudyApp.app.dbManager;

		workId = bundle.getInt("id");
		Work work = dbManager.getWorkById(workId);
		titleString = work.getName();
		String authorName = "未知";
		String authorInfo = "未知";
		// An empty subname means the author is looked up by the work's name instead.
		String authorQueryString = (work.getSubname().length() == 0) ? work.getName() : work.getSubname();
		Author author = dbManager.getAuthor(authorQueryString);
		if(author != null){
			authorName = author.getName();
			authorInfo = author.getInfo();
		}
		contentString = "<font color='#63950c'>作者：</font>" + authorName + "<br/>" +
				"<font color='#63950c'>作者信息：</font>" + "<br/>　　" + authorInfo + "<br/>" +
				"<font color='#63950c'>译文：</font><br/>";
		String[] sentencelist = work.getSentencelist().split(",");
		String tran = "";
		for(String sentenceId : sentencelist){
			// Integer.valueOf throws NumberFormatException on any entry that is not a plain
			// integer, such as one with a space around the id.
			Sentence sentence = dbManager.getSentenceById(Integer.valueOf(sentenceId));
			tran = tran + sentence.getTranslation();
		}
		titleTextView.setText(titleString);
		tran = fixFormat(tran);
		contentString += tran;
		contentTextView.setText(Html.fromHtml(contentString));
	}
	
	/**
	 * Indents paragraphs. It prepends a two-character full-width indent, turns each "/n" marker
	 * (with or without a following space) into a break plus the indent, then cuts the last two
	 * characters. For example, "A/nB/n" becomes indent + "A<br/>" + indent + "B<br/>" + indent,
	 * and the cut removes that trailing indent. "/n " is replaced first so the space after a
	 * marker is swallowed.
	 */
	public static String fixFormat(String text){
		String insert = "　　"; 
		text = insert + text;
		text = text.replaceAll("/n ", "<br/>" + insert);// /n 换成<br/>
		text = text.replaceAll("/n", "<br/>" + insert);// /n 换成<br/>
		text = text.substring(0, text.length() - insert.length());
		return text;
	}
	public void getView(){
		titleTextView = (TextView)findViewById(R.id.title);
		contentTextView = (TextView)findViewById(R.id.content);
	}
}
