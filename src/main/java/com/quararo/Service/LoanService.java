package com.quararo.Service;

import com.quararo.m.BaseResponseEntity;
import com.quararo.m.respEntity.HomeBorrow;
import com.quararo.m.respEntity.InvestRecordList;
import com.quararo.m.respEntity.InvestUserAccount;
import com.quararo.m.respEntity.LoanInterest;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.m.respEntity.LoanList;
import com.quararo.m.respEntity.RechargeInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 借款相关接口
 * 
 */
public interface LoanService {

    /**
     * 首页新手专享标
     * 
     * @param params
     * @return
     */
    @POST("novice_borrow.html")
    public Observable<BaseResponseEntity<HomeBorrow>> getHomeBorrow(@QueryMap HashMap<String, String> params);

    /**
     * 首页推荐标
     * 
     * @param params
     * @return
     */
    @POST("recommend_borrow.html")
    public Observable<BaseResponseEntity<List<LoanList>>> getHomeBorrowList(@QueryMap HashMap<String, String> params);

    /**
     * 获取借款列表
     * 
     * @param params
     * @return
     */
    @POST("borrow_list.html")
    public Observable<BaseResponseEntity<List<LoanList>>> getLoanList(@QueryMap HashMap<String, String> params);

    /**
     * 获取借款详情
     * 
     * @param params
     * @return
     */
    @POST("borrow/detail.html")
    public Observable<BaseResponseEntity<LoanItemDetail>> getLoanItemDtail(@QueryMap HashMap<String, String> params);

    /**
     * 获取预期收益
     * 
     * @param params
     * @return
     */
    @POST("borrow/expect_profit.html")
    public Observable<BaseResponseEntity<LoanInterest>> getLoanInterest(@QueryMap HashMap<String, String> params);

    /**
     * 获取出借记录
     * 
     * @param params
     * @return
     */
    @POST("borrow/tender_list.html")
    public Observable<BaseResponseEntity<List<InvestRecordList>>> getInvestRecord(@QueryMap HashMap<String, String> params);

    /**
     * 预出借
     * 
     * @param params
     * @return
     */
    @POST("borrow/prep_tender.html")
    public Observable<BaseResponseEntity<InvestUserAccount>> getLoanPreInvest(@QueryMap HashMap<String, String> params);

    /**
     * 出借
     * 
     * @param params
     * @return
     */
    @POST("borrow/tender.html")
    public Observable<BaseResponseEntity> doLoanInvest(@QueryMap HashMap<String, String> params);

    /**
     * 出借
     * 
     * @param params
     * @return
     */
    @POST("borrow/tender.html")
    public Observable<BaseResponseEntity<RechargeInfo>> getLoanInvestData(@QueryMap HashMap<String, String> params);
}
