package com.talvatia.pay.http;

/*
 * Gateway protocol (what FyPay, HttpClient and XmlNodeData send and read).
 *
 * Address: the system property "quararo.payUrl" when set, otherwise RELEASE_URL or TEST_URL below
 * (FyPay.setDev). The action name is appended to it, so the address ends with '/':
 *   POST <address>orderAction.pay
 *   Content-Type: text/xml; charset=UTF-8
 *
 * Request body (UTF-8; one child of <ORDER> per field, written sorted by name but order is not
 * significant; a missing value is an empty element; text XML-escaped):
 *   <?xml version='1.0' encoding='UTF-8' ?>
 *   <ORDER>
 *     <VERSION/> <MCHNTCD/> <MCHNTORDERID/> <USERID/> <AMT/> <TYPE/> <BANKCARD/> <BACKURL/>
 *     <NAME/> <IDNO/> <IDTYPE/> <REM1>1.5</REM1> <REM2/> <REM3/> <SIGNTP/> <SIGN/>
 *   </ORDER>
 * Every value comes from the merchant (RechargeInfo from the app's backend, passed to FyPay.pay);
 * SIGN and SIGNTP are handed through unchanged: the SDK neither computes nor checks them, they are
 * an agreement between the merchant's backend and the gateway.
 *
 * Answer (HTTP 200, UTF-8 XML; the root name is free, fields are read by element name):
 *   <?xml version="1.0" encoding="UTF-8"?>
 *   <RESPONSE>     (only leaf elements are read; the first element of a name counts)
 *     <RESPONSECODE/> <RESPONSEMSG/>
 *     <VERSION/> <TYPE/> <MCHNTCD/> <MCHNTORDERID/> <USERID/> <ORDERID/> <CTP/> <CNM/> <INSCD/>
 *     <SIGN/>
 *   </RESPONSE>
 * - RESPONSECODE other than "0000": the order is not paid; FyPay shows RESPONSEMSG in a dialog.
 *   Only RESPONSECODE and RESPONSEMSG are read, nothing is checked.
 * - RESPONSECODE "0000": the order is accepted and FyPay opens the order page (FyWebActivity) if
 *   SIGN checks out, else shows "数据被篡改". All the fields above must be present (FyPay trims
 *   each). ORDERID is the gateway's order number, CTP the card type, CNM the bank name, INSCD the
 *   bank's institution code.
 *   SIGN = lower-case hex MD5 (UTF-8) of
 *     TYPE|VERSION|RESPONSECODE|MCHNTCD|MCHNTORDERID|USERID|ORDERID|CTP|CNM|INSCD|KEY
 *   (each value trimmed, joined with '|'), where KEY = md5hex(md5hex("02")) in lower-case hex
 *   = "f13bdadb0bbe29966e9e4c4e01677bc0", the fixed key FyPay itself uses. SIGN is compared as
 *   is (no spaces around it). VERSION, TYPE, MCHNTCD, MCHNTORDERID and USERID echo the request.
 * An answer that is not XML is reported as failed ("请求失败!"); no answer or an HTTP error status
 * as a network failure ("请求失败,请检查网络!").
 */

/**
 * 网关配置：正式/测试环境及其地址，网关的 RSA 公钥
 */
public final class HttpConfig {

    /** 正式环境网关地址 */
    private static final String RELEASE_URL = "https://mpay.talvatia.example/mpay/";
    /** 测试环境网关地址 */
    private static final String TEST_URL = "https://mpay-test.talvatia.example/mpay/";

    /**
     * Shared process-wide, so setRelease affects every later request.
     */
    private static HttpConfig instance;

    /**
     * Starts false, so the test gateway is used until setRelease(true) is called.
     */
    private boolean release;

    private HttpConfig() {
    }

    public static synchronized HttpConfig getInstance() {
        if (instance == null) {
            instance = new HttpConfig();
        }
        return instance;
    }

    /**
     * @return true 为正式环境
     */
    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    /**
     * 网关地址：系统属性 quararo.payUrl，未设置时按环境取配置的地址
     */
    public String getUrl() {
        // Read on every call, so setting the property at any time overrides the environment; the
        // value is used as is and must end with '/'.
        String url = System.getProperty("quararo.payUrl");
        if (url != null) {
            return url;
        }
        // Both addresses end with '/' because the action is appended directly, e.g. TEST_URL +
        // "orderAction.pay".
        return release ? RELEASE_URL : TEST_URL;
    }

    /**
     * 网关的 RSA 公钥（X.509，Base64）：系统属性 quararo.payRsaKey，未设置时为 null
     */
    public String getRsaPublicKey() {
        // Not cached; when the property is unset, EncryptUtils.rsaEncrypt throws.
        return System.getProperty("quararo.payRsaKey");
    }
}
