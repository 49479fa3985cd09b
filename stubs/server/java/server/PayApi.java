/*
 * Backend stand-in (see Backend): recharge and withdrawal. charge.html makes a recharge order that
 * the app hands to the payment SDK, signed for the payment gateway (PayGateway); the gateway's
 * notice of payment (charge_notify.html) credits the balance. prep_withdraws.html and
 * withdraws.html take money out to the bound card.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class PayApi {
    /** The platform's merchant code at the gateway. */
    static final String MCHNT_CD = "M0001";
    /** The key the platform and the gateway sign with; a new one for each run. */
    static final String MCHNT_KEY = UUID.randomUUID().toString();
    /** Free withdrawals a month (the app's "本月可免费提现2次"), and the fee of the others. */
    static final int FREE_WITHDRAWS = 2;
    static final double FEE = 2;

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("myhome/charge.html", request -> {
            Store.User user = request.login();
            Store.Card card = card(store, user);
            if (user.realname == null) {
                throw new Backend.Fail("请先实名认证");
            }
            long fen = Math.round(request.amount("money") * 100);
            if (fen <= 0) {
                throw new Backend.Fail("请输入正确的充值金额");
            }
            Store.Recharge recharge = new Store.Recharge();
            recharge.userId = user.id;
            recharge.orderId = String.format("%d%04d", System.currentTimeMillis(), store.recharges.size() + 1);
            recharge.money = fen / 100.0;
            recharge.time = System.currentTimeMillis();
            recharge.status = "待支付";
            store.recharges.add(recharge);
            // The fields of the app's RechargeInfo; AMT in fen, as the gateway takes it.
            Map<String, String> order = new LinkedHashMap<>();
            order.put("TYPE", "02");
            order.put("VERSION", "2.0");
            order.put("MCHNTCD", MCHNT_CD);
            order.put("MCHNTORDERID", recharge.orderId);
            order.put("USERID", String.valueOf(user.id));
            order.put("AMT", String.valueOf(fen));
            order.put("BANKCARD", card.cardNo);
            order.put("BACKURL", backend.baseUrl() + "charge_notify.html");
            order.put("NAME", user.realname);
            order.put("IDNO", user.idCard);
            order.put("IDTYPE", "0");
            order.put("SIGNTP", "MD5");
            order.put("SIGN", orderSign(order));
            return order;
        });
        // The gateway's notice of a paid order, signed with the merchant key.
        backend.on("charge_notify.html", request -> {
            String sign = md5(request.require("MCHNTCD") + "|" + request.require("MCHNTORDERID") + "|"
                    + request.require("ORDERID") + "|" + request.require("RESPONSECODE") + "|" + MCHNT_KEY);
            if (!sign.equals(request.param("SIGN"))) {
                throw new Backend.Fail("签名错误");
            }
            for (Store.Recharge recharge : store.recharges) {
                if (recharge.orderId.equals(request.param("MCHNTORDERID"))) {
                    if ("0000".equals(request.param("RESPONSECODE")) && "待支付".equals(recharge.status)) {
                        recharge.status = "充值成功";
                        Store.User user = user(store, recharge.userId);
                        user.usable += recharge.money;
                        store.record(user, "充值", "income", recharge.money);
                    }
                    return null;
                }
            }
            throw new Backend.Fail("订单不存在");
        });
        backend.on("myhome/prep_withdraws.html", request -> {
            Store.User user = request.login();
            Store.Card card = card(store, user);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bank_name", card.bankName);
            info.put("last_no", card.cardNo.substring(Math.max(0, card.cardNo.length() - 4)));
            info.put("city_name", card.cityName);
            // 0: the card's city is not known yet, so the user picks it.
            info.put("status", card.cityId == 0 ? 0 : 1);
            info.put("city_id", card.cityId);
            info.put("count", free(store, user, Integer.parseInt(request.require("year")),
                    Integer.parseInt(request.require("month"))));
            info.put("money_usable", user.usable);
            return info;
        });
        backend.on("myhome/withdraws.html", request -> {
            Store.User user = request.login();
            Store.Card card = card(store, user);
            double money = request.amount("money");
            if (user.payPassword == null) {
                throw new Backend.Fail("请先设置交易密码");
            }
            if (!user.payPassword.equals(request.require("pay_password"))) {
                throw new Backend.Fail("交易密码错误");
            }
            if (money <= 0) {
                throw new Backend.Fail("请输入正确的提现金额");
            }
            if (money > user.usable) {
                throw new Backend.Fail("可用余额不足");
            }
            Calendar now = Calendar.getInstance();
            double fee = free(store, user, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1) > 0 ? 0 : FEE;
            if (money < fee) {
                throw new Backend.Fail("提现金额少于手续费");
            }
            if (card.cityId == 0) {
                long cityId = Long.parseLong(request.require("city_id").trim());
                for (Store.City city : store.cities) {
                    if (city.cityId == cityId) {
                        card.cityId = cityId;
                        card.cityName = city.cityName;
                    }
                }
                if (card.cityId == 0) {
                    throw new Backend.Fail("请选择提现城市");
                }
            }
            user.usable -= money;
            Store.Withdrawal withdrawal = new Store.Withdrawal();
            withdrawal.userId = user.id;
            withdrawal.money = money;
            withdrawal.fee = fee;
            withdrawal.cardNo = card.cardNo;
            withdrawal.cityId = card.cityId;
            withdrawal.time = now.getTimeInMillis();
            withdrawal.status = "处理中";
            store.withdrawals.add(withdrawal);
            store.record(user, "提现", "cost", money);
            return null;
        });
    }

    /** The merchant's signature of an order, which the gateway checks. */
    static String orderSign(Map<String, String> order) {
        StringBuilder text = new StringBuilder();
        for (String name : new String[]{"TYPE", "VERSION", "MCHNTCD", "MCHNTORDERID", "USERID", "AMT",
                "BANKCARD", "BACKURL", "NAME", "IDNO", "IDTYPE"}) {
            text.append(order.get(name)).append('|');
        }
        return md5(text + MCHNT_KEY);
    }

    /** Lower-case hex MD5 of the text (UTF-8). */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store.Card card(Store store, Store.User user) {
        Store.Card card = store.card(user.id);
        if (card == null) {
            throw new Backend.Fail("您尚未绑定银行卡");
        }
        return card;
    }

    private static Store.User user(Store store, long id) {
        for (Store.User user : store.users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The free withdrawals the user has left in the month. */
    private static int free(Store store, Store.User user, int year, int month) {
        int used = 0;
        Calendar time = Calendar.getInstance();
        for (Store.Withdrawal withdrawal : store.withdrawals) {
            time.setTimeInMillis(withdrawal.time);
            if (withdrawal.userId == user.id && time.get(Calendar.YEAR) == year
                    && time.get(Calendar.MONTH) + 1 == month) {
                used++;
            }
        }
        return Math.max(0, FREE_WITHDRAWS - used);
    }
}
