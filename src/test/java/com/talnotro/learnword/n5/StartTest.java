package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnotro.learnword.n5.activity.HelloActivity;
import com.talnotro.learnword.n5.activity.MainActivity;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.util.GloableVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallSeedsTheDatabaseAndOpensTheMenu() {
		HelloActivity hello = AppRun.start(HelloActivity.class);
		assertTrue(hello.isFinishing());
		Activity main = AppRun.follow();
		assertTrue(main instanceof MainActivity);
		assertEquals(50, GloableVariable.listWord.size());
		assertEquals(0, GloableVariable.listWord1.size());
		WordDao dao = new WordDao(main);
		dao.open();
		assertEquals(71, dao.GetAllWord().size());
		dao.close();
	}
}
