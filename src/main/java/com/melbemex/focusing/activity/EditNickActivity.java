/*
 * Lets the user edit a nickname, prefilled from the nick extra. Tapping the right title button
 * either refuses empty text or returns the text to the caller. The result goes back with RESULT_OK
 * under the key edNick, and the screen then closes.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.Bind;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;

/**
 * 编辑昵称
 */
public class EditNickActivity extends BaseActivity {
    @Bind(R.id.ed_nick)
    EditText edNick;

    @Override
    public int setContentViewID() {
        return R.layout.activity_edit_nick;
    }

    @Override
    public void initView() {
        setRightTxtTitleBar("昵称", "完成");
        String nick = getIntent().getStringExtra("nick");
        if (!StringUtil.isNullOrEmpty(nick)) {
            edNick.setText(nick);
        }
        // Puts the cursor after the last character, which is position 0 when no nickname was
        // passed.
        edNick.setSelection(edNick.getText().toString().length());

    }

    @Override
    public void rightAction() {
        super.rightAction();
        // Only empty text is refused, so a nickname made only of spaces passes this check unless
        // StringUtil.isNullOrEmpty trims.
        if (StringUtil.isNullOrEmpty(edNick.getText().toString())) {
            toast("昵称不能为空");
            MyAnimationError.ErrorAnimation(this, edNick);
        } else {
            Intent intent = new Intent();
            // The caller must read the key edNick, not nick, from the returned intent.
            intent.putExtra("edNick", edNick.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
