/*
 * Lets the user pick a file from a fixed download directory on external storage, uploads it to the
 * server and opens the URL that the server returns in BrowserActivity. Control runs as a chain.
 * initData fetches a switch flag, which either goes straight on or, for users whose VIP flag is
 * "0", sends them to OpenVipAct instead. WxRequestDialog asks for consent once and stores the
 * answer in preferences, requestPresmiss asks for storage read permission, chooseFile launches a
 * content picker, and onActivityResult turns the picked URI into a path for openFile and
 * getWebURl. The loading dialog is shared by the upload call and its callbacks.
 */
package com.valrobex.newexcel.ui.home.file.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.alibaba.fastjson.JSONObject
import com.ess.filepicker.util.LogUtils
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.luck.picture.lib.tools.ToastUtils
import com.valrobex.newexcel.R
import com.valrobex.newexcel.base.BaseActivity
import com.valrobex.newexcel.bean.SwichTemplateBean
import com.valrobex.newexcel.data.AppConfig
import com.valrobex.newexcel.db.PreferencesUtils
import com.valrobex.newexcel.network.RetrofitManager
import com.valrobex.newexcel.network.SubscriberOnNextListener
import com.valrobex.newexcel.network.api.UserApiService
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber
import com.valrobex.newexcel.network.transformers.HttpResultFunc
import com.valrobex.newexcel.network.transformers.TransformUtils
import com.valrobex.newexcel.ui.OpenVipAct
import com.valrobex.newexcel.ui.fragment.HomeFragment
import com.valrobex.newexcel.utils.FileUtil
import com.valrobex.newexcel.view.CustomToast
import com.valrobex.newexcel.view.LoadingDialog
import com.valrobex.newexcel.x5web.BrowserActivity
import com.tbruyelle.rxpermissions.RxPermissions

import cz.msebera.android.httpclient.Header

import java.io.File
import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 导入文件页面
 */
