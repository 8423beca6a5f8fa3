/*
 * A horizontal row of indicator views in which the selected one is widened and the previous one
 * narrowed by width animations. The constructor starts from dimension resources and built-in
 * colors, then lets XML attributes override them. selectIndicator maps a page position into range,
 * looks up entries in indicators, and animates the child views whose index is each entry's
 * position. currentPosition carries the last selected index from one call to the next.
 */
package kr.co.raltalin.videoplayer.main.programrelatedlist;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import animation.SelectAnimatorListener;
import animation.SelectUpdateListener;
import animation.UnselectAnimatorListener;
import animation.UnselectUpdateListener;

import java.util.LinkedList;

import kr.co.raltalin.videoplayer.R;

import styles.StyleAttrs;

@SuppressLint("ResourceType")
public final class ProgramRelatedPagerIndicator extends LinearLayout {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Opaque white; the unselected color is white at about half alpha.
     */
    public int selectedColor = Color.argb(255, 255, 255, 255);

    public int unselectedColor = Color.argb(128, 255, 255, 255);

    public int selectedWidth;

    public int unselectedWidth;

    public int indicatorHeight;

    /**
     * Number of pages; selectIndicator folds positions at or past this value back into range.
     */
    public int count = 7;

    /**
     * Index into indicators of the entry selected last; it starts at 0.
     */
    public int currentPosition;

    public ProgramRelatedPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);

        this.selectedWidth = getResources().getDimensionPixelSize(R.dimen.dimen_60);
        this.unselectedWidth = getResources().getDimensionPixelSize(R.dimen.dimen_18);
        this.indicatorHeight = getResources().getDimensionPixelSize(R.dimen.dimen_24);

        this.indicators = new LinkedList<>();

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.PagerIndicator,
                DEFAULT_STYLE, 0);

        // Only attributes set in the XML or style are visited, so the others keep the defaults
        // from resources and field initializers.
        final int indexCount = typedArray.getIndexCount();

        for (int i = 0; i < indexCount; ++i) {
            final int attr = typedArray.getIndex(i);
            // Indexes follow the order of StyleAttrs.PagerIndicator: 0 count, 1 height, 2 selected
            // color, 3 selected width, 4 unselected color, 5 unselected width.
            switch (attr) {
                case 0: {
                    this.count = typedArray.getInt(attr, this.count);
                    break;
                }
                case 1: {
                    this.indicatorHeight = typedArray.getDimensionPixelSize(attr, indicatorHeight);
                    break;
                }
                case 2: {
                    this.selectedColor = typedArray.getColor(attr, this.selectedColor);
                    break;
                }
                case 3: {
                    this.selectedWidth = typedArray.getDimensionPixelSize(attr, this.selectedWidth);
                    break;
                }
                case 4: {
                    this.unselectedColor = typedArray.getColor(attr, this.unselectedColor);
                    break;
                }
                case 5: {
                    this.unselectedWidth = typedArray.getDimensionPixelSize(attr, this.unselectedWidth);
                    break;
                }
                default: /* nop */
                    break;
            }
        }

        // The TypedArray must not be read after it is recycled.
        typedArray.recycle();
    }

    /**
     * Pairs a child-view index with a selected flag; equals and hashCode cover both fields, so
     * toggling selected changes the hash.
     */
    public static final class Indicator {

        public final int position;

        public boolean selected;

        public Indicator() {
            // Mask 3 has bit 0 set, so this entry gets position -1.
            this(0, 3);
        }

        public Indicator(int position, int mask) {
            // bit 0 of the mask selects the default position -1
            final int pos = (mask & 1) != 0 ? -1 : position;

            this.position = pos;
            this.selected = false;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Indicator)) {
                return false;
            }

            Indicator indicator = (Indicator) other;

            if (this.position != indicator.position) {
                return false;
            }
            return this.selected == indicator.selected;
        }

        @Override
        public int hashCode() {
            // For example, position 2 with selected true gives 2 * 31 + 1 = 63.
            int hash = this.position * 31;
            boolean selected = this.selected;
            if (selected) {
                selected = true;
            }
            return hash + (selected ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Indicator(position=" + this.position + ", selected=" + this.selected + ")";
        }
    }

    /**
     * selectIndicator reads this list by index, and LinkedList.get throws for an index past its
     * size.
     */
    public final LinkedList<Indicator> indicators;

    public final void selectIndicator(int position) {
        // Subtracts count once, so with count 7 position 9 becomes 2 and position 3 stays 3. A
        // position of 2 * count or more stays out of range.
        final int newPosition = position < this.count ? position : position - this.count;
        final Indicator selected = this.indicators.get(newPosition);
        selected.selected = true;
        // The child is found by the entry's position field, not by its list index.
        View selectedView = getChildAt(selected.position);

        final int unselectedWidth = this.unselectedWidth;
        final int selectedWidth = this.selectedWidth;

        // Widens the new child from unselected to selected width over 200 ms, and both listeners
        // are given that view.
        ValueAnimator selectedAnimator = ValueAnimator.ofInt(
                unselectedWidth, selectedWidth);
        selectedAnimator.addUpdateListener(new SelectUpdateListener(selectedView));
        selectedAnimator.addListener(new SelectAnimatorListener(selectedView));
        selectedAnimator.setDuration(200);
        selectedAnimator.start();

        // Runs after the select step, so if newPosition equals currentPosition the same entry ends
        // up unselected and both animators drive one view.
        final Indicator unselected = this.indicators.get(this.currentPosition);
        unselected.selected = false;
        View unselectedView = getChildAt(unselected.position);

        ValueAnimator unselectValueAnimator = ValueAnimator.ofInt(
                selectedWidth, unselectedWidth);
        unselectValueAnimator.addUpdateListener(new UnselectUpdateListener(unselectedView));
        unselectValueAnimator.addListener(new UnselectAnimatorListener(unselectedView));
        unselectValueAnimator.setDuration(200);
        unselectValueAnimator.start();

        // Stored in folded form, so the next call unselects this entry.
        this.currentPosition = newPosition;
    }
}
