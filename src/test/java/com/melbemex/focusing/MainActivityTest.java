package com.melbemex.focusing;

import android.app.Activity;

import com.melbemex.focusing.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A1: the launcher screen shows its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsTheTabBar() {
        Ui.server();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Ui.texts(activity).containsAll(java.util.Arrays.asList("热门", "优品", "发布", "聊天", "我的")));
    }
}
