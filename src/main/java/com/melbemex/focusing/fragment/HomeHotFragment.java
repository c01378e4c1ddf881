/*
 * Runs the home "hot" screen: a header radio group of three tabs, a location label, a scan icon
 * and the fl_body container. Each time the selection changes, a new HomeHotSortFragment is swapped
 * into fl_body, with its "pager" and "sign" arguments chosen by the tab. initView registers with
 * EventBus, fills the location label, loads the consult body and wires the tab listener.
 * onDestroyView unregisters, so every view creation pairs one register with one unregister. A
 * posted LocationEvent updates the stored city and the label, then posts a PrivateEvent. Clicks on
 * the label or the scan icon open LocationListActivity or ScanActivity.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.LocationListActivity;
import com.melbemex.focusing.activity.ScanActivity;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.Event.LocationEvent;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.widget.KeyRadioGroupV1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHotFragment extends BaseFragment {

    private static HomeHotFragment myFragment;
    @Bind(R.id.ketrg_title)
    KeyRadioGroupV1 ketrg_title;
    @Bind(R.id.rab_consult)
    RadioButton rabConsult;
    @Bind(R.id.rab_reward)
    RadioButton rabReward;
    @Bind(R.id.rab_top)
    RadioButton rabTop;
    @Bind(R.id.tv_location)
    TextView tv_location;

    /**
     * Each call builds a new fragment and stores it in the static field, so that field always
     * holds the most recently created instance.
     */
    public static HomeHotFragment getInstance() {
        myFragment = new HomeHotFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected void initView(View view) {
        // Registered here so onMessageEvent receives LocationEvent posts while this view exists;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // The literal-first comparison cannot throw on a null city2. A null city2 then reaches the
        // else branch, and TextView.setText(null) shows empty text.
        LocationModel mLoca= LocationUtil.sharedInstance().getLocationModel();
        if ("全国".equalsIgnoreCase(mLoca.getCity2())){
            tv_location.setText("全国");
        }else {
            tv_location.setText(mLoca.getCity2());
        }

        // The first body shown matches the consult tab: pager 1 with no "sign", which the child
        // reads as 0, so the child loads its type list. setTextSize then styles consult as the
        // selected tab.
        HomeHotSortFragment myFragment = HomeHotSortFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("pager", 1);
        myFragment.setArguments(bundle);
        switchFragment(R.id.fl_body, myFragment, bundle);
        setTextSize(R.id.rab_consult);
        // setTextSize runs before the switch, so the styling changes even for an id that no case
        // handles.
        ketrg_title.setOnCheckedChangeListener(new KeyRadioGroupV1.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(KeyRadioGroupV1 group, @IdRes int checkedId) {
                setTextSize(checkedId);
                switch (checkedId) {
                    case R.id.rab_consult:
                        HomeHotSortFragment myFragment = HomeHotSortFragment.getInstance();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pager", 1);
                        myFragment.setArguments(bundle);
                        switchFragment(R.id.fl_body, myFragment, bundle);
                        break;
                    // sign 1 makes the child hide its top bar and show only the single video page
                    // in place of the fetched types.
                    case R.id.rab_reward:
                        HomeHotSortFragment myFragment1 = HomeHotSortFragment.getInstance();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("pager", 1);
                        bundle1.putInt("sign", 1);
                        myFragment1.setArguments(bundle1);
                        switchFragment(R.id.fl_body, myFragment1, bundle1);
                        break;
                    // pager 3 makes the child fetch the types and saved keys that TitleType gives
                    // for 3.
                    case R.id.rab_top:
                        HomeHotSortFragment myFragment2 = HomeHotSortFragment.getInstance();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("pager", 3);
                        myFragment2.setArguments(bundle2);
                        switchFragment(R.id.fl_body, myFragment2, bundle2);
                        break;
                }

            }
        });
    }

    /**
     * EventBus refuses to register the same subscriber twice. Unregistering here lets the next
     * initView call register this fragment again.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // Called on the main thread when a LocationEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        // A null or empty city is ignored. Otherwise the city is saved as city2 in LocationUtil,
        // shown in the label, and a PrivateEvent(true) is posted to any other subscribers.
        if (!StringUtil.isNullOrEmpty(event.getmCity())){
            LocationUtil.sharedInstance().setCity2(event.getmCity());
            tv_location.setText(event.getmCity());
            EventBus.getDefault().post(new PrivateEvent(true));
        }
    }

    /**
     * rab_top has two handlers: this click handler and a case in the checked-change listener. Both
     * build the same pager 3 body.
     */
    @OnClick({R.id.rab_top, R.id.tv_location, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rab_top:
                HomeHotSortFragment myFragment = HomeHotSortFragment.getInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("pager", 3);
                myFragment.setArguments(bundle);
                switchFragment(R.id.fl_body, myFragment, bundle);
                break;
            case R.id.tv_location:
                Intent intent= new Intent(getActivity(), LocationListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                Intent intent2= new Intent(getActivity(), ScanActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Enlarges the chosen tab to 16 (TextView's default sp units) in bold and sets the other two
     * to 13 normal. For example, rab_reward gives consult 13, reward 16 bold and top 13. Any other
     * id changes nothing.
     */
    private void setTextSize(@IdRes int id) {
        switch (id) {
            case R.id.rab_consult:
                rabConsult.setTextSize(16);
                rabReward.setTextSize(13);
                rabTop.setTextSize(13);
                rabConsult.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rabReward.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rabTop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.rab_reward:
                rabConsult.setTextSize(13);
                rabReward.setTextSize(16);
                rabTop.setTextSize(13);
                rabReward.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rabConsult.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rabTop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.rab_top:
                rabConsult.setTextSize(13);
                rabReward.setTextSize(13);
                rabTop.setTextSize(16);
                rabTop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rabReward.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rabConsult.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }
}
