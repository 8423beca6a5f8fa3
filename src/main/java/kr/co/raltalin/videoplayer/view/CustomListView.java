/*
 * ListView that asks its update listener for the next page when scrolling reaches the last row,
 * and hides or shows a top button as the first row returns or leaves. mLockListView blocks further
 * requests while a page is loading and mUpdateStop halts paging. unlockListView changes both
 * flags, so paging stays stopped until mUpdateStop is cleared. Both listeners are cast to
 * SearchPage when used.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import kr.co.raltalin.videoplayer.search.SearchPage;

import listview.UpdateMoveTopListener;
import listview.UpdateListListener;

import logging.Logger;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	public boolean mLockListView = false;
	public boolean mUpdateStop = false;
	public int mPageNum         = 1;

	public UpdateListListener mUpdateListListener;
	public UpdateMoveTopListener mUpdateMoveTopListener;

	public void setUpdateListListener(UpdateListListener l) {
		mUpdateListListener = l;
	}

	public void setUpdateMoveTopListener(UpdateMoveTopListener l) {
		mUpdateMoveTopListener = l;
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		super.setOnScrollListener(this);
		setDividerHeight(0);
		setFooterDividersEnabled(false);
	}

	/**
	 * An IndexOutOfBoundsException while drawing children is dropped, so that frame stops drawing
	 * instead of throwing.
	 */
	@Override
	public final void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException ignored) {  }
	}

	public boolean mTouchHandled = false;

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Reset first so an event whose dispatch throws is reported as not handled.
		mTouchHandled = false;
		try{
			mTouchHandled = super.dispatchTouchEvent(ev);
		}catch (IndexOutOfBoundsException ignored) { }
		return mTouchHandled;
	}

	public boolean mTrackballHandled = false;

	@Override
	public final boolean dispatchTrackballEvent(MotionEvent event) {
		mTrackballHandled = false;
		try{
			mTrackballHandled = super.dispatchTrackballEvent(event);
		}catch (IndexOutOfBoundsException ignored) { }
		return mTrackballHandled;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Logger.debug(">>> onScroll :: firstVisibleItem = " + firstVisibleItem);
		Logger.debug(">>> onScroll :: visibleItemCount = " + visibleItemCount);
		Logger.debug(">>> onScroll :: totalItemCount = " + totalItemCount);
		Logger.debug(">>> onScroll :: totalItemCount_mLockListView = " + mLockListView);

		try{
			// The last row is visible when first plus visible equals total: first 8, visible 4,
			// total 12.
			int lastItem = firstVisibleItem + visibleItemCount;
			if(lastItem == totalItemCount){
				// A list with one row or none never requests a page.
				if(totalItemCount > 1){
					if(!mLockListView){
				    	if(mUpdateStop){
				    		return;
				    	}
				    	mPageNum = mPageNum + 1;
						Logger.debug(">>> onScroll :: mPageNum = " + mPageNum);

				    	// True only when mPageNum was 0 before the increment, which re-enables
				    	// paging.
				    	if(mPageNum == 1) {
				    		setmUpdateStop(false);
				    	}

						// Stays locked until the caller clears it, so further scroll events don't
						// request the same page again.
						mLockListView = true;
						if (mUpdateListListener != null) {
							((SearchPage) mUpdateListListener).loadPage(mPageNum);
						}
					}
			    }
			}

			// The top button is hidden while the first row is at the top and shown otherwise;
			// exceptions from either block are swallowed by the catch below.
			if ( firstVisibleItem == 0 ) {
				((SearchPage) mUpdateMoveTopListener).topButton.setVisibility(View.GONE);
			} else {
				((SearchPage) mUpdateMoveTopListener).topButton.setVisibility(View.VISIBLE);
			}
		}catch (Exception ignored) {

		}
	}

	/**
	 * Releases the loading lock but also sets mUpdateStop, so the next bottom reach requests
	 * nothing until setmUpdateStop(false).
	 */
	public final void unlockListView(){
		setmUpdateStop(true);
		mLockListView = false;
	}

	public void setmLockListView(boolean _mLockListView){
		mLockListView = _mLockListView;
	}

	public void setmUpdateStop(boolean _mUpdateStop){
		mUpdateStop = _mUpdateStop;
	}
}
