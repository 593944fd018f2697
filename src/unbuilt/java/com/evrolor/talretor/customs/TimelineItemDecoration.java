/*
 * Adds a 42dp gap below timeline rows and draws the divider drawable centred in that gap, inset
 * 48dp from each side. getItemOffsets decides which rows get the gap, and drawVertical calls it
 * again for each visible child, so the drawn dividers follow the same rule as the spacing. No gap
 * is given to the first row, the last row, a row of view type 5, or a row directly followed by
 * one.
 */
package com.evrolor.talretor.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.talretor.R;

public class TimelineItemDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;
	private int dividerSize;
	private static final int TYPE_DATE = 5;
	private Context context;
	
	public TimelineItemDecoration(Context context) {
		this.context = context;
		divider = ContextCompat.getDrawable(this.context, R.drawable.divider_timeline);
		dividerSize = ConvertUtil.dpToPx(this.context, 42);
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		
		int itemPosition = parent.getChildAdapterPosition(view);
		// A child with no adapter position, such as one being removed, keeps the empty offsets set
		// by super.
		if (itemPosition == RecyclerView.NO_POSITION) {
			return;
		}
		
		int endOfListPosition = (parent.getAdapter().getItemCount() - 1);
		
		boolean isFirst = itemPosition < 1;
		boolean isLast = itemPosition == endOfListPosition;
		
		boolean itemIsDate = parent.getAdapter().getItemViewType(itemPosition) == TYPE_DATE;
		boolean nextItemIsDate = (itemPosition + 1 < parent.getAdapter().getItemCount()) && parent.getAdapter().getItemViewType(itemPosition + 1) == TYPE_DATE;
		
		// Example: with view types [5, 1, 1, 5, 1], only position 1 gets the gap, because 0 is
		// first, 2 precedes a type-5 row, 3 is type 5 and 4 is last.
		if (!(!isFirst && !isLast && !itemIsDate && !nextItemIsDate)) {
			outRect.setEmpty();
			return;
		}
		
		outRect.set(0, 0, 0, dividerSize);
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		drawVertical(c, parent);
	}
	
	private void drawVertical(Canvas c, RecyclerView parent) {
		int height = divider.getIntrinsicHeight();
		int padding = ConvertUtil.dpToPx(context, 48);
		int left = parent.getPaddingLeft() + padding;
		int right = parent.getWidth() - parent.getPaddingRight() - padding;
		
		int childCount = parent.getChildCount();
		// Draws below every visible child that received spacing.
		Rect offsets = new Rect();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			// The state is passed as null because getItemOffsets here reads only the adapter, and
			// a zero bottom offset means the child gets no divider.
			getItemOffsets(offsets, child, parent, null);
			if (offsets.bottom == 0) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			
			// Centres the divider in the gap: a 42dp gap of 126px and a 6px divider put the top
			// 60px below the child's bottom margin.
			int top = (child.getBottom() + params.bottomMargin) + ((dividerSize - height) / 2);
			int bottom = top + height;
			
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
