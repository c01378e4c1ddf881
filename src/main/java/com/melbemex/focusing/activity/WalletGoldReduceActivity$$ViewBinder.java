/*
 * Binds the withdrawal screen's views to the activity's fields by view id. Clicks on the card row
 * and on the submit button go to the same onViewClicked(View), which tells them apart by id.
 * unbind nulls every field set here.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class WalletGoldReduceActivity$$ViewBinder<T extends WalletGoldReduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the field named in its message.
    view = finder.findRequiredView(source, R.id.iv_mine_l2, "field 'ivMineL2'");
    target.ivMineL2 = finder.castView(view, R.id.iv_mine_l2, "field 'ivMineL2'");
    view = finder.findRequiredView(source, R.id.tv_mine_content2, "field 'tvMineContent2'");
    target.tvMineContent2 = finder.castView(view, R.id.tv_mine_content2, "field 'tvMineContent2'");
    view = finder.findRequiredView(source, R.id.wallet_gold_name, "field 'wallet_gold_name'");
    target.wallet_gold_name = finder.castView(view, R.id.wallet_gold_name, "field 'wallet_gold_name'");
    view = finder.findRequiredView(source, R.id.wallet_gold_left, "field 'wallet_gold_left'");
    target.wallet_gold_left = finder.castView(view, R.id.wallet_gold_left, "field 'wallet_gold_left'");
    view = finder.findRequiredView(source, R.id.tv_mine_right2, "field 'tvMineRight2'");
    target.tvMineRight2 = finder.castView(view, R.id.tv_mine_right2, "field 'tvMineRight2'");
    view = finder.findRequiredView(source, R.id.tv_mine_level, "field 'tvMineLevel'");
    target.tvMineLevel = finder.castView(view, R.id.tv_mine_level, "field 'tvMineLevel'");
    // The card row and the submit button each get their own listener, but both pass the clicked
    // view, so the target's switch on getId decides the action.
    view = finder.findRequiredView(source, R.id.re_glod_click, "field 'reGlodClick' and method 'onViewClicked'");
    target.reGlodClick = finder.castView(view, R.id.re_glod_click, "field 'reGlodClick'");
    // DebouncingOnClickListener ignores further clicks across all such listeners until its posted
    // reset runs on the main thread. This keeps a quick double tap from opening two dialogs or
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ben_wall_tx, "field 'benWallTx' and method 'onViewClicked'");
    target.benWallTx = finder.castView(view, R.id.ben_wall_tx, "field 'benWallTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.wallet_coin, "field 'walletCoin'");
    target.walletCoin = finder.castView(view, R.id.wallet_coin, "field 'walletCoin'");
  }

  /**
   * Clears all ten fields bound above, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.ivMineL2 = null;
    target.tvMineContent2 = null;
    target.wallet_gold_name = null;
    target.wallet_gold_left = null;
    target.tvMineRight2 = null;
    target.tvMineLevel = null;
    target.reGlodClick = null;
    target.benWallTx = null;
    target.textView3 = null;
    target.walletCoin = null;
  }
}
