package com.quararo.Service;

import com.quararo.m.BaseResponseEntity;
import com.quararo.m.HttpResponse;
import com.quararo.m.respEntity.BankLimit;
import com.quararo.m.respEntity.BindBankEntity;
import com.quararo.m.respEntity.CalendarDetailEntity;
import com.quararo.m.respEntity.CalendarEntity;
import com.quararo.m.respEntity.CityList;
import com.quararo.m.respEntity.InterestList;
import com.quararo.m.respEntity.InvestRecordDetail;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.m.respEntity.MyDeal;
import com.quararo.m.respEntity.RechargeInfo;
import com.quararo.m.respEntity.RechargeRecordList;
import com.quararo.m.respEntity.SelfInvestRecordList;
import com.quararo.m.respEntity.UserAccountInfo;
import com.quararo.m.respEntity.UserAssetDetail;
import com.quararo.m.respEntity.UserBankCardInfo;
import com.quararo.m.respEntity.UserBaseInfo;
import com.quararo.m.respEntity.UserMonthScore;
import com.quararo.m.respEntity.UserScoreRecordList;
import com.quararo.m.respEntity.WithdrawInfo;
import com.quararo.m.respEntity.WithdrawRecordList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 用户相关接口
 * 
 */
public interface UserService {

    /**
     * 用户登陆
     * 
     * @param params
     * @return
     */
    @POST("login_step1.html")
    public Observable<BaseResponseEntity<UserBaseInfo>> doUserLoginStep1(@QueryMap HashMap<String, String> params);

    /**
     * 根据openid登陆
     * 
     * @param params
     * @return
     */
    @POST("wechat_isBanding.html")
    public Observable<BaseResponseEntity<UserBaseInfo>> doWechatLoginStep1(@QueryMap HashMap<String, String> params);

    /**
     * 用户登陆
     * 
     * @param params
     * @return
     */
    @POST("login_step2.html")
    public Observable<BaseResponseEntity<UserBaseInfo>> doUserLoginStep2(@QueryMap HashMap<String, String> params);

    /**
     * 用户注册
     * 
     * @param params
     * @return
     */
    @POST("signup.html")
    public Observable<BaseResponseEntity> doUserRegister(@QueryMap HashMap<String, String> params);

    /**
     * 发送短信验证码
     * 
     * @param params
     * @return
     */
    @POST("send_code.html")
    public Observable<BaseResponseEntity> getMessageCode(@QueryMap HashMap<String, String> params);

    /**
     * 找回密码
     * 
     * @param params
     * @return
     */
    @POST("forgetPWD.html")
    public Observable<BaseResponseEntity> doFindPassword(@QueryMap HashMap<String, String> params);

    /**
     * 首页
     * 
     * @param params
     * @return
     */
    @POST("myhome/user-index.html")
    public Observable<BaseResponseEntity<UserAccountInfo>> getUserAccountInfo(@QueryMap HashMap<String, String> params);

    /**
     * 获取银行卡列表
     * 
     * @param params
     * @return
     */
    @POST("bank_list.html")
    public Observable<BaseResponseEntity<List<BankLimit>>> getBankList(@QueryMap HashMap<String, String> params);

    /**
     * 个人信息
     * 
     * @param params
     * @return
     */
    @POST("myhome/setting.html")
    public Observable<BaseResponseEntity<UserBaseInfo>> getUserBaseInfo(@QueryMap HashMap<String, String> params);

    /**
     * 绑定手机号
     * 
     * @param params
     * @return
     */
    @POST("myhome/mobile_setting.html")
    public Observable<BaseResponseEntity> doBindMobile(@QueryMap HashMap<String, String> params);

    /**
     * 实名认证
     * 
     * @param params
     * @return
     */
    @POST("myhome/realname_setting.html")
    public Observable<BaseResponseEntity> doRealName(@QueryMap HashMap<String, String> params);

    /**
     * 获取地区列表
     * 
     * @param params
     * @return
     */
    @POST("myhome/city_list.html")
    public Observable<BaseResponseEntity<CityList>> getCityList(@QueryMap HashMap<String, String> params);

    /**
     * 绑定银行卡
     * 
     * @param params
     * @return
     */
    @POST("myhome/binding_card.html")
    public Observable<BaseResponseEntity<BindBankEntity>> doBindBank(@QueryMap HashMap<String, String> params);

    /**
     * 修改昵称
     * 
     * @param params
     * @return
     */
    @POST("myhome/username_setting.html")
    public Observable<BaseResponseEntity> doChangeNick(@QueryMap HashMap<String, String> params);

    /**
     * 修改登陆密码
     * 
     * @param params
     * @return
     */
    @POST("myhome/updatePWD.html")
    public Observable<BaseResponseEntity> doChangePassword(@QueryMap HashMap<String, String> params);

    /**
     * 修改交易密码
     * 
     * @param params
     * @return
     */
    @POST("myhome/findPWD_step1.html")
    public Observable<BaseResponseEntity> doChangeTransPassword1(@QueryMap HashMap<String, String> params);

    /**
     * 修改交易密码
     * 
     * @param params
     * @return
     */
    @POST("myhome/findPWD_step2.html")
    public Observable<BaseResponseEntity> doChangeTransPassword2(@QueryMap HashMap<String, String> params);

    /**
     * 提现
     * 
     * @param params
     * @return
     */
    @POST("myhome/withdraws.html")
    public Observable<BaseResponseEntity> doWithDraw(@QueryMap HashMap<String, String> params);

