/*
 * Custom title bar that inflates the head_view layout into itself and keeps references to its back
 * button, title, right text, two right image buttons, divider and right container. Every
 * constructor stores the context and runs the same setup, so the children are found before any
 * setter runs. The back button finishes the hosting activity until setBackBtnListener replaces
 * that action. Setters that give a right-side control a label, image or listener also make it
 * visible, and the visibility setters can hide it again.
 */
package com.pelritec.academy.widget.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelritec.academy.R;

/**
 * 自定义标题栏
 */
public class HeadBar extends RelativeLayout {

    /**
     * Kept so the default back click can finish the activity and color ids can be resolved.
     */
    private Context context;
    private ImageView btnBack;
    private TextView tvTitle;
    private ImageView rightBtn;
    private ImageView rightBtn2;
    private TextView rightText;
    private View bottomLine;
    private LinearLayout layoutRight;

    public HeadBar(Context context) {
        super(context);
        this.context = context;
        intiSelf();
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intiSelf();
    }

    public HeadBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        intiSelf();
    }

    /**
     * Each constructor calls this; without it every child field stays null and the setters would
     * throw.
     */
    private void intiSelf() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.head_view, this);

        btnBack = findViewById(R.id.back_btn);
        tvTitle = findViewById(R.id.title_view);
        rightText = findViewById(R.id.right_btn);
        bottomLine = findViewById(R.id.divider_line);
        rightBtn = findViewById(R.id.right_image);
        rightBtn2 = findViewById(R.id.right2_image);
        layoutRight = findViewById(R.id.right_ly);
        // Default back action; the context must be an Activity, or the cast fails when the button
        // is clicked.
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }


    public void setBackBtnVisibility(int visibility) {
        btnBack.setVisibility(visibility);
    }

    public void setBackBtnListener(OnClickListener listener) {
        btnBack.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int res) {
        tvTitle.setText(res);
    }

    public void setTitleTextColor(int res) {
        // res is a color resource id, resolved through the context's resources.
        tvTitle.setTextColor(context.getResources().getColor(res));
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(View.VISIBLE);
    }

    public String getRightText() {
        // Surrounding whitespace is removed, so a label of " Save " returns "Save".
        return rightText.getText().toString().trim();
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightTextColor(int res) {
        rightText.setTextColor(context.getResources().getColor(res));
    }

    public void setRightTextSize(int res) {
        // The int is used directly as a size in scaled pixels, not looked up as a resource.
        rightText.setTextSize(res);
    }

    public void setRightBtnVisibility(int visibility) {
        rightBtn.setVisibility(visibility);
    }

    public void setRightBtn2Visibility(int visibility) {
        rightBtn2.setVisibility(visibility);
    }

    public void setRightBtn(int image, OnClickListener listener) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(image);
        rightBtn.setOnClickListener(listener);
    }

    public ImageView getRightBtn() {
        return rightBtn;
    }

    public TextView getRightTextBtn() {
        return rightText;
    }

    public void setRightBtn2(int image, OnClickListener listener) {
        rightBtn2.setImageResource(image);
        rightBtn2.setVisibility(View.VISIBLE);
        rightBtn2.setOnClickListener(listener);
    }

    public void setBottomLineShow(boolean show) {
        // Only hides the line; passing true leaves its visibility unchanged.
        if (!show) {
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * 向右侧布局动态添加一个View
     */
    public void addRightBtn(View view) {
        layoutRight.addView(view);
    }

    /**
     * 清除右边按钮方法
     */

    public void removeRightBtn() {

        // Removes every child of the right container.
        layoutRight.removeAllViews();
    }

}
