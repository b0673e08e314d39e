/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

import static bookserver.BookApi.newest;
import static bookserver.BookServer.num;
import static bookserver.BookServer.page;

/** The platform's notices, and each user's messages with whether the user has read them. */
class NoticeApi {

    static void register(BookServer server) {
        server.route("api/notice/f_notice_getNotices", request -> page(newest(server.find("notices", notice -> true), "add_time"), request));
        server.route("api/message/f_message_getMessages", request -> {
            long userId = BookApi.user(server, request);
            return page(newest(server.find("messages", message -> num(message, "user_id") == userId), "add_time"), request);
        });
        server.route("api/message/f_message_readMessage", request -> {
            server.one("messages", request.num("id"), "消息").addProperty("is_read", 1);
            return null;
        });
    }
}