    /**
     * 出借记录列表
     * 
     * @param params
     * @return
     */
    @POST("myhome/tblist.html")
    public Observable<BaseResponseEntity<SelfInvestRecordList>> getUserInvestRecordList(@QueryMap HashMap<String, String> params);

    /**
     * 用户交易记录列表接口
     * 
     * @param params
     * @return
     */
    @POST("myhome/records.html")
    public Observable<BaseResponseEntity<List<MyDeal>>> getUserDealRecordList(@QueryMap HashMap<String, String> params);

    /**
     * 收益日历
     * 
     * @param params
     * @return
     */
    @POST("myhome/collection_calendar.html")
    public Observable<BaseResponseEntity<List<CalendarEntity>>> getCalendarData(@QueryMap HashMap<String, String> params);

    /**
     * 收益日历详情
     * 
     * @param params
     * @return
     */
    @POST("myhome/collection_detail.html")
    public Observable<BaseResponseEntity<CalendarDetailEntity>> getCalendarDataDetail(@QueryMap HashMap<String, String> params);

    /**
     * 我的投资详情
     * 
     * @param params
     * @return
     */
    @POST("myhome/tender_detail.html")
    public Observable<BaseResponseEntity<InvestRecordDetail>> getUserInvestRecordDetail(@QueryMap HashMap<String, String> params);

    /**
     * 我的资产
     * 
     * @param params
     * @return
     */
    @POST("myhome/iCount.html")
    public Observable<BaseResponseEntity<UserAssetDetail>> getUserAssestInfo(@QueryMap HashMap<String, String> params);

    /**
     * 每日收益详情
     * 
     * @param params
     * @return
     */
    @POST("myhome/everyday_profit.html")
    public Observable<BaseResponseEntity<InterestList>> getUserEveryDayProfitInfo(@QueryMap HashMap<String, String> params);

    /**
     * 上传头像
     * 
     * @param litpic
     * @return
     */
    @FormUrlEncoded
    @POST("myhome/litpic_setting.html")
    Observable<BaseResponseEntity> doUploadPhoto(@Field("litpic") String litpic);

    /**
     * 获取用户银行卡
     * 
     * @param params
     * @return
     */
    @POST("myhome/card_list.html")
    public Observable<BaseResponseEntity<UserBankCardInfo>> getUserBankCardInfo(@QueryMap HashMap<String, String> params);

    /**
     * 获取红包列表
     * 
     * @param params
     * @return
     */
    @POST("myhome/hongbao_list.html")
    public Observable<BaseResponseEntity<List<MyBonus>>> getUserBonusList(@QueryMap HashMap<String, String> params);

    /**
     * 可用积分
     * 
     * @param params
     * @return
     */
    @POST("myhome/credit.html")
    public Observable<BaseResponseEntity<Map<String, String>>> getUserScore(@QueryMap HashMap<String, String> params);

    /**
     * 本月积分与累计积分
     * 
     * @param params
     * @return
     */
    @POST("myhome/credit_month.html")
    public Observable<BaseResponseEntity<UserMonthScore>> getUserMonthScore(@QueryMap HashMap<String, String> params);

    /**
     * 积分记录
     * 
     * @param params
     * @return
     */
    @POST("myhome/credit_records.html")
    public Observable<BaseResponseEntity<UserScoreRecordList>> getUserScoreRecordList(@QueryMap HashMap<String, String> params);

    /**
     * 激活
     * 
     * @param params
     * @return
     */
    @POST("wapactivation.html")
    public Observable<BaseResponseEntity> doactivation(@QueryMap HashMap<String, String> params);

    /**
     * 获取用户银行卡列表
     * 
     * @param params
     * @return
     */
    @POST("myhome/card_list.html")
    public Observable<BaseResponseEntity> getUserBankList(@QueryMap HashMap<String, String> params);

    /**
     * 预提现
     * 
     * @param params
     * @return
     */
    @POST("myhome/prep_withdraws.html")
    public Observable<BaseResponseEntity<WithdrawInfo>> getWithdrawPreData(@QueryMap HashMap<String, String> params);

    /**
     * 提现记录
     * 
     * @param params
     * @return
     */
    @POST("direct.htm")
    public Observable<HttpResponse<WithdrawRecordList>> getWithdrawRecordList(@QueryMap HashMap<String, String> params);

    /**
     * 充值记录
     * 
     * @param params
     * @return
     */
    @POST("direct.htm")
    public Observable<HttpResponse<RechargeRecordList>> getRechargeRecordList(@QueryMap HashMap<String, String> params);

    /**
     * 充值
     * 
     * @param params
     * @return
     */
    @POST("myhome/charge.html")
    public Observable<BaseResponseEntity<RechargeInfo>> getRechargeData(@QueryMap HashMap<String, String> params);

    /**
     * 提交用户意见反馈
     * 
     * @param params
     * @return
     */
    @POST("direct.htm")
    public Observable<HttpResponse> doFeedBack(@QueryMap HashMap<String, String> params);

    /**
     * 微信状态查询
     * 
     * @param params
     * @return
     */
    @POST("myhome/wechat_setting.html")
    public Observable<BaseResponseEntity> doCheckWeixinStatus(@QueryMap HashMap<String, String> params);

    /**
     * 绑定微信
     * 
     * @param params
     * @return
     */
    @POST("myhome/wechat_binding.html")
    public Observable<BaseResponseEntity> doBindWeixin(@QueryMap HashMap<String, String> params);
    
}
