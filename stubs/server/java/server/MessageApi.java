/*
 * Backend stand-in (see Backend): the message center and the activities. A user sees the messages
 * sent to him and those sent to every user, newest first, ten a page, each read or unread for him:
 * opening one reads it, all_have_read reads them all. open_app keeps the push registration id the
 * app reports on opening, with the user then logged in.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageApi {
    /** Messages of a page. */
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("myhome/messages.html", request -> {
            Store.User user = request.login();
            List<Store.Message> mine = messages(store, user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Message message : mine) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", message.id);
                item.put("name", message.name);
                item.put("time2", time(message));
                item.put("isRead", message.readBy.contains(user.id) ? 1 : 0);
                list.add(item);
            }
            return Backend.Page.of(list, request.intParam("page", 1), PAGE_SIZE);
        });
        backend.on("myhome/message_detail.html", request -> {
            Store.User user = request.login();
            long id = Long.parseLong(request.require("id").trim());
            for (Store.Message message : messages(store, user)) {
                if (message.id == id) {
                    message.readBy.add(user.id);
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("name", message.name);
                    detail.put("time2", time(message));
                    detail.put("content", message.content);
                    return detail;
                }
            }
            throw new Backend.Fail("消息不存在");
        });
        backend.on("myhome/all_have_read.html", request -> {
            Store.User user = request.login();
            for (Store.Message message : messages(store, user)) {
                message.readBy.add(user.id);
            }
            return null;
        });
        backend.on("activities.html", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Activity activity : store.activities) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", activity.name);
                item.put("picture", HomeApi.picture(backend, activity.picture));
                item.put("url", activity.url);
                item.put("status", activity.status);
                list.add(item);
            }
            return list;
        });
        // The app reports its opening with its push registration id; until the push service has
        // given it one, the id is empty and there is nothing to keep.
        backend.on("open_app.html", request -> {
            Store.User user = request.user();
            String regId = request.param("regId");
            if (regId != null && !regId.isEmpty()) {
                store.pushRegIds.put(regId, user == null ? 0 : user.id);
            }
            return null;
        });
    }

    /** The messages the user sees, newest first. */
    private static List<Store.Message> messages(Store store, Store.User user) {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message message : store.messages) {
            if (message.isFor(user)) {
                list.add(message);
            }
        }
        list.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(b.id, a.id));
        return list;
    }

    private static String time(Store.Message message) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.time));
    }
}
