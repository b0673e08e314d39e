package com.jaltafen.nightreading.utils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaltafen.nightreading.bean.ReadTimeBean;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.mvp.presenter.Presenter;

/** Sends the reading time the reader posts when it closes to the server's read-time records. */
public class ReadTimeRecorder {

    @Subscribe(tags = {@Tag("EVENT_TYPE_ADD_READ_TIME")})
    public void addReadTime(ReadTimeBean readTime) {
        new Presenter(null).addReadTime(DataCenter.getInstance().getUser().getId(), readTime.getBookId(), readTime.getReadSeconds());
    }
}
