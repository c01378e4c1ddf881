package com.melbemex.focusing.widget.easytagdragview.bean;

/**
 * One tile of EasyTipDragView: its id is what the caller stores.
 */
public interface Tip {
    /**
     * When the tip is not a SimpleTitleTip, TipItemView shows this id as the title.
     */
    String getId();
}
