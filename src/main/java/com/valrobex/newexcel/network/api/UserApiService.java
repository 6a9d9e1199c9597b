/*
 * Declares the app's HTTP API as a Retrofit interface. Each method sends a POST to one server path
 * and returns an RxJava Observable that emits the response body converted to the declared bean
 * type. Every method except the photo upload takes a single prebuilt RequestBody as the whole
 * request body, so the caller must encode the payload and set its media type. The request is sent
 * only when the Observable is subscribed, and a network or conversion failure reaches the
 * subscriber as onError.
 */
package com.valrobex.newexcel.network.api;

import com.valrobex.newexcel.bean.AlipayBean;
import com.valrobex.newexcel.bean.CommentDataBean;
import com.valrobex.newexcel.bean.DeleteDocBean;
import com.valrobex.newexcel.bean.DocumentationBean;
import com.valrobex.newexcel.bean.FeedbackBean;
import com.valrobex.newexcel.bean.HotTemplateBean;
import com.valrobex.newexcel.bean.LinkBean;
import com.valrobex.newexcel.bean.LoginBean;
import com.valrobex.newexcel.bean.NewExcelBean;
import com.valrobex.newexcel.bean.Null;
import com.valrobex.newexcel.bean.PDFChangeEntity;
import com.valrobex.newexcel.bean.SaveFormBean;
import com.valrobex.newexcel.bean.ScrollTvData;
import com.valrobex.newexcel.bean.SearchBean;
import com.valrobex.newexcel.bean.SwichTemplateBean;
import com.valrobex.newexcel.bean.TempWebBean;
import com.valrobex.newexcel.bean.TemplateContentBean;
import com.valrobex.newexcel.bean.TemplateTitleBean;
import com.valrobex.newexcel.bean.TutorialsBean;
import com.valrobex.newexcel.bean.UploadImgBean;
import com.valrobex.newexcel.bean.UserInfoBean;
import com.valrobex.newexcel.bean.VipDataBean;
import com.valrobex.newexcel.bean.WeiXinBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Paths that begin with a slash replace any path part of the Retrofit base URL and resolve from
 * its host root. The classification path has no leading slash, so it is resolved relative to the
 * base URL's path instead. The two styles give the same address only when the base URL has no
 * path. mainDianLogin takes its full address from its url argument rather than from an annotation.
 */
public interface UserApiService {
    //获取用户信息
    @POST("/api/userInfo")
    Observable<UserInfoBean> getUserData(@Body RequestBody route);

    //获取会员价格
    @POST("/api/getMemberPriceList")
    Observable<VipDataBean> getVipData(@Body RequestBody route);
    //模版标题
    @POST("api/getClassification")
    Observable<TemplateTitleBean> getTemIdData(@Body RequestBody route);
    //获取模版数据
    @POST("/api/getTheListAccordingToTheCategory")
    Observable<TemplateContentBean> getTemplateData(@Body RequestBody route);
    //获取模版链接
    @POST("/api/getDocumentModificationLink")
    Observable<LinkBean> getTemplateLinkData(@Body RequestBody route);

    @POST(" /api/getAccordingToTheTemplateNumber")
    Observable<TempWebBean> getTemplateWebData(@Body RequestBody route);

    //微信统一下单
    @POST("/api/weixinUnifiedOrderMer")
    Observable<WeiXinBean> postWXayData(@Body RequestBody route);
    //获取微信code查询用户
    @POST("/api/wechatLoginOpenId")
    Observable<LoginBean> postWxCodeData(@Body RequestBody route);
    //获取支付宝订单数据
    @POST("/api/alipayUnifiedOrder")
    Observable<AlipayBean> postAlipayData(@Body RequestBody route);

    //新建空白表格
    @POST("/api/newBlankForm")
    Observable<NewExcelBean> postNewExcelData(@Body RequestBody route);
    //保存表格
    @POST("/api/saveForm")
    Observable<SaveFormBean> saveForm(@Body RequestBody route);

    /**
     * The QQ and WeChat share calls parse their responses into SaveFormBean, the same bean used by
     * saveForm and convertToPdf, so a change to that bean affects all four calls.
     */
    @POST("/api/shareToQQ")
    Observable<SaveFormBean> shareToQQ(@Body RequestBody route);

    @POST("/api/shareToWeChat")
    Observable<SaveFormBean> shareToWeChat(@Body RequestBody route);

    //转换pdf
    @POST("/api/convertToPdf")
    Observable<SaveFormBean> convertToPdf(@Body RequestBody route);
    //转换pdf状态
    @POST("/api/convertToPdfProgressQuery")
    Observable<PDFChangeEntity> convertToPdfProgressQuery(@Body RequestBody route);

    //请求任意地址
    @POST
    Observable<Object> mainDianLogin(@Url String url, @Body RequestBody route);

    //获取相关教程数据
    @POST("/api/videoTutorial")
    Observable<TutorialsBean> getTutorialsData(@Body RequestBody route);

    //获取创作教程详情
    @POST("/api/videoTutorialById")
    Observable<TutorialsBean> getTutorialsDetailsData(@Body RequestBody route);

    //获取文档项目
    @POST("/api/homeDocumentList")
    Observable<DocumentationBean> getDocumentationData(@Body RequestBody route);

    //获取热门模版
    @POST("/api/popularTemplates")
    Observable<HotTemplateBean> getHotTemplateData(@Body RequestBody route);



    //重命名文档
    @POST("/api/updateHomeDocumentName")
    Observable<DeleteDocBean> renameDocumentationData(@Body RequestBody route);
    //删除文档
    @POST("/api/delHomeDocument")
    Observable<DeleteDocBean> deleteDocumentationData(@Body RequestBody route);
    //搜索模版
    @POST("/api/searchTemplate")
    Observable<SearchBean> searchTemplateData(@Body RequestBody route);

    @Multipart
    @POST("/api/photoRecognition")
    Observable<UploadImgBean> postImgUpload(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //获取支付开关
    @POST("/api/paymentSwitch")
    Observable<SwichTemplateBean> getSwitchDATA(@Body RequestBody route);

    //获取滚动数据
    @POST("/api/rollingDataAcquisition")
    Observable<ScrollTvData> getScrollTvData(@Body RequestBody route);

    //发表评论
    @POST("/api/comment")
    Observable<CommentDataBean> getCommentData(@Body RequestBody route);

    //用户反馈
    @POST("/api/userFeedback")
    Observable<FeedbackBean> postSubmitData(@Body RequestBody route);

    //上报埋点
    @POST("/api/buriedPoint")
    Observable<Null> getAppBuryingPoint(@Body RequestBody route);

    //图片识别
    @POST("/api/photoRecognitiont")
    Observable<String> photorecognitiont(@Body RequestBody route);
}
