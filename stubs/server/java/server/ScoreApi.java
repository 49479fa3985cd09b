/*
 * Backend stand-in (see Backend): the user's score. Points are earned (cdFlag "C") and spent
 * ("D"); the usable score is what was earned less what was spent. credit.html answers the usable
 * score, credit_month.html the points earned this month and in all, credit_records.html a page of
 * the records of one flag, newest first.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ScoreApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("myhome/credit.html", request -> {
            Store.User user = request.login();
            int usable = 0;
            for (Store.Score score : scores(store, user)) {
                usable += "C".equals(score.cdFlag) ? score.points : -score.points;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("creditUsed", String.valueOf(usable));
            return data;
        });
        backend.on("myhome/credit_month.html", request -> {
            Store.User user = request.login();
            Calendar monthStart = Calendar.getInstance();
            monthStart.set(Calendar.DAY_OF_MONTH, 1);
            monthStart.set(Calendar.HOUR_OF_DAY, 0);
            monthStart.set(Calendar.MINUTE, 0);
            monthStart.set(Calendar.SECOND, 0);
            monthStart.set(Calendar.MILLISECOND, 0);
            int month = 0;
            int total = 0;
            for (Store.Score score : scores(store, user)) {
                if ("C".equals(score.cdFlag)) {
                    total += score.points;
                    if (score.time >= monthStart.getTimeInMillis()) {
                        month += score.points;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("monthTotal", String.valueOf(month));
            data.put("totalAmount", String.valueOf(total));
            return data;
        });
        backend.on("myhome/credit_records.html", request -> {
            Store.User user = request.login();
            String flag = request.require("cdFlag");
            int pageSize = Math.max(request.intParam("pageSize", 10), 1);
            int page = Math.max(request.intParam("pageNumber", 1), 1);
            // The balance after each record, in the order the records were made.
            List<Map<String, Object>> mine = new ArrayList<>();
            int left = 0;
            for (Store.Score score : scores(store, user)) {
                left += "C".equals(score.cdFlag) ? score.points : -score.points;
                if (score.cdFlag.equals(flag)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("userId", String.valueOf(user.id));
                    item.put("cdFlag", score.cdFlag);
                    item.put("busiDate", String.valueOf(score.time / 1000));
                    item.put("points", String.valueOf(score.points));
                    item.put("leftPoints", String.valueOf(left));
                    item.put("summary", score.summary);
                    mine.add(0, item);
                }
            }
            Backend.Page rows = Backend.Page.of(mine, page, pageSize);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalPage", String.valueOf(rows.totalPage));
            data.put("list", ((List<?>) rows.items).isEmpty() ? null : rows.items);
            return data;
        });
    }

    /** The user's score records, oldest first. */
    private static List<Store.Score> scores(Store store, Store.User user) {
        List<Store.Score> list = new ArrayList<>();
        for (Store.Score score : store.scores) {
            if (score.userId == user.id) {
                list.add(score);
            }
        }
        list.sort((a, b) -> Long.compare(a.time, b.time));
        return list;
    }
}
