package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.LocationAdapter;
import com.melbemex.focusing.adapter.LocationAdapter2;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.JsonBean;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * City picker: provinces on the left, the chosen province's cities on the right. With the extra
 * "other" (a screen asking for a place, request 502) the city is kept in LocationUtil (city3) and
 * the screen returns RESULT_OK; without it the city is posted as a LocationEvent for the home feed.
 */
public class LocationListActivity extends BaseActivity {

    @Bind(R.id.lv_location_province)
    ListView lvProvince;
    @Bind(R.id.lv_location_city)
    ListView lvCity;

    private List<JsonBean> provinces;
    private final List<String> cities = new ArrayList<>();
    private LocationAdapter2 cityAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_location_list;
    }

    @Override
    public void initView() {
        setTitleBar("选择城市");
        // The raw file holds the provinces, each with its list of cities. It must hold at least
        // one, because showCities(0) runs straight away.
        provinces = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.location_cities)),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        final LocationAdapter provinceAdapter = new LocationAdapter(this, provinces);
        provinceAdapter.setOnItemClickListener(new LocationAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCities(position);
            }
        });
        lvProvince.setAdapter(provinceAdapter);
        // The third argument switches the city adapter to "other" mode: keep the city and return,
        // instead of posting a LocationEvent.
        cityAdapter = new LocationAdapter2(this, cities, "other".equals(getIntent().getStringExtra("other")));
        lvCity.setAdapter(cityAdapter);
        // The first province starts selected, so the right-hand list is never empty on open.
        provinceAdapter.setSelectedPositionNotify(0);
        showCities(0);
    }

    private void showCities(int position) {
        // The list handed to cityAdapter is refilled in place rather than replaced, then the
        // adapter is told to redraw.
        cities.clear();
        cities.addAll(provinces.get(position).getCity());
        cityAdapter.notifyDataSetChanged();
    }
}
