/*
 * Shared error callback; BaseActivity ignores the text, while BaseFragment shows it as a toast.
 */
package com.pelritec.academy.ui.base;

public interface IBaseView {

    void showErrorMsh(String msg);
}
