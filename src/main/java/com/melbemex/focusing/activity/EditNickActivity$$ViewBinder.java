/*
 * Binds the single nickname EditText, id ed_nick, to EditNickActivity's edNick field, and unbind
 * releases it by setting it back to null.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class EditNickActivity$$ViewBinder<T extends EditNickActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without ed_nick makes this lookup fail with an error naming edNick.
        view = finder.findRequiredView(source, R.id.ed_nick, "field 'edNick'");
        target.edNick = finder.castView(view, R.id.ed_nick, "field 'edNick'");
    }

    @Override
    public void unbind(T target) {
        target.edNick = null;
    }
}
