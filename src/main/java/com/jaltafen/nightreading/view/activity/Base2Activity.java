package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.view.view.HeaderView;

/** A screen under the header bar (head_view): back, title and a right-hand action. */
public abstract class Base2Activity extends BaseActivity {

    public HeaderView headView;

    protected void setHeaderTitle(String title) {
        headView.setTitle(title, true);
    }

    protected void setHeaderTitle(String title, String rightText) {
        headView.setTitle(title, true);
        headView.setRightText(rightText);
    }
}
