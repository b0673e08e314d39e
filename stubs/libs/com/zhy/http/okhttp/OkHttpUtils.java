/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils, no registry serves it): form posts with file parts,
 * sent over OkHttp.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
