/*
 * Connects an IMySignUpView to BasePresenter through its constructor. As written, its methods make
 * no requests and call nothing on the view.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.ui.base.BasePresenter;

public class MySignUpPresenter extends BasePresenter<IMySignUpView> {
    public MySignUpPresenter(IMySignUpView view) {
        super(view);
    }

    public void  getUnderwaySign(){

    }

    public void  getEndSign(){

    }


}
