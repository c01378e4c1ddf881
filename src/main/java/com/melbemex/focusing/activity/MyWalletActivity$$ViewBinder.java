/*
 * Wires MyWalletActivity's view fields to its inflated layout and undoes that wiring. bind looks
 * up each id in source through the finder, casts the view to the field's type and stores it on
 * target. The three wallet buttons also get a click listener that forwards to
 * target.onViewClicked, so one method serves all three. unbind clears the same sixteen fields that
 * bind fills.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout lacking any of these ids fails binding instead of
   * leaving the field null; the quoted text is the description used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; a button's listener is attached right after its field
    // is set, before the variable is overwritten by the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.ben_wall_cz, "field 'benWallCz' and method 'onViewClicked'");
    target.benWallCz = finder.castView(view, R.id.ben_wall_cz, "field 'benWallCz'");
    // The debouncing listener drops a tap that follows too quickly after another, so a double tap
    // does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ben_wall_dh, "field 'benWallDh' and method 'onViewClicked'");
    target.benWallDh = finder.castView(view, R.id.ben_wall_dh, "field 'benWallDh'");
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
    // From here on, fields are bound without listeners; only the three buttons above react to
    // clicks through this binder.
    view = finder.findRequiredView(source, R.id.my_wallet_all, "field 'my_wallet_all'");
    target.my_wallet_all = finder.castView(view, R.id.my_wallet_all, "field 'my_wallet_all'");
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    target.tvStatusBar = finder.castView(view, R.id.tv_status_bar, "field 'tvStatusBar'");
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv'");
    target.toolbarLeftIv = finder.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'");
    view = finder.findRequiredView(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
    target.toolbarLeftTv = finder.castView(view, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    view = finder.findRequiredView(source, R.id.toolbar_main, "field 'toolbarMain'");
    target.toolbarMain = finder.castView(view, R.id.toolbar_main, "field 'toolbarMain'");
    view = finder.findRequiredView(source, R.id.wallet_all_coin, "field 'walletAllCoin'");
    target.walletAllCoin = finder.castView(view, R.id.wallet_all_coin, "field 'walletAllCoin'");
    view = finder.findRequiredView(source, R.id.wallet_all_scores, "field 'walletAllScores'");
    target.walletAllScores = finder.castView(view, R.id.wallet_all_scores, "field 'walletAllScores'");
  }

  @Override public void unbind(T target) {
    // Nulling the references lets the activity let go of its views once unbound; the listeners set
    // in bind stay on the views themselves.
    target.benWallCz = null;
    target.benWallDh = null;
    target.benWallTx = null;
    target.my_wallet_all = null;
    target.tvStatusBar = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.leftView = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toobarView = null;
    target.toolbarMain = null;
    target.walletAllCoin = null;
    target.walletAllScores = null;
  }
}
