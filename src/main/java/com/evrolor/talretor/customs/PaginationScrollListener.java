/*
 * Asks for the next page when a RecyclerView with a linear layout manager is scrolled down to its
 * last item. Subclasses supply loadMoreItems and report whether a load is running or the last page
 * is reached, and either state suppresses the request.
 */
package com.evrolor.talretor.customs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
	final LinearLayoutManager layoutManager;
	
	public PaginationScrollListener(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}
	
	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (dy > 0) //check for scroll down
		{
			int visibleItemCount = layoutManager.getChildCount();
			int totalItemCount = layoutManager.getItemCount();
			int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
			
			if (!isLoading() && !isLastPage()) {
				// Example: 5 children laid out from position 15 of 20 items gives 15 + 5 = 20,
				// which is at least 20, so a load starts; a first position of -1, meaning nothing
				// is laid out, is skipped.
				if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
						&& firstVisibleItemPosition >= 0) {
					loadMoreItems();
				}
			}
		}
	}
	
	protected abstract void loadMoreItems();
	
	public abstract boolean isLastPage();
	
	public abstract boolean isLoading();
}
