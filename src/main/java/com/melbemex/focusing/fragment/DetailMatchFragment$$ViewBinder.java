/*
 * Binds the match detail screen's three count text views and their three containers by resource
 * id, each lookup requiring the view to exist in the layout. unbind sets all six fields back to
 * null so the fragment no longer refers to views from a destroyed layout. No click listeners are
 * attached here.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class DetailMatchFragment$$ViewBinder<T extends DetailMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fields come in pairs: a text view holding a count, then the layout around it.
    view = finder.findRequiredView(source, R.id.tv_detail_guankan, "field 'tvDetailGuankan'");
    target.tvDetailGuankan = finder.castView(view, R.id.tv_detail_guankan, "field 'tvDetailGuankan'");
    view = finder.findRequiredView(source, R.id.ll_detail_guankan, "field 'llDetailGuankan'");
    target.llDetailGuankan = finder.castView(view, R.id.ll_detail_guankan, "field 'llDetailGuankan'");
    view = finder.findRequiredView(source, R.id.tv_detail_replay, "field 'tvDetailReplay'");
    target.tvDetailReplay = finder.castView(view, R.id.tv_detail_replay, "field 'tvDetailReplay'");
    view = finder.findRequiredView(source, R.id.ll_detail_replay, "field 'llDetailReplay'");
    target.llDetailReplay = finder.castView(view, R.id.ll_detail_replay, "field 'llDetailReplay'");
    view = finder.findRequiredView(source, R.id.tv_detail_xh, "field 'tvDetailXh'");
    target.tvDetailXh = finder.castView(view, R.id.tv_detail_xh, "field 'tvDetailXh'");
    view = finder.findRequiredView(source, R.id.ll_detail_xh, "field 'llDetailXh'");
    target.llDetailXh = finder.castView(view, R.id.ll_detail_xh, "field 'llDetailXh'");
  }

  @Override public void unbind(T target) {
    target.tvDetailGuankan = null;
    target.llDetailGuankan = null;
    target.tvDetailReplay = null;
    target.llDetailReplay = null;
    target.tvDetailXh = null;
    target.llDetailXh = null;
  }
}
