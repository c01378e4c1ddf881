/*
 * Covers the payout account screens. BankCenterActivity lists a user's accounts and starts
 * BankAddActivity, and an account saved there shows in the list once the center restarts. The
 * row's buttons open the Alipay form or delete the account. Field checks of the card form and of
 * BindAliActivity are asserted through their toasts. The Alipay form's photo step runs through
 * PhotoGraphActivity and an ImagePicker result.
 */
package com.melbemex.focusing.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.BankAddActivity;
import com.melbemex.focusing.activity.BankCenterActivity;
import com.melbemex.focusing.activity.BindAliActivity;
import com.melbemex.focusing.activity.PhotoGraphActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.StandInServer;

import static com.melbemex.focusing.wallet.Wallets.click;
import static com.melbemex.focusing.wallet.Wallets.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payout accounts (list, add, delete) and the Alipay account form. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /**
     * The center's text for a list with no accounts, which is both the start and the end state of
     * the first test.
     */
    private static final String EMPTY = "暂无数据，点击重试";

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void accountsAreListedAddedAndDeleted() {
        Wallets.signIn("2", "80");
        ActivityController<BankCenterActivity> controller = Robolectric.buildActivity(BankCenterActivity.class).setup();
        BankCenterActivity center = controller.get();
        // User 2 starts with no accounts, so the empty text is the first thing the center shows.
        Ui.waitUntil(() -> Ui.texts(center).contains(EMPTY));

        click(center, R.id.right_view);
        Intent started = shadowOf(center).getNextStartedActivity();
        assertEquals("添加银行卡", started.getStringExtra("centitle"));
        BankAddActivity add = Robolectric.buildActivity(BankAddActivity.class, started).setup().get();
        click(add, R.id.tv_bank_center_right1);
        // The bank chooser is a dialog, and picking 支付宝 makes this an Alipay account, which the
        // row text and the later tap rely on.
        Wallets.tapInDialog("支付宝");
        type(add, R.id.tv_bank_center_te2, "李四");
        type(add, R.id.tv_bank_center_te3, "13800000002");
        type(add, R.id.tv_bank_center_te5, "lisi@example.com");
        click(add, R.id.right_view);
        Ui.waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());

        // Pausing, stopping and restarting the center, as coming back from the add screen would,
        // is what brings the new row into the list.
        controller.pause().stop().restart();
        RecyclerView list = center.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getChildCount() == 1 && Ui.texts(list).contains("lisi@example.com"));
        assertTrue(Ui.texts(list).containsAll(java.util.Arrays.asList("支付宝", "李四", "13800000002")));

        // An Alipay account opens the Alipay account form.
        list.getChildAt(0).findViewById(R.id.content_view).performClick();
        assertEquals(BindAliActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // right_menu_1 on the row deletes the account, which returns the center to its empty text.
        list.getChildAt(0).findViewById(R.id.right_menu_1).performClick();
        Ui.waitUntil(() -> Ui.texts(center).contains(EMPTY));
        assertEquals("删除成功", toast());
    }

    @Test
    public void cardFormRefusesAnEmptyField() {
        Wallets.signIn("2", "80");
        BankAddActivity add = Robolectric.buildActivity(BankAddActivity.class,
                new Intent().putExtra("centitle", "添加银行卡")).setup().get();
        // With te3, the phone field, left empty, the save is refused with a toast and the form
        // stays open.
        click(add, R.id.tv_bank_center_right1);
        Wallets.tapInDialog("中国工商银行");
        type(add, R.id.tv_bank_center_te2, "王五");
        type(add, R.id.tv_bank_center_te4, "6222020000000000001");
        click(add, R.id.right_view);
        assertEquals("手机号不能为空", toast());
        assertTrue(!add.isFinishing());
    }

    /**
     * Gives user 2 a nickname and a head picture URL from the server base, saved before the form
     * is built, so the form can prefill the nickname field.
     */
    private static BindAliActivity alipayForm() {
        Wallets.signIn("2", "80");
        SPUserUtils user = SPUserUtils.sharedInstance();
        user.setNickname("小红");
        user.setHeadpic(StandInServer.base() + "files/avatar2.png");
        user.savePreferences();
        return Robolectric.buildActivity(BindAliActivity.class).setup().get();
    }

    @Test
    public void alipayFormRefusesAnEmptyAccount() {
        BindAliActivity form = alipayForm();
        assertEquals("小红", ((EditText) form.findViewById(R.id.tv_my_nickname)).getText().toString());
        type(form, R.id.et_name, "小红");
        // With the account field et_myapliay empty, saving is refused.
        click(form, R.id.right_view);
        assertEquals("支付宝账号不能为空", toast());
    }

    @Test
    public void alipayFormTakesAPhotoAndSaves() throws IOException {
        BindAliActivity form = alipayForm();
        // Tapping the head image starts PhotoGraphActivity for a result.
        click(form, R.id.iv_myhead);
        ShadowActivity.IntentForResult toPhoto = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PhotoGraphActivity.class.getName(), toPhoto.intent.getComponent().getClassName());

        PhotoGraphActivity photo = Robolectric.buildActivity(PhotoGraphActivity.class, toPhoto.intent).setup().get();
        click(photo, R.id.btn_photo_album);
        Intent toPicker = shadowOf(photo).getNextStartedActivity();
        // A three-byte file in the public Pictures directory is the picked photo. The picker's
        // answer carries it as an ImageItem list under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(photo).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Given the picked item, the photo screen finishes and returns, under PHOTO_FILE_NAME, the
        // name of a file that exists in external storage.
        assertTrue(photo.isFinishing());
        Intent photoResult = shadowOf(photo).getResultIntent();
        String name = photoResult.getStringExtra("PHOTO_FILE_NAME");
        assertTrue(new File(Environment.getExternalStorageDirectory(), name).isFile());

        // That result goes back to the Alipay form as RESULT_OK under the form's own request.
        shadowOf(form).receiveResult(toPhoto.intent, Activity.RESULT_OK, photoResult);
        type(form, R.id.et_myapliay, "xiaohong@example.com");
        type(form, R.id.et_name, "小红");
        click(form, R.id.right_view);
        // With every field filled, saving ends in the 敬请期待 toast.
        assertEquals("敬请期待", toast());
    }
}
