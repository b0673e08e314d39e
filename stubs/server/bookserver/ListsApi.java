/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

import static bookserver.BookApi.ids;
import static bookserver.BookApi.newest;
import static bookserver.BookApi.user;
import static bookserver.BookServer.num;
import static bookserver.BookServer.page;
import static bookserver.BookServer.row;
import static bookserver.BookServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's reading history (the reader's request for a book's marks adds to it, see BookApi), the
 * books the user liked, and the top lists: each list of data.tops ranks the books (those with its
 * flag set to 1, if it names one) by one of their counts.
 */
class ListsApi {

    static void register(BookServer server) {
        server.route("api/history/f_history_getHistory", request -> {
            long userId = user(server, request);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject read : newest(server.find("history", read -> num(read, "user_id") == userId), "read_time")) {
                books.add(book(server, read));
            }
            return page(books, request);
        });
        server.route("api/history/f_history_deleteHistory", request -> {
            // is_all 1: the whole history; else the books of book_ids (none when it is empty)
            long userId = user(server, request);
            boolean all = request.num("is_all", 0) == 1;
            List<Long> bookIds = all || request.opt("book_ids").isEmpty() ? new ArrayList<>() : ids(request.str("book_ids"));
            server.remove("history", read -> num(read, "user_id") == userId && (all || bookIds.contains(num(read, "book_id"))));
            return null;
        });
        server.route("api/book/f_book_getLikes", request -> {
            long userId = user(server, request);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject like : server.find("likes", like -> num(like, "user_id") == userId)) {
                // the newest like first
                books.add(0, book(server, like));
            }
            return page(books, request);
        });
        server.route("api/top/f_top_getTops", request -> {
            List<JsonObject> tops = new ArrayList<>();
            for (JsonObject top : server.find("tops", top -> true)) {
                List<JsonObject> books = ranking(server, top);
                tops.add(row("id", top.get("id"), "name", top.get("name"), "contents", books.subList(0, Math.min(5, books.size()))));
            }
            return tops;
        });
        server.route("api/top/f_top_getTopBooks", request -> ranking(server, server.one("tops", request.num("top_id"), "榜单")));
    }

    private static List<JsonObject> ranking(BookServer server, JsonObject top) {
        String flag = str(top, "flag");
        List<JsonObject> books = server.find("books", book -> flag.isEmpty() || num(book, flag) == 1);
        return newest(books, str(top, "order_by"));
    }

    /** The book of a user's record as the lists show it: its id as source_id, with the record's read_time. */
    private static JsonObject book(BookServer server, JsonObject record) {
        JsonObject book = server.one("books", num(record, "book_id"), "书").deepCopy();
        book.add("source_id", book.remove("id"));
        book.add("read_time", record.get("read_time"));
        return book;
    }
}
