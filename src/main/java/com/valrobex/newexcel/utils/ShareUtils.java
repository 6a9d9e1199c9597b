/*
 * Shares a link in one of two ways: through the WeChat SDK as a webpage card sent to a chat, or as
 * plain text handed to one app chosen by package name. The WeChat path checks for the client
 * before building anything. shareWechatFriendUrl creates and registers a fresh API object on each
 * call before passing it to shareUrl. Both paths show a toast, not an error, when the target app
 * is missing.
 */
package com.valrobex.newexcel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.data.ReturnCode;
import com.valrobex.newexcel.view.CustomToast;

public class ShareUtils {

    /**
     * 分享网页给微信好友
     */
    public static void shareUrl(IWXAPI api, Activity activity, String url, String title, String description, int icon) {
        if (!api.isWXAppInstalled()) {
            CustomToast.INSTANCE.showToast(activity, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // decodeResource returns null for a resource it cannot decode as a bitmap, and the card is
        // then sent without a thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), icon);
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A per-call tag taken from the clock, so two calls in the same millisecond get the same
        // value.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareWechatFriendUrl(Activity activity, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ReturnCode.AppID, true);
        api.registerApp(ReturnCode.AppID);
        // The app name becomes the card title, and the URL doubles as its description.
        shareUrl(api, activity, url, activity.getString(R.string.app_name), url, R.mipmap.logo_round);
    }

    /**
     * 通过QQ分享链接
     */
    public static void shareQQUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // Restricting the intent to one package skips the chooser; if that package is absent,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.tencent.mobileqq");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.INSTANCE.showToast(activity, "您还未安装QQ");
        }
    }

    public static void shareImageToQQ(Activity activity, String url) {
        shareQQUrl(activity, url);
    }
}
