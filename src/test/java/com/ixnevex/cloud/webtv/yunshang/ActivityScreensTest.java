package com.ixnevex.cloud.webtv.yunshang;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void activityListShowsTheSitesActivities() {
        ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("春季徒步大会", list.getAdapter().getItem(0));
    }
}
