/*
 * Shows the user's bound phone with its middle digits masked and opens VerifyPhoneActivity to
 * change it. The number comes from the "phone" extra and is passed on unchanged. The screen
 * registers with EventBus in onCreate and unregisters in onDestroy. In between, any ExitAPPEvent,
 * such as the one BingPhoneActivity posts, closes it.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneNumActivity extends BaseActivity {

    @Bind(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @Bind(R.id.tv_change_phone)
    TextView tvChangePhone;
    private String phone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy. Without it, ExitApp would never
        // receive ExitAPPEvent.
        EventBus.getDefault().register(this);
        initMyView();
    }

    private void initMyView() {
        setTitle("绑定手机号");
        setStatusBarColor(R.color.login_bar_color);
        if (getIntent() != null) {
            phone = getIntent().getExtras().getString("phone");
        }
        // Keeps the first 3 and last 4 of 11 characters, for example 13800138000 becomes
        // 138****8000. The phone must have at least 11 characters.
        tvCurrentPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
    }

    @OnClick(R.id.tv_change_phone)
    public void onViewClicked() {
        // The original number goes to the verify screen in the same "phone" extra this screen
        // read.
        Intent intent = new Intent(this, VerifyPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread even when the event is posted
     * from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitApp(ExitAPPEvent event) {
        this.finish();
    }
}
