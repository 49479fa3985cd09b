/*
 * Backend stand-in (see Backend): logging in, registering, passwords and WeChat sign-in. login_step1
 * tells a registered phone (code 0) from an unknown one (code 1); login_step2 checks the password
 * and starts the user's session. SMS codes are made per phone by send_code and pass once (Store).
 * A WeChat openid is bound to at most one user; wechat_isBanding logs that user in.
 */
package server;

class LoginApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("login_step1.html", request -> {
            String phone = request.require("telephone");
            if (store.user(phone) == null) {
                // From the WeChat sign-in (LoginWeixinActivity) an unknown phone registers next,
                // and that screen counts down at once: the code is sent now.
                if (request.param("openid") != null) {
                    store.sendCode(phone);
                }
                throw new Backend.Fail(1, "该手机号未注册");
            }
            return null;
        });
        backend.on("login_step2.html", request -> {
            String phone = request.require("telephone");
            String password = request.require("password");
            String openid = request.param("openid");
            Store.User user = store.user(phone);
            if (user == null && request.param("code") != null) {
                // LoginWeixinRegisterActivity: a new user with the code sent by login_step1.
                checkOpenid(store, openid, null);
                Store.User referee = referee(store, request.param("referee"));
                checkCode(store, phone, request.param("code"));
                user = newUser(store, phone, password, referee);
            } else if (user == null || !user.password.equals(password)) {
                throw new Backend.Fail("手机号或密码错误");
            }
            if (openid != null) {
                bind(store, user, openid, request.param("nickname"), request.param("headimgurl"));
            }
            request.startSession(user);
            return user.baseInfo(backend);
        });
        backend.on("send_code.html", request -> {
            String phone = request.require("telephone");
            // FindPwdActivity marks its request with "forgetname": only a registered phone has a
            // password to reset.
            if (request.param("forgetname") != null && store.user(phone) == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            store.sendCode(phone);
            return null;
        });
        backend.on("signup.html", request -> {
            String phone = request.require("telephone");
            String password = request.require("password");
            if (store.user(phone) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            Store.User referee = referee(store, request.param("referee"));
            checkCode(store, phone, request.require("code"));
            request.startSession(newUser(store, phone, password, referee));
            return null;
        });
        backend.on("forgetPWD.html", request -> {
            String phone = request.require("telephone");
            Store.User user = store.user(phone);
            if (user == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            String password = request.require("password");
            checkCode(store, phone, request.require("code"));
            user.password = password;
            return null;
        });
        backend.on("myhome/updatePWD.html", request -> {
            Store.User user = request.login();
            if (!user.password.equals(request.require("password"))) {
                throw new Backend.Fail("原密码错误");
            }
            String password = request.require("new_password");
            if (!password.equals(request.param("new_password2"))) {
                throw new Backend.Fail("两次输入的密码不一致");
            }
            user.password = password;
            return null;
        });
        backend.on("wechat_isBanding.html", request -> {
            Store.User user = store.userByOpenid(request.require("openid"));
            if (user == null) {
                throw new Backend.Fail(1, "该微信未关联账户");
            }
            request.startSession(user);
            return user.baseInfo(backend);
        });
        backend.on("myhome/wechat_binding.html", request -> {
            Store.User user = request.login();
            if (!user.password.equals(request.require("password"))) {
                throw new Backend.Fail("登录密码错误");
            }
            bind(store, user, request.require("openid"), request.param("nickname"), request.param("headimgurl"));
            return null;
        });
    }

    private static void checkCode(Store store, String phone, String code) {
        if (!store.useCode(phone, code)) {
            throw new Backend.Fail("验证码错误");
        }
    }

    /** The inviting user named by an invite code (the inviter's phone), or null when none is given. */
    private static Store.User referee(Store store, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        Store.User referee = store.user(phone);
        if (referee == null) {
            throw new Backend.Fail("邀请人不存在");
        }
        return referee;
    }

    private static Store.User newUser(Store store, String phone, String password, Store.User referee) {
        Store.User user = store.addUser(phone, password);
        if (referee != null) {
            user.refereeId = referee.id;
        }
        // The newcomer red packet (注册即领新手红包): 10 yuan off a tender of 1000 or more on a loan
        // of 7 days or more, for 30 days.
        Store.Bonus bonus = new Store.Bonus();
        bonus.id = store.bonuses.isEmpty() ? 1 : store.bonuses.get(store.bonuses.size() - 1).id + 1;
        bonus.userId = user.id;
        bonus.amount = 10;
        bonus.userMoney = 1000;
        bonus.validTime = 30;
        bonus.timeLimit = 7;
        bonus.expires = user.createdAt + 30 * 24 * 3600 * 1000L;
        store.bonuses.add(bonus);
        return user;
    }

    /** Refuses an openid that another user than this one (null: anyone) has bound. */
    private static void checkOpenid(Store store, String openid, Store.User user) {
        Store.User bound = openid == null ? null : store.userByOpenid(openid);
        if (bound != null && bound != user) {
            throw new Backend.Fail("该微信已关联其他账户");
        }
    }

    /** Binds the openid and the WeChat profile (nickname, head picture) to the user. */
    private static void bind(Store store, Store.User user, String openid, String nickname, String headimgurl) {
        checkOpenid(store, openid, user);
        user.openid = openid;
        user.nickname = nickname;
        user.headimgurl = headimgurl;
    }
}
