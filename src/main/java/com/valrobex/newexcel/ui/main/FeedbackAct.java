/*
 * Collects feedback text and posts it as JSON, closing the page on success. The back and submit
 * buttons both go through onClick. The request uses the shared scheduler, lifecycle and progress
 * chain, and the reply decides whether a thanks toast, the server message or a retry toast
 * appears.
 */
package com.valrobex.newexcel.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.base.BaseActivity;
import com.valrobex.newexcel.base.BaseApplication;
import com.valrobex.newexcel.bean.FeedbackBean;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.view.CustomToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈
 */
public class FeedbackAct extends BaseActivity {
    private EditText feedbackEt;

    @Override
    protected int initRootView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_act_title)).setText(R.string.min_feedback_title);
    }

    @Override
    protected void initViews() {
        feedbackEt = findViewById(R.id.feedback_et);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_backBtn).setOnClickListener(this);
        findViewById(R.id.feedback_submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBtn) {
            finish();
            return;
        }
        // Only the back and submit views are registered, so any click that reaches this point is a
        // submit.
        String content = feedbackEt.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            CustomToast.INSTANCE.showToast(this, "请输入反馈内容");
            return;
        }
        JSONObject json = new JSONObject();
        // The body has a single "content" field, for example {"content":"slow to open"}.
        json.put("content", content);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJSONString());
        // Errors go through HttpResultFunc, work runs on the default schedulers, and the
        // subscription ends with the activity's lifecycle.
        RetrofitManager.createService(UserApiService.class).postSubmitData(body)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<FeedbackBean>() {
                    @Override
                    public void onNext(FeedbackBean bean) {
                        // The status is checked only when interfaceState accepts the reply. Status
                        // 200 thanks the user and closes the page; any other status shows the
                        // server message.
                        if (BaseApplication.getInstance().interfaceState(FeedbackAct.this, bean.getStatus(), bean.getMsg())) {
                            if (bean.getStatus() == 200) {
                                CustomToast.INSTANCE.showToast(FeedbackAct.this, "感谢您的反馈");
                                finish();
                            } else {
                                CustomToast.INSTANCE.showToast(FeedbackAct.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.INSTANCE.showToast(FeedbackAct.this, "提交失败!请重试");
                    }
                }, this, getString(R.string.web_loading), true));
    }

    @Override
    public void onCheckedChangeds(int position) {
    }
}
