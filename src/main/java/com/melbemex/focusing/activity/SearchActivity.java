/*
 * Runs the search screen: a row of suggestion chips, a saved keyword history shown as a list, and
 * a search box that records a keyword and opens the results screen. initView builds the adapter
 * over the data list, fills the chips and loads the history. It then installs listeners for
 * deleting one entry, opening an entry and submitting the box. History reads and deletes run
 * through SearchHistoryDao on an io thread, and the adapter receives the result on the main
 * thread. The page value from the launching intent is passed on unchanged to every
 * SearchListActivity this screen starts.
 */
package com.melbemex.focusing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.SearchAdapter;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.SearchHistoryBean;
import com.melbemex.focusing.database.dao.SearchHistoryDao;
import com.melbemex.focusing.utils.ErrorAction;
import com.melbemex.focusing.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_cancel)
    TextView searchCancel;
    @Bind(R.id.toobar_view)
    LinearLayout toobarView;
    @Bind(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.history_recyclerView)
    RecyclerView mRecyclerView;


    private SearchAdapter mAdapter;
    /**
     * Backing list given to the adapter when it is built; item clicks and deletes look up keywords
     * in it by position.
     */
    private List<SearchHistoryBean> data;
    private SearchHistoryDao dao=new SearchHistoryDao();
    /**
     * Page value from the launching intent's "page" extra, 0 when absent, forwarded as "page" to
     * SearchListActivity.
     */
    private int pager=0;
    @Bind(R.id.hotword_layout)
    LinearLayout hotwordLayout;
    /**
     * True once the clear-history footer has been added; getFooterView sets it and a footer click
     * resets it, so getSearchHistory adds at most one footer between resets.
     */
    private boolean isfoot;

    @Override
    public int setContentViewID() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // Row direction with wrapping lets the keyword chips flow onto further lines when a row
        // fills.
        flexboxLayout.setFlexDirection( FlexboxLayout.FLEX_DIRECTION_ROW);
        flexboxLayout.setFlexWrap( FlexboxLayout.FLEX_WRAP_WRAP);
        pager=getIntent().getIntExtra("page",0);
        data=new ArrayList<>();
       mAdapter=new SearchAdapter(this,R.layout.item_search_history,data);
        // A one-column grid lays the history out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(mAdapter);
        getData();
        getSearchHistory();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()){
                    case R.id.iv_close:

                        // Deletes the tapped keyword and reloads the whole history on an io
                        // thread, then replaces the adapter contents on the main thread. Errors go
                        // to ErrorAction instead of reaching the subscriber unhandled.
                        Observable.create(new ObservableOnSubscribe<List<SearchHistoryBean>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<List<SearchHistoryBean>> e) throws Exception {
                                SearchHistoryDao dao=new SearchHistoryDao();
                                dao.delete(data.get(position).getKeyWord());
                              e.onNext(dao.queryAll());
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<SearchHistoryBean>>() {
                                    @Override
                                    public void accept(@NonNull List<SearchHistoryBean> list) throws Exception {
                                        mAdapter.replaceData(list);
                                    }
                                }, ErrorAction.error());
                        break;
                }



            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reopens the results screen for a history entry, carrying the same page value a
                // typed search would.
                Intent intent=new Intent(SearchActivity.this,SearchListActivity.class);
                intent.putExtra("page",pager);
                intent.putExtra("keyWord",data.get(position).getKeyWord());
                startActivity(intent);
            }
        });

        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
               // Only the keyboard's search action is handled, and returning true consumes it. Any
               // other action returns false, so the default handling goes on.
               if (actionId ==EditorInfo.IME_ACTION_SEARCH){
                   if (StringUtil.isNullOrEmpty(query.getText().toString())){
                       toast("请输入内容");
                   }else{
                       final String keyword=query.getText().toString();
                       // A keyword already stored is updated instead of being added a second time,
                       // so repeating a search does not create a duplicate entry.
                       if (dao.queryisExist(keyword)){
                           dao.update(keyword);
                       }else{
                           dao.add(keyword);
                       }
                       // Refreshes the list so the submitted keyword shows up, then empties the
                       // box and opens the results with the page value and the keyword.
                       getSearchHistory();
                       query.setText("");
                       Intent intent=new Intent(SearchActivity.this,SearchListActivity.class);
                       intent.putExtra("page",pager);
                       intent.putExtra("keyWord",keyword);
                       startActivity(intent);
                   }
                   flag=true;

               }
                return flag;
            }
        });

    }


    /**
     * Fills the chip row from a fixed list, inflating one TextView per entry. Tapping a chip only
     * shows a toast with the view's string form.
     */
    public void getData() {
        //模拟一些假数据
        List<String> list = new ArrayList<>();
        list.add("1asdfsdfa");
        list.add("2");
        list.add("3sadf");
        list.add("4");
        list.add("123123123123");
        list.add("sdfadfasdf");
        list.add("fasdf");
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            // Inflating with the flexbox as parent but without attaching gives the chip the
            // flexbox's layout params; addView below then attaches it.
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_sug_text, flexboxLayout, false);
            final String keyWord = list.get(i);
            textView.setText(keyWord);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toast(view.toString());
                }
            });
            flexboxLayout.addView(textView);
            // Caps the row at eight chips, indices 0 to 7, or stops earlier when the list runs
            // out.
            if (i==7){
                break;
            }
        }
    }

    /**
     * Loads all history on an io thread and replaces the adapter data with it on the main thread.
     * When the result is non-empty and no footer exists yet, it inserts the clear-history footer
     * at index 0.
     */
    private void getSearchHistory() {

        Observable.create(new ObservableOnSubscribe<List<SearchHistoryBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SearchHistoryBean>> e) throws Exception {
                e.onNext(dao.queryAll());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchHistoryBean>>() {
                    @Override
                    public void accept(@NonNull List<SearchHistoryBean> searchHistoryBeen) throws Exception {
                        mAdapter.replaceData(searchHistoryBeen);
                        if (!isfoot&& searchHistoryBeen!=null&&searchHistoryBeen.size()>0)
                        mAdapter.addFooterView(getFooterView(1,setFooterListener()),0);
                    }
                });

    }



    /**
     * Handles the two views bound to this method: cancel closes the screen, while clear asks for
     * confirmation before wiping the history.
     */
    @OnClick({R.id.search_cancel,R.id.tv_clear})
    void mClick(View view){
       switch (view.getId()){
           case R.id.search_cancel:
               finish();
               break;

           case R.id.tv_clear:
               cleanHistory();
               break;
       }

    }


    /**
     * Inflates the footer against the list's parent so it gets fitting layout params, then
     * attaches the listener. It sets isfoot first, which keeps getSearchHistory from adding a
     * second footer.
     */
    private View getFooterView(int type, View.OnClickListener listener) {
        isfoot = true;
        View footerView = getLayoutInflater().inflate(R.layout.footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        if (type == 1) {
            TextView footerTextView = (TextView) footerView.findViewById(R.id.footer_tv);
        }
        footerView.setOnClickListener(listener);
        return footerView;
    }
    /**
     * 设置FooterView点击事件
     */
    private View.OnClickListener setFooterListener() {
        // The footer click opens the same confirmation as the clear button and resets isfoot, so a
        // later non-empty reload inserts the footer again.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanHistory();
                isfoot=false;
            }
        };
    }

    /**
     * Confirming runs deleteAll and the reload on a new thread, keeping the dao work off the main
     * thread. getSearchHistory still hands its result to the adapter on the main thread.
     * Cancelling only dismisses the dialog.
     */
    private void cleanHistory() {

        new AlertDialog.Builder(this).setMessage(R.string.delete_all_search_history)
                .setPositiveButton(R.string.button_enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // deleteAll runs before the reload on the same thread, so the query sees
                        // the emptied history and the list is cleared.
                        dao.deleteAll();
                        getSearchHistory();
                    }
                }).start();
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();


    }
}
