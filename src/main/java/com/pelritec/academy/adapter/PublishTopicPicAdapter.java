/*
 * Feeds a grid of PicturePublishBeen cells, one item_topic_pic view per bean. getView reuses cells
 * through a tagged ViewHolder and sizes each image as a square. It also shows the delete and video
 * markers according to the bean and loads the bean's path with Glide. Cell taps and delete taps go
 * to the ChoicePictureListener with the cell's position.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.PicturePublishBeen;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class PublishTopicPicAdapter extends BaseAdapter {

    private List<PicturePublishBeen> picturePublishBeens;
    private Activity mContext;
    /**
     * Cached count read by getCount and set only in the constructor and refreshData. In-place
     * edits to the list are not reflected until refreshData runs.
     */
    private int size;
    /**
     * Called without a null check, so the constructor needs a non-null listener or taps throw
     * NullPointerException.
     */
    private ChoicePictureListener choicePictureListener;
    int width, height;

    public PublishTopicPicAdapter(Activity context, List<PicturePublishBeen> publishBeens, ChoicePictureListener listener) {
        picturePublishBeens = publishBeens;
        mContext = context;
        size = publishBeens.size();
        // (display width - dip2px(context, 40f)) / 4. For example, 1080 with dip2px returning 120
        // gives 240, which is used for both width and height so cells are square.
        width = (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 40f)) / 4;
        height = width;
        choicePictureListener = listener;
    }

    public void refreshData(List<PicturePublishBeen> publishBeens) {
        this.picturePublishBeens = publishBeens;
        size = publishBeens.size();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return size;
    }

    /**
     * getItem always returns null and getItemId always returns 0, so the position is the only
     * handle on a cell.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicturePublishBeen picturePublishBeen = picturePublishBeens.get(position);
        ViewHolder viewHolder = null;
        // A new cell stores its ViewHolder as the tag, and a recycled cell gets it back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_pic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast needs topic_img to sit inside a RelativeLayout. The size is reset on every
        // call, recycled cells included.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.topicImg.getLayoutParams();
        params.width = width;
        params.height = height;
        viewHolder.topicImg.setLayoutParams(params);
        // Only a selectType of 3 shows the delete icon.
        if (picturePublishBeen.getSelectType() != 3) {
            viewHolder.deleteImg.setVisibility(View.GONE);
        } else {
            viewHolder.deleteImg.setVisibility(View.VISIBLE);
        }
        if (picturePublishBeen.isVideo()){
            viewHolder.videoImg.setVisibility(View.VISIBLE);
        }else{
            viewHolder.videoImg.setVisibility(View.GONE);
        }
        showImg(mContext, picturePublishBeen.getPath(), viewHolder.topicImg, R.drawable.img_loading_bg);

        // Both handlers are replaced on each getView, so a reused cell reports its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePictureListener.startCamera(position);
            }
        });
        viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePictureListener.deletePic(position);
            }
        });
        return convertView;
    }

    private void showImg(Activity context, Object imgUrl, ImageView imageView, int resIntId) {
        Glide.with(context).load(imgUrl).placeholder(resIntId).dontAnimate().into(imageView);
    }


    /**
     * Static, so it holds no adapter reference; ButterKnife.bind fills its three fields from the
     * cell view.
     */
    static class ViewHolder {

        @Bind(R.id.topic_img)
        ImageView topicImg;
        @Bind(R.id.delete_img)
        ImageView deleteImg;
        @Bind(R.id.video_img)
        ImageView videoImg;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * startCamera receives the tapped cell's position, and deletePic the position whose delete
     * icon was tapped.
     */
    public interface ChoicePictureListener {
        void startCamera(int position);

        void deletePic(int pos);
    }
}
