/* Stand-in for the video player library's standard player (not served by a registry): only the members this app calls, written from its callers. No video is decoded. */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The player as a list or fullscreen item: a thumbnail, the title at the top, a play mark in the
 * middle. The play mark opens the player fullscreen; in fullscreen the back arrow closes it.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView tinyBackImageView;
    private TextView startButton;
    private LinearLayout topContainer;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        startButton = new TextView(context);
        startButton.setText("\u25b6");
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        // The library's play button starts the video in place. This stub plays nothing, so outside
        // fullscreen a tap opens the fullscreen player instead, and in fullscreen it does nothing.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                    startFullscreen(getContext(), JCVideoPlayerStandard.this.getClass(), url, objects);
                }
            }
        });
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.HORIZONTAL);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        topContainer.setPadding(pad, pad, pad, pad);
        tinyBackImageView = new ImageView(context);
        tinyBackImageView.setImageResource(android.R.drawable.ic_menu_revert);
        tinyBackImageView.setVisibility(GONE);
        tinyBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        });
        topContainer.addView(tinyBackImageView);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleTextView.setPadding(pad, 0, pad, 0);
        topContainer.addView(titleTextView);
        addView(topContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        tinyBackImageView.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
        return true;
    }

    /**
     * Visibility of the player's parts, in the library's order: top bar, bottom bar, play mark,
     * loading mark, thumbnail, cover, bottom progress. This stand-in has no bottom bar, loading
     * mark, cover or progress, so those values are not used.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int coverImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        startButton.setVisibility(startBtn);
        thumbImageView.setVisibility(thumbImg);
    }
}
