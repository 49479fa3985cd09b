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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        /** The trade password; null until the user sets one. */
        public String payPassword;
        public String nickname;
        /** The name the user chose (username_setting), URL-encoded as the app sends it; null until set. */
        public String username;
        public String realname;
        public String idCard;
        /** The avatar: a picture name the server holds, or an address. */
        public String litpic;
        /** The WeChat openid bound to the user, or null. */
        public String openid;
        public String headimgurl;
        /** The user whose invitation this user registered with, or 0. */
        public long refereeId;
        /** What the referee got for inviting this user, in yuan (invitation_record.html). */
        public double inviteReward;
        public double usable;
        public double frozen;
        public long createdAt;

        /** The user as the app's UserBaseInfo reads it. */
        Map<String, Object> baseInfo(Backend backend) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", id);
            info.put("username", username == null ? "" : username);
            info.put("mobile", phone);
            info.put("nickname", nickname);
            info.put("realname", realname);
            info.put("idCard", idCard);
            info.put("realVerifyStatus", realname == null ? 0 : 1);
            info.put("mobileBindingStatus", 1);
            info.put("cardBindingStatus", backend.store.card(id) == null ? 0 : 1);
            info.put("isPasswordSetting", payPassword == null ? 0 : 1);
            info.put("litpic", HomeApi.picture(backend, litpic));
            info.put("headimgurl", headimgurl);
            info.put("openid", openid);
            info.put("wechatStatus", openid == null ? 0 : 1);
            info.put("inviteUserId", refereeId == 0 ? null : String.valueOf(refereeId));
            info.put("status", 1);
            info.put("createdAt", (int) (createdAt / 1000));
            return info;
        }
    }

    /** The user with this phone number, or null. */
    public User user(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The card bound to the user, or null. */
    public Card card(long userId) {
        for (Card card : cards) {
            if (card.userId == userId) {
                return card;
            }
        }
        return null;
    }

    public Bank bank(String name) {
        for (Bank bank : banks) {
            if (bank.bankName.equals(name)) {
                return bank;
            }
        }
        return null;
    }

    public Loan loan(long id) {
        for (Loan loan : loans) {
            if (loan.id == id) {
                return loan;
            }
        }
        return null;
    }

    /** Writes a line of the user's account records. */
    public void record(User user, String name, String type, double money) {
        Record record = new Record();
        record.userId = user.id;
        record.name = name;
        record.type = type;
        record.money = money;
        record.time = System.currentTimeMillis();
        records.add(record);
    }

    /** The SMS codes sent and not used yet, by phone. */
    private final Map<String, String> codes = new java.util.HashMap<>();

    /** Makes a new six-digit SMS code for the phone (it replaces an unused one) and "sends" it. */
    public String sendCode(String phone) {
        String code = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone and not used yet, or null: what the user reads on the phone. */
    public String code(String phone) {
        return codes.get(phone);
    }

    /** Checks a code sent to the phone; a right code is used up, so it passes once. */
    public boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The user bound to this WeChat openid, or null. */
    public User userByOpenid(String openid) {
        for (User user : users) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    /** Adds a user with a phone and a login password, as registration does. */
    public User addUser(String phone, String password) {
        User user = new User();
        user.id = users.isEmpty() ? 1 : users.get(users.size() - 1).id + 1;
        user.phone = phone;
        user.password = password;
        user.createdAt = System.currentTimeMillis();
        users.add(user);
        return user;
    }

    /** A loan open for tenders; status as the app's LoanItemStatusEnum (1 open, 2 full, ...). */
    public static class Loan {
        public long id;
        public String name;
        /** The amount borrowed, and the part of it already tendered. */
        public double account;
        public double accountYes;
        /** The yearly rate in percent. */
        public double apr;
        /** The term: days when isDay is 1, otherwise months. */
        public int timeLimit;
        public int isDay;
        public double lowestAccount;
        public double mostAccount;
        public int status = 1;
        public int type;
        public String repaymentType;
        public boolean novice;
        public boolean recommend;

        public double left() {
            return account - accountYes;
        }
    }

    /** A user's tender on a loan. */
    public static class Tender {
        public long id;
        public long loanId;
        public long userId;
        public double money;
        /** The bonus used on it, or 0. */
        public long bonusId;
        public double interest;
        public long time;
    }

    /** A bonus (red packet) of a user; status 0 usable, 1 used, 3 expired (as MyBonusAdapter shows). */
    public static class Bonus {
        public long id;
        public long userId;
        public int amount;
        public int status;
        /** The smallest tender it may be used on. */
        public int userMoney;
        public long expires;
        /** Its validity in days, and the shortest loan term in days it may be used on. */
        public int validTime;
        public int timeLimit;
        /** A voucher (加息券) of the welfare tab rather than a red packet. */
        public boolean voucher;

        /** Expired: still unused when its time ran out. */
        public boolean expired() {
            return status == 0 && expires != 0 && expires < System.currentTimeMillis();
        }
    }

    /** A line of a user's score: points earned (cdFlag "C") or spent ("D"). */
    public static class Score {
        public long userId;
        public String cdFlag;
        public int points;
        public String summary;
        public long time;
    }

    /** A line of a user's account records: money in (income) or out (cost). */
    public static class Record {
        public long userId;
        public String name;
        /** "income" or "cost". */
        public String type;
        public double money;
        public long time;
    }

    /**
     * A recharge order (charge.html): the amount in yuan, the merchant order id handed to the
     * payment gateway, and status "待支付" until the gateway's notice of payment makes it "充值成功".
     */
    public static class Recharge {
        public long userId;
        public String orderId;
        public double money;
        public long time;
        public String status;
    }

    /**
     * A withdrawal to the user's bound card (withdraws.html): the amount taken from the balance,
     * the fee kept of it (0 while the month's free withdrawals last), status "处理中" (waiting for
     * the bank).
     */
    public static class Withdrawal {
        public long userId;
        public double money;
        public double fee;
        public String cardNo;
        public long cityId;
        public long time;
        public String status;
    }

    /** A bank card bound to a user. */
    public static class Card {
        public long userId;
        public String bankName;
        public String cardNo;
        public String phone;
        public long cityId;
        public String cityName;
    }

    /** A message of the message center: to one user, or to every user when userId is 0. */
    public static class Message {
        public long id;
        public long userId;
        public String name;
        /** The text, in HTML. */
        public String content;
        public long time;
        /** The users who have read it. */
        public java.util.Set<Long> readBy = new java.util.HashSet<>();

        public boolean isFor(User user) {
            return userId == 0 || userId == user.id;
        }
    }

    /** An activity of the activity center: status 1 while it runs, 0 once it has ended. */
    public static class Activity {
        public String name;
        public String picture;
        public String url;
        public int status = 1;
    }

    /** A suggestion a user sent from the feedback screen, with the contact the user gave. */
    public static class Suggestion {
        public long userId;
        public String content;
        public String contactWay;
        public long time;
    }

    /** A bank the platform takes cards of, with its limits (as the app's BankLimit reads them). */
    public static class Bank {
        public String bankName;
        public String singleAmount;
        public String dailyAmont;
        /** The first digits (BIN) of the bank's card numbers: a card's bank is found by them. */
        public List<String> bins = new ArrayList<>();
    }

    /** A city a bank card may be opened in; pinyin orders and indexes the city list. */
    public static class City {
        public long cityId;
        public String cityName;
        public String pinyin;
    }

    public List<Bank> banks = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    /** The pictures users uploaded (litpic_setting), by name. */
    public Map<String, byte[]> uploads = new LinkedHashMap<>();
    public List<User> users = new ArrayList<>();
    public List<Loan> loans = new ArrayList<>();
    public List<Tender> tenders = new ArrayList<>();
    public List<Bonus> bonuses = new ArrayList<>();
    public List<Score> scores = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<TabImage> tabImages = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Suggestion> suggestions = new ArrayList<>();
    /** The newest Android release (android_update.html): its versionCode, and the address its apks are under. */
    public String appVersion;
    public String packageUrl;
    /** The push registration ids the app reported on opening (open_app), with the user then logged in (0: none). */
    public Map<String, Long> pushRegIds = new LinkedHashMap<>();
    /** The devices activated (wapactivation): device id to MAC address. */
    public Map<String, String> activations = new LinkedHashMap<>();

    public static Store load(InputStream json) {
        return new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), Store.class);
    }

    /** A picture the server holds: one a user uploaded, or one under stubs/server/resources/img; or null. */
    public byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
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
