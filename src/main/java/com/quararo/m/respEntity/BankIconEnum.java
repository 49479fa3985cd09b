/*
 * Maps each bank, by display name, to an int icon id fixed at construction. getByBankName scans
 * the constants to find the entry whose name matches a given string. Enum constants are single
 * shared instances, so the setters change the name or icon for every caller and for later lookups.
 */
package com.quararo.m.respEntity;

import com.quararo.R;

public enum BankIconEnum {
    GSYH("工商银行", R.drawable.gsyh), GDYH("光大银行", R.drawable.gdyh), GFYH("广发银行", R.drawable.gfyh),
    HXYH("华夏银行", R.drawable.gsyh), JSYH("建设银行", R.drawable.jsyh), MSYH("民生银行", R.drawable.msyh),
    XYYH("兴业银行", R.drawable.xyyh), PAYH("平安银行", R.drawable.payh), PFYH("浦发银行", R.drawable.pfyh),
    ZSYH("招商银行", R.drawable.zsyh), ZGYH("中国银行", R.drawable.zgyh), ZXYH("中信银行", R.drawable.zxyh),
    NYYH("农业银行", R.drawable.nyyh), YZCXYH("邮政储蓄银行", R.drawable.yzcxyh);

    private String bankName;
    private int bankImg;

    private BankIconEnum(String name, int img) {
        this.bankName = name;
        this.bankImg = img;
    }

    /**
     * Looks up the entry by bank name; returns null when no bank matches.
     */
    public static BankIconEnum getByBankName(String bankName) {
        // The scan runs in declaration order and compares with equals, so the match is exact and
        // case-sensitive, and a null bankName throws NullPointerException. If setBankName makes
        // two entries share a name, the first declared one wins.
        BankIconEnum bankIcon = null;
        for (BankIconEnum entry : BankIconEnum.values()) {
            if (bankName.equals(entry.getBankName())) {
                bankIcon = entry;
                break;
            }
        }
        return bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankImg() {
        return bankImg;
    }

    public void setBankImg(int bankImg) {
        this.bankImg = bankImg;
    }
}
