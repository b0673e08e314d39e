/*
 * Binds MakeScoreActivity's book-name label and five star images, then attaches click listeners to
 * seven views: back, the five stars and submit. The views array holds them in that order, index 0
 * back, 1 to 5 stars, 6 submit, and each index gets its own listener class. unbind walks the same
 * array to detach them.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bqgread.project.R;

public class MakeScoreActivity_ViewBinding implements Unbinder {
    private MakeScoreActivity target;

    private View[] views;

    public MakeScoreActivity_ViewBinding(MakeScoreActivity target, View source) {
        this.target = target;

        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        int[] starIds = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        for (int i = 0; i < starIds.length; i++) {
            // The activity's stars array must already exist with at least five slots, since each
            // image found is stored straight into it.
            target.stars[i] = Utils.findRequiredViewAsType(source, starIds[i], "field 'stars' and method 'onViewClicked'", ImageView.class);
        }
        views = new View[]{Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'"),
                target.stars[0], target.stars[1], target.stars[2], target.stars[3], target.stars[4],
                Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'")};
        views[0].setOnClickListener(new MakeScoreClickListener(this, target));
        views[1].setOnClickListener(new MakeScoreClickListener2(this, target));
        views[2].setOnClickListener(new MakeScoreClickListener3(this, target));
        views[3].setOnClickListener(new MakeScoreClickListener4(this, target));
        views[4].setOnClickListener(new MakeScoreClickListener5(this, target));
        views[5].setOnClickListener(new MakeScoreClickListener6(this, target));
        views[6].setOnClickListener(new MakeScoreClickListener7(this, target));
    }

    @Override
    public void unbind() {
        MakeScoreActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookName = null;
        for (View view : views) {
            view.setOnClickListener(null);
        }
        views = null;
    }
}
