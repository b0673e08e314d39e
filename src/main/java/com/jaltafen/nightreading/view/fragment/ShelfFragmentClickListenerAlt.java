/*
 * Forwards clicks the same way as ShelfFragmentClickListener: a debounced click on a bound view
 * reaches ShelfFragment.onViewClicked together with that view.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShelfFragmentClickListenerAlt extends DebouncingOnClickListener {
	final ShelfFragment_ViewBinding binding;
	final ShelfFragment target;

	ShelfFragmentClickListenerAlt(ShelfFragment_ViewBinding binding,
			ShelfFragment target) {
		this.binding = binding;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.onViewClicked(view);
	}
}
