package com.talvatia.pay.http;

/**
 * 网关请求的结果回调，在主线程调用
 */
public interface HttpInterface {

    /**
     * 网关有应答（HTTP 200），但应答不是可读的 XML 报文
     */
    void answerUnreadable(HttpResponse resData);

    /**
     * 网关连不上，或以 HTTP 错误状态应答
     */
    void requestFailed(HttpResponse resData);

    /**
     * 网关返回了 XML 报文，由调用方按其中的 RESPONSECODE 判断订单是否执行成功（"0000"）
     */
    void answerReceived(HttpResponse resData);
}
