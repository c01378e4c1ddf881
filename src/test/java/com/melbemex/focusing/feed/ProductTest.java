/*
 * Opens product lists from the 优品 tab and the 优选 screen, and checks the product page
 * YouDetailsActivity, which is built from a vid extra. open builds that page, and tap clicks a
 * view and then idles the main looper so that whatever the click posted has run before the next
 * step. One test holds the Store lock to keep the server silent, showing that taps made before the
 * product loads start nothing. Another test calls the web view's file chooser by reflection and
 * feeds it a picked image.
 */
package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.VisitorCenterActivity;
import com.melbemex.focusing.activity.sproduct.SuperiorProductActivity;
import com.melbemex.focusing.activity.sproduct.YouDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 优品 tab and the 优选 screen list products by type and open one; the product page answers taps and its web page. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * Runs the whole lifecycle, which starts the page's load of this vid from the server.
     */
    private static YouDetailsActivity open(String vid) {
        return Robolectric.buildActivity(YouDetailsActivity.class, new Intent().putExtra("vid", vid)).setup().get();
    }

    /** Taps the view and runs what the tap posted (the binder lets the next tap through only then). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productTabListsAndOpensAProduct() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "优品");
        // The type tabs arrive first and the product list fills afterwards, hence two separate
        // waits.
        Ui.waitUntil(() -> Ui.texts(main).containsAll(java.util.Arrays.asList("推荐", "美食", "好物")));
        Ui.waitUntil(() -> Ui.texts(main).contains("手工牛轧糖"));
        // The first row is expected to be the 手工牛轧糖 product, whose author's nickname must travel
        // in the intent.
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
        // 优选 starts SuperiorProductActivity instead of switching tabs; the screen is built from
        // that intent so that it shows the one type it carries.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity you = Robolectric.buildActivity(SuperiorProductActivity.class, intent).setup().get();
        Ui.waitUntil(() -> Ui.texts(you).containsAll(java.util.Arrays.asList("优选", "推荐", "好物", "木质书签")));
    }

    @Test
    public void tapsBeforeTheProductHasLoadedWaitForIt() {
        Ui.server();
        Feeds.signIn("2");
        final YouDetailsActivity product;
        synchronized (Store.class) { // the server answers nothing while the test holds this lock
            // The page is built and tapped three times while its product has not arrived, so none
            // of these taps may start a screen.
            product = open("14");
            tap(product.findViewById(R.id.detail_avatar));
            tap(product.findViewById(R.id.ll_sc));
            tap(product.findViewById(R.id.ll_pl));
        }
        // Even after their posted work ran, the early taps started nothing.
        assertEquals(null, shadowOf(product).getNextStartedActivity());
        Ui.waitUntil(() -> Ui.texts(product).contains("手工牛轧糖"));
        // Once the product has loaded, the same avatar tap opens the author's page, with the
        // author's cid of 1.
        tap(product.findViewById(R.id.detail_avatar));
        Intent author = shadowOf(product).getNextStartedActivity();
        assertEquals(VisitorCenterActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1", author.getStringExtra("cid"));
    }

    @Test
    public void anImageTheProductPageAsksForIsHandedToIt() throws Exception {
        Ui.server();
        Feeds.signIn("2");
        YouDetailsActivity product = open("14");
        WebChromeClient chrome = shadowOf((WebView) product.findViewById(R.id.webview_content)).getWebChromeClient();
        // what the WebView calls when the page's file input asks for an image
        Method chooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        // getMethod finds the public method, but the client's class may not be public, and
        // reflection refuses to call it from this package without setAccessible.
        chooser.setAccessible(true);
        final List<Uri> handed = new ArrayList<>();
        // The callback only collects what it is handed; the method must start a GET_CONTENT pick
        // rather than answer at once.
        chooser.invoke(chrome, (ValueCallback<Uri>) handed::add);
        Intent pick = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // A RESULT_OK answer carrying the image's Uri must reach the callback exactly once.
        shadowOf(product).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(Collections.singletonList(image), handed);
    }
}
