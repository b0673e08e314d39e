package com.jaltafen.nightreading.bean;

import com.jaltafen.nightreading.bean.book.BookBean;

/** A recommended book. */
public class YouLikeBean extends BookBean {
}
