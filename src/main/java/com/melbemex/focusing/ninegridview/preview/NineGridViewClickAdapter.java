/*
 * Carries the picture list, the pay flag and the post for one grid. NineGridView reads
 * getImageInfo to build its cells and calls onImageItemClick when a cell is tapped; the flag set
 * at construction picks between the reward screen and a preview dialog.
 */
package com.melbemex.focusing.ninegridview.preview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.GoladActivity;
import com.melbemex.focusing.activity.ReplyOneActivity;
import com.melbemex.focusing.bean.request.GetPriivacyModel;
import com.melbemex.focusing.ninegridview.ImageInfo;
import com.melbemex.focusing.ninegridview.NineGridView;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

/**
 * The pictures of a private post. A tap on a picture the viewer has not paid for (needShang)
 * opens the reward screen for the post's fee, as a tap on its video does; otherwise the picture
 * is shown large with its caption and a link to the post's comments.
 */
public class NineGridViewClickAdapter {

    private Context context;
    private List<ImageInfo> imageInfo;
    private boolean needShang;
    private GetPriivacyModel.ListBean item;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, boolean needShang,
                                    GetPriivacyModel.ListBean item) {
        this.context = context;
        this.imageInfo = imageInfo;
        this.needShang = needShang;
        this.item = item;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * The index points into the list passed in, which NineGridView takes from getImageInfo, so
     * both refer to the same list.
     */
    public void onImageItemClick(final Context context, NineGridView nineGridView, int index,
                                 List<ImageInfo> imageInfo) {
        // This branch returns before the list is read, so index is not used when needShang is
        // true.
        if (needShang) {
            Intent intent = new Intent(context, GoladActivity.class);
            intent.putExtra("ID", item.getId());
            intent.putExtra("mMoney", item.getFee());
            intent.putExtra("page", 7);
            context.startActivity(intent);
            return;
        }
        // Final because the comment link's listener below reads vid and is_zan from it after this
        // method returns.
        final ImageInfo info = imageInfo.get(index);
        // A new dialog is built on every tap; nothing keeps it once it is dismissed.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_image_preview);
        GlideUtils.load(context, info.getBigImageUrl(), (ImageView) dialog.findViewById(R.id.iv_preview));
        ((TextView) dialog.findViewById(R.id.tv_preview_cons)).setText(info.getCons());
        TextView comments = (TextView) dialog.findViewById(R.id.tv_preview_liuyan);
        // The count is followed by the literal suffix, e.g. a cnum of 5 shows "5问答".
        comments.setText(info.getCnum() + "问答");
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen gets the picture's own vid and is_zan, not the post held in
                // item.
                Intent intent = new Intent(context, ReplyOneActivity.class);
                intent.putExtra("ID", info.getVid());
                intent.putExtra("is_zan", info.getIs_zan());
                context.startActivity(intent);
                // Dismissing after starting the screen keeps the preview from still being open
                // when the user comes back.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
