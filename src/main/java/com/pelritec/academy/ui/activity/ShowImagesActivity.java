/*
 * Full-screen image gallery. It reads a list of image URLs and a start index from the launching
 * intent's extras and shows each URL as a zoomable PhotoView page in a swipeable pager, loaded
 * through Glide. It keeps an "n/total" counter in sync with the selected page. Each page change
 * updates mCurrentUrl. The save button downloads that URL with the same
 * DefaultValue.TENGXUNG_IMG_0 suffix used for display, then asks the media scanner to index the
 * saved file. Tapping a photo or the back icon closes the screen.
 */
package com.pelritec.academy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelritec.academy.R;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.photoview.PhotoView;
import com.pelritec.academy.widget.photoview.PhotoViewAttacher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 展示大图的页面
 */

public class ShowImagesActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener{

	/**
	 * Extra keys: the first holds a Serializable List<String> of image URLs, the second the
	 * zero-based page to open on.
	 */
	public static final String BUNDLE_IMAGENAMES = "bundle_imageNames";
	public static final String BUNDLE_PAGERNO = "bundle_pagerno";

	public List<String> pictures;
	private TextView indexTv;
	/**
	 * URL of the page last passed to setTextToIndex; the save button appends the display suffix to
	 * it before downloading.
	 */
	private String mCurrentUrl;

	PhotoView photoViewCurrent;

	private int mPosition;
	private TextView mTVsave;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_images);

		indexTv = (TextView) findView(R.id.index_change_tv);

		findView(R.id.back_img).setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.get(BUNDLE_IMAGENAMES) != null)
				pictures = (List<String>) bundle
						.getSerializable(BUNDLE_IMAGENAMES);

			if (bundle.get(BUNDLE_PAGERNO) != null){
				mPosition = bundle.getInt(BUNDLE_PAGERNO);
			}

			// This only runs when extras exist, so without extras the pager gets no adapter and
			// the save button no listener. setTextToIndex is called directly so the counter and
			// mCurrentUrl are filled even when the pager reports no page change, as when opening
			// on page 0.
			initWidgetProperty();
			mViewPager.setCurrentItem(mPosition, true);
			setTextToIndex(mPosition, pictures.size());
		}

		isShowTitleBar(false);
		setStatusBarColor(R.color.black);
	}

	private ViewPager mViewPager;

	protected void initWidgetProperty() {
		mTVsave = findViewById(R.id.save_tv);
		mViewPager = findViewById(R.id.v_view_pager);
		mViewPager.setOnPageChangeListener(this);

		ViewPagerAdapter mViewPageAdapter = new ViewPagerAdapter();
		mViewPager.setAdapter(mViewPageAdapter);

		mTVsave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downFile(mCurrentUrl + DefaultValue.TENGXUNG_IMG_0);
			}
		});
	}

	private void setTextToIndex(int position,int total) {
		// position + 1 is evaluated as an int before string concatenation, so position 2 of 5
		// shows "3/5" rather than "21/5".
		indexTv.setText(position+1 + "/" + total);
		// Keeps the save target in step with the counter the user sees.
		mCurrentUrl =  pictures.get(position);
	}

	public class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new PhotoView is built for each page; ViewPager keeps only a few pages alive and
			// removes the rest through destroyItem.
			PhotoView photoView = new PhotoView(ShowImagesActivity.this);

			// skipMemoryCache keeps the decoded images out of Glide's memory cache, so a recreated
			// page is decoded again rather than taken from memory.
			Glide.with(ShowImagesActivity.this).load(pictures.get(position) + DefaultValue.TENGXUNG_IMG_0)
					.placeholder(R.drawable.img_loading_bg).skipMemoryCache(true)
					.dontAnimate().listener(new RequestListener<String, GlideDrawable>() {

				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					// Returning false from both listener methods lets Glide carry on and put the
					// result or the error onto the PhotoView itself.
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					return false;
				}
			}).into(photoView);

			photoViewCurrent = photoView;
			container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
					ViewPager.LayoutParams.MATCH_PARENT);
			
			//点击退出大图
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			// The view itself is the page key, which is why isViewFromObject compares by identity
			// and destroyItem casts the key back to a View.
			return photoView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public void onClick(View v) {
		// Passes the click to BaseActivity first, then closes the screen only for the back icon.
		super.onClick(v);
		if(v.getId() == R.id.back_img){
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Drops Glide's in-memory images when the gallery closes, before the base class tears
		// down.
		Glide.get(this).clearMemory();
		super.onDestroy();
	}
	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		setTextToIndex(mPosition, pictures.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}




	/**
	 * 将服务器得到的文件保存到本地
	 * @param url 文件url地址
	 */
	private void downFile(String url) {
		//外部存储路径
		final File root = new File(Environment.getExternalStorageDirectory(), SystemUtils.getimeMillis() + ".png");
		// Only the generated name of root reaches FileCallback: SystemUtils.getimeMillis()
		// followed by ".png".
		OkGo.get(url)
				.execute(new FileCallback(root.getName()) {
					@Override
					public void onSuccess(File file, Call call, Response response) {
						//文件下载成功
						ToastUtils.show(ShowImagesActivity.this, "保存成功");
						// Without this broadcast the saved file may not show up in gallery apps
						// until the next media scan.
						sendMediaScanBroadcast(file);
					}
					@Override
					public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
					}
					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						ToastUtils.show(ShowImagesActivity.this, "保存失败");
					}
				});
	}

	/**
	 * 通知系统刷新图片库
	 */
	private void sendMediaScanBroadcast(File file) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}
}
