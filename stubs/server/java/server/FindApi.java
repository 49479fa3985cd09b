/*
 * Backend stand-in (see Backend): the find tab's content. android_update gives the newest Android
 * release the platform offers (the app compares it with its own versionCode); create_suggestion
 * keeps a logged-in user's feedback; invitation_record lists the users who registered with the
 * logged-in user as their referee, with the reward each brought and the totals.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FindApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("android_update.html", request -> {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version", store.appVersion);
            version.put("packageUrl", store.packageUrl);
            return version;
        });
        backend.on("myhome/create_suggestion.html", request -> {
            Store.Suggestion suggestion = new Store.Suggestion();
            suggestion.userId = request.login().id;
            suggestion.content = request.require("content");
            suggestion.contactWay = request.param("contactWay");
            suggestion.time = System.currentTimeMillis();
            store.suggestions.add(suggestion);
            return null;
        });
        // The invited users, newest first; their phones are shown with the middle digits hidden.
        backend.on("myhome/invitation_record.html", request -> {
            Store.User user = request.login();
            List<Map<String, Object>> list = new ArrayList<>();
            double allMoney = 0;
            for (int i = store.users.size() - 1; i >= 0; i--) {
                Store.User friend = store.users.get(i);
                if (friend.refereeId == user.id) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", friend.id);
                    item.put("money", friend.inviteReward);
                    item.put("invitePhone", friend.phone.replaceAll("^(\\d{3})\\d{4}", "$1****"));
                    item.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(friend.createdAt)));
                    item.put("remark", progress(store, friend));
                    list.add(item);
                    allMoney += friend.inviteReward;
                }
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("allPeople", list.size());
            record.put("allMoney", allMoney);
            record.put("list", list);
            return record;
        });
    }

    /** How far the invited user has come on the way the invite rules reward: register, real name, first tender. */
    private static String progress(Store store, Store.User friend) {
        for (Store.Tender tender : store.tenders) {
            if (tender.userId == friend.id) {
                return "已出借";
            }
        }
        return friend.realname == null ? "已注册" : "已实名";
    }
}
