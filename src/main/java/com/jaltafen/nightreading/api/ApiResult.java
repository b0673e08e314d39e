/*
 * Envelope the wrapped answers parse into; result holds the payload typed by T.
 */
package com.jaltafen.nightreading.api;

/** The server's answer: {"code":200,"msg":"…","result":…}. */
public class ApiResult<T> {
    public static final int CODE_OK = 200;

    public int code;
    public String msg;
    public T result;
}
