/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Users: registration, login, verification codes, passwords, the user's own fields and phone. */
class UserApi {

    /** How long a sent verification code can be used. */
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();
    private static final List<String> EDITABLE = Arrays.asList("nick_name", "sex", "ico_picture");

    static void register(BookServer server) {
        server.route("api/user/f_user_login", request -> {
            JsonObject user = known(server, request.str("phone"));
            if (!user.get("password").getAsString().equals(request.str("password"))) {
                throw new ApiError(400, "密码错误");
            }
            return withoutPassword(user);
        });
        // type 1 registers a new phone, type 2 resets the password of a known one, type 3 moves an
        // account to a new phone.
        server.route("api/user/f_user_sendCode", request -> {
            String phone = request.str("phone");
            if ("2".equals(request.str("type"))) {
                known(server, phone);
            }
            if ("3".equals(request.str("type")) && find(server, phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject sent = new JsonObject();
            sent.addProperty("code", code);
            sent.addProperty("expires", System.currentTimeMillis() + CODE_LIFE_MS);
            codes(server).add(phone, sent);
            // Stands in for the SMS.
            System.out.println("验证码 " + phone + ": " + code);
            return "验证码已发送";
        });
        server.route("api/user/f_user_register", request -> {
            String phone = request.str("phone");
            if (find(server, phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            useCode(server, phone, request.str("code"));
            JsonObject user = new JsonObject();
            user.addProperty("id", server.nextId("users"));
            user.addProperty("phone", phone);
            user.addProperty("password", request.str("password"));
            user.addProperty("login_name", phone);
            user.addProperty("nick_name", "");
            user.addProperty("ico_picture", 1);
            user.addProperty("sex", 0);
            server.data.getAsJsonArray("users").add(user);
            return withoutPassword(user);
        });
        server.route("api/user/f_user_resetPassword", request -> {
            JsonObject user = known(server, request.str("phone"));
            useCode(server, user.get("phone").getAsString(), request.str("code"));
            user.addProperty("password", request.str("password"));
            return withoutPassword(user);
        });
        // key names the field to set: nick_name, sex, ico_picture; a number field stays a number.
        server.route("api/user/f_user_updateUserInfo", request -> {
            JsonObject user = server.one("users", request.num("user_id", 0), "用户");
            String key = request.str("key");
            if (!EDITABLE.contains(key)) {
                throw new ApiError(400, "不能修改" + key);
            }
            String value = request.str("value");
            user.add(key, user.get(key).getAsJsonPrimitive().isNumber() ? new JsonPrimitive(Long.parseLong(value)) : new JsonPrimitive(value));
            return withoutPassword(user);
        });
        server.route("api/user/f_user_updatePhone", request -> {
            JsonObject user = server.one("users", request.num("user_id", 0), "用户");
            String phone = request.str("phone");
            if (find(server, phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            useCode(server, phone, request.str("code"));
            user.addProperty("phone", phone);
            return withoutPassword(user);
        });
        server.route("api/user/f_user_updatePassword", request -> {
            JsonObject user = server.one("users", request.num("user_id", 0), "用户");
            if (!user.get("password").getAsString().equals(request.str("old_password"))) {
                throw new ApiError(400, "原密码错误");
            }
            user.addProperty("password", request.str("password"));
            return withoutPassword(user);
        });
    }

    private static JsonObject find(BookServer server, String phone) {
        List<JsonObject> users = server.find("users", user -> user.get("phone").getAsString().equals(phone));
        return users.isEmpty() ? null : users.get(0);
    }

    private static JsonObject known(BookServer server, String phone) {
        JsonObject user = find(server, phone);
        if (user == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        return user;
    }

    /** The codes sent, by phone: {"code":"123456","expires":millis}. */
    private static JsonObject codes(BookServer server) {
        if (!server.data.has("codes")) {
            server.data.add("codes", new JsonObject());
        }
        return server.data.getAsJsonObject("codes");
    }

    /** Refuses a wrong or expired code; a right one is used up. */
    private static void useCode(BookServer server, String phone, String code) {
        JsonObject sent = codes(server).getAsJsonObject(phone);
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        if (sent.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(400, "验证码已过期");
        }
        codes(server).remove(phone);
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
