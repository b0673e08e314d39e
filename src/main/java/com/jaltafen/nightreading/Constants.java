package com.jaltafen.nightreading;

public class Constants {
    /** The book server; the Java system property "nightreading.api" points it elsewhere. */
    public static final String BASE_URL = System.getProperty("nightreading.api", "http://api.example/");
    /** The book cache folder: the chapter texts the reader fetched, one folder per book. */
    public static final String BOOK_CACHE_PATH = App.getInstance().getCacheDir().getPath() + "/book/";
}
