/*
 * The data of the backend stand-in (Backend): what the platform keeps, in memory. The start runner
 * loads it from data.json beside this server; tests build it and seed what they need.
 */
package server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {
    /** A banner of a banner list (listId 61 the splash ad, 56 the home banner, 58 the find tab). */
    public static class Banner {
        public int listId;
        public String title;
        public String picture;
        public String url;
    }

    /** A picture of the bottom tab bar with its text colour. */
    public static class TabImage {
        public String picture;
        public String color;
    }

    /** A user of the platform. */
    public static class User {
        public long id;
        public String phone;
        public String password;
    }

    public List<User> users = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<TabImage> tabImages = new ArrayList<>();

    public static Store load(InputStream json) {
        return new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), Store.class);
    }

    /** A picture the server holds, under stubs/server/resources/img, or null. */
    public byte[] image(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        try (InputStream in = Store.class.getResourceAsStream("/img/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
