/*
 * Every answer in this stub comes from the local file, never from the Bmob server the real SDK
 * reaches over the network. A query therefore fails only when that file is missing or unreadable,
 * and the listener then gets a BmobException as it would from the SDK.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bmob SDK's query (neither the SDK nor its server can be had here). The server
 * is a JSON data file, its path the system property "bmob.data" (default stubs/bmob-data.json):
 * one array of rows per table, named by the bean's class name, each row with its objectId. A
 * pointer field, {"__type":"Pointer","className":"AdmobAccount","objectId":"..."}, becomes that
 * whole row when the query includes it. Callbacks arrive later on the main thread.
 */
public class BmobQuery<T> {
    public static final String DATA_PROPERTY = "bmob.data";
    public static final int ERROR_NOT_FOUND = 101;
    public static final int ERROR_DATA = 9016;

    private int limit = Integer.MAX_VALUE;
    private final List<String> includes = new ArrayList<String>();

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Comma-separated pointer fields to resolve into whole objects. */
    public void include(String fields) {
        for (String field : fields.split(",")) {
            includes.add(field.trim());
        }
    }

    public void findObjects(final FindListener<T> listener) {
        List<T> rows = new ArrayList<T>();
        BmobException error = null;
        try {
            Class<T> type = typeOf(listener);
            JsonObject data = load();
            for (JsonElement row : table(data, type.getSimpleName())) {
                if (rows.size() >= limit) {
                    break;
                }
                rows.add(toObject(data, row.getAsJsonObject(), type));
            }
        } catch (BmobException e) {
            rows = null;
            error = e;
        }
        final List<T> result = rows;
        final BmobException exception = error;
        post(new Runnable() {
            public void run() {
                listener.done(result, exception);
            }
        });
    }

    public void getObject(String objectId, final QueryListener<T> listener) {
        T object = null;
        BmobException error = null;
        try {
            Class<T> type = typeOf(listener);
            JsonObject data = load();
            JsonObject row = find(data, type.getSimpleName(), objectId);
            if (row == null) {
                throw new BmobException(ERROR_NOT_FOUND, "object not found for the objectId: " + objectId);
            }
            object = toObject(data, row, type);
        } catch (BmobException e) {
            error = e;
        }
        final T result = object;
        final BmobException exception = error;
        post(new Runnable() {
            public void run() {
                listener.done(result, exception);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Class<T> typeOf(Object listener) {
        return (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    private static JsonObject load() throws BmobException {
        String path = System.getProperty(DATA_PROPERTY, "stubs/bmob-data.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new BmobException(ERROR_DATA, "data file unreadable: " + path + " (" + e.getMessage() + ")");
        }
    }

    private static JsonArray table(JsonObject data, String className) {
        return data.has(className) ? data.getAsJsonArray(className) : new JsonArray();
    }

    private static JsonObject find(JsonObject data, String className, String objectId) {
        for (JsonElement row : table(data, className)) {
            JsonElement id = row.getAsJsonObject().get("objectId");
            if (id != null && id.getAsString().equals(objectId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private T toObject(JsonObject data, JsonObject row, Class<T> type) {
        JsonObject object = row.deepCopy();
        for (String field : includes) {
            JsonElement value = object.get(field);
            if (value != null && value.isJsonObject() && value.getAsJsonObject().has("className")) {
                JsonObject pointer = value.getAsJsonObject();
                JsonObject target = find(data, pointer.get("className").getAsString(),
                        pointer.get("objectId").getAsString());
                if (target != null) {
                    object.add(field, target);
                }
            }
        }
        return new Gson().fromJson(object, type);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
