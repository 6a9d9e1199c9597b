/*
 * Lets the user pick one picture from the gallery or take one with the camera through
 * PictureSelector, shows it in a one-column grid, and uploads it for recognition, opening the
 * returned URL in BrowserActivity. Both ways of picking first go through getVip, which asks the
 * server for a switch flag and then either continues to selectImage or openCamera or sends the
 * user to OpenVipAct. Results come back through the launcher built in onCreate, which fills the
 * adapter and sets mPath to the compressed file path. mPath then decides whether the identify
 * button opens the camera or uploads the file. A broadcast from the preview screen removes a
 * picture and clears mPath, and onSaveInstanceState keeps the picked list when the activity is
 * recreated.
 */
package com.valrobex.newexcel.ui.home.photo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.broadcast.BroadcastAction;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.valrobex.newexcel.R;
import com.valrobex.newexcel.bean.SwichTemplateBean;
import com.valrobex.newexcel.data.AppConfig;
import com.valrobex.newexcel.db.PreferencesUtils;
import com.valrobex.newexcel.network.RetrofitManager;
import com.valrobex.newexcel.network.SubscriberOnNextListener;
import com.valrobex.newexcel.network.api.UserApiService;
import com.valrobex.newexcel.network.subscriber.ProgressSubscriber;
import com.valrobex.newexcel.network.transformers.HttpResultFunc;
import com.valrobex.newexcel.network.transformers.TransformUtils;
import com.valrobex.newexcel.ui.OpenVipAct;
import com.valrobex.newexcel.ui.fragment.HomeFragment;
import com.valrobex.newexcel.ui.home.photo.adapter.GridImageAdapter;
import com.valrobex.newexcel.ui.home.photo.impl.GlideEngine;
import com.valrobex.newexcel.ui.home.photo.view.FullyGridLayoutManager;
import com.valrobex.newexcel.view.CustomToast;
import com.valrobex.newexcel.view.LoadingDialog;
import com.valrobex.newexcel.x5web.BrowserActivity;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Extends RxFragmentActivity so that bindToLifecycle can tie the getVip request to this activity's
 * lifecycle, and acts as the click listener for the back and identify views.
 */
public class TakePhotosAct extends RxFragmentActivity implements View.OnClickListener {

    /**
     * Log tag used when the permission callback reports a rescanned cache path.
     */
    private static final String TAG = "PictureSelectorTag";
    /**
     * Set by TakePhotosAct_ViewBinding from R.id.tv_act_title; the two views below are looked up
     * by hand in onCreate instead.
     */
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    ImageView iv_backBtn;
    LinearLayout take_photo_identify_layout;
    // 最大选择图片数
    private int maxSelectNum = 1;
    // 对应语言字段
    private int language = -1;
    /**
     * Holds the picked media. Each result replaces its list, both pickers read it back as the
     * already-selected data, and onSaveInstanceState saves it.
     */
    private GridImageAdapter mAdapter;
    /**
     * Default style shared by the gallery builder and the camera builder.
     */
    private PictureSelectorUIStyle mSelectorUIStyle;
    /**
     * Created in onCreate and passed to forResult in both selectImage and openCamera, so both
     * results arrive in the same callback.
     */
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Passed to openGallery and openCamera; ofAll does not limit the media type.
     */
    private int chooseMode = PictureMimeType.ofAll();//全部
    private PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
    //set RecyclerView preview animation
    private int animationMode = AnimationType.DEFAULT_ANIMATION;
    /**
     * Compressed path of the last picked media. While it is empty the identify button opens the
     * camera instead of uploading, and the delete broadcast sets it back to empty.
     */
    private String mPath = "";

