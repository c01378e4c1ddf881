/*
 * Robolectric tests of the launcher screen. One test builds MainActivity and checks that its five
 * tab labels appear among the shown texts. The other reads the private static allActivity
 * collection in BaseActivity by reflection and checks that the screen joins it on setup and leaves
 * it when destroyed.
 */
package com.melbemex.focusing;

import android.app.Activity;

import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher screen shows its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsTheTabBar() {
        // This has to run before the screen is built, so that the screen's requests go to the
        // server and requests left over from earlier tests are cancelled.
        Ui.server();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Ui.texts(activity).containsAll(java.util.Arrays.asList("热门", "优品", "发布", "聊天", "我的")));
    }

    /** The queue of open screens (what BaseActivity.finishAll closes) lets a screen go once it is destroyed. */
    @Test
    public void aClosedScreenLeavesTheQueueOfOpenScreens() throws Exception {
        Ui.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The field is private and static, so it is opened with setAccessible and read with
        // get(null), with no instance.
        Field field = BaseActivity.class.getDeclaredField("allActivity");
        field.setAccessible(true);
        Collection<?> open = (Collection<?>) field.get(null);
        assertTrue(open.contains(controller.get()));
        // This runs the normal teardown order, so the assertion after it fails if destroy does not
        // remove the activity from the collection.
        controller.pause().stop().destroy();
        assertFalse(open.contains(controller.get()));
    }
}
