package com.jaltafen.nightreading.api;

import java.util.List;

/** A page of a list: {"pageData":{"totalCount":…,"pageSize":…},"list":[…]}. */
public class Page<T> {
    public List<T> list;
}
