/*
 * Backend stand-in (see Backend): the start and home content - banner lists, the tab bar's
 * pictures, the platform's totals for the notice strip, the novice loan and the recommended loans
 * of the home tab, and the activation of a device.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("wapindeximg.html", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.TabImage tab : store.tabImages) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("picture", picture(backend, tab.picture));
                item.put("color", tab.color);
                list.add(item);
            }
            return list;
        });
        backend.on("banner_list.html", request -> {
            int listId = Integer.parseInt(request.require("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Banner banner : store.banners) {
                if (banner.listId == listId) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", banner.title);
                    item.put("picture", picture(backend, banner.picture));
                    item.put("url", banner.url);
                    list.add(item);
                }
            }
            return list;
        });
        // The notice strip: the platform's totals, added up from the loans (the amount lent on each
        // and the interest it brings over its term) and the users. Each notice is a platform message
        // the server holds (made on the first call, its text kept up to date), which a tap opens.
        List<Store.Message> notices = new ArrayList<>();
        backend.on("invest_total.html", request -> {
            double money = 0;
            double interest = 0;
            for (Store.Loan loan : store.loans) {
                money += loan.accountYes;
                interest += LoanApi.interest(loan, loan.accountYes);
            }
            String[] names = {"平台累计出借 " + String.format("%.2f", money) + " 元",
                    "预期为出借人赚取 " + String.format("%.2f", interest) + " 元",
                    "平台注册用户 " + store.users.size() + " 人"};
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (notices.size() == i) {
                    Store.Message message = new Store.Message();
                    message.id = store.messages.stream().mapToLong(m -> m.id).max().orElse(0) + 1;
                    message.time = System.currentTimeMillis();
                    store.messages.add(message);
                    notices.add(message);
                }
                notices.get(i).name = notices.get(i).content = names[i];
                list.add(notice(notices.get(i)));
            }
            return list;
        });
        // The novice loan: the first novice loan still open for tenders; without one, no borrowData.
        backend.on("novice_borrow.html", request -> {
            Store.Loan novice = null;
            for (Store.Loan loan : store.loans) {
                if (novice == null && loan.novice && loan.status == 1) {
                    novice = loan;
                }
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("borrowData", novice == null ? null : LoanApi.listItem(novice));
            return home;
        });
        // The recommended loans still open for tenders.
        backend.on("recommend_borrow.html", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Loan loan : store.loans) {
                if (loan.recommend && loan.status == 1) {
                    list.add(LoanApi.listItem(loan));
                }
            }
            return list;
        });
        // A device's first activation is kept with its MAC address; later ones change nothing.
        backend.on("wapactivation.html", request -> {
            store.activations.putIfAbsent(request.require("idfa"), request.param("mac"));
            return null;
        });
    }

    private static Map<String, Object> notice(Store.Message message) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", message.id);
        item.put("name", message.name);
        return item;
    }

    /** A picture name of the store as the address the server serves it under. */
    static String picture(Backend backend, String name) {
        return name == null || name.startsWith("http") ? name : backend.imageUrl(name);
    }
}
