package com.jaltafen.nightreading;

public class Constants {
    /** The book server; the Java system property "nightreading.api" points it elsewhere. */
    public static final String BASE_URL = System.getProperty("nightreading.api", "http://api.example/");
    /** A picture host the screens name; the Java system property "nightreading.pictures" points them all elsewhere. */
    public static String pictureHost(String host) {
        return System.getProperty("nightreading.pictures", host);
    }
    /** The book cache folder: the chapter texts the reader fetched, one folder per book. */
    public static final String BOOK_CACHE_PATH = App.getInstance().getCacheDir().getPath() + "/book/";
}
