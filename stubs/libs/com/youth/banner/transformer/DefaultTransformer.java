/*
 * Stand-in for the Banner library's (com.youth.banner) DefaultTransformer, which no registry serves
 * for this build: a page transformer that leaves each page where the pager lays it out.
 */
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
