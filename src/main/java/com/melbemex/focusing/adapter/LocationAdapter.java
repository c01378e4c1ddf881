/*
 * A ListView adapter that shows one JsonBean picker text per row and paints the row whose text
 * equals selectorText white and the others list1_bg. Clicking a row stores that text as the
 * selection and refreshes the list so the highlight moves. It then reports the position to the
 * registered onItemClickListener. Row views are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.JsonBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LocationAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<JsonBean> mList;
    private onItemClickListener onItemClickListener;
    /**
     * The selection is matched by text, so if two items share a text, both get the white
     * background.
     */
    private String selectorText;

    public void setOnItemClickListener(LocationAdapter.onItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public LocationAdapter(Context context, List<JsonBean> list) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    public int getCount() {
        // A null list shows zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_location1, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Scaling is applied only to newly inflated views, because a recycled view has already
            // been scaled.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvNums.setOnClickListener(this);
        // The position is rewritten into the tag on every bind because a recycled view can move to
        // another position; the click handler reads it back.
        viewHolder.tvNums.setTag(position);
        viewHolder.tvNums.setText(mList.get(position).getPickerViewText());
        // selectorText is null until the first selection, and equals(null) is false, so no row is
        // white at first.
        if (mList.get(position).getPickerViewText().equals(selectorText)) {
            viewHolder.tvNums.setBackgroundResource(R.color.white);
        } else {
            viewHolder.tvNums.setBackgroundResource(R.color.list1_bg);
        }
        viewHolder.tvNums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView txtView = (TextView) view;
                int position = (int) txtView.getTag();
                setSelectorText(txtView.getText().toString());
                setSelectedPositionNotify(position);
                // A listener must be registered before the first click, because it is called
                // without a null check.
                onItemClickListener.onItemClick(view, position);
            }
        });
        return convertView;
    }

    public void onClick(View view) {
    }

    public void setSelectorText(String text) {
        this.selectorText = text;
    }

    /**
     * The selection is taken from the list at position, replacing any text set before; e.g.
     * position 2 selects mList.get(2)'s text. An empty or null list leaves it unchanged and skips
     * the refresh.
     */
    public void setSelectedPositionNotify(int position) {
        if (mList != null && mList.size() > 0) {
            selectorText = mList.get(position).getPickerViewText();
            notifyDataSetChanged();
        }
    }

    public interface onItemClickListener {
        public void onItemClick(View view, int position);
    }

    class ViewHolder {
        @Bind(R.id.item_location)
        TextView tvNums;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
