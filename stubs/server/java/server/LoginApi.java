/*
 * Backend stand-in (see Backend): logging in. login_step1 tells a registered phone (code 0) from an
 * unknown one (code 1); login_step2 checks the password and starts the user's session.
 */
package server;

class LoginApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("login_step1.html", request -> {
            if (store.user(request.require("telephone")) == null) {
                throw new Backend.Fail(1, "该手机号未注册");
            }
            return null;
        });
        backend.on("login_step2.html", request -> {
            Store.User user = store.user(request.require("telephone"));
            if (user == null || !user.password.equals(request.require("password"))) {
                throw new Backend.Fail("手机号或密码错误");
            }
            request.startSession(user);
            return user.baseInfo(backend);
        });
    }
}
