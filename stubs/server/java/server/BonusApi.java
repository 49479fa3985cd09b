/*
 * Backend stand-in (see Backend): the user's bonuses. hongbao_list.html by the status the app
 * asks: "0" the usable red packets (only those a tender of tenderMoney on the loan borrowId may
 * use, when they are given), "1" the used and expired ones, "4" all of them, "5" the vouchers
 * (加息券) of the welfare tab. A red packet still unused after its time is answered as expired (3).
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
            Store.Loan loan = store.loan(request.intParam("borrowId", 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Bonus bonus : store.bonuses) {
                if (bonus.userId != user.id) {
                    continue;
                }
                boolean usable = bonus.status == 0 && !bonus.expired();
                boolean wanted;
                switch (status) {
                    case "0":
                        wanted = usable && !bonus.voucher
                                && (tenderMoney == null || tenderMoney.isEmpty()
                                        || bonus.userMoney <= Double.parseDouble(tenderMoney))
                                && (loan == null || days(loan) >= bonus.timeLimit);
                        break;
                    case "1":
                        wanted = !usable && !bonus.voucher;
                        break;
                    case "4":
                        wanted = !bonus.voucher;
                        break;
                    case "5":
                        wanted = bonus.voucher;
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

    /** The loan's term in days (a month taken as 30 days). */
    private static int days(Store.Loan loan) {
        return loan.isDay == 1 ? loan.timeLimit : loan.timeLimit * 30;
    }

    /** A bonus as the app's MyBonus reads it. */
    static Map<String, Object> json(Store.Bonus bonus) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", bonus.id);
        item.put("amount", bonus.amount);
        item.put("status", bonus.expired() ? 3 : bonus.status);
        item.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(bonus.expires)));
        item.put("validTime", bonus.validTime);
        item.put("timeLimit", bonus.timeLimit);
        item.put("userMoney", bonus.userMoney);
        return item;
    }
}