class ImportFileActivity : BaseActivity() {
    /**
     * Request code passed to startActivityForResult in chooseFile and matched in onActivityResult;
     * results with other codes are ignored.
     */
    private val CODE_CHOOSE_FILE_REQUEST: Int = 0x01
    /**
     * Built on first use in requestPresmiss and bound to this activity.
     */
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
    /**
     * Created on the first upload; both upload callbacks and the FileNotFoundException handler
     * dismiss this same instance.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun initData() {
        val map: HashMap<String, Any> = HashMap()
        // Starts from an empty map, so the body holds only the code and channel keys set below.
        val params = JSONObject(map)
        params["code"] = HomeFragment.getAppVersionCode(this)  /*版本号*/
        params["channel"] = AppConfig.CHANNEL
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json"), params.toJSONString())
        // Asks the server for a switch flag; bindToLifecycle ties the subscription to this
        // activity so a late result is not delivered after it ends.
        RetrofitManager.createService(UserApiService::class.java)
            .getSwitchDATA(body)
            .onErrorResumeNext(HttpResultFunc())
            .compose(TransformUtils.defaultSchedulers())
            .compose(this.bindToLifecycle())
            .subscribe(ProgressSubscriber(object :
                SubscriberOnNextListener<SwichTemplateBean> {
                override fun onNext(swichTemplateBean: SwichTemplateBean) {
                    // A true flag skips the VIP check entirely; null or false falls through to it.
                    if (swichTemplateBean.data != null) {
                        if (swichTemplateBean.data!!) {
                            WxRequestDialog()
                            return
                        }
                    }

                    // Only the exact string "0" counts as non-VIP: such users go to OpenVipAct
                    // with that value as an extra and this screen closes. Any other value,
                    // including empty, continues to the consent dialog.
                    if (PreferencesUtils.getIsVip() == "0") {
                        val intent = Intent(this@ImportFileActivity, OpenVipAct::class.java)
                        intent.putExtra("is_vip", PreferencesUtils.getIsVip())
                        startActivity(intent)
                        finish()
                    } else {
                        WxRequestDialog()
                    }
                }

                // On failure the user is only told to retry; the activity stays open without a
                // picker.
                override fun onError(e: Throwable) {
                    CustomToast.showToast(this@ImportFileActivity, "获取信息失败!请重试")
                }

            }, this, getString(R.string.login_no_net_work), false))
    }

    override fun initTitle() {

    }

    private fun WxRequestDialog() {
        // The stored value stays "0" until the user taps continue, after which the dialog is
        // skipped and permission is requested directly; cancelling keeps "0", so the dialog
        // returns next time.
        if (PreferencesUtils.getWxPermission() == "0") {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("此操作将会获取微信文件目录权限，是否继续？")
            builder.setPositiveButton(
                "继续"
            ) { _, _ ->
                PreferencesUtils.saveWxPermission(this, "1")
                requestPresmiss()
            }
            builder.setNegativeButton("取消") { dialog, _ ->
                PreferencesUtils.saveWxPermission(this, "0")
                dialog.dismiss()
                finish()
            }
            builder.create().show()
        } else {
            requestPresmiss()
        }
    }

    override fun initRootView(): Int {
        return R.layout.activity_import_file
    }

    override fun initViews() {
    }

    override fun onClick(v: View?) {
    }

    override fun initListener() {
    }

    override fun onCheckedChangeds(checkedId: Int) {

    }

    private fun requestPresmiss() {
        // requestEach emits one result per permission, and only READ_EXTERNAL_STORAGE is asked for
        // here.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe {
                if (it.granted) {
                    //表示权限同意
                    Log.d("TAG", "requestPresmiss:      同意权限")
                    chooseFile()
                } else if (it.shouldShowRequestPermissionRationale) {
                    //表示权限拒绝 可再次申请
                    ToastUtils.s(this, "权限已拒绝")
                    // A plain denial closes the screen, while a "don't ask again" denial in the
                    // else branch leaves it open showing only the hint.
                    finish()
                } else {
                    //表示开启勾选了不再提示权限 APP需弹窗引导用户手动去设置总开启
                    ToastUtils.s(this, "权限已拒绝，请前往APP引用设置总开启权限")
                }
            }
    }


    private fun chooseFile() {
        val path = externalCacheDir!!.absolutePath
        Log.e("TAG", "chooseFile: ------微信安装目录为:------>$path")
        val uri = StringBuilder("")
        val split = path.split("/").toTypedArray()
        if (split.isNullOrEmpty()) {
            return
        }
        // 取缓存目录去掉末尾两级后的根路径，拼上微信下载目录
        for (i in 0 until split.size - 2) {
            if (i == 0) {
                // Part 0 goes in without a slash, so for an absolute path the empty first part
                // leaves the leading "/" to come from the next append.
                uri.append(split[0])
            } else {
                uri.append("/").append(split[i])
            }
        }
        uri.append("/com.tencent.mm/MicroMsg/Download")

        Log.e("TAG", "chooseFile: ------uri:------>$uri")

        val f = File(uri.toString())
        // If the directory is missing, nothing opens and no message is shown.
        if (!f.exists()) {
            return
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // No NEW_TASK flag on any API level: a chooser started in a new task answers
            // RESULT_CANCELED at once.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION //临时赋予目录读取权限
            // The authority must match the provider declared in the manifest and the directory
            // must lie within its configured paths, or getUriForFile throws
            // IllegalArgumentException outside the try below.
            val contentUri =
                FileProvider.getUriForFile(this, packageName + ".myProvider", f) //应用对应manifest
            intent.setDataAndType(contentUri, "*/*") //定位到某个具体目录
        } else {
            intent.setDataAndType(Uri.fromFile(f), "*/*")
        }
        // Catches ActivityNotFoundException when no installed app handles ACTION_GET_CONTENT.
        try {
            startActivityForResult(
                intent,
                CODE_CHOOSE_FILE_REQUEST
            )
        } catch (e: Exception) {
            Log.e("TAG", "chooseFile: 打开失败", e)
            ToastUtils.s(this, "目录打开失败，请稍后重试")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or unrelated results are ignored without feedback.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_CHOOSE_FILE_REQUEST) { //文件选择器返回
            val uri = data?.data
            // Kotlin's equals with ignoreCase returns false for a null scheme, so a missing URI is
            // handed to FileUtil.getFilePath.
            if ("file".equals(uri?.scheme, ignoreCase = true)) { //文件选择器可直接返回file://便捷
                openFile(uri?.path)
            } else {
                openFile(FileUtil.getFilePath(applicationContext, uri))
            }
        }
    }

    private fun openFile(path: String?) {
        LogUtils.error("文件地址为000-------》$path")
        // isNullOrEmpty smart-casts path to String for the call to getWebURl.
        if (path.isNullOrEmpty()) {
            ToastUtils.s(this, "文件获取失败，请稍后重试")
            return
        }
        getWebURl(path)
    }


    private fun getWebURl(path: String) {
        // A fresh client is made for each upload; the 60000 ms timeouts below cover both
        // connecting and waiting for the response.
        val httpClient: AsyncHttpClient = AsyncHttpClient()
        if (TextUtils.isEmpty(path)) {
            ToastUtils.s(this, "文件获取失败，请稍后重试")
            return
        }
        val u_token = PreferencesUtils.getU_TOKEN()
        // Shown before the request; every outcome below dismisses it.
        mLoadingDialog.show()
        httpClient.setTimeout(60000)
        httpClient.setConnectTimeout(60000)
        // Without a token, the request is sent with no Authorization header rather than an empty
        // one.
        if (u_token.length > 0) {
            httpClient.addHeader("Authorization", u_token)
        }
        val params = RequestParams()
        try {
            // Throws FileNotFoundException when the path does not exist; it is caught at the end
            // of this method, which closes the loading dialog and tells the user.
            params.put("file", File(path))
            // Multipart POST with the file under the "file" field. loopj delivers callbacks on the
            // looper of the thread that built the handler, here the main thread, so they can touch
            // the dialog and show toasts.
            httpClient.post(
                AppConfig.BASE_HOST + "/api/importTable",
                params,
                object : AsyncHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<out Header>,
                        responseBody: ByteArray
                    ) {
                        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                        val jsonObjStr = String(responseBody)
                        // Dismissed before parsing, so a malformed body still closes the dialog.
                        if (mLoadingDialog.isShowing) {
                            mLoadingDialog.dismiss()
                        }
                        try {
                            val jsonObject = org.json.JSONObject(jsonObjStr)
                            // Expects status, data and msg keys: status 200 means data holds the
                            // URL to open, and any other status shows msg. A missing key or
                            // non-JSON body throws, which the catch below only logs.
                            if (jsonObject.getInt("status") == 200) {
                                Log.e("TAG", "onSuccess: 打开地址为-----——》" + jsonObject.getString("data"))
                                val intent = Intent(this@ImportFileActivity, BrowserActivity::class.java)
                                intent.putExtra("url", jsonObject.getString("data"))
                                startActivity(intent)
                                // After a successful upload this screen closes, so Back from the
                                // browser skips it.
                                finish()
                            } else {
                                ToastUtils.s(this@ImportFileActivity, jsonObject.getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        responseBody: ByteArray?,
                        error: Throwable?
                    ) {
                        if (mLoadingDialog.isShowing) {
                            mLoadingDialog.dismiss()
                        }
                        ToastUtils.s(this@ImportFileActivity, error?.message)
                    }
                })
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // Reached before the request starts, so no callback will dismiss the dialog; it must
            // be closed here.
            mLoadingDialog.dismiss()
            ToastUtils.s(this, "文件获取失败，请稍后重试")
        }
    }
}
