/* Part of the book server stand-in (see BookServer.java), which replaces the app's server for tests and the start example. */
package bookserver;

import static bookserver.BookServer.num;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Config rows, app versions, the common questions and the users' feedback (with a picture). */
class CommonApi {

    static void register(BookServer server) {
        server.route("api/common/f_common_getConfig", request -> {
            String key = request.str("key_name");
            JsonObject row = server.data.getAsJsonObject("config").getAsJsonObject(key);
            JsonObject answer = row == null ? new JsonObject() : row.deepCopy();
            answer.addProperty("key_name", key);
            if (row == null) {
                answer.addProperty("key_value", "");
                answer.addProperty("remark", "");
            }
            return answer;
        });
        server.route("api/common/f_common_getVersion", request -> {
            JsonObject newest = null;
            for (JsonElement element : server.data.getAsJsonArray("versions")) {
                JsonObject version = element.getAsJsonObject();
                if (version.get("index").getAsString().equals(request.str("index"))
                        && version.get("type").getAsString().equals(request.str("type"))
                        && (newest == null || version.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                    newest = version;
                }
            }
            if (newest == null) {
                throw new ApiError(404, "没有可用的版本");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("version_name", newest.get("version_name").getAsString());
            answer.addProperty("version_file_path", request.url(newest.get("file").getAsString()));
            return answer;
        });
        server.route("api/my/f_my_getQuestions", request -> BookServer.page(server.find("questions", question -> true), request));
        server.route("api/my/f_my_addUserQuestion", request -> {
            if (request.str("question").trim().isEmpty()) {
                throw new ApiError(400, "请填写问题");
            }
            long id = server.nextId("user_questions");
            String picture = "";
            if (request.files.containsKey("file")) {
                Matcher extension = Pattern.compile("\\.\\w+$").matcher(request.str("file"));
                picture = "/images/feedback/" + id + (extension.find() ? extension.group() : ".jpg");
                server.uploads.put(picture.substring(1), request.files.get("file"));
            }
            server.add("user_questions", BookServer.row("id", id, "user_id", request.num("userId", 0),
                    "username", request.opt("username"), "question", request.str("question"), "picture_url", picture,
                    "add_time", BookServer.now(), "answer_by", "", "answer", "", "answer_time", 0));
            return null;
        });
        server.route("api/my/f_my_getMyQuestions", request -> {
            long userId = request.num("user_id");
            return BookServer.page(BookApi.newest(server.find("user_questions", question -> num(question, "user_id") == userId), "add_time"), request);
        });
    }
}
