// Stand-in for the QQ SDK (not served by any registry): its result listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
