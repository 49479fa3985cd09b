package com.quararo.Service;

import com.quararo.m.BaseResponseEntity;
import com.quararo.m.HttpResponse;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.m.respEntity.BannerItem;
import com.quararo.m.respEntity.DocumentList;
import com.quararo.m.respEntity.DocumentSubList;
import com.quararo.m.respEntity.InviteRecordEntity;
import com.quararo.m.respEntity.MIMessageEntity;
import com.quararo.m.respEntity.MainTabImgEntity;
import com.quararo.m.respEntity.MessageDetailEntity;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.m.respEntity.VersionInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 更多相关接口
 * 
 */
public interface MoreService {

    /**
     * 首页滚动消息
     * 
     * @param params
     * @return
     */
    @POST("invest_total.html")
    public Observable<BaseResponseEntity<List<MessageEntity>>> getHomeMarquee(@QueryMap HashMap<String, String> params);

    /**
     * 应用检查更新
     * 
     * @param params
     * @return
     */
    @POST("android_update.html")
    public Observable<BaseResponseEntity<VersionInfo>> getVersionInfo(@QueryMap HashMap<String, String> params);

    /**
     * 获取消息列表
     * 
     * @param params
     * @return
     */
    @POST("myhome/messages.html")
    public Observable<BaseResponseEntity<List<MessageEntity>>> getMessageList(@QueryMap HashMap<String, String> params);

    /**
     * 获取消息详情
     * 
     * @param params
     * @return
     */
    @POST("myhome/message_detail.html")
    public Observable<BaseResponseEntity<MessageDetailEntity>> getMessageDetail(@QueryMap HashMap<String, String> params);

    /**
     * 信息全部标记为已读
     * 
     * @param params
     * @return
     */
    @POST("myhome/all_have_read.html")
    public Observable<BaseResponseEntity> markMessageRead(@QueryMap HashMap<String, String> params);

    /**
     * 获取邀请记录
     * 
     * @param params
     * @return
     */
    @POST("myhome/invitation_record.html")
    public Observable<BaseResponseEntity<InviteRecordEntity>> getInviteRecord(@QueryMap HashMap<String, String> params);

    /**
     * banner获取
     * 
     * @param params
     * @return
     */
    @POST("banner_list.html")
    public Observable<BaseResponseEntity<List<BannerItem>>> getBannerItem(@QueryMap HashMap<String, String> params);

    /**
     * 获取活动中心列表
     * 
     * @param params
     * @return
     */
    @POST("activities.html")
    public Observable<BaseResponseEntity<List<ActivityCenterEntity>>> getActivityCenterList(@QueryMap HashMap<String, String> params);

    /**
     * 上报推送 regId
     * 
     * @param params
     * @return
     */
    @POST("open_app.html")
    public Observable<BaseResponseEntity<MIMessageEntity>> doSendRegId(@QueryMap HashMap<String, String> params);

    
    /**
     * 提交产品建议
     * 
     * @param params
     * @return
     */
    @POST("myhome/create_suggestion.html")
    public Observable<BaseResponseEntity> doFeedBack(@QueryMap HashMap<String, String> params);

    /**
     * 获取首页 tab 图片
     * 
     * @return
     */
    @POST("wapindeximg.html")
    public Observable<BaseResponseEntity<List<MainTabImgEntity>>> doTabImgData();
    
    /**
     * 安全声明文档和注册协议文档  获取文档列表
     * 
     * @param params
     * @return
     */
    @POST("direct.htm")
    public Observable<HttpResponse<DocumentList>> getDocumentList(@QueryMap HashMap<String, String> params);

    /**
     * 安全声明文档和注册协议文档  获取文档子列表
     * 
     * @param params
     * @return
     */
    @POST("direct.htm")
    public Observable<HttpResponse<DocumentSubList>> getDocumentSubList(@QueryMap HashMap<String, String> params);

}
