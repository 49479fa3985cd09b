/*
 * Backend stand-in (see Backend): the logged-in user's account - the user's base info and money,
 * the real name, the nickname and the avatar, the banks, the cities and the bound bank card, and
 * the trade password.
 */
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AccountApi {
    /** The weights of the first 17 digits of an ID number, and the check character by their sum mod 11. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    static void register(Backend backend) {
        Store store = backend.store;
        // The users who have shown the SMS code (findPWD_step1) and may now reset the trade password.
        Set<Long> codeChecked = new HashSet<>();

        backend.on("myhome/setting.html", request -> request.login().baseInfo(backend));
        // The money: usable, the daily profit the user's tenders earn, and the total and the
        // interest earned as the asset screen (iCount) and the interest screen count them.
        backend.on("myhome/user-index.html", request -> {
            Store.User user = request.login();
            double daily = 0;
            for (Store.Tender tender : store.tenders) {
                if (tender.userId == user.id) {
                    Store.Loan loan = store.loan(tender.loanId);
                    daily += loan == null ? 0 : tender.money * loan.apr / 100 / 365;
                }
            }
            Map<?, ?> asset = (Map<?, ?>) backend.answer("myhome/iCount.html", request);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sum_daily_interest", cents(daily));
            info.put("myinterest", asset.get("sum_interest"));
            info.put("usable_money", cents(user.usable));
            info.put("total_money", asset.get("money_total"));
            info.put("real_verify_status", user.realname == null ? 0 : 1);
            info.put("card_binding_status", store.card(user.id) == null ? 0 : 1);
            info.put("pay_password_status", user.payPassword == null ? 0 : 1);
            return info;
        });
        backend.on("myhome/realname_setting.html", request -> {
            Store.User user = request.login();
            String realname = decode(request.require("realname"));
            String idCard = request.require("idCard").trim().toUpperCase();
            if (!wellFormedId(idCard)) {
                throw new Backend.Fail("身份证号格式不正确");
            }
            for (Store.User other : store.users) {
                if (other != user && idCard.equals(other.idCard)) {
                    throw new Backend.Fail("该身份证号已被其他用户认证");
                }
            }
            user.realname = realname;
            user.idCard = idCard;
            return null;
        });
        // The username comes URL-encoded (NickNamePresenter) and is kept so; the app decodes it.
        backend.on("myhome/username_setting.html", request -> {
            request.login().username = request.require("username");
            return null;
        });
        // The avatar, in Base64: kept by the server, which answers with its address.
        backend.on("myhome/litpic_setting.html", request -> {
            Store.User user = request.login();
            byte[] picture;
            try {
                picture = Base64.getMimeDecoder().decode(request.require("litpic"));
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail("图片格式不正确");
            }
            String name = "litpic-" + user.id + "-" + (store.uploads.size() + 1) + ".jpg";
            store.uploads.put(name, picture);
            user.litpic = name;
            return backend.imageUrl(name);
        });
        backend.on("bank_list.html", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Bank bank : store.banks) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("bankName", bank.bankName);
                item.put("singleAmount", bank.singleAmount);
                item.put("dailyAmont", bank.dailyAmont);
                list.add(item);
            }
            return list;
        });
        backend.on("myhome/city_list.html", request -> {
            request.login();
            List<Store.City> cities = new ArrayList<>(store.cities);
            cities.sort(Comparator.comparing(city -> city.pinyin));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("city_list", cities);
            return list;
        });
        // Binds the card in the user's real name; its bank is found by the card number. A new card
        // replaces a bound one, and firstBindFlag tells whether it is the user's first.
        backend.on("myhome/binding_card.html", request -> {
            Store.User user = request.login();
            if (user.realname == null) {
                throw new Backend.Fail("请先进行实名认证");
            }
            String cardNo = request.require("cardNo").replace(" ", "");
            if (!cardNo.matches("\\d{16,19}")) {
                throw new Backend.Fail("银行卡号格式不正确");
            }
            Store.Bank bank = bankOf(store, cardNo);
            if (bank == null) {
                throw new Backend.Fail("暂不支持该银行卡");
            }
            String phone = request.require("telephone");
            long cityId = request.intParam("cityId", 0);
            Store.Card card = store.card(user.id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("firstBindFlag", card == null ? 1 : 0);
            if (card == null) {
                card = new Store.Card();
                card.userId = user.id;
                store.cards.add(card);
            }
            card.bankName = bank.bankName;
            card.cardNo = cardNo;
            card.phone = phone;
            card.cityId = cityId;
            card.cityName = null;
            for (Store.City city : store.cities) {
                if (city.cityId == cityId) {
                    card.cityName = city.cityName;
                }
            }
            return result;
        });
        backend.on("myhome/card_list.html", request -> {
            Store.User user = request.login();
            Store.Card card = store.card(user.id);
            if (card == null) {
                throw new Backend.Fail("您尚未绑定银行卡");
            }
            Store.Bank bank = store.bank(card.bankName);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bank_name", card.bankName);
            info.put("card_no", card.cardNo);
            info.put("singleAmount", bank == null ? null : bank.singleAmount);
            info.put("dailyAmont", bank == null ? null : bank.dailyAmont);
            info.put("telephone", card.phone);
            info.put("city_name", card.cityName);
            return info;
        });
        // The code sent to the user's phone (send_code.html) lets the user reset the trade password.
        backend.on("myhome/findPWD_step1.html", request -> {
            Store.User user = request.login();
            if (!store.useCode(user.phone, request.param("code"))) {
                throw new Backend.Fail("验证码错误");
            }
            codeChecked.add(user.id);
            return null;
        });
        // Sets the trade password, given twice: a first one at once, a new one only after
        // findPWD_step1.
        backend.on("myhome/findPWD_step2.html", request -> {
            Store.User user = request.login();
            if (user.payPassword != null && !codeChecked.contains(user.id)) {
                throw new Backend.Fail("请先验证短信验证码");
            }
            String password = request.require("passwordPay");
            if (!password.equals(request.param("re_passwordPay"))) {
                throw new Backend.Fail("两次输入的交易密码不一致");
            }
            user.payPassword = password;
            codeChecked.remove(user.id);
            return null;
        });
    }

    /** The bank whose BIN the card number starts with, or null. */
    private static Store.Bank bankOf(Store store, String cardNo) {
        for (Store.Bank bank : store.banks) {
            for (String bin : bank.bins) {
                if (cardNo.startsWith(bin)) {
                    return bank;
                }
            }
        }
        return null;
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** The app sends a name URL-encoded (RealNamePresenter's callers). */
    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An 18-character ID number: a real birth date at 7-14 and the right check character last. */
    static boolean wellFormedId(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return id.charAt(17) == ID_CHECK.charAt(sum % 11);
    }
}
