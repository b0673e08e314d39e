/*
 * ButterKnife binding for CacheActivity that fills the three size labels and gives each of the
 * three cache rows a debounced listener calling onViewClicked; unbind nulls the labels, detaches
 * the listeners and then runs the base unbind.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltafen.nightreading.view.activity.Base2Activity_ViewBinding;
import com.bqgread.project.R;

public class CacheActivity_ViewBinding extends Base2Activity_ViewBinding {
	private CacheActivity target;

	/**
	 * The rows with listeners are kept only so unbind can detach them; they aren't stored on the
	 * activity, so their lookup messages name only the method.
	 */
	private View view2131296833;
	private View view2131296835;
	private View view2131296834;

	public CacheActivity_ViewBinding(final CacheActivity target, View source) {
		super(target, source);

		this.target = target;

		target.tvCacheImg = Utils.findRequiredViewAsType(source, R.id.tv_cache_img, "field 'tvCacheImg'", TextView.class);
		target.tvCacheBook30 = Utils.findRequiredViewAsType(source, R.id.tv_cache_book_30, "field 'tvCacheBook30'", TextView.class);
		target.tvCacheBookAll = Utils.findRequiredViewAsType(source, R.id.tv_cache_book_all, "field 'tvCacheBookAll'", TextView.class);
		View view;
		// A missing row id throws here, so the layout must contain every clickable row.
		view = Utils.findRequiredView(source, R.id.rl_cache_images, "method 'onViewClicked'");
		view2131296835 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_cache_book_30, "method 'onViewClicked'");
		view2131296833 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}

		});
		view = Utils.findRequiredView(source, R.id.rl_cache_book_all, "method 'onViewClicked'");
		view2131296834 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		CacheActivity target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCacheImg = null;
		target.tvCacheBook30 = null;
		target.tvCacheBookAll = null;

		// Removing the listeners drops their captured reference to target.
		view2131296835.setOnClickListener(null);
		view2131296835 = null;
		view2131296833.setOnClickListener(null);
		view2131296833 = null;
		view2131296834.setOnClickListener(null);
		view2131296834 = null;

		super.unbind();
	}
}
