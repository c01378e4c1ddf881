/*
 * Binds the exchange screen's points input, coin result view and submit button to the activity's
 * fields by view id, and routes submit clicks to onViewClicked; unbind clears the same three
 * fields.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class WalletGoldExchangeActivity$$ViewBinder<T extends WalletGoldExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message naming the field when the id is not in the layout, so
    // a layout without these views fails at bind time.
    view = finder.findRequiredView(source, R.id.gold_scores, "field 'goldScores'");
    target.goldScores = finder.castView(view, R.id.gold_scores, "field 'goldScores'");
    view = finder.findRequiredView(source, R.id.gold_wallet, "field 'goldWallet'");
    target.goldWallet = finder.castView(view, R.id.gold_wallet, "field 'goldWallet'");
    view = finder.findRequiredView(source, R.id.ben_wall_tx, "field 'benWallTx' and method 'onViewClicked'");
    target.benWallTx = finder.castView(view, R.id.ben_wall_tx, "field 'benWallTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.goldScores = null;
    target.goldWallet = null;
    target.benWallTx = null;
  }
}
