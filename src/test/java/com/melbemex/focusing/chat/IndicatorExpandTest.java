/*
 * Checks the category picker opened with pager 4 for a new signed-in user; open() waits until the
 * top categories 兴趣, 运动 and 同城 are listed. A top category without children is picked by one tap,
 * which finishes the screen with RESULT_OK, getFTitle and getFTid. A category with children
 * expands on a tap; a child tap only selects the child, and the right_view button then confirms
 * with the parent and child titles and the child id.
 */
package com.melbemex.focusing.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.IndicatorExpandActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category picker of circles and posts: circle categories (pager 4) from getTypes, picked as the creating screens read them. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorExpandTest {

    @After
    public void tearDown() {
        Chat.leave();
    }

    private static IndicatorExpandActivity open() {
        Chat.as(Chat.newUser("分类用户"));
        IndicatorExpandActivity a = Chat.start(IndicatorExpandActivity.class, new Intent().putExtra("pager", 4));
        Ui.waitUntil(() -> Ui.texts(a).containsAll(java.util.Arrays.asList("兴趣", "运动", "同城")));
        return a;
    }

    private static ExpandableListView list(Activity a) {
        return (ExpandableListView) a.findViewById(R.id.expandable_list);
    }

    @Test
    public void categoryWithoutChildrenIsPickedAndCloses() {
        IndicatorExpandActivity a = open();
        // 同城 is expected to have no children, so the item click alone must end the screen.
        Chat.tapRow(list(a), "同城");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("同城", shadowOf(a).getResultIntent().getStringExtra("getFTitle"));
        // The test fixes no id value and only requires that one is present.
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("getFTid").length() > 0);
    }

    @Test
    public void childIsPickedAndConfirmed() {
        IndicatorExpandActivity a = open();
        Chat.tapRow(list(a), "兴趣");
        assertTrue(list(a).isGroupExpanded(0));
        Ui.waitUntil(() -> Ui.texts(a).contains("读书"));
        Chat.tapRow(list(a), "读书");
        // A child tap must not finish the screen; only the confirm button does.
        assertEquals(false, a.isFinishing());
        a.findViewById(R.id.right_view).performClick();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("兴趣", result.getStringExtra("getFTitle"));
        assertEquals("读书", result.getStringExtra("getCTitle"));
        assertTrue(result.getStringExtra("getCTid").length() > 0);
    }
}
