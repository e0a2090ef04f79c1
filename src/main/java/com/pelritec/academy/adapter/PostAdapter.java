/*
 * Shows a list of topic posts in a RecyclerView, one item_post_grid_style card per TopicBeen.
 * onCreateViewHolder inflates a card, and PostViewHolder looks up its views and sets up the image
 * grid and the horizontal medal row once. onBindViewHolder then passes each bean to bind, which
 * sets the card's text, visibility and Glide image loads. Taps on the card, the like area, the
 * delete icon, the avatar and the video cover are forwarded with the item position to an optional
 * ItemMomentsOnClickListener. Every card shares the list reference, the isMyTopic and isHot flags,
 * and the single-image width computed in the constructor.
 */
package com.pelritec.academy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelritec.academy.R;
import com.pelritec.academy.been.TopicBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.ui.activity.ShowImagesActivity;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.SpaceDecoration;
import com.pelritec.academy.widget.TextViewFixTouchConsume;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.ItemImageLongClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.io.Serializable;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    private static final String TAG = "PostAdapter";
    private LayoutInflater mInflater;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null. Edits to it only appear after refreshData or another notify call.
     */
    private List<TopicBeen> mtopicBeenList;
    /**
     * Optional: every click handler in bind checks it for null, so cards still work when no
     * listener is set.
     */
    private ItemMomentsOnClickListener itemMomentsOnClickListener;
    private int mShowStyle;
    /**
     * When true, bind shows deleteImg on every card and does not touch stuId; when false, it fills
     * stuId instead.
     */
    private boolean isMyTopic;
    private Context context;
    /**
     * width is the edge size handed to each card's image grid through setSingleImgSize.
     */
    int width, height;
    /**
     * Applies to the whole list at once: when set, bind shows hotImage on every card.
     */
    private boolean isHot;

    public PostAdapter(Context context, List<TopicBeen> topicBeenList, int showStyle, boolean isMyTopic, boolean hot) {
        isHot = hot;
        this.mtopicBeenList = topicBeenList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mShowStyle = showStyle;
        this.isMyTopic = isMyTopic;
        // Display width minus SystemUtils.dip2px(context, 75f), split three ways. For example, a
        // 1080-wide display with dip2px returning 225 gives (1080 - 225) / 3 = 285. Integer
        // division drops any remainder, and the value is computed only once here.
        width = (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 75f)) / 3;
        Log.e(TAG, "PostAdapter: isHot=" + isHot + "   hot=" + hot);

    }

    /**
     * Swaps in the new list reference and redraws every card; passing null makes the next
     * getItemCount throw.
     */
    public void refreshData(List<TopicBeen> topicBeenList) {
        this.mtopicBeenList = topicBeenList;
        notifyDataSetChanged();
    }


    /**
     * Can be set or replaced at any time, because the click handlers read this field when the
     * click happens rather than when the card is bound.
     */
    public void setItemMomentsOnClickListener(ItemMomentsOnClickListener itemMomentsOnClickListener) {
        this.itemMomentsOnClickListener = itemMomentsOnClickListener;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, final int position) {

        // The click handlers in bind also capture position, so callbacks report the position the
        // card had when it was last bound.
        bind(holder, mtopicBeenList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mtopicBeenList.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is used for every viewType.
        return new PostViewHolder(mInflater.inflate(R.layout.item_post_grid_style, parent, false));


    }

    /**
     * Runs on every bind, including for recycled holders that still show an earlier bean. That is
     * why the visibility of the video area, content, top tag, hot and VIP badges, medals and
     * labels is set in both branches.
     */
    public void bind(PostViewHolder holder, TopicBeen topicBeen, final int position) {

        // An attachment type of 2 shows the video area and loads its cover from getVideoBanner;
        // any other value hides it.
        if (topicBeen.getAttachmentType() == 2) {
            holder.videoRel.setVisibility(View.VISIBLE);
            // Loading through the application context ties the request to the application rather
            // than to the hosting activity's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(topicBeen.getVideoBanner())
                    .placeholder(R.drawable.img_loading_bg)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.videoCover);
        } else {
            holder.videoRel.setVisibility(View.GONE);
        }

        holder.mNglContent.setImagesData(topicBeen.getImgUrlList(), 0);
        holder.mNglContent.setFocusable(false);

        // Null or empty content hides the text view instead of leaving an empty gap.
        if (TextUtils.isEmpty(topicBeen.getContent())) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(topicBeen.getContent());
        }

        // Both branches build the time line the same way: the creation time as yyyy-MM-dd HH:mm,
        // followed by "  |  " and the VIP appellation when that is non-empty.
        if (!isMyTopic) {
            holder.stuId.setText(topicBeen.getStudentId());
            if (TextUtils.isEmpty(topicBeen.getVipAppellation())) {
                holder.timeTv.setText(DateUtil.getDateToString(topicBeen.getCreatetime(), "yyyy-MM-dd HH:mm"));
            } else {
                holder.timeTv.setText(DateUtil.getDateToString(topicBeen.getCreatetime(), "yyyy-MM-dd HH:mm") + "  |  " + topicBeen.getVipAppellation());
            }
        } else {
            holder.deleteImg.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(topicBeen.getVipAppellation())) {
                holder.timeTv.setText(DateUtil.getDateToString(topicBeen.getCreatetime(), "yyyy-MM-dd HH:mm"));
            } else {
                holder.timeTv.setText(DateUtil.getDateToString(topicBeen.getCreatetime(), "yyyy-MM-dd HH:mm") + "  |  " + topicBeen.getVipAppellation());
            }
        }
        // The empty-string prefix turns the count into a String, so the CharSequence overload of
        // setText is used rather than setText(int), which takes a resource id.
        holder.reviewNumTv.setText("" + topicBeen.getReviewNum());
        holder.likeNumTv.setText("" + topicBeen.getLikeNum());
        // isHadLike chooses between the selected and plain like icons.
        if (topicBeen.isHadLike()) {
            holder.likeImg.setImageResource(R.drawable.dianzan_selected);
        } else {
            holder.likeImg.setImageResource(R.drawable.dianzan);
        }
        // A stuId of -1 switches the card to the official name string and shows officialImg. Both
        // the badge and the avatar then load from CommonSettingProvider URLs with bundled
        // placeholders. Any other id uses the bean's own name and icon and hides the badge.
        if (topicBeen.getStuId() == -1) {
            holder.stuName.setText(R.string.official_name_str);
            holder.officialImg.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(CommonSettingProvider.getOfficialV(context))
                    .placeholder(R.drawable.icon_official_v)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.officialImg);
            Glide.with(context.getApplicationContext())
                    .load(CommonSettingProvider.getOfficialIcon(context))
                    .placeholder(R.drawable.icon_header_default)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.stuHeaderImg);
        } else {
            holder.stuName.setText(topicBeen.getStudentName());
            holder.officialImg.setVisibility(View.GONE);

            Glide.with(context.getApplicationContext())
                    .load(topicBeen.getStudentIcon())
                    .placeholder(R.drawable.icon_header_default)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.stuHeaderImg);
        }
        if (topicBeen.isTop()) {
            holder.topTv.setVisibility(View.VISIBLE);
        } else {
            holder.topTv.setVisibility(View.GONE);
        }
        if (isHot) {
            holder.hotImage.setVisibility(View.VISIBLE);
        } else {
            holder.hotImage.setVisibility(View.GONE);
        }
        if (topicBeen.isVip()) {
            holder.vipImage.setVisibility(View.VISIBLE);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }
        // An exception while filling the medal row is printed and swallowed, so the rest of the
        // card still binds.
        try {
            // A null or empty medalList hides the row; otherwise setNewData replaces the medal
            // adapter's items with this bean's list.
            if (topicBeen.medalList != null&&topicBeen.medalList.size()>0) {
                holder.rvAward.setVisibility(View.VISIBLE);
                holder.awardAdapter.setNewData(topicBeen.medalList);
            } else {
                holder.rvAward.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Up to three label views are filled from the start of the label list. For example, four
        // labels show the first three, one label shows only lable1Tv, and a null or empty list
        // hides all three.
        if (topicBeen.getLabelList() != null) {
            if (topicBeen.getLabelList().size() == 0) {
                holder.lable1Tv.setVisibility(View.GONE);
                holder.lable2Tv.setVisibility(View.GONE);
                holder.lable3Tv.setVisibility(View.GONE);
            } else if (topicBeen.getLabelList().size() == 1) {
                holder.lable1Tv.setVisibility(View.VISIBLE);
                holder.lable2Tv.setVisibility(View.GONE);
                holder.lable3Tv.setVisibility(View.GONE);
                holder.lable1Tv.setText(topicBeen.getLabelList().get(0).getName());
            } else if (topicBeen.getLabelList().size() == 2) {
                holder.lable1Tv.setVisibility(View.VISIBLE);
                holder.lable2Tv.setVisibility(View.VISIBLE);
                holder.lable3Tv.setVisibility(View.GONE);
                holder.lable1Tv.setText(topicBeen.getLabelList().get(0).getName());
                holder.lable2Tv.setText(topicBeen.getLabelList().get(1).getName());
            } else if (topicBeen.getLabelList().size() >= 3) {
                holder.lable1Tv.setVisibility(View.VISIBLE);
                holder.lable2Tv.setVisibility(View.VISIBLE);
                holder.lable3Tv.setVisibility(View.VISIBLE);
                holder.lable1Tv.setText(topicBeen.getLabelList().get(0).getName());
                holder.lable2Tv.setText(topicBeen.getLabelList().get(1).getName());
                holder.lable3Tv.setText(topicBeen.getLabelList().get(2).getName());
            }
        } else {
            holder.lable1Tv.setVisibility(View.GONE);
            holder.lable2Tv.setVisibility(View.GONE);
            holder.lable3Tv.setVisibility(View.GONE);
        }
        //item点击事件
        holder.itemTopicLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler is replaced on every bind and captures that bind's position, so a
                // recycled card never reports the position of the bean it showed before.
                if (itemMomentsOnClickListener != null) {
                    itemMomentsOnClickListener.addItemOnClickListener(position);
                }

            }
        });
        //点赞点击事件
        holder.likeLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemMomentsOnClickListener != null) {
                    itemMomentsOnClickListener.addItemAddLike(position);
                }

            }
        });
        //删除话题
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemMomentsOnClickListener != null) {
                    itemMomentsOnClickListener.deleteTopic(position);
                }
            }
        });
        //点击头像进入他人的话题
        holder.stuHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemMomentsOnClickListener != null) {
                    itemMomentsOnClickListener.gotoOthersTopic(position);
                }
            }
        });
        //视频播放
        holder.videoRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemMomentsOnClickListener != null) {
                    itemMomentsOnClickListener.showVideo(position);
                }
            }
        });
        holder.mTvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
    }


    /**
     * Holds one card's views, looked up once when the card is inflated and then reused across
     * binds. It is an inner (non-static) class so it can read the adapter's width for the image
     * grid.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        private TextViewFixTouchConsume mTvContent;
        private NineGridImageView<String> mNglContent;
        private RoundedImageView stuHeaderImg;
        private TextView stuId;
        private TextView stuName;
        private TextView timeTv;
        private TextView lable1Tv;
        private TextView lable2Tv;
        private TextView lable3Tv;
        private TextView topTv;
        private TextView reviewNumTv;
        private TextView likeNumTv;
        private ImageView officialImg;
        private ImageView deleteImg;
        private ImageView likeImg;
        private LinearLayout itemTopicLin;
        private LinearLayout likeLin;
        private RelativeLayout videoRel;
        private ImageView videoCover;
        private ImageView hotImage;
        private ImageView vipImage;

        @Bind(R.id.rv_award)
        RecyclerView rvAward;
        /**
         * Per-card adapter for the horizontal medal row, refilled by bind through setNewData.
         */
        BaseQuickAdapter awardAdapter;

        public PostViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mNglContent = itemView.findViewById(R.id.ngl_images);
            stuHeaderImg = itemView.findViewById(R.id.stu_header_img);
            stuName = itemView.findViewById(R.id.stu_name);
            stuId = itemView.findViewById(R.id.stu_id);
            timeTv = itemView.findViewById(R.id.time_tv);
            lable1Tv = itemView.findViewById(R.id.lable1_tv);
            lable2Tv = itemView.findViewById(R.id.lable2_tv);
            lable3Tv = itemView.findViewById(R.id.lable3_tv);
            topTv = itemView.findViewById(R.id.top_tv);
            reviewNumTv = itemView.findViewById(R.id.reviewNum_tv);
            likeNumTv = itemView.findViewById(R.id.likeNum_tv);
            officialImg = itemView.findViewById(R.id.official_img);
            deleteImg = itemView.findViewById(R.id.delete_img);
            likeImg = itemView.findViewById(R.id.like_img);
            // rvAward has to be found before the layout manager, decoration and medal adapter are
            // attached to it below.
            rvAward = itemView.findViewById(R.id.rv_award);
            itemTopicLin = itemView.findViewById(R.id.item_topic_lin);
            likeLin = itemView.findViewById(R.id.like_lin);
            videoRel = itemView.findViewById(R.id.video_rel);
            videoCover = itemView.findViewById(R.id.video_cover_img);
            hotImage = itemView.findViewById(R.id.hot_img_circle);
            vipImage = itemView.findViewById(R.id.vipImage);
            // mAdapter comes from a field initializer, and Java runs those after super(itemView)
            // and before the rest of this constructor body, so it is already set here.
            mNglContent.setAdapter(mAdapter);
            mNglContent.setItemImageClickListener(new ItemImageClickListener<String>() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageClick", list.get(index));
                }
            });
            mNglContent.setItemImageLongClickListener(new ItemImageLongClickListener<String>() {
                @Override
                public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageLongClick", list.get(index));
                    return true;
                }
            });
            // Uses the width computed once in the adapter constructor.
            mNglContent.setSingleImgSize(width);
            mTvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            mNglContent.setFocusable(false);
            mNglContent.setVisibility(View.GONE);
            // Medals scroll horizontally, with a SpaceDecoration gap between items.
            rvAward.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvAward.addItemDecoration(new SpaceDecoration(SystemUtils.dip2px(itemView.getContext(), 5)));
            awardAdapter = new AwardListAdapter();
            awardAdapter.bindToRecyclerView(rvAward);
            awardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any medal tap opens the same popup with the whole medal list, anchored to
                    // rvAward; the tapped position is not used.
                    new AwardPopupWindow(itemView.getContext(), awardAdapter.getData()).showPopupWindow(rvAward);
                }
            });
        }

        private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, final ImageView imageView, String s) {
                // The DefaultValue.TENGXUNG_IMG_1 suffix is appended to the URL before loading.
                String imgName = s + DefaultValue.TENGXUNG_IMG_1;
                // override(200, 200) fixes the decode size in pixels. Loading into the view itself
                // replaces any earlier request on a reused view.
                Glide.with(context.getApplicationContext())
                        .load(imgName)
                        .placeholder(R.drawable.img_loading_bg)
                        .centerCrop()
                        .override(200, 200)
                        .dontAnimate()
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {

                // Opens ShowImagesActivity at the tapped image, with the index under
                // bundle_pagerno and the whole URL list under bundle_imageNames. The cast needs a
                // Serializable list such as ArrayList, or it throws ClassCastException.
                Intent intent = new Intent(context, ShowImagesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_pagerno", index);
                bundle.putSerializable("bundle_imageNames", (Serializable) list);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                // Returning true marks the long press as handled.
                return true;
            }
        };
    }

    /**
     * Loads imgUrl into imageView with a placeholder, tied to the given context's lifecycle. A
     * null context skips the load and leaves the view as it was.
     */
    protected void showImg(Context context, String imgUrl, ImageView imageView, int resIntId) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(imgUrl)
                .placeholder(resIntId).dontAnimate().into(imageView);

    }


    /**
     * Callbacks for card taps; each receives the adapter position captured when the card was last
     * bound.
     */
    public interface ItemMomentsOnClickListener {
        void addItemOnClickListener(int position);

        void addItemAddLike(int position);

        void showVideo(int position);

        void gotoOthersTopic(int position);

        void deleteTopic(int position);
    }
}
