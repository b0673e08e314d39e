package com.jaltafen.nightreading.bean;

/** One config row of the server, by its key_name. */
public class OneConfigBean {
    private String key_value;
    private String remark;

    public String getKey_value() {
        return key_value;
    }

    public String getRemark() {
        return remark;
    }
}
