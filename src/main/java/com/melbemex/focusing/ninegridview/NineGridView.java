/*
 * Builds a grid of square thumbnails from an adapter's picture list and sends taps back to that
 * adapter. setAdapter fills the grid: it clears the old cells, creates one ImageView per picture
 * up to MAX, loads each thumbnail through GlideUtils and gives each cell a click that hands its
 * position and the list to NineGridViewClickAdapter.onImageItemClick.
 */
package com.melbemex.focusing.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.melbemex.focusing.ninegridview.preview.NineGridViewClickAdapter;
import com.melbemex.focusing.utils.GlideUtils;

/**
 * Up to nine pictures in rows of three; a tap on one goes to the adapter.
 */
public class NineGridView extends GridLayout {

    /**
     * Caps the cells: a list of twelve pictures shows only its first nine.
     */
    private static final int MAX = 9;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With three columns GridLayout wraps the added cells into rows, so nine pictures form a
        // three by three block.
        setColumnCount(3);
    }

    public void setAdapter(final NineGridViewClickAdapter adapter) {
        // Clearing first means a second setAdapter call replaces the old cells instead of
        // appending to them.
        removeAllViews();
        // Each side is a quarter of the screen width in pixels, e.g. 1080 gives 270, so three
        // cells plus their 2 px margins stay narrower than the screen.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < adapter.getImageInfo().size() && i < MAX; i++) {
            // The loop variable is copied so each listener keeps its own position.
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(2, 2, 2, 2);
            addView(image, params);
            GlideUtils.load(getContext(), adapter.getImageInfo().get(i).getThumbnailUrl(), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, adapter.getImageInfo());
                }
            });
        }
    }
}
