/*
 * A ListView adapter that shows plain strings, each row with a white background. Tapping a row
 * with non-empty text finishes the hosting Activity. When isReturn is true, it first stores the
 * text through LocationUtil.setCity3 and sets RESULT_OK. When it is false, it posts a
 * LocationEvent carrying the text on the default EventBus. context is cast to Activity on these
 * paths, so the adapter must be created with an Activity.
 */
package com.melbemex.focusing.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.Event.LocationEvent;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<String> mList;
    private View.OnClickListener onItemClickListener;
    private String selectorText;
    /**
     * Chosen once at construction; it selects between the activity-result path and the EventBus
     * path in the click handler.
     */
    private boolean isReturn;

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public LocationAdapter2(Context context, List<String> list, boolean isReturn) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = list;
        this.isReturn = isReturn;
    }

    public int getCount() {
        // Unlike LocationAdapter, this does no null check, so mList must not be null.
        return this.mList.size();
    }

    public Object getItem(int position) {
        return this.mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.item_location2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvNums.setOnClickListener(this.onItemClickListener);
        viewHolder.tvNums.setTag(position);
        viewHolder.tvNums.setText(this.mList.get(position));
        // Every row is white whatever selectorText holds, so the selection does not change how
        // rows look.
        viewHolder.tvNums.setBackgroundResource(R.color.white);
        viewHolder.tvNums.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextView txtView = (TextView) view;
                int position = (int) txtView.getTag();
                // The selection is stored and the list refreshed before the Activity finishes.
                setSelectorText(txtView.getText().toString());
                setSelectedPositionNotify(position);
                // A row with empty text updates the selection but leaves the Activity open.
                if (!StringUtil.isNullOrEmpty(txtView.getText().toString())) {
                    if (isReturn) {
                        // The chosen text travels only through LocationUtil, because the result
                        // Intent carries no extras.
                        LocationUtil.sharedInstance().setCity3(txtView.getText().toString());
                        Intent intent = new Intent();
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    } else {
                        EventBus.getDefault().post(new LocationEvent(txtView.getText().toString()));
                    }
                    ((Activity) context).finish();
                }
            }
        });

        return convertView;
    }

    public void setSelectorText(String text) {
        this.selectorText = text;
    }

    public void setSelectedPositionNotify(int position) {
        if (this.mList != null && this.mList.size() > 0) {
            this.selectorText = this.mList.get(position);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        @Bind({R.id.item_location})
        TextView tvNums;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
