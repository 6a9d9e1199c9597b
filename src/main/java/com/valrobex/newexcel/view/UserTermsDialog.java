/*
 * Shows the user-terms prompt. onCreate inflates the layout, binds the two buttons and the message
 * text, and fills the message with one of three fixed agreement texts whose bracketed titles
 * become red links. The buttons are then wired to callbacks the caller supplies. Two build-time
 * channel constants decide which text appears. The dialog does not dismiss itself on a tap, so
 * callers set listeners with the two setters and decide what each button does.
 */
package com.valrobex.newexcel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.valrobex.newexcel.R;
import com.valrobex.newexcel.data.AppConfig;
import com.valrobex.newexcel.data.ReturnCode;

/**
 * 用户协议提示框
 */
public class UserTermsDialog extends Dialog {
    /**
     * In initView, cancel is bound to the view with id no and delete to the view with id yes. Both
     * stay null until onCreate runs.
     */
    private TextView cancel, delete;
    private onCancelOnclickListener onCancelOnclickListener;
    private onDeleteOnclickListener onDeleteOnclickListener;
    //登录协议
    private TextView message;
    /**
     * Can be called before or after show, because the click lambda reads this field when tapped,
     * so the latest listener set wins. A null listener makes the button do nothing.
     */
    public void setDeleteOnclickListener(onDeleteOnclickListener onDeleteOnclickListener) {
        this.onDeleteOnclickListener = onDeleteOnclickListener;
    }

    public void setCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }
    /**
     * themeResId goes straight to Dialog to pick the window style.
     */
    public UserTermsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it. initData and
        // initEvent in turn need the fields that initView fills.
        setContentView(R.layout.user_terms_popup);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        cancel = findViewById(R.id.no);
        delete = findViewById(R.id.yes);
        message = findViewById(R.id.message);
    }

    private void initData() {
        // ReturnCode.CHANNEL equal to main picks one product wording, and any other value falls to
        // the last branch. Inside, AppConfig.CHANNEL decides whether the titles include the word
        // app: the three listed channels get titles without it.
        if (ReturnCode.CHANNEL.equals("main")) {
            if (!AppConfig.CHANNEL.equals("huawei") && !AppConfig.CHANNEL.equals("vivo") && !AppConfig.CHANNEL.equals("oppo")) {
                SpannableString ss = new SpannableString("亲爱的用户,欢迎您使用速编手机表格app," +
                        "同时也感谢您对速编手机表格app的信任和喜欢!我们非常重视您的个人信息和隐私保" +
                        "护,为了更好地保证您的个人权益,我们根据法律制定了《速编手机表格app隐私" +
                        "政策》和《速编手机表格app的用户协议》。如您同意，请点击同意开始使用速" +
                        "编手机表格APP的服务。");
                // Each range covers one 《…》 title, brackets included. Span offsets are UTF-16
                // char indices into this exact string; any edit to the
                // text before or inside the bracketed titles shifts them, and the links and colour
                // would land on the wrong characters.
                ss.setSpan(new URLSpan("https://docs.example/excel-smk-yinsi.html"), 85, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new URLSpan("https://docs.example/excel-smk-xieyi.html"), 101, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.RED), 85, 100, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.RED), 101, 117, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                message.setText(ss);
            } else {
                // The titles here lack the word app, so both ranges start earlier and are shorter
                // than in the branch above. The same offset rule applies.
                SpannableString ss = new SpannableString("亲爱的用户,欢迎您使用速编手机表格app," +
                        "同时也感谢您对速编手机表格的信任和喜欢!我们非常重视您的个人信息和隐私保" +
                        "护,为了更好地保证您的个人权益,我们根据法律制定了《速编手机表格隐私政策》" +
                        "和《速编手机表格的用户协议》。如您同意，请点击同意开始使用速编手机" +
                        "表格APP的服务。");
                ss.setSpan(new URLSpan("https://docs.example/excel-smk-yinsi.html"), 82, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new URLSpan("https://docs.example/excel-smk-xieyi.html"), 95, 108, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.RED), 82, 94, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.RED), 95, 108, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                message.setText(ss);
            }
        } else {
            SpannableString ss = new SpannableString("亲爱的用户,欢迎您使用云帆手机表格Excel版app," +
                    "同时也感谢您对云帆手机表格Excel版的信任和喜欢!我们非常重视您的个人信息和隐私保护," +
                    "为了更好地保证您的个人权益,我们根据法律制定了《云帆手机表格Excel版隐私政策》" +
                    "和《云帆手机表格Excel版的用户协议》。如您同意，请点击同意开始使用云帆手机" +
                    "表格Excel版APP的服务。");
            // These offsets belong to this longer wording and cannot be shared with the other
            // branches.
            ss.setSpan(new URLSpan("https://docs.example/yunfan-excel-yinsi.html"), 94, 112, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new URLSpan("https://docs.example/yunfan-excel-xieyi.html"), 113, 132, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.RED), 94, 112, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.RED), 113, 132, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            message.setText(ss);
        }
        // Without LinkMovementMethod the URLSpans are only drawn, not clickable. It routes taps on
        // the spans so their links open.
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEvent() {


        cancel.setOnClickListener(view -> {
            if (onCancelOnclickListener != null) {
                onCancelOnclickListener.onCancelOnclick();
            }
        });
        delete.setOnClickListener(view -> {
            if (onDeleteOnclickListener != null) {
                onDeleteOnclickListener.onDeleteOnclick();
            }
        });
    }

    /**
     * Callback for the view bound to cancel (id no).
     */
    public interface onCancelOnclickListener {
        public void onCancelOnclick();
    }

    public interface onDeleteOnclickListener {
        public void onDeleteOnclick();
    }
}
