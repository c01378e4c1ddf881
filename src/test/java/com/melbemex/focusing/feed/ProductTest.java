package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;

import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.sproduct.SuperiorProductActivity;
import com.melbemex.focusing.activity.sproduct.YouDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** G2: the 优品 tab and the 优选 screen list products by type and open one. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Test
    public void productTabListsAndOpensAProduct() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "优品");
        Ui.waitUntil(() -> Ui.texts(main).containsAll(java.util.Arrays.asList("推荐", "美食", "好物")));
        Ui.waitUntil(() -> Ui.texts(main).contains("手工牛轧糖"));
        Feeds.filledList(main.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(YouDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("小明", detail.getStringExtra("nickname"));
    }

    @Test
    public void superiorProductScreenShowsOneType() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "优选");
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity you = Robolectric.buildActivity(SuperiorProductActivity.class, intent).setup().get();
        Ui.waitUntil(() -> Ui.texts(you).containsAll(java.util.Arrays.asList("优选", "推荐", "好物", "木质书签")));
    }
}
