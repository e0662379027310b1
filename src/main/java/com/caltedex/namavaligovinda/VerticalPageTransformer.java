package com.caltedex.namavaligovinda;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer
	{
		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position)
			{
				if (position < -1)
					{ // [-Infinity,-1)
						// This page is way off-screen to the left.
						view.setAlpha(0);

					} else if (position <= 0) { // [-1,0]
						// Use the default slide transition when moving to the
						// left page
						view.setAlpha(1);
						// Cancel the pager's own sideways slide and shift the page up by the same
						// fraction of its height. At -0.5 on a 400x800 page, this gives
						// translationX 200 and translationY -400.
						view.setTranslationX(view.getWidth() * -position);
						view.setTranslationY(position * view.getHeight());
						view.setScaleX(1);
						view.setScaleY(1);

					} else if (position <= 1) { // (0,1]
						view.setAlpha(1);
						// Counteract the default swipe
						view.setTranslationX(view.getWidth() * -position);
						// Scale the page down (between MIN_SCALE and 1)
						float scaleFactor = MIN_SCALE
								+ (1 - MIN_SCALE) * (1 - Math.abs(position));
						// The incoming page is not moved vertically; it grows in place. At
						// position 0.5, scale is 0.75 + 0.25 * 0.5 = 0.875.
						view.setScaleX(scaleFactor);
						view.setScaleY(scaleFactor);

					} else { // (1,+Infinity]
						// This page is way off-screen to the right.
						view.setAlpha(0);
					}
			}
	}
