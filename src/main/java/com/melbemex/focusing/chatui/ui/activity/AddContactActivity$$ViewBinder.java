/*
 * Binds six AddContactActivity fields to views by resource ID and clears them on unbind. bind
 * finds each view with findRequiredView, then castView assigns it to the field named in the
 * description string. ButterKnife puts that string in the error it raises when a view is missing
 * or has the wrong type. unbind nulls the same six fields, so the activity no longer holds its
 * views.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

public class AddContactActivity$$ViewBinder<T extends AddContactActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view tree that is searched, and target receives the views.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_list_friends, "field 'addListFriends'");
    target.addListFriends = finder.castView(view, R.id.add_list_friends, "field 'addListFriends'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit_note, "field 'editNote'");
    target.editNote = finder.castView(view, R.id.edit_note, "field 'editNote'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Must null exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.addListFriends = null;
    target.search = null;
    target.title = null;
    target.editNote = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
