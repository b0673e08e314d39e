/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

import static bookserver.BookServer.num;
import static bookserver.BookServer.now;
import static bookserver.BookServer.page;
import static bookserver.BookServer.row;
import static bookserver.BookServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Books: search, pages, chapters and their texts, comments, likes, shelves, downloads, bookmarks,
 * the reading record and the daily read quota. Chapters are made from a book's chapter_count:
 * chapter n has id book_id * 1000 + n and its text is put together from the seed's sentences.
 */
class BookApi {
    private static final String[] FLAGS = {"is_sexy", "is_featured", "is_man", "is_woman", "is_day_update",
            "is_vip", "is_up_already", "is_hot", "is_finished"};
    private static final Pattern CHAPTER_FILE = Pattern.compile("files/chapters/(\\d+)/(\\d+)\\.txt");
    private static final Pattern BOOK_FILE = Pattern.compile("files/books/(\\d+)\\.txt");

    static void register(BookServer server) {
        server.route("api/search/f_search_searchBooks", request -> page(search(server, request), request));
        server.route("api/search/f_search_youLike", request -> page(search(server, request), request));
        // dict_id_1 0: the first-level categories
        server.route("api/search/f_search_getBookTypes", request -> request.num("dict_id_1") == 0 ? server.find("categories", category -> true)
                : server.find("types", type -> num(type, "dict_id_1") == request.num("dict_id_1")));
        server.route("api/book/f_book_getBookDetail", request -> {
            long bookId = request.num("book_id");
            long userId = request.num("user_id", 0);
            JsonObject detail = server.one("books", bookId, "书").deepCopy();
            detail.addProperty("is_user_like_already", has(server, "likes", userId, bookId) ? 1 : 0);
            detail.addProperty("is_user_shelf_already", has(server, "shelf", userId, bookId) ? 1 : 0);
            return detail;
        });
        server.route("api/book/f_book_alsoLike", request -> {
            long bookId = request.num("book_id");
            long category = request.num("dict_id_1", 0) != 0 ? request.num("dict_id_1") : num(server.one("books", bookId, "书"), "dict_id_1");
            return page(server.find("books", book -> num(book, "dict_id_1") == category && num(book, "id") != bookId), request);
        });
        server.route("api/book/f_book_addLike", request -> {
            long userId = user(server, request);
            JsonObject book = server.one("books", request.num("book_id"), "书");
            if (!has(server, "likes", userId, num(book, "id"))) {
                server.add("likes", row("user_id", userId, "book_id", book.get("id")));
                book.addProperty("like_sum", num(book, "like_sum") + 1);
            }
            return null;
        });
        server.route("api/book/f_book_cancelLike", request -> {
            long userId = user(server, request);
            for (long bookId : ids(request.str("book_id"))) {
                if (has(server, "likes", userId, bookId)) {
                    server.remove("likes", like -> mine(like, userId, bookId));
                    JsonObject book = server.one("books", bookId, "书");
                    book.addProperty("like_sum", num(book, "like_sum") - 1);
                }
            }
            return null;
        });
        server.route("api/book/f_book_addScore", request -> {
            JsonObject book = server.one("books", request.num("book_id"), "书");
            long score = request.num("score");
            if (score < 1 || score > 5) {
                throw new ApiError(400, "评分应为1到5星");
            }
            book.addProperty("score_" + score, num(book, "score_" + score) + 1);
            return null;
        });
        server.route("api/book/f_book_getEveryBook", request -> {
            JsonObject book = server.one("books", server.data.get("every_book").getAsLong(), "书");
            return row("id", book.get("id"), "book_name", book.get("book_name"), "introduction", book.get("introduction"));
        });
        server.route("api/user/f_user_getUserInfo", request -> {
            // user 0 is every guest: they share one count
            String key = LocalDate.now() + "/" + request.num("user_id", 0);
            JsonObject reads = server.data.getAsJsonObject("reads");
            long count = reads.has(key) ? reads.get(key).getAsLong() : 0;
            long left = Long.parseLong(server.config("read_quota")) - count;
            if (Boolean.parseBoolean(request.opt("is_read")) && left > 0) {
                reads.addProperty(key, count + 1);
            }
            return row("remaining_can_read_times", left);
        });
        server.route("api/chapter/f_chapter_getAllChapters", request -> chapters(server, request.num("book_id")));
        server.route("api/chapter/f_chapter_getChapters", request -> page(chapters(server, request.num("book_id")), request));
        server.route("api/comment/f_comment_getComments", request -> {
            long bookId = request.num("book_id");
            return page(newest(server.find("comments", comment -> num(comment, "book_id") == bookId), "add_time"), request);
        });
        server.route("api/comment/f_comment_addComment", request -> {
            long userId = user(server, request);
            JsonObject book = server.one("books", request.num("book_id"), "书");
            if (request.str("content").trim().isEmpty()) {
                throw new ApiError(400, "评论内容不能为空");
            }
            JsonObject comment = row("id", server.nextId("comments"), "book_id", book.get("id"), "user_id", userId,
                    "user_name", request.str("user_name"), "ico_picture", server.one("users", userId, "用户").get("ico_picture"),
                    "content", request.str("content"), "add_time", now());
            server.add("comments", comment);
            return comment;
        });
        server.route("api/shelf/f_shelf_addBooks", request -> {
            long userId = user(server, request);
            for (long bookId : ids(request.str("book_ids"))) {
                server.one("books", bookId, "书");
                if (!has(server, "shelf", userId, bookId)) {
                    if (shelf(server, userId).size() >= Long.parseLong(server.config("shelf_limit"))) {
                        throw new ApiError(400, "书架已满");
                    }
                    server.add("shelf", row("user_id", userId, "book_id", bookId, "add_time", now()));
                }
            }
            return null;
        });
        server.route("api/shelf/f_shelf_deleteBooks", request -> {
            long userId = user(server, request);
            List<Long> bookIds = ids(request.str("book_ids"));
            server.remove("shelf", entry -> num(entry, "user_id") == userId && bookIds.contains(num(entry, "book_id")));
            return null;
        });
        server.route("api/shelf/f_shelf_getShelf", request -> {
            long userId = user(server, request);
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject entry : shelf(server, userId)) {
                JsonObject book = server.one("books", num(entry, "book_id"), "书");
                books.add(row("source_id", book.get("id"), "book_name", book.get("book_name"), "author", book.get("author"),
                        "book_picture_url", book.get("book_picture_url"), "chapter_time", book.get("update_time"),
                        "chapter_title", title(server, num(book, "id"), (int) num(book, "chapter_count"))));
            }
            JsonObject shelf = page(books, request);
            shelf.addProperty("limit", server.config("shelf_limit"));
            shelf.addProperty("bookSum", books.size());
            return shelf;
        });
        server.route("api/shelf/f_shelf_getShelfInfo", request -> {
            return row("max_likes", Long.parseLong(server.config("shelf_limit")), "total_counts", shelf(server, user(server, request)).size());
        });
        server.route("api/download/f_download_getDownloads", request -> {
            long userId = user(server, request);
            List<JsonObject> downloads = new ArrayList<>();
            for (JsonObject record : newest(server.find("downloads", record -> num(record, "user_id") == userId), "download_time")) {
                JsonObject download = server.one("books", num(record, "book_id"), "书").deepCopy();
                download.add("source_id", download.remove("id"));
                download.add("download_time", record.get("download_time"));
                downloads.add(download);
            }
            return page(downloads, request);
        });
        server.route("api/download/f_download_deleteDownloads", request -> {
            long userId = user(server, request);
            List<Long> bookIds = ids(request.str("book_ids"));
            server.remove("downloads", record -> num(record, "user_id") == userId && bookIds.contains(num(record, "book_id")));
            return null;
        });
        server.route("api/download/f_download_addDownload", request -> {
            long userId = request.num("user_id", 0);
            JsonObject book = server.one("books", request.num("book_id"), "书");
            book.addProperty("download_times", num(book, "download_times") + 1);
            if (userId > 0) {
                server.remove("downloads", record -> mine(record, userId, num(book, "id")));
                server.add("downloads", row("user_id", userId, "book_id", book.get("id"), "download_time", now()));
            }
            return null;
        });
        server.route("api/mark/f_mark_addMark", request -> {
            // the mark's content comes as book_name
            JsonObject mark = row("id", server.nextId("marks"), "user_id", user(server, request),
                    "book_id", server.one("books", request.num("book_id"), "书").get("id"), "chapter_id", request.num("chapter_id"),
                    "chapter_title", request.opt("chapter_title"), "book_name", request.opt("book_name"),
                    "book_picture_url", request.opt("book_picture_url"), "page_index", request.num("page_index", 0),
                    "font_size", request.num("font_size", 0), "add_time", now());
            server.add("marks", mark);
            return mark;
        });
        server.route("api/mark/f_mark_getMarks", request -> {
            // book_id 0: the marks of every book; type 1: only those of chapter_id
            long userId = user(server, request);
            long bookId = request.num("book_id", 0);
            boolean ofChapter = request.num("type", 0) == 1;
            long chapterId = request.num("chapter_id", 0);
            if (bookId != 0) {
                // the reader asks for the marks of the book it opens: the book goes first in the history
                server.remove("history", read -> mine(read, userId, bookId));
                server.add("history", row("user_id", userId, "book_id", bookId, "read_time", now()));
            }
            return page(newest(server.find("marks", mark -> num(mark, "user_id") == userId
                    && (bookId == 0 || num(mark, "book_id") == bookId)
                    && (!ofChapter || num(mark, "chapter_id") == chapterId)), "id"), request);
        });
        server.route("api/mark/f_mark_deleteMarks", request -> {
            List<Long> markIds = ids(request.str("ids"));
            server.remove("marks", mark -> markIds.contains(num(mark, "id")));
            return null;
        });
        server.route("api/mark/f_mark_clearMarks", request -> {
            long userId = user(server, request);
            server.remove("marks", mark -> num(mark, "user_id") == userId);
            return null;
        });
        server.route("api/read/f_read_addReadTime", request -> {
            server.add("read_times", row("user_id", user(server, request), "book_id", request.num("book_id"),
                    "read_seconds", request.num("read_seconds"), "add_time", now()));
            return null;
        });
        server.route("api/read/f_read_getRecord", request -> {
            long userId = request.num("user_id", 0);
            long bookId = request.num("book_id");
            List<JsonObject> records = server.find("records", record -> mine(record, userId, bookId));
            return records.isEmpty() ? null : records.get(0);
        });
    }

    /** The books that pass the search's filters, in the asked order. A flag filter 1 wants the flag 1, 2 anything else. */
    private static List<JsonObject> search(BookServer server, Request request) {
        String words = request.opt("book_name_author").trim();
        long category = request.num("dict_id_1", 0);
        long type = request.num("dict_id_2", 0);
        List<JsonObject> books = server.find("books", book -> {
            for (String flag : FLAGS) {
                long wanted = request.num(flag, 0);
                if (wanted != 0 && (wanted == 1) != (num(book, flag) == 1)) {
                    return false;
                }
            }
            return (category == 0 || num(book, "dict_id_1") == category) && (type == 0 || num(book, "dict_id_2") == type)
                    && (str(book, "book_name").contains(words) || str(book, "author").contains(words));
        });
        // order_by: a book field, highest first, or "<field> asc"
        String[] order = request.opt("order_by").trim().split("\\s+");
        if (!order[0].isEmpty()) {
            Comparator<JsonObject> ascending = Comparator.comparingLong(book -> num(book, order[0]));
            books.sort(order.length > 1 && order[1].equalsIgnoreCase("asc") ? ascending : ascending.reversed());
        }
        return books;
    }

    private static List<JsonObject> chapters(BookServer server, long bookId) {
        List<JsonObject> chapters = new ArrayList<>();
        for (int n = 1; n <= num(server.one("books", bookId, "书"), "chapter_count"); n++) {
            chapters.add(row("id", bookId * 1000 + n, "book_id", bookId, "chapter_title", title(server, bookId, n),
                    "content_url", "/files/chapters/" + bookId + "/" + n + ".txt", "page_no", n));
        }
        return chapters;
    }

    private static String title(BookServer server, long bookId, int n) {
        JsonArray titles = server.data.getAsJsonArray("chapter_titles");
        return "第" + n + "章 " + titles.get((int) ((bookId * 5 + n) % titles.size())).getAsString();
    }

    /** A chapter's paragraphs: every third chapter (1, 4, 7, ...) is long enough for several screens. */
    private static String chapterText(BookServer server, long bookId, int n) {
        JsonArray sentences = server.data.getAsJsonArray("sentences");
        StringBuilder text = new StringBuilder();
        for (int paragraph = 0; paragraph < (n % 3 == 1 ? 30 : 5); paragraph++) {
            text.append("\u3000\u3000");
            for (int k = 0; k < 3; k++) {
                text.append(sentences.get((int) ((bookId * 7 + n * 3 + paragraph * 5 + k * 7) % sentences.size())).getAsString());
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** The text at a files/ path: a chapter, or a whole book with each chapter's title on its own line. */
    static String text(BookServer server, String path) {
        Matcher chapter = CHAPTER_FILE.matcher(path);
        Matcher book = BOOK_FILE.matcher(path);
        long bookId = chapter.matches() ? Long.parseLong(chapter.group(1)) : book.matches() ? Long.parseLong(book.group(1)) : 0;
        List<JsonObject> found = server.find("books", row -> num(row, "id") == bookId);
        if (found.isEmpty()) {
            return null;
        }
        long count = num(found.get(0), "chapter_count");
        if (chapter.matches()) {
            int n = Integer.parseInt(chapter.group(2));
            return n >= 1 && n <= count ? chapterText(server, bookId, n) : null;
        }
        StringBuilder text = new StringBuilder();
        for (int n = 1; n <= count; n++) {
            text.append(title(server, bookId, n)).append('\n').append(chapterText(server, bookId, n));
        }
        return text.toString();
    }

    /** The user the request is made for; a guest (0) or an unknown user is refused. */
    static long user(BookServer server, Request request) {
        long userId = request.num("user_id", 0);
        if (userId == 0) {
            throw new ApiError(401, "请先登录");
        }
        server.one("users", userId, "用户");
        return userId;
    }

    static boolean mine(JsonObject record, long userId, long bookId) {
        return num(record, "user_id") == userId && num(record, "book_id") == bookId;
    }

    private static boolean has(BookServer server, String list, long userId, long bookId) {
        return !server.find(list, record -> mine(record, userId, bookId)).isEmpty();
    }

    /** The user's shelf in the order the books were put on it. */
    private static List<JsonObject> shelf(BookServer server, long userId) {
        return server.find("shelf", entry -> num(entry, "user_id") == userId);
    }

    static List<JsonObject> newest(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparingLong((JsonObject row) -> num(row, field)).reversed());
        return rows;
    }

    static List<Long> ids(String commaSeparated) {
        List<Long> ids = new ArrayList<>();
        for (String id : commaSeparated.split(",")) {
            try {
                ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "编号有误: " + commaSeparated);
            }
        }
        return ids;
    }
}
