package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import com.google.gson.Gson;

/** Gson in and out. GsonToBean throws on malformed JSON and returns null for an empty string. */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
