/*
 * Backend stand-in (see Backend): the logged-in user's account - the user's base info and the
 * bound bank card.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("myhome/setting.html", request -> request.login().baseInfo(backend));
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
    }
}
