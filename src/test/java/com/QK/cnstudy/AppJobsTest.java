package com.QK.cnstudy;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	@Test
	public void launcherListsSeededWorks() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WorkSelectActivity works = (WorkSelectActivity) main.getLocalActivityManager().getActivity("work");
		ListView list = works.findViewById(R.id.work_list);
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println(rowText(list, i, R.id.title) + "  " + rowText(list, i, R.id.time));
		}
		assertEquals("《爱莲说》", rowText(list, 0, R.id.title));
		assertEquals(" 打开0次", rowText(list, 0, R.id.time));
	}

	static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
