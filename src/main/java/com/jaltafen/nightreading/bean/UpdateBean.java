package com.jaltafen.nightreading.bean;

/** The newest version of the app, with the address of its file. */
public class UpdateBean {
    private String version_file_path;

    public String getVersion_file_path() {
        return version_file_path;
    }
}
