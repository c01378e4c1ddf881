/* Stand-in for the "+1" popup library (not served by a registry): only the members this app calls, written from its callers. */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/** Floats an image up from a view and fades it out, then closes itself. */
public class GoodView {

    private static final int DURATION = 800;

    private final Context context;
    private final ImageView image;
    private final PopupWindow popup;

    public GoodView(Context context) {
        this.context = context;
        image = new ImageView(context);
        popup = new PopupWindow(image, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setTouchable(false);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    /** Shows the image over the anchor, rising and fading; does nothing if the anchor is not on screen. */
    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        image.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - image.getMeasuredWidth()) / 2;
        int y = -anchor.getHeight() - image.getMeasuredHeight();
        try {
            popup.showAsDropDown(anchor, x, y);
        } catch (RuntimeException e) {
            return;
        }
        float rise = 40 * context.getResources().getDisplayMetrics().density;
        image.animate().translationY(-rise).alpha(0f).setDuration(DURATION).start();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                } catch (RuntimeException ignored) {
                    // the window went away with its activity
                }
            }
        }, DURATION);
    }
}
