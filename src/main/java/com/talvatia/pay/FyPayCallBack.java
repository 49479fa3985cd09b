package com.talvatia.pay;

import android.os.Bundle;

/**
 * 支付回调接口，由调用 {@link FyPay#pay} 的商户实现
 */
public interface FyPayCallBack {

    /**
     * 支付结束
     *
     * @param status {@link FyPay#RSP_CODE_SUCCESS} 或 {@link FyPay#RSP_CODE_CANCEL}
     * @param desc   结果描述
     * @param bundle 商户调用 pay 时传入的参数
     */
    void onPayComplete(String status, String desc, Bundle bundle);

    /**
     * 支付页面返回的结果报文（含 RESPONSECODE、RESPONSEMSG 节点）
     *
     * @param message 结果报文
     */
    void onPayBackMessage(String message);
}
