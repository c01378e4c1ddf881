package com.melbemex.focusing.widget.easytagdragview.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melbemex.focusing.widget.easytagdragview.bean.SimpleTitleTip;
import com.melbemex.focusing.widget.easytagdragview.bean.Tip;

/**
 * The view of one tile: the tip's title in a framed box.
 */
public class TipItemView extends TextView {

    /**
     * A tile of the chosen list was tapped while not editing.
     */
    public interface OnSelectedListener {
        void onTileSelected(Tip entity, int position, View view);
    }

    private final Tip tip;

    public TipItemView(Context context, Tip tip) {
        super(context);
        this.tip = tip;
        // A SimpleTitleTip shows its text; any other tip shows its id.
        setText(tip instanceof SimpleTitleTip ? ((SimpleTitleTip) tip).getTip() : tip.getId());
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#333333"));
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        // 8dp top and bottom, 16dp left and right.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
    }

    public Tip getTip() {
        return tip;
    }

    /**
     * While editing, a chosen tile shows a mark saying a tap removes it.
     */
    public void setEditing(boolean editing) {
        String title = tip instanceof SimpleTitleTip ? ((SimpleTitleTip) tip).getTip() : tip.getId();
        // The title is read from the tip on each call, so the mark never doubles. Turning editing
        // off restores the plain title.
        setText(editing ? title + " ×" : title);
    }
}
