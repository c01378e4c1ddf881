/*
 * Keeps two lists of tips, the chosen dragData and the addable addData, and fill rebuilds both
 * FlexboxLayouts from them after every change. Tile taps move a tip between the lists and call
 * changed, which refills and hands a copy of the chosen list to the data callback. The editing
 * flag decides whether a tapped chosen tile removes itself or reports a selection. The view starts
 * hidden and open and close toggle it; close, the back key and the edit button all end editing,
 * but only the button reports completion.
 */
package com.melbemex.focusing.widget.easytagdragview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.melbemex.focusing.widget.easytagdragview.bean.Tip;
import com.melbemex.focusing.widget.easytagdragview.widget.TipItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Arranges tiles: the chosen ones on top, the others below. Tapping a tile below adds it to the chosen ones; in
 * edit mode (the 编辑 button or a long press on a chosen tile) tapping a chosen tile moves it back below. Every
 * change reports the chosen list; 完成 ends editing and reports completion; outside edit mode a tap on a chosen tile
 * selects it.
 */
public class EasyTipDragView extends LinearLayout {

    public interface OnDataChangeResultCallback {
        void onDataChangeResult(ArrayList<Tip> result);
    }

    public interface OnCompleteCallback {
        void onComplete(ArrayList<Tip> currentDataList);
    }

    /**
     * The order of this list is the order of the tiles; added tips go to its end.
     */
    private final ArrayList<Tip> dragData = new ArrayList<>();
    private final ArrayList<Tip> addData = new ArrayList<>();
    private final FlexboxLayout dragLayout;
    private final FlexboxLayout addLayout;
    private final TextView editButton;
    private boolean editing;
    /**
     * Tracks calls to open() and close() only; visibility set by other means does not change it.
     */
    private boolean open;
    private TipItemView.OnSelectedListener selectedListener;
    private OnDataChangeResultCallback dataResultCallback;
    private OnCompleteCallback completeCallback;

    public EasyTipDragView(Context context) {
        this(context, null);
    }

    public EasyTipDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Stays hidden until open() is called.
        setVisibility(GONE);
        LinearLayout head = new LinearLayout(context);
        // Zero width with weight 1 lets the title take the row's free space, which pushes the edit
        // button to the right.
        head.addView(label("我的频道"), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editButton = label("编辑");
        editButton.setTextColor(Color.parseColor("#E8483C"));
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing an edit reports a copy of the chosen list, so the callback cannot
                // change dragData.
                if (editing) {
                    setEditing(false);
                    if (completeCallback != null) {
                        completeCallback.onComplete(new ArrayList<>(dragData));
                    }
                } else {
                    setEditing(true);
                }
            }
        });
        head.addView(editButton);
        addView(head);
        dragLayout = flexbox(context);
        addView(dragLayout);
        addView(label("点击添加更多频道"));
        addLayout = flexbox(context);
        addView(addLayout);
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // 12 dp turned into pixels; at density 2.0 the padding is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static FlexboxLayout flexbox(Context context) {
        FlexboxLayout layout = new FlexboxLayout(context);
        layout.setFlexDirection(FlexboxLayout.FLEX_DIRECTION_ROW);
        layout.setFlexWrap(FlexboxLayout.FLEX_WRAP_WRAP);
        return layout;
    }

    public void setSelectedListener(TipItemView.OnSelectedListener listener) {
        selectedListener = listener;
    }

    public void setDataResultCallback(OnDataChangeResultCallback callback) {
        dataResultCallback = callback;
    }

    public void setOnCompleteCallback(OnCompleteCallback callback) {
        completeCallback = callback;
    }

    /**
     * The chosen tiles.
     */
    public void setDragData(List<Tip> data) {
        // The caller's list is copied into this field, so later changes to the caller's list do
        // not reach the tiles until this method is called again.
        dragData.clear();
        dragData.addAll(data);
        fill();
    }

    /**
     * The tiles that can be added.
     */
    public void setAddData(List<Tip> data) {
        addData.clear();
        addData.addAll(data);
        fill();
    }

    public void open() {
        open = true;
        setVisibility(VISIBLE);
    }

    public void close() {
        open = false;
        // Closing also leaves edit mode, again without a completion report.
        setEditing(false);
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Back while editing ends editing (handled); otherwise the caller handles it.
     */
    public boolean onKeyBackDown() {
        // Unlike the 完成 button, this ends editing without calling the completion callback.
        if (editing) {
            setEditing(false);
            return true;
        }
        return false;
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        editButton.setText(editing ? "完成" : "编辑");
        fill();
    }

    /**
     * Every tile view is rebuilt from the lists and none is reused, so the listeners below capture
     * the current tip and position.
     */
    private void fill() {
        dragLayout.removeAllViews();
        for (int i = 0; i < dragData.size(); i++) {
            final Tip tip = dragData.get(i);
            // The captured index stays right because any move between the lists calls fill again
            // before the next tap.
            final int position = i;
            final TipItemView item = tile(tip, dragLayout);
            item.setEditing(editing);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        // Removes the first element equal to tip and appends the tip to the
                        // addable list.
                        dragData.remove(tip);
                        addData.add(tip);
                        changed();
                    } else if (selectedListener != null) {
                        selectedListener.onTileSelected(tip, position, item);
                    }
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setEditing(true);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
        addLayout.removeAllViews();
        for (final Tip tip : addData) {
            tile(tip, addLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addData.remove(tip);
                    dragData.add(tip);
                    changed();
                }
            });
        }
    }

    /**
     * Each tile gets 6 dp margins on all sides; at density 3.0 that is 18 px.
     */
    private TipItemView tile(Tip tip, FlexboxLayout parent) {
        TipItemView item = new TipItemView(getContext(), tip);
        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        parent.addView(item, params);
        return item;
    }

    /**
     * The refill comes first, so the tiles already match the lists when the callback runs.
     */
    private void changed() {
        fill();
        if (dataResultCallback != null) {
            dataResultCallback.onDataChangeResult(new ArrayList<>(dragData));
        }
    }
}
