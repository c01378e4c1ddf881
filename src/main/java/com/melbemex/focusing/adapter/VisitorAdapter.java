/*
 * Fills a ListView with four fixed sections of a visitor's profile, read from one
 * VisitorCenterModel: privacy, hire, baike and info, at positions 0 to 3 in that order. Each
 * getView call reuses or builds a row holding a ViewHolder, picks the section bean for its
 * position, and copies the summary, click count, type, images and comment count into the row. A
 * section with no bean or an empty summary hides its item_vis block. The model is fixed at
 * construction; a null model gives an empty list, and a model whose list is null returns rows
 * without filling them.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.VisitorCenterModel;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Package-private and set once in the constructor; getCount depends only on whether it is
     * null.
     */
    VisitorCenterModel mModel;
    private Context mcontext;

    public VisitorAdapter(Context context, VisitorCenterModel model) {
        mLayoutInflater = LayoutInflater.from(context);
        mModel = model;
        mcontext = context;
    }

    @Override
    public int getCount() {
        // Always four rows, one per section, whatever data the sections hold; empty sections are
        // hidden in getView rather than left out of the count.
        return mModel != null ? 4 : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing item object, so callers must read the model directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, bound and scaled once, and later calls reuse the holder stored in
        // its tag. For that reason every view touched below must be set again on each call.
        if (convertView == null) {
            // With a null parent, the root element's layout_ attributes are not applied from a
            // parent; AutoUtils then rescales the row.
            convertView = mLayoutInflater.inflate(R.layout.item_visistor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // These defaults stand for a hidden section, so the setText calls below still run and
        // write empty values. For example, an empty privacy summary leaves summary as "" and click
        // as 0.
        String summary = "";
        int click = 0;
        String titletype = "";
        int cnum = 0;
        int type = 0;

        VisitorCenterModel.ListBean.PrivacyBean privacy = null;
        List<String> imgs = new ArrayList<String>();
        if (mModel != null && mModel.getList() != null) {
            // A recycled row may have been hidden for an empty section.
            holder.item_vis.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    privacy = mModel.getList().getPrivacy();
                    if (privacy == null || StringUtil.isNullOrEmpty(privacy.getSummary())) {
                        holder.item_vis.setVisibility(View.GONE);
                    } else {
                        summary = privacy.getSummary();
                        click = privacy.getClick();
                        type = privacy.getType();
                        imgs = privacy.getImgs();
                        cnum = privacy.getCnum();
                        // The label wraps the section's TitleType title in fixed text, and each
                        // section uses its own enum constant.
                        titletype = "Ta的" + TitleType.PRIVACY.title() + "状态";
                    }

                    break;
                case 1:
                    VisitorCenterModel.ListBean.HireBean hire = mModel.getList().getHire();
                    if (hire == null || StringUtil.isNullOrEmpty(hire.getSummary())) {
                        holder.item_vis.setVisibility(View.GONE);
                    } else {
                        summary = hire.getSummary();
                        click = hire.getClick();
                        type = hire.getType();
                        imgs = hire.getImgs();
                        cnum = hire.getCnum();
                        titletype = "Ta的" + TitleType.HIRE.title() + "记录";
                    }

                    break;
                case 2:
                    VisitorCenterModel.ListBean.BaikeBean baike = mModel.getList().getBaike();
                    if (baike == null || StringUtil.isNullOrEmpty(baike.getSummary())) {
                        holder.item_vis.setVisibility(View.GONE);
                    } else {
                        summary = baike.getSummary();
                        click = baike.getClick();
                        type = baike.getType();
                        imgs = baike.getImgs();
                        // Baike has no comment count, so -1 marks it for the count check below
                        // instead of giving a real number.
                        cnum = -1;
                        titletype = "Ta的" + TitleType.WIKI.title() + "状态";
                    }
                    break;
                case 3:
                    VisitorCenterModel.ListBean.InfoBean info = mModel.getList().getInfo();
                    if (info == null || StringUtil.isNullOrEmpty(info.getSummary())) {
                        holder.item_vis.setVisibility(View.GONE);
                    } else {
                        summary = info.getSummary();
                        click = info.getClick();
                        type = info.getType();
                        imgs = info.getImgs();
                        cnum = info.getCnum();
                        titletype = "Ta的" + TitleType.INFO.title() + "状态";
                    }

                    break;
                default:
                    break;
            }
            holder.tvFollowName.setText(summary);
            holder.item_type.setText(titletype);
            holder.item_tv_left_browse_num.setText(String.valueOf(click));
            // Hidden for baike rows and shown again for the others that reuse this view.
            if (cnum == -1) {
                holder.tv_time.setVisibility(View.GONE);
                holder.item_tv_dp.setVisibility(View.GONE);
            } else {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.item_tv_dp.setVisibility(View.VISIBLE);
                holder.tv_time.setText(String.valueOf(cnum));
            }


            //再判断是视频还是图片  type  0图片 非0视频
            if (type == 0) {
                holder.item_re.setVisibility(View.GONE);
            } else {
                holder.item_re.setVisibility(View.VISIBLE);
            }

            // A null or empty image list hides the thumbnail; otherwise only the first image is
            // loaded, using the application-wide context from MyApplication.
            if (imgs == null || imgs.size() == 0) {
                holder.iv_imgs.setVisibility(View.GONE);
            } else {
                holder.iv_imgs.setVisibility(View.VISIBLE);
                GlideUtils.load(MyApplication.mContext, imgs.get(0), holder.iv_imgs);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_type)
        TextView item_type;
        @Bind(R.id.item_vis)
        LinearLayout item_vis;
        @Bind(R.id.tv_title)
        TextView tvFollowName;
        @Bind(R.id.item_tv_left_browse_num)
        TextView item_tv_left_browse_num;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_dp)
        TextView item_tv_dp;
        @Bind(R.id.iv_imgs)
        ImageView iv_imgs;
        @Bind(R.id.item_mine_video)
        ImageView item_mine_video;
        @Bind(R.id.item_re)
        RelativeLayout item_re;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
