/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

import static bookserver.BookServer.num;
import static bookserver.BookServer.row;
import static bookserver.BookServer.str;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * The user centre: daily sign-in (coins for a run of consecutive days, the 7 days' rewards from
 * config, day 7's reward from then on), the promotion (invite code, link, invited users and their
 * coins) and the user's withdrawals.
 */
class UserCentreApi {

    static void register(BookServer server) {
        server.route("api/sign/f_sign_getSignInfo", request -> {
            JsonObject sign = sign(server, BookApi.user(server, request));
            String date = str(sign, "sign_date");
            boolean today = date.equals(LocalDate.now().toString());
            // a run that missed yesterday is over
            long day = today || date.equals(LocalDate.now().minusDays(1).toString()) ? num(sign, "day") : 0;
            JsonObject config = new JsonObject();
            String[] rewards = server.config("sign_rewards").split(",");
            for (int i = 0; i < 7; i++) {
                config.addProperty("day" + (i + 1), Long.parseLong(rewards[i]));
            }
            return row("coin", num(sign, "coin"), "day", day, "isSign", today ? 1 : 0, "config", config);
        });
        server.route("api/sign/f_sign_sign", request -> {
            JsonObject sign = sign(server, BookApi.user(server, request));
            LocalDate today = LocalDate.now();
            if (str(sign, "sign_date").equals(today.toString())) {
                throw new ApiError(400, "今天已经签到过了");
            }
            long day = str(sign, "sign_date").equals(today.minusDays(1).toString()) ? num(sign, "day") + 1 : 1;
            long reward = Long.parseLong(server.config("sign_rewards").split(",")[(int) Math.min(day, 7) - 1]);
            sign.addProperty("day", day);
            sign.addProperty("coin", num(sign, "coin") + reward);
            sign.addProperty("sign_date", today.toString());
            return reward;
        });
        server.route("api/invite/f_invite_getInfo", request -> {
            long userId = BookApi.user(server, request);
            List<JsonObject> invites = server.find("invites", invite -> num(invite, "user_id") == userId);
            return row("invite_code", inviteCode(userId), "invite_count", invites.size(),
                    "invite_coin", invites.stream().mapToLong(invite -> num(invite, "coin")).sum());
        });
        server.route("api/invite/f_invite_getUrl", request -> server.config("invite_url") + inviteCode(BookApi.user(server, request)));
        server.route("api/withdraw/f_withdraw_getList", request ->
                BookServer.page(BookApi.newest(withdrawals(server, BookApi.user(server, request)), "withdraw_time"), request));
        server.route("api/withdraw/f_withdraw_getSum", request ->
                withdrawals(server, BookApi.user(server, request)).stream().mapToLong(withdrawal -> num(withdrawal, "withdraw_count")).sum());
    }

    /** The user's sign-in record, made on the first use. */
    private static JsonObject sign(BookServer server, long userId) {
        List<JsonObject> found = server.find("signs", sign -> num(sign, "user_id") == userId);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject sign = row("user_id", userId, "coin", 0, "day", 0, "sign_date", "");
        server.add("signs", sign);
        return sign;
    }

    private static String inviteCode(long userId) {
        return "YD" + (10000 + userId);
    }

    private static List<JsonObject> withdrawals(BookServer server, long userId) {
        return server.find("withdrawals", withdrawal -> num(withdrawal, "user_id") == userId);
    }
}
