/*
 * Backend stand-in (see Backend): the user's bonuses (red packets). hongbao_list.html by the
 * status the app asks: "0" the usable ones (only those a tender of tenderMoney may use, when it is
 * given), "1" the used and expired ones, "4" all of them.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BonusApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("myhome/hongbao_list.html", request -> {
            Store.User user = request.login();
            String status = request.require("status");
            String tenderMoney = request.param("tenderMoney");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Bonus bonus : store.bonuses) {
                if (bonus.userId != user.id) {
                    continue;
                }
                boolean usable = bonus.status == 0;
                boolean wanted;
                switch (status) {
                    case "0":
                        wanted = usable && (tenderMoney == null || tenderMoney.isEmpty()
                                || bonus.userMoney <= Double.parseDouble(tenderMoney));
                        break;
                    case "1":
                        wanted = !usable;
                        break;
                    case "4":
                        wanted = true;
                        break;
                    default:
                        throw new Backend.Fail("状态不正确");
                }
                if (wanted) {
                    list.add(json(bonus));
                }
            }
            return list;
        });
    }

    /** A bonus as the app's MyBonus reads it. */
    static Map<String, Object> json(Store.Bonus bonus) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", bonus.id);
        item.put("amount", bonus.amount);
        item.put("status", bonus.status);
        item.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(bonus.expires)));
        item.put("userMoney", bonus.userMoney);
        return item;
    }
}
