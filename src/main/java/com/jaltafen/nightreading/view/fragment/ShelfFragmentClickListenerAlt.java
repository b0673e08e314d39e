package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends the debouncing listener, so rapid repeat clicks reach onViewClicked only once.
 */
class ShelfFragmentClickListenerAlt extends DebouncingOnClickListener {
	final ShelfFragment_ViewBinding binding;
	final ShelfFragment target;

	ShelfFragmentClickListenerAlt(ShelfFragment_ViewBinding shelfFragment_ViewBinding,
			ShelfFragment shelfFragment) {
		this.binding = shelfFragment_ViewBinding;
		this.target = shelfFragment;
	}

	@Override
	public void doClick(View view) {
		this.target.onViewClicked(view);
	}
}