    /**
     * Shown while the upload runs, and dismissed on success, on failure or when the file is
     * missing.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a dark status bar font over a transparent navigation bar, not full screen, before
        // the layout is set.
        ImmersionBar.with(this).transparentNavigationBar()
                .autoDarkModeEnable(false)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_take_photo);
        mLoadingDialog = new LoadingDialog(this);
        RecyclerView mRecyclerView = findViewById(R.id.recycler);
        mSelectorUIStyle = PictureSelectorUIStyle.ofDefaultStyle();
        // One column, so the single picked item fills a row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Converts 8 dp to pixels for the current screen density and uses the result as the item
        // spacing.
        int spacing = ScreenUtils.dip2px(this, 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));
        // The adapter's add-picture callback leads to getVip(1), the gallery path.
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // After recreation the list saved under "selectorList" is restored; the key only exists
        // when at least one item was saved.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        // Limits the adapter to maxSelectNum items, which is one here.
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy.
        BroadcastManager.getInstance(getContext())
                .registerReceiver(broadcastReceiver, BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is made in onCreate and not when a picker opens.
        launcherResult = createActivityResultLauncher();
        // Either clears the selector cache now or asks for storage permission; that request is
        // answered in onRequestPermissionsResult.
        clearCache();
        iv_backBtn = findViewById(R.id.iv_backBtn);
        take_photo_identify_layout = findViewById(R.id.take_photo_identify_layout);
        iv_backBtn.setOnClickListener(this);
        take_photo_identify_layout.setOnClickListener(this);
    }


    /**
     * clear Cache
     */
    private void clearCache() {
        // With write permission, every cache dir of the selector is deleted at once. Without it,
        // the permission is requested with code 1, and onRequestPermissionsResult checks that code
        // before it clears only the image cache.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureCacheManager.deleteAllCacheDirRefreshFile(getContext());
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    /**
     * 获取是否vip
     */
    private void getVip(int type) {
        // The map starts empty, so the JSON body carries just two keys: the app version code and
        // the channel.
        HashMap<String, Object> map = new HashMap<>();
        JSONObject postData = new JSONObject(map);
        postData.put("code", HomeFragment.getAppVersionCode(this));
        postData.put("channel", AppConfig.CHANNEL);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postData.toJSONString());
        // Errors are mapped by HttpResultFunc, threads are set by TransformUtils, and
        // bindToLifecycle ties the subscription to this activity.
        RetrofitManager.createService(UserApiService.class)
                .getSwitchDATA(requestBody)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<SwichTemplateBean>(new SubscriberOnNextListener<SwichTemplateBean>() {
                    @Override
                    public void onNext(SwichTemplateBean model) {
                        // Type 1 means the gallery and any other value means the camera. A true
                        // flag goes straight on. A false or null flag sends users whose stored vip
                        // value is "0" to OpenVipAct and lets everyone else go on. Example: flag
                        // false and vip "1" opens the picker; flag null and vip "0" opens
                        // OpenVipAct.
                        if (model.getData() != null && model.getData()) {
                            if (type == 1) {
                                selectImage();
                            } else {
                                openCamera();
                            }
                        } else {
                            if (PreferencesUtils.getIsVip().equals("0")) {
                                Intent intent = new Intent(TakePhotosAct.this, OpenVipAct.class);
                                intent.putExtra("is_vip", PreferencesUtils.getIsVip());
                                startActivity(intent);
                            } else {
                                if (type == 1) {
                                    selectImage();
                                } else {
                                    openCamera();
                                }
                            }
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // No picker opens after a failed request, so the user has to tap again.
                        CustomToast.INSTANCE.showToast(TakePhotosAct.this, "获取信息失败!请重试");
                    }
                }, this, getString(R.string.login_no_net_work), false));
    }


