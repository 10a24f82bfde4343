package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's sign-in callback.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
