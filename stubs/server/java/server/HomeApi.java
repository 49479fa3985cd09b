/*
 * Backend stand-in (see Backend): the start and home content - banner lists and the tab bar's
 * pictures.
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
    }

    /** A picture name of the store as the address the server serves it under. */
    static String picture(Backend backend, String name) {
        return name == null || name.startsWith("http") ? name : backend.imageUrl(name);
    }
}
