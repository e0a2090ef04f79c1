/*
 * Fragment counterpart of BaseActivity, offering fixed page sizes for subclasses, navigation from
 * the host activity and a Glide image helper. Its IBaseView error callback shows the text as a
 * toast.
 */
package com.pelritec.academy.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pelritec.academy.utils.ToastUtils;

@SuppressLint("ValidFragment")
public class BaseFragment extends Fragment implements View.OnClickListener, IBaseView {
    protected int pageSize_20 = 20;
    protected int pageSize_10 = 10;
    protected int pageSize_3 = 3;
    protected int pageSize_2 = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the fragment to be attached, because getActivity() supplies the context for the
     * Intent.
     */
    protected void loadNext(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Loads the image with centerCrop. It does nothing for a null activity or off the main thread,
     * and it swallows any Glide exception.
     */
    protected void showImg(Activity activity, String s, ImageView imageView, int placeholder) {
        if (activity == null) return;
        try {
            if (Util.isOnMainThread()) {
                Glide.with(activity)
                        .load(s)
                        .placeholder(placeholder)
                        .dontAnimate()
                        .centerCrop()
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void showErrorMsh(String text) {
        ToastUtils.show(getActivity(), text);
    }
}
