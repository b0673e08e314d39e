/*
 * Pairs a static writer with a creator. write puts a bean's Gson JSON into the parcel as one
 * string, and createFromParcel reads that string back into the class given at construction. The
 * two must be used together, write first.
 */
package com.jaltafen.nightreading.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** Parcels a bean as its JSON, the form the server sends it in. */
public class JsonCreator<T> implements Parcelable.Creator<T> {

    private static final Gson GSON = new Gson();
    /**
     * The class Gson builds on read and newArray allocates; it is passed in because T is not known
     * at run time.
     */
    private final Class<T> type;

    public JsonCreator(Class<T> type) {
        this.type = type;
    }

    public static void write(Object bean, Parcel dest) {
        dest.writeString(GSON.toJson(bean));
    }

    @Override
    public T createFromParcel(Parcel source) {
        return GSON.fromJson(source.readString(), type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        // Reflection builds a real array of the given class, which a generic new T[] cannot.
        return (T[]) java.lang.reflect.Array.newInstance(type, size);
    }
}
