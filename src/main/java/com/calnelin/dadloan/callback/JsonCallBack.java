/*
 * Reads an OkGo HTTP response as JSON and turns it into a typed object with Gson, streaming the
 * body's characters through a JsonReader. The Type given to the constructor picks the target type.
 * A missing body yields null, and so does the no-argument constructor, which leaves both type and
 * clazz unset.
 */
package com.calnelin.dadloan.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallBack<T> extends AbsCallback<T> {
    private Type type;
    private Context mContext;
    private Class<T> clazz;

    /**
     * The type can be a generic type, for example one built with a Gson TypeToken, so
     * parameterized results keep their element types.
     */
    public JsonCallBack(Type type) {
        this.type = type;
    }

    public JsonCallBack() {
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();

        // No body means nothing to parse, so the call ends with null and skips building a Gson
        // instance.
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (type != null) {
            data = gson.fromJson(jsonReader, type);
        }
        if (clazz != null) {
            data = gson.fromJson(jsonReader, clazz);
        }
        return data;
    }
}
