/*
 * Click handler for a ranking category. It starts TopListActivity from the adapter's activity with
 * the category's name and id as extras under the keys CATEGROY_TITLE and CATEGROY_VALUE, and the
 * receiving screen must read those keys with exactly this spelling.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.Intent;
import android.view.View;

import com.jaltafen.nightreading.bean.TopBean;

class TopCategoryClickListener implements View.OnClickListener {
    final TopActivity.TopAdapter owner;
    final TopBean bean;

    TopCategoryClickListener(TopActivity.TopAdapter owner, TopBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, TopListActivity.class);
        intent.putExtra("CATEGROY_TITLE", this.bean.getName());
        intent.putExtra("CATEGROY_VALUE", this.bean.getId());
        this.owner.activity.startActivity(intent);
    }
}