    /**
     * select picture
     */
    private void selectImage() {
        // Opens the gallery in single selection mode, with compression on and cropping off. The
        // current adapter data is passed in as the preselected list, and the result goes to
        // launcherResult.
        PictureSelector.create(this)
                .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(mSelectorUIStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .isWeChatStyle(true)//开启微信样式
                .isUseCustomCamera(true)//是否采用自定义相机样式
                .setLanguage(language)// 设置语言
                .isPageStrategy(false)// 是否开启分页策略
                .setRecyclerAnimationMode(animationMode)// 列表动画效果
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在设置了maxSelectNum>1有效
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .setButtonFeatures(CustomCameraView.BUTTON_STATE_BOTH)//自定义相机按钮状态
                .setCaptureLoadingColor(ContextCompat.getColor(getContext(), R.color.app_color_blue))
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
                .isDisplayOriginalSize(true)// 原图前预览是否显示原图大小
                .isEditorImage(true)//是否开启图片编辑功能
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg")// 相机图片格式后缀
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//压缩 开启同步还是异步 true为异步 false为同步
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .isCropDragSmoothToCenter(true)// 裁剪框拖动时图片自动跟随居中
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(mAdapter.getData())// 传入已选图片 List<LocalMedia> list
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(launcherResult);
    }


    /**
     * open camera
     */
    private void openCamera() {
        // Uses the same settings as selectImage, except that it calls openCamera instead of
        // openGallery and turns cropping on with a 16:9 ratio, so a new photo passes through the
        // cropper before it comes back to launcherResult.
        PictureSelector.create(this)
                .openCamera(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(mSelectorUIStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .isWeChatStyle(true)//开启微信样式
                .isUseCustomCamera(true)//是否采用自定义相机样式
                .setLanguage(language)// 设置语言
                .isPageStrategy(false)// 是否开启分页策略
                .setRecyclerAnimationMode(animationMode)// 列表动画效果
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在设置了maxSelectNum>1有效
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .setButtonFeatures(CustomCameraView.BUTTON_STATE_BOTH)//自定义相机按钮状态
                .setCaptureLoadingColor(ContextCompat.getColor(getContext(), R.color.app_color_blue))
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
                .isDisplayOriginalSize(true)// 原图前预览是否显示原图大小
                .isEditorImage(true)//是否开启图片编辑功能
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg")// 相机图片格式后缀
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//压缩 开启同步还是异步 true为异步 false为同步
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .isCropDragSmoothToCenter(true)// 裁剪框拖动时图片自动跟随居中
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(mAdapter.getData())// 传入已选图片 List<LocalMedia> list
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(launcherResult);
    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        // Any result other than RESULT_OK, such as a cancel, leaves the adapter and mPath
        // unchanged.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                List<LocalMedia> selectorList = PictureSelector.obtainMultipleResult(result.getData());
                for (LocalMedia media : selectorList) {
                    // mPath is overwritten on each pass, so it ends as the compressed path of the
                    // last item in the list.
                    mPath = media.getCompressPath();
                    // Media with a zero width or height is measured from its file: images through
                    // getImageSize and videos through getVideoSize, while other types keep their
                    // sizes. Example: an image reported as 0 by 0 gets both values from the file
                    // at its path.
                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                            MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                            media.setWidth(imageExtraInfo.getWidth());
                            media.setHeight(imageExtraInfo.getHeight());
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                            media.setWidth(videoExtraInfo.getWidth());
                            media.setHeight(videoExtraInfo.getHeight());
                        }
                    }
                }
                // The adapter list is replaced rather than appended to, and then the whole grid is
                // redrawn.
                mAdapter.setList(selectorList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles results that arrive with PictureConfig.CHOOSE_REQUEST and repairs sizes the same way
     * as the launcher callback. Unlike that callback, it leaves mPath as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectorList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectorList) {
                if (media.getWidth() == 0 || media.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                        media.setWidth(videoExtraInfo.getWidth());
                        media.setHeight(videoExtraInfo.getHeight());
                    }
                }
            }
            mAdapter.setList(selectorList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used by the adapter's add tile; goes through getVip(1) to the gallery.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            getVip(1);
        }
    };

