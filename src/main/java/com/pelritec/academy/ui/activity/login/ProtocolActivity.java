/*
 * Hosts the protocol screen. onCreate inflates the layout, binds views and clears stored WebView
 * data through DataCleanManager. init starts MobSDK only when SystemUtils reports that the login
 * protocol was accepted, then creates a Handler whose messages are delivered to this activity. The
 * share-platform callbacks have empty bodies.
 */
package com.pelritec.academy.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DataCleanManager;
import com.pelritec.academy.utils.SystemUtils;
import com.mob.MobSDK;

import java.util.HashMap;

public class ProtocolActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {


    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        DataCleanManager.cleanWebViewData(this.getApplicationContext());
    }

    @Override
    protected void init() {
        super.init();
        if (SystemUtils.isAcceptLoginProtocol(this)){
            MobSDK.init(this);
        }
        handler = new Handler(this);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Returning false marks the message as unhandled, so the Handler goes on to its own
        // handleMessage.
        return false;
    }

}
