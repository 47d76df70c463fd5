/*
 * Robolectric unit tests for the rules behind the screens: database seeding, building subjects,
 * saving wrong subjects, lookups of missing rows, paragraph formatting and the row text of two
 * adapters. Every test reads and writes through the DBManager that CnStudyApp creates.
 */
package com.QK.cnstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.QK.cnstudy.adapter.ResultAdapter;
import com.QK.cnstudy.adapter.WorkAdapter;
import com.QK.cnstudy.bean.Subject;
import com.QK.cnstudy.db.DBManager;
import com.QK.cnstudy.entity.Work;
import com.QK.cnstudy.entity.WorkRecord;
import com.QK.cnstudy.entity.WrongSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 各项功能所依赖的规则与分支
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final DBManager db = CnStudyApp.app.dbManager;

	@Test
	public void seedingJoinsContinuationsSubtitlesAndWordHeaders() {
		Work first = db.getWorkById(1);
		// Sentence and word lists are stored as comma-separated id strings.
		assertEquals("1,2,3,4,5,6", first.getSentencelist());
		assertEquals("1,2,3,4,5,6,7", first.getWordlist());
		// 只有副标题的行沿用上一个标题；第4个词语标题归第4部作品
		Work last = db.getWorkById(4);
		assertEquals("论语", last.getName());
		assertEquals("为政", last.getSubname());
		assertEquals("18,19,20,21", last.getSentencelist());
		assertEquals("17,18,19", last.getWordlist());
		// Word 7 is a phrase stored without a translation.
		assertEquals("", db.getWordById(7).getTranslation());
		assertEquals("中通外直，不蔓不枝", db.getWordById(7).getContent());
		List<String> names = new ArrayList<String>();
		for (WorkRecord record : db.getWorkRecords()) {
			names.add(record.getWorkName());
		}
		// Works that have a subtitle are listed under it, as 为政 for 论语.
		assertTrue(names.containsAll(Arrays.asList("爱莲说", "陋室铭", "学而", "为政")));
	}

	@Test
	public void subjectPlacesSentenceAtAnswerAmongDistinctOthers() {
		// Run 40 times, each pass building a fresh subject: four distinct options drawn from the
		// five ids, with sentence 3 at the answer index.
		for (int n = 0; n < 40; n++) {
			Subject subject = new Subject("1,2,3,4,5", 3);
			List<Integer> ids = subject.getAnswerIds();
			assertEquals(4, ids.size());
			assertEquals(3, (int) ids.get(subject.getAnswer()));
			assertEquals(4, new HashSet<Integer>(ids).size());
			assertTrue(Arrays.asList(1, 2, 3, 4, 5).containsAll(ids));
		}
		// A stored WrongSubject keeps its options as the list's text form. Subject parses that
		// text back in order and keeps the answer index and id.
		WrongSubject stored = new WrongSubject();
		stored.setId(4);
		stored.setAnswerIds("[3, 7, 12, 5]");
		stored.setAnswer(2);
		Subject again = new Subject(stored);
		assertEquals(Arrays.asList(3, 7, 12, 5), again.getAnswerIds());
		assertEquals(2, again.getAnswer());
		assertEquals(4, again.getId());
	}

	@Test
	public void wrongSubjectFromBookUpdatesWrongTimes() {
		new WrongSubject(new Subject("1,2,3,4", 2)).saveToDB(db.getSqLiteDatabase());
		WrongSubject stored = db.getWrongSubjects().get(0);
		// Saving a subject rebuilt from a stored wrong subject updates that row instead of adding
		// one, raising wrongTimes from 0 to 1.
		new WrongSubject(new Subject(stored)).saveToDB(db.getSqLiteDatabase());
		assertEquals(1, db.getWrongSubjects().size());
		assertEquals(1, db.getWrongSubjects().get(0).getWrongTimes());
	}

	@Test
	public void missingRowsGiveNullAuthorAndEmptyObjects() {
		// A lookup that finds no row gives null for an author. For works, sentences and words it
		// gives an object whose fields are null, not a null object.
		assertNull(db.getAuthor("桃花源记"));
		assertNull(db.getWorkById(99).getName());
		assertNull(db.getSentenceById(99).getContent());
		assertNull(db.getWordById(99).getContent());
	}

	@Test
	public void fixFormatIndentsParagraphs() {
		// Each /n-ended paragraph becomes a full-width-indented line ending in <br/>, and a space
		// after /n is dropped.
		assertEquals("　　甲<br/>　　乙<br/>", TranslateActivity.fixFormat("甲/n乙/n"));
		assertEquals("　　甲<br/>　　乙<br/>", TranslateActivity.fixFormat("甲/n 乙/n"));
	}

	@Test
	public void adaptersRoundScoreDownAndShowLastOpenTime() {
		Map<String, Object> score = new HashMap<String, Object>();
		// 2 right and 1 wrong gives 2/3, about 66.7%, which shows as 66, so the percentage is
		// truncated.
		score.put("flag", ResultAdapter.FLAG_TITLE);
		score.put("right_num", 2);
		score.put("wrong_num", 1);
		// A null handler and a null parent are enough to build the header row.
		View title = new ResultAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(score), null).getView(0, null, null);
		assertEquals("测试完毕！正确率66%", ((TextView) title.findViewById(R.id.title)).getText().toString());

		WorkRecord record = new WorkRecord();
		record.setLastTime(System.currentTimeMillis());
		record.setOpenTimes(2);
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("object", record);
		View work = new WorkAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(row)).getView(0, null, null);
		// The row shows the last-open time as two-digit date and time fields, then two spaces and
		// the open count.
		assertTrue(((TextView) work.findViewById(R.id.time)).getText().toString()
				.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d  打开2次"));
	}
}
