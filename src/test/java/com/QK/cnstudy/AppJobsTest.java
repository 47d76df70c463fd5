/*
 * Robolectric end-to-end tests. Each one starts MainActivity and follows the app's own navigation
 * through tabs, row clicks and button clicks. It then takes the intent the app started and builds
 * that activity itself. The helpers at the bottom perform these steps and read rows by calling the
 * adapter's getView directly. click and studyGroup drain the main looper so that posted work has
 * run before anything is checked. The expected texts and counts come from the seeded works,
 * sentences and words in the database.
 */
package com.QK.cnstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.QK.cnstudy.bean.Quiz;
import com.QK.cnstudy.bean.Subject;
import com.QK.cnstudy.entity.WorkRecord;
import com.QK.cnstudy.entity.WrongSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 每项功能一个测试，都从启动界面开始，按应用自身的跳转走下去
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	@Test
	public void launcherListsSeededWorks() {
		MainActivity main = launch();
		// No work has been opened yet, so the current work id is still -1.
		assertEquals(-1, CnStudyApp.app.workId);
		ListView list = tab(main, 0, "work").findViewById(R.id.work_list);
		// Four rows, one per seeded work. The print loop only logs the rows and asserts nothing.
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println(rowText(list, i, R.id.title) + "  " + rowText(list, i, R.id.time));
		}
		assertEquals("《爱莲说》", rowText(list, 0, R.id.title));
		// A work never opened shows zero opens, and the leading space belongs to the row text.
		assertEquals(" 打开0次", rowText(list, 0, R.id.time));
	}

	@Test
	public void openingWorkWritesRecordAndCurrentWork() {
		Intent intent = open(launch(), 2);
		// In the seeded order, row 2 opens StudyGroup with work id 3 and also makes it the current
		// work.
		assertEquals(StudyGroup.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("id", 0));
		assertEquals(3, CnStudyApp.app.workId);
		// Index 0 is taken as the record just written, with one open and a positive last-open
		// time.
		WorkRecord newest = CnStudyApp.app.dbManager.getWorkRecords().get(0);
		assertEquals(3, newest.getId());
		assertEquals(1, newest.getOpenTimes());
		assertTrue(newest.getLastTime() > 0);
	}

	@Test
	public void pagerAndRadioButtonsFollowEachOther() {
		ActivityController<StudyGroup> group = Robolectric.buildActivity(StudyGroup.class, open(launch(), 0)).setup();
		// Drains messages posted during setup before the pager and buttons are read.
		idle();
		StudyGroup sg = group.get();
		MyViewPagerWithBottom pager = sg.findViewById(R.id.view_pager);
		RadioButton work = sg.findViewById(R.id.work_radio_button);
		RadioButton word = sg.findViewById(R.id.word_radio_button);
		assertEquals(4, pager.getAdapter().getCount());
		// Four pages, opened at page 1, with the work button checked to match.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(work.isChecked());
		// Checking the word button moves to page 2, and setting page 1 checks the work button
		// again, so both directions of the link are exercised.
		word.setChecked(true);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertTrue(work.isChecked());
		assertFalse(word.isChecked());

		// 内嵌的页面随本界面恢复、暂停与销毁
		WordActivity notes = page(sg, WordActivity.class);
		assertTrue(notes.isResumed());
		group.pause();
		assertFalse(notes.isResumed());
		// Destroying the host must also destroy the embedded page activity.
		group.stop().destroy();
		assertTrue(notes.isDestroyed());
	}

	@Test
	public void workPageShowsTitleAndText() {
		WorkActivity work = page(studyGroup(0), WorkActivity.class);
		assertEquals("爱莲说", text(work, R.id.title));
		String content = text(work, R.id.content);
		// Paragraphs begin with full-width spaces and are separated by newlines, as produced from
		// the stored text.
		assertTrue(content.startsWith("　　水陆草木之花，可爱者甚蕃。晋陶渊明独爱菊。"));
		assertTrue(content.contains("亵玩焉。\n　　予谓菊"));
	}

	@Test
	public void wordPageShowsGreenWordsAndGlosses() {
		WordActivity word = page(studyGroup(0), WordActivity.class);
		TextView content = word.findViewById(R.id.content);
		// Each word is followed by its gloss and a newline.
		assertTrue(content.getText().toString().startsWith("蕃：多。\n独：只，唯独。\n"));
		// The span at offset 0 colours the first word, and the test expects the literal ARGB value
		// used for the green words.
		ForegroundColorSpan green = ((Spanned) content.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0];
		assertEquals(0xFF63950C, green.getForegroundColor());
	}

	@Test
	public void translationShowsAuthorOrUnknown() {
		// The translate button starts TranslateActivity, and started() returns that intent so the
		// activity can be built from it.
		page(studyGroup(0), WorkActivity.class).findViewById(R.id.translate).performClick();
		String content = text(Robolectric.buildActivity(TranslateActivity.class, started()).setup().get(), R.id.content);
		assertTrue(content.startsWith("作者：周敦颐\n作者信息：\n　　北宋理学家"));
		assertTrue(content.contains("译文：\n　　水上、陆地上各种草本木本的花"));
		// 子篇按副标题查作者
		page(studyGroup(2), WordActivity.class).findViewById(R.id.translate).performClick();
		assertTrue(text(Robolectric.buildActivity(TranslateActivity.class, started()).setup().get(), R.id.content)
				.startsWith("作者：孔子及其弟子"));

		// A work with id 99 and no known author is saved directly, so the author lookup finds
		// nothing and the screen falls back to 未知.
		new com.QK.cnstudy.entity.Work(new String[] { "99", "无名篇", "", "", "", "2" })
				.saveToDB(CnStudyApp.app.dbManager.getSqLiteDatabase());
		Intent unknown = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class).putExtra("id", 99);
		assertTrue(text(Robolectric.buildActivity(TranslateActivity.class, unknown).setup().get(), R.id.content)
				.startsWith("作者：未知\n作者信息：\n　　未知"));
	}

	@Test
	public void currentWorkQuizNeedsAChosenWork() {
		MainActivity main = launch();
		ListView tests = tab(main, 1, "test").findViewById(R.id.test_list);
		// The current-work quiz row stays disabled until a work has been opened; currentQuiz opens
		// one and enables it.
		assertFalse(tests.getAdapter().isEnabled(0));
		SubjectActivity quiz = currentQuiz(main);
		assertTrue(tests.getAdapter().isEnabled(0));
		// The state shows the current subject over the total, six for the first work.
		assertEquals("1 / 6", text(quiz, R.id.state));
		ListView list = quiz.findViewById(R.id.subject_list);
		// Six rows: the question title at 0, four options at 1 to 4, and the button row at 5 that
		// the other tests click.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("1.水陆草木之花，可爱者甚蕃。", rowText(list, 0, R.id.title));
		int answer = quizOf(quiz).getSubjects().get(0).getAnswer();
		// Options are lettered from A by index, and row 1+answer holds the correct translation;
		// answer 2 would be row 3, labelled C.
		assertEquals((char) ('A' + answer) + ". 水上、陆地上各种草本木本的花，值得喜爱的非常多。",
				rowText(list, 1 + answer, R.id.answer));
	}

	@Test
	public void answeringNeedsAPickAndHintsRunOut() {
		SubjectActivity quiz = currentQuiz(launch());
		ListView list = quiz.findViewById(R.id.subject_list);
		// Next without a pick only shows a toast, and the quiz stays on subject 1.
		click(list, 5, R.id.next_subject);
		assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
		char answer = (char) ('A' + quizOf(quiz).getSubjects().get(0).getAnswer());
		// The first hint reveals the answer letter. After the second the button reads 提示(0), and a
		// third is refused with a toast.
		click(list, 5, R.id.hint);
		assertEquals("答案是" + answer, ShadowToast.getTextOfLatestToast());
		click(list, 5, R.id.hint);
		assertEquals("提示(0)", rowText(list, 5, R.id.hint));
		click(list, 5, R.id.hint);
		assertEquals("没有提示机会了", ShadowToast.getTextOfLatestToast());

		// The picked row turns red while the others stay gray.
		list.performItemClick(null, 2, 2);
		assertEquals(Color.RED, color(list, 2));
		assertEquals(Color.GRAY, color(list, 1));
		click(list, 5, R.id.next_subject);
		// Once an option is picked, next advances to subject 2.
		assertEquals("2 / 6", text(quiz, R.id.state));
	}

	@Test
	public void resultScoresAnsweredSubjectsAndFinishes() {
		ResultActivity result = result();
		ListView list = result.findViewById(R.id.result_list);
		// Three rows: the score header, the one wrong subject and the navigation row.
		assertEquals(3, list.getAdapter().getCount());
		// One right out of two answered gives 50%; the four unanswered subjects are not counted.
		assertEquals("测试完毕！正确率50%", rowText(list, 0, R.id.title));
		assertEquals("1", rowText(list, 0, R.id.right_num));
		assertEquals("1", rowText(list, 0, R.id.wrong_num));
		assertEquals("晋陶渊明独爱菊。", rowText(list, 1, R.id.content));
		assertEquals("晋代的陶渊明唯独喜爱菊花。", rowText(list, 1, R.id.translate));
		// click drains the main looper, so whatever the finish button posts has run before
		// isFinishing is read.
		click(list, 2, R.id.finish);
		assertTrue(result.isFinishing());
	}

	@Test
	public void resultKeepsWrongSubjects() {
		ListView list = result().findViewById(R.id.result_list);
		// Adding to the wrong book saves the single wrong subject, sentence id 2, with a wrong
		// count of 0.
		click(list, 2, R.id.add_wrong_subject);
		List<WrongSubject> wrong = CnStudyApp.app.dbManager.getWrongSubjects();
		assertEquals(1, wrong.size());
		assertEquals(2, wrong.get(0).getSentenceId());
		assertEquals(0, wrong.get(0).getWrongTimes());
		assertEquals("已加入错题本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongSubjectQuizOrNoWrongDialog() {
		MainActivity main = launch();
		ListView tests = tab(main, 1, "test").findViewById(R.id.test_list);
		// Row 2 of the test list is the wrong-book quiz. With an empty book it shows a dialog
		// instead of starting an activity.
		tests.performItemClick(null, 2, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("你还没有错题哦", shadowOf(dialog).getMessage());

		// After one wrong subject is saved, the same click starts a one-subject quiz built from
		// it, carrying the stored row's id 1.
		new WrongSubject(new Subject("7,8,9,10", 8)).saveToDB(CnStudyApp.app.dbManager.getSqLiteDatabase());
		tests.performItemClick(null, 2, 2);
		SubjectActivity quiz = Robolectric.buildActivity(SubjectActivity.class, started()).setup().get();
		assertEquals("1 / 1", text(quiz, R.id.state));
		assertEquals(1, quizOf(quiz).getSubjects().get(0).getId());
		assertEquals("1.斯是陋室，惟吾德馨。", rowText(quiz.findViewById(R.id.subject_list), 0, R.id.title));
	}

	@Test
	public void settingsShowRowsAndAbout() {
		SettingActivity setting = (SettingActivity) tab(launch(), 2, "setting");
		// Settings reuses the test_list id for its own list.
		ListView list = setting.findViewById(R.id.test_list);
		assertEquals("学习资料", rowText(list, 0, R.id.title));
		assertEquals("小测设置", rowText(list, 1, R.id.title));
		assertTrue(text(setting, R.id.about).startsWith("关于我们"));
	}

	static MainActivity launch() {
		// setup takes the activity through create, start, postCreate, resume and visible.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Activity tab(MainActivity main, int index, String tag) {
		// Switching tabs lets TabHost start the tab's activity, which is then found by its tag.
		// This depends on the real TabHost code that HostShadows lets run.
		main.getTabHost().setCurrentTab(index);
		return main.getLocalActivityManager().getActivity(tag);
	}

	/** 在学习标签中点开第position部作品，返回跳转的Intent */
	static Intent open(MainActivity main, int position) {
		ListView list = tab(main, 0, "work").findViewById(R.id.work_list);
		// The row id passed is the position itself.
		list.performItemClick(null, position, position);
		return started();
	}

	static StudyGroup studyGroup(int position) {
		StudyGroup sg = Robolectric.buildActivity(StudyGroup.class, open(launch(), position)).setup().get();
		// Drains messages posted while the group was set up, so the pager's pages exist before
		// callers search them.
		idle();
		return sg;
	}

	/** 翻页器中由某个Activity显示的那一页 */
	static <T extends Activity> T page(StudyGroup sg, Class<T> type) {
		MyViewPagerWithBottom pager = sg.findViewById(R.id.view_pager);
		// Only children already attached to the pager are searched. A match is a page whose title
		// view has an activity of the wanted type as its context.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View title = pager.getChildAt(i).findViewById(R.id.title);
			if (title != null && type.isInstance(title.getContext())) {
				return type.cast(title.getContext());
			}
		}
		throw new AssertionError(type + " not in the pager");
	}

	/** 打开《爱莲说》后做当前学习测试 */
	static SubjectActivity currentQuiz(MainActivity main) {
		// Opening the first work sets the current work, which enables row 0 of the test list.
		open(main, 0);
		ListView tests = tab(main, 1, "test").findViewById(R.id.test_list);
		tests.performItemClick(null, 0, 0);
		return Robolectric.buildActivity(SubjectActivity.class, started()).setup().get();
	}

	/** 第一题答对、第二题答错后提前结束 */
	static ResultActivity result() {
		SubjectActivity quiz = currentQuiz(launch());
		List<Subject> subjects = quizOf(quiz).getSubjects();
		ListView list = quiz.findViewById(R.id.subject_list);
		// Row 1+answer is the correct option for subject 1. Subject 2 gets the next option modulo
		// 4, which is always wrong; answer 3 picks index 0, row 1.
		list.performItemClick(null, 1 + subjects.get(0).getAnswer(), 0);
		click(list, 5, R.id.next_subject);
		list.performItemClick(null, 1 + (subjects.get(1).getAnswer() + 1) % 4, 0);
		// Finishing early leaves four of the six subjects unanswered.
		quiz.findViewById(R.id.finish).performClick();
		return Robolectric.buildActivity(ResultActivity.class, started()).setup().get();
	}

	static Quiz quizOf(Activity activity) {
		// Reads the quiz back from the activity's own intent, under the same extra name
		// ResultActivity reads.
		return (Quiz) activity.getIntent().getSerializableExtra("quiz");
	}

	static Intent started() {
		// Each call takes the next started intent off the shadow's queue, so it must follow the
		// click that started it.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View row(ListView list, int position) {
		// Asks the adapter for a fresh row with no convertView, so each call inflates a new view
		// that is not attached to the list.
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	static int color(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.answer)).getCurrentTextColor();
	}

	static void click(ListView list, int position, int id) {
		// Drains the main looper after the click so that posted work, such as toasts or handler
		// messages, has run.
		row(list, position).findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
