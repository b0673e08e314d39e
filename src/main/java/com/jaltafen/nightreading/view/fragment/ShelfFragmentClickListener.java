/*
 * Routes clicks on views bound by ShelfFragment_ViewBinding to ShelfFragment.onViewClicked,
 * passing along the tapped view.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base class drops further clicks until the current one has been handled
 * on the main thread.
 */
class ShelfFragmentClickListener extends DebouncingOnClickListener {
   
   final ShelfFragment_ViewBinding binding;
   
   final ShelfFragment target;
   
   ShelfFragmentClickListener(ShelfFragment_ViewBinding binding, ShelfFragment target)
   {
      this.binding = binding;
      this.target = target;
   }
   
   @Override
   public void doClick(View view)
   {

         	target.onViewClicked(view);

   }
}
