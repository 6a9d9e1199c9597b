/*
 * Shows a bottom sheet that acts on one spreadsheet URL. It can share the URL to QQ or WeChat,
 * save it as a local .xlsx, or convert it to PDF; the share and PDF actions are blocked for users
 * whose stored VIP flag is "0". Each action posts the URL as JSON to a server endpoint and shows
 * the shared loading dialog while it waits. PDF conversion stores the returned URL in pdfUrl and
 * starts a main-thread Handler loop that polls progress every 2 seconds until the result says
 * "Done", then downloads the PDF. A finished save or PDF download closes both the loading dialog
 * and the sheet, and onDestroyView stops the polling loop.
 */
package com.valrobex.newexcel.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.tools.ToastUtils;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.PDFChangeEntity;
import com.valrobex.newexcel.bean.SaveFormBean;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.utils.DownLoadUtils;
import com.valrobex.newexcel.utils.ShareUtils;
import com.valrobex.newexcel.view.LoadingDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareDialog extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView; this one instance serves all four actions and the PDF polling, so
     * one action's dismissDialog also hides it for another.
     */
    LoadingDialog loadingDialog;
    /**
     * WeChat API handle, used only when the WeChat share request succeeds and ShareUtils.shareUrl
     * needs it.
     */
    IWXAPI iwxapi;
    /**
     * Set from the convert response and sent as "url" in every progress poll, so it must be set
     * before the first handler message runs.
     */
    String pdfUrl;
    private Tencent tencent;

    /**
     * The URL given here is sent as "url" in the share, save and convert requests. It is kept in
     * the arguments, so a sheet that the system re-creates through the no-argument constructor
     * still has it.
     */
    public ShareDialog(String mUrl) {
        Bundle args = new Bundle();
        args.putString("url", mUrl);
        setArguments(args);
    }

    public ShareDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog_fragment_layout, container, true);
        // requireArguments throws if the sheet was built with the no-argument constructor and
        // never given arguments, so the URL constructor must be used at least once.
        mUrl = requireArguments().getString("url");
        loadingDialog = new LoadingDialog(requireActivity());
        // The last argument tells the WeChat SDK to check the app signature when it registers
        // ReturnCode.AppID.
        iwxapi = WXAPIFactory.createWXAPI(requireActivity(), ReturnCode.AppID, true);
        Tencent.setIsPermissionGranted(true);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", requireActivity().getApplicationContext(), "com.valrobex.mexcel.fileprovide");
        return view;
    }

    /**
     * Declared below its first use but filled in onCreateView, which runs before any click handler
     * set in onViewCreated can read it.
     */
    private String mUrl;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside taps no longer close the sheet. Only the cancel button, a
        // finished save or a finished PDF download calls dismiss().
        setCancelable(false);
        // The VIP flag is read once here, so a change made while the sheet is open is not seen by
        // the click handlers below.
        String isVip = PreferencesUtils.getIsVip();
        TextView shareQQ = view.findViewById(R.id.shareQQ);
        TextView shareWX = view.findViewById(R.id.shareWX);
        TextView changePDF = view.findViewById(R.id.changePDF);

        SpannableString qqLabel = new SpannableString("VIP分享到QQ");
        SpannableString wxLabel = new SpannableString("VIP分享到微信");
        SpannableString pdfLabel = new SpannableString("VIP转换成PDF");
        // Each label gets two spans: characters 0 to 3 ("VIP") in the accent color and the rest in
        // black. For "VIP分享到QQ" the length is 8, so the black span is 3 to 8.
        qqLabel.setSpan(new ForegroundColorSpan(Color.parseColor("#ffeb4944")),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        qqLabel.setSpan(new ForegroundColorSpan(Color.BLACK),3,8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wxLabel.setSpan(new ForegroundColorSpan(Color.parseColor("#ffeb4944")),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wxLabel.setSpan(new ForegroundColorSpan(Color.BLACK),3,8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pdfLabel.setSpan(new ForegroundColorSpan(Color.parseColor("#ffeb4944")),0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "VIP转换成PDF" has 9 characters, so this span ends at 9 rather than 8.
        pdfLabel.setSpan(new ForegroundColorSpan(Color.BLACK),3,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareQQ.setText(qqLabel);
        shareWX.setText(wxLabel);
        changePDF.setText(pdfLabel);


        // Cancel is the only way to close the sheet without finishing a save or conversion.
        view.findViewById(R.id.shareCancleBtn).setOnClickListener(v -> dismiss());
        // QQ share: non-VIP users are sent to OpenVipAct instead. VIP users post the URL to
        // shareToQQ, and the URL the server returns is shared through ShareUtils.shareQQUrl.
        shareQQ.setOnClickListener(v -> {
            if (isVip.equals("0")) {
                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                intent.putExtra("is_vip", "0");
                startActivity(intent);
            } else {
                showDialog();
                Map<String, Object> params = new HashMap<>();
                params.put("url", mUrl);
                JSONObject jsonObject = new JSONObject(params);
                // The body is a JSON object with one key, for example {"url": mUrl}; the same
                // shape is built for all four endpoints.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toJSONString());
                RetrofitManager.createService(UserApiService.class)
                        .shareToQQ(body).onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SaveFormBean>() {
                            @Override
                            public void onNext(SaveFormBean saveFormBean) {
                                // Sharing happens only when the status is 200 and data holds a
                                // non-empty URL; any other response just clears the loading
                                // dialog.
                                if (saveFormBean.getStatus() == 200 && !TextUtils.isEmpty(saveFormBean.getData())) {
                                    ShareUtils.shareQQUrl(requireActivity(), saveFormBean.getData());
                                }
                                // The loading dialog is closed on both branches, but the sheet
                                // stays open after a share.
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialog();
                            }
                        }, requireActivity(), getString(R.string.web_loading), true));

            }
        });
        // WeChat share follows the same path as QQ, but sends the returned URL to
        // ShareUtils.shareUrl with the app's round logo as the icon.
        shareWX.setOnClickListener(v -> {
            if (isVip.equals("0")) {
                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                intent.putExtra("is_vip", "0");
                startActivity(intent);
            } else {
                showDialog();
                Map<String, Object> params = new HashMap<>();
                params.put("url", mUrl);
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toJSONString());
                RetrofitManager.createService(UserApiService.class)
                        .shareToWeChat(body).onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SaveFormBean>() {
                            @Override
                            public void onNext(SaveFormBean saveFormBean) {
                                if (saveFormBean.getStatus() == 200 && !TextUtils.isEmpty(saveFormBean.getData())) {
                                    ShareUtils.shareUrl(iwxapi, requireActivity(), saveFormBean.getData(), "xxx", "hhh", R.mipmap.logo_round);
                                }
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialog();
                            }
                        }, requireActivity(), getString(R.string.web_loading), true));

            }

        });
        // Saving has no VIP check, so every user can download the sheet as .xlsx.
        view.findViewById(R.id.saveLocal).setOnClickListener(v -> {
            showDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("url", mUrl);
            JSONObject jsonObject = new JSONObject(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toJSONString());
            RetrofitManager.createService(UserApiService.class)
                    .saveForm(body).onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SaveFormBean>() {
                        @Override
                        public void onNext(SaveFormBean saveFormBean) {
                            // The loading dialog and this sheet are closed from the download
                            // callback. A response that is not 200 or has empty data closes only
                            // the loading dialog.
                            if (saveFormBean.getStatus() == 200 && !TextUtils.isEmpty(saveFormBean.getData())) {
                                // The file name is the current epoch milliseconds plus ".xlsx", so
                                // two saves made in different milliseconds never share a name.
                                String title = System.currentTimeMillis() + ".xlsx";
                                new DownLoadUtils().startDownload(requireActivity(), saveFormBean.getData(), title, new DownLoadUtils.DownLoadCallback() {
                                    @Override
                                    public void finished(String path) {
                                        ToastUtils.s(requireActivity(), "保存成功~");
                                        dismissDialog();
                                        // The loading dialog is closed before the sheet, and this
                                        // runs only after the download callback reports a path.
                                        dismiss();
                                    }
                                });
                            } else {
                                dismissDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissDialog();
                        }
                    }, requireActivity(), getString(R.string.web_loading), true));
        });
        // PDF conversion also needs VIP. A good convert response only starts polling; the PDF
        // itself is downloaded later in getPdfProogress.
        view.findViewById(R.id.changePDF).setOnClickListener(v -> {
            if (isVip.equals("0")) {
                Intent intent = new Intent(getActivity(), OpenVipAct.class);
                intent.putExtra("is_vip", "0");
                startActivity(intent);
            } else {
                showDialog();
                Map<String, Object> params = new HashMap<>();
                params.put("url", mUrl);
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toJSONString());
                RetrofitManager.createService(UserApiService.class)
                        .convertToPdf(body).onErrorResumeNext(new HttpResultFunc<>())
                        .compose(TransformUtils.defaultSchedulers())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SaveFormBean>() {
                            @Override
                            public void onNext(SaveFormBean saveFormBean) {
                                // On success the loading dialog is left open on purpose. Polling
                                // keeps it up until the PDF download finishes.
                                if (saveFormBean.getStatus() == 200 && !TextUtils.isEmpty(saveFormBean.getData())) {
                                    pdfUrl = saveFormBean.getData();
                                    // A zero delay queues the first poll on the main looper at
                                    // once, and each poll then queues the next one.
                                    mHandler.sendEmptyMessageDelayed(1, 0);
                                } else {
                                    dismissDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialog();
                            }
                        }, requireActivity(), getString(R.string.web_loading), true));
            }
        });
    }

    // Polls the PDF conversion progress every 2 seconds until it is done or the sheet goes away
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every message runs a poll and queues another in 2000 ms whatever msg.what holds. The
            // next poll is queued without waiting for this poll's response.
            super.handleMessage(msg);
            getPdfProogress();
            mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    };

    private void getPdfProogress() {
        Map<String, Object> params = new HashMap<>();
        // Uses the URL from the convert response, not mUrl.
        params.put("url", pdfUrl);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toJSONString());
        RetrofitManager.createService(UserApiService.class)
                .convertToPdfProgressQuery(body).onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PDFChangeEntity>() {
                    @Override
                    public void onNext(PDFChangeEntity pdfChangeEntity) {
                        // Any status other than "Done" does nothing, so the 2-second loop keeps
                        // running and the loading dialog stays up.
                        if (pdfChangeEntity.getData().getResult().getStatus().equals("Done")) {
                            // Queued polls are removed before the download starts, so no further
                            // progress requests are sent.
                            mHandler.removeMessages(1);
                            // The PDF is saved under the current epoch milliseconds plus ".pdf".
                            // When it finishes, the loading dialog and the sheet are closed just
                            // as after an .xlsx save.
                            new DownLoadUtils().startDownload(requireActivity(), pdfChangeEntity.getData().getResult().getPdfurl(), System.currentTimeMillis() + ".pdf", new DownLoadUtils.DownLoadCallback() {
                                @Override
                                public void finished(String path) {
                                    ToastUtils.s(requireActivity(), "保存成功~");
                                    dismissDialog();
                                    dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, requireActivity(), getString(R.string.web_loading), true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the queued message ends the poll loop once the view is gone, since each poll
        // calls requireActivity.
        mHandler.removeMessages(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ result is handed to the Tencent SDK, but every listener callback is empty, so
        // complete, error, cancel and warning all lead to nothing here.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    private void showDialog() {
        // The null check covers calls made before onCreateView, and the isShowing check makes a
        // second call while the dialog is up do nothing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void dismissDialog() {
        // This can be called on both success and error paths without checking state first, because
        // a dialog that is already hidden or not yet created is left alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