    @Override
    public void onClick(View v) {
        // Both the back icon and R.id.left_back finish the activity. The identify view opens the
        // camera through getVip(0) while mPath is empty, and uploads the picked file once a result
        // has set mPath.
        int id = v.getId();
        if (id == R.id.iv_backBtn) {
            finish();
        } else if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.take_photo_identify_layout) {
            if (TextUtils.isEmpty(mPath)) {
                getVip(0);
            } else {
                getImage2ExcelUrl();
            }
        }
    }

    /**
     * getImage2ExcelUrl
     */
    private void getImage2ExcelUrl() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Repeats the check from onClick, so the method stops with a toast when nothing is picked,
        // even if it is called from elsewhere.
        if (TextUtils.isEmpty(mPath)) {
            ToastUtils.s(this, "请选择图片");
            return;
        }
        String token = PreferencesUtils.getU_TOKEN();
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // The upload times out after 30000 ms.
        client.setTimeout(30000);
        // The Authorization header is added only for a non-empty stored token; with an empty token
        // the request goes out without it.
        if (!token.isEmpty())
            client.addHeader("Authorization", token);
        RequestParams params = new RequestParams();
        try {
            File file = new File(mPath);
            // put throws FileNotFoundException if the path no longer exists; the catch below then
            // dismisses the loading dialog and tells the user.
            params.put("file", file);
            // Sends the file as the multipart field "file" to BASE_HOST plus
            // "/api/photoRecognition".
            client.post(AppConfig.BASE_HOST + "/api/photoRecognition", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The bytes are decoded with the platform default charset.
                    String response = new String(responseBody);
                    // The dialog is dismissed before parsing, so it also closes when the body is
                    // not valid JSON.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(response);
                        // Status 200 opens BrowserActivity with "data" as its "url" extra, and any
                        // other status shows "msg". A body without these keys ends in the catch,
                        // which only prints the stack trace and shows the user nothing.
                        if (json.getInt("status") == 200) {
                            Intent intent = new Intent(TakePhotosAct.this, BrowserActivity.class);
                            intent.putExtra("url", json.getString("data"));
                            startActivity(intent);
                        } else {
                            String msg = json.getString("msg");
                            ToastUtils.s(TakePhotosAct.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    // The toast shows the message of the Throwable that the client reports.
                    ToastUtils.s(TakePhotosAct.this, error.getMessage());
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            ToastUtils.s(this, "请选择图片");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one clearCache uses.
        if (requestCode == 1) {
            for (int grantResult : grantResults) {
                // Each result in the array is handled on its own, so several entries give several
                // toasts or cleanups.
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Clears only the image cache dir. Each path reported back is handed to
                    // PictureMediaScannerConnection so the gallery picks up the change, and is
                    // logged under TAG.
                    PictureCacheManager.deleteCacheDirFile(getContext(), PictureMimeType.ofImage(), new OnCallbackListener<String>() {
                        @Override
                        public void onCall(String data) {
                            new PictureMediaScannerConnection(getContext(), data);
                            Log.i(TAG, "刷新图库:" + data);
                        }
                    });
                } else {
                    // A denied entry only shows the picture_jurisdiction toast, and the cache
                    // stays as it is.
                    Toast.makeText(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same "selectorList" key that onCreate reads; a null or empty list is not
        // saved. The cast needs getData to return an ArrayList at runtime, or it throws
        // ClassCastException.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the launcher made in onCreate, then removes the receiver for the same action
        // it was registered with.
        if (launcherResult != null) {
            launcherResult.unregister();
        }
        BroadcastManager.getInstance(getContext())
                .unregisterReceiver(broadcastReceiver, BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
    }

    /**
     * Reacts only to ACTION_DELETE_PREVIEW_POSITION from the selector's preview screen, and
     * ignores an empty action.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BroadcastAction.ACTION_DELETE_PREVIEW_POSITION.equals(action)) {
                // 外部预览图片删除事件
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // getInt returns 0 when the extra is missing, so in that case the first item
                    // is removed.
                    int position = extras.getInt(PictureConfig.EXTRA_PREVIEW_DELETE_POSITION);
                    ToastUtils.s(getContext(), "delete image index:" + position);
                    // 删除图片滑动位置同步
                    mAdapter.remove(position);
                    // Notifying just the removed position lets the grid update that one row
                    // instead of redrawing everything.
                    mAdapter.notifyItemRemoved(position);
                    // The one picture is gone, so the identify button opens the camera again.
                    mPath = "";
                }
            }
        }
    };


    /**
     * Returns the activity itself, which is used wherever the selector and toast helpers need a
     * Context.
     */
    public Context getContext() {
        return TakePhotosAct.this;
    }
}
