package bookserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Config rows and app versions. */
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
    }
}
