/*
 * Draws an image and then overlays up to four badges in onDraw: a FREE tag and a 19+ tag near the
 * top-left, a text label on a rounded translucent black band near the bottom-left, and a podcast
 * icon at the bottom-right. setupTags builds the drawables, paints and fixed rectangles at
 * construction, except in the layout editor. onDraw recomputes only the positions that depend on
 * the view size, the label text or which other tags are shown. The visibility setters invalidate
 * only when the value changes. The image setters record the bitmap size for getBitmapRatio, and
 * destroy hides every tag and drops the drawables.
 */
package kr.co.raltalin.videoplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.R;

import lifecycle.Destroyable;

import android.util.DisplayMetrics;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

/**
 * The Class ThumbnailView can display a simple thumbnail image with several tags.
 */
@SuppressLint("AppCompatCustomView")
public class ThumbnailView extends ImageView implements Destroyable {

	/**
	 * 0 when no bitmap is shown, -1 when the bitmap was already recycled.
	 */
	public int bitmapWidth;
	public int bitmapHeight;
	/**
	 * Scale type the view had at construction.
	 */
	public ScaleType originalScaleType;
	/**
	 * onDraw draws a tag only when its value is exactly VISIBLE, so INVISIBLE and GONE both hide
	 * it.
	 */
	public int freeVisibility = GONE;
	public int adultVisibility = GONE;
	public int labelVisibility = GONE;
	public int podCastVisibility = GONE;
	public VectorDrawableCompat freeDrawable = null;
	public VectorDrawableCompat adultIcon = null;
	public VectorDrawableCompat podCastIcon = null;
	public ColorDrawable placeholderDrawable = null;
	public RequestOptions thumbnailLoader = null;
	public RoundedCorners cornerTransform = null;
	/**
	 * Held only while the label is visible; setLabel stores null when hiding.
	 */
	public String label = null;
	/**
	 * These final rectangles and paints are reused on every draw; setupTags sets them and onDraw
	 * overwrites only the edges that depend on size or other tags.
	 */
	public final Rect freeBounds = new Rect();
	public final Rect adultBounds = new Rect();
	public final Rect podCastBounds = new Rect();
	/**
	 * left comes from setupTags; top, right and bottom are recomputed in onDraw from the view
	 * height and the label's text width.
	 */
	public final RectF labelBackground = new RectF();
	public final Rect freeTextBounds = new Rect();
	public final Rect adultTextBounds = new Rect();
	public final Rect labelTextBounds = new Rect();
	public final TextPaint freeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final TextPaint adultTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final TextPaint labelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Corner radius of the label band.
	 */
	public int cornerRadius = 0;

	/**
	 * Instantiates a new thumbnail view.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public ThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In the layout editor nothing is set up, and onDraw's null checks skip the icon tags.
		if(!isInEditMode()) {
			setOriginalScaleType(getScaleType());
			setup(context);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);



		if(freeVisibility == VISIBLE && freeDrawable != null) {
			int freeSave = canvas.save();

			freeDrawable.setBounds(freeBounds);
			freeDrawable.draw(canvas);

			TextPaint freePaint = freeTextPaint;

			Paint.FontMetrics m = freePaint.getFontMetrics();
			// m.top is negative, so top minus m.top puts the tallest glyphs at the rectangle's top
			// edge: with top 24 and m.top -32 the baseline lands at 56.
			canvas.drawText("FREE", 0, 4,
					freeTextBounds.left, freeTextBounds.top - m.top, freePaint);

			canvas.restoreToCount(freeSave);
		}



		if(adultVisibility == VISIBLE && adultIcon != null) {
			int adultSave = canvas.save();

			// Only the horizontal edges change; top and bottom stay as setupTags set them.
			Resources res = getResources();
			// The adult tag moves right when the free tag is shown too.
			if(freeVisibility == VISIBLE) {
				adultBounds.left = res.getDimensionPixelSize(R.dimen.dimen_117);
				adultBounds.right = res.getDimensionPixelSize(R.dimen.dimen_186);
				adultTextBounds.left = res.getDimensionPixelSize(R.dimen.dimen_126);
			}
			else {
				adultBounds.left = res.getDimensionPixelSize(R.dimen.dimen_18);
				adultBounds.right = res.getDimensionPixelSize(R.dimen.dimen_87);
				adultTextBounds.left = res.getDimensionPixelSize(R.dimen.dimen_27);
			}

			adultIcon.setBounds(adultBounds);
			adultIcon.draw(canvas);

			TextPaint adultPaint = adultTextPaint;

			Paint.FontMetrics m = adultPaint.getFontMetrics();
			canvas.drawText("19+", 0, 3,
					adultTextBounds.left, adultTextBounds.top - m.top, adultPaint);

			canvas.restoreToCount(adultSave);
		}



		if(labelVisibility == VISIBLE && !TextUtils.isEmpty(label)) {
			// Every vertical edge is measured up from the bottom, so nothing is drawn before the
			// view has a height.
			int viewHeight = getMeasuredHeight();

			if(!TextUtils.isEmpty(label) && viewHeight > 0) {
				int labelSave = canvas.save();

				Resources res = getResources();
				// The band runs from dimen_69 to dimen_18 above the bottom edge. Its right edge is
				// dimen_36 plus the measured text width, while its left edge stays at dimen_18
				// from setupTags.
				labelBackground.top = viewHeight - res.getDimensionPixelSize(R.dimen.dimen_69);
				labelBackground.right = res.getDimensionPixelSize(R.dimen.dimen_36)
						+ labelTextPaint.measureText(label);
				labelBackground.bottom = viewHeight - res.getDimensionPixelSize(R.dimen.dimen_18);
				labelTextBounds.top = viewHeight - res.getDimensionPixelSize(R.dimen.dimen_63);
				canvas.drawRoundRect(labelBackground, cornerRadius, cornerRadius, labelBackgroundPaint);

				TextPaint labelPaint = labelTextPaint;

				Paint.FontMetrics m = labelPaint.getFontMetrics();
				float x = labelTextBounds.left;
				// Both metrics are negative, so subtracting their average moves the baseline down;
				// with top 100, m.top -32 and m.ascent -28 the baseline is 130.
				float y = labelTextBounds.top - (m.top + m.ascent) / 2.0f;
				canvas.drawText(label, 0, label.length(),
						x, y, labelPaint);

				canvas.restoreToCount(labelSave);
			}
		}



		if(podCastVisibility == VISIBLE) {
			// The icon is a dimen_48 square inset dimen_18 from the right and bottom edges,
			// recomputed on each draw because it follows the measured size.
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			if(podCastIcon != null) {
				int podcastSave = canvas.save();

				Resources res = getResources();
				podCastBounds.right = width - res.getDimensionPixelSize(R.dimen.dimen_18);
				podCastBounds.bottom = height - res.getDimensionPixelSize(R.dimen.dimen_18);
				podCastBounds.left = podCastBounds.right - res.getDimensionPixelSize(R.dimen.dimen_48);
				podCastBounds.top = podCastBounds.bottom - res.getDimensionPixelSize(R.dimen.dimen_48);

				podCastIcon.setBounds(podCastBounds);
				podCastIcon.draw(canvas);

				canvas.restoreToCount(podcastSave);
			}
		}
	}

	private void setOriginalScaleType(ScaleType scaleType) {
		originalScaleType = scaleType;
	}

	private void setup(Context context) {
		setupTags(context);

		// Glide request options and a RoundedCorners transform are kept in public fields; the
		// transform's radius uses the same dimen_12 resource as the label band's cornerRadius.
		thumbnailLoader = new RequestOptions();

		Resources res = getResources();
		int cornerPx = res.getDimensionPixelSize(R.dimen.dimen_12);
		cornerTransform = new RoundedCorners(cornerPx);
	}

	private void setupTags(Context context) {
		Resources resources = getResources();
		Resources.Theme theme = context.getTheme();
		// At the base density (mdpi) the free tag uses raw pixel literals instead of dimension
		// resources; the adult and label tags always use resources.
		boolean useBaseDensity = resources.getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT;

		/**********************************************/
		// DRAWABLES
		/**********************************************/
		freeDrawable		= VectorDrawableCompat.create(resources, R.drawable.ic_free_blue, theme);

		/**********************************************/
		// RECTANGLES
		/**********************************************/
		int left;
		int top;
		int rigt;
		int btom;
		// At base density each free-badge edge takes a pixel literal, otherwise the matching
		// dimension resource.
		if(useBaseDensity) {
			left = 18;
		}
		else {
			left = resources.getDimensionPixelSize(R.dimen.dimen_18);
		}
		if(useBaseDensity) {
			top = 18;
		}
		else {
			top = resources.getDimensionPixelSize(R.dimen.dimen_18);
		}
		if(useBaseDensity) {
			rigt = 105;
		}
		else {
			rigt = resources.getDimensionPixelOffset(R.dimen.dimen_105);
		}
		if(useBaseDensity) {
			btom = 69;
		}
		else {
			btom = resources.getDimensionPixelSize(R.dimen.dimen_69);
		}
		freeBounds	.set	(left, top, rigt, btom);

		if(useBaseDensity) {
			left = 27;
		}
		else {
			left = resources.getDimensionPixelSize(R.dimen.dimen_27);
		}
		if(useBaseDensity) {
			top = 24;
		}
		else {
			top = resources.getDimensionPixelSize(R.dimen.dimen_24);
		}
		// For text rectangles only left and top are read by onDraw; the zero right and bottom are
		// never used.
		freeTextBounds	.set	(left, top, 0, 0);

		TextPaint freePaint = freeTextPaint;
		if(useBaseDensity) {
			freePaint	.setTextSize(30.0f);
		}
		else {
			freePaint	.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
		}

		/**********************************************/
		// COLOR
		/**********************************************/
		freePaint.setColor(Color.WHITE);

		/**********************************************/
		// DRAWABLES
		/**********************************************/
		adultIcon			= VectorDrawableCompat.create(resources, R.drawable.ic_adult_red, theme);

		/**********************************************/
		// RECTANGLES
		/**********************************************/
		left = resources.getDimensionPixelSize(R.dimen.dimen_18);
		top = resources.getDimensionPixelSize(R.dimen.dimen_18);
		rigt = resources.getDimensionPixelSize(R.dimen.dimen_87);
		btom = resources.getDimensionPixelSize(R.dimen.dimen_69);
		// The adult badge uses the same top and bottom resources as the free badge; its left and
		// right are the position used without a free tag and are rewritten on every draw.
		adultBounds		.set	(left, top, rigt, btom);

		left = resources.getDimensionPixelSize(R.dimen.dimen_27);
		top = resources.getDimensionPixelSize(R.dimen.dimen_24);
		adultTextBounds	.set	(left, top, 0, 0);

		TextPaint adultPaint = adultTextPaint;
		adultPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));

		/**********************************************/
		// COLOR
		/**********************************************/
		adultPaint.setColor(Color.WHITE);

		/**********************************************/
		// COLOR
		/**********************************************/
		labelBackgroundPaint.setColor(Color.argb(204, 0, 0, 0));

		/**********************************************/
		// COLOR
		/**********************************************/
		
		TextPaint labelPaint = labelTextPaint;
		// Label text is white at the badge text size, over a band painted black at alpha 204 of
		// 255, which is 80% opaque.
		labelPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
		labelPaint.setColor(Color.WHITE);

		/**********************************************/
		// RECTANGLES
		/**********************************************/
		labelBackground	.set	(resources.getDimensionPixelSize(R.dimen.dimen_18), 0,
				resources.getDimensionPixelSize(R.dimen.dimen_111), 0);

		// Only left survives to drawing; onDraw replaces top from the view height.
		left = resources.getDimensionPixelSize(R.dimen.dimen_27);
		top = resources.getDimensionPixelSize(R.dimen.dimen_6);
		labelTextBounds	.set	(left, top, 0, 0);

		cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_12);

		podCastIcon = VectorDrawableCompat.create(resources, R.drawable.ic_podcast, theme);

		// Opaque light-gray color drawable, released in destroy.
		placeholderDrawable = new ColorDrawable(Color.argb(255, 238, 238, 238));
	}

	/**
	 * Refresh tags.
	 */
	public final void refreshTags() {
		// Recreates every drawable, paint and fixed rectangle, even after destroy, while keeping
		// the current visibilities and label, then redraws.
		setupTags(getContext());
		invalidate();
	}

	/**
	 * Sets the label.
	 * 
	 * @param labelText the label text
	 * @param visible whether it shows or hides.
	 */
	public final void setLabel(String labelText, boolean visible) {
		int vis = (visible ? VISIBLE : GONE);

		// Redraws when visibility changes, when labelText is null, or when the text differs
		// ignoring case, so changing "New" to "NEW" while visible keeps the old text and skips the
		// redraw.
		if(vis != labelVisibility || (labelText == null || !labelText.equalsIgnoreCase(label))) {
			labelVisibility = vis;
			label = (vis == VISIBLE ? labelText : null);
			invalidate();
		}
	}

	@Override
	public final void destroy() {
		// Hiding every tag first makes later draws skip them; the callbacks are detached before
		// the references are dropped.
		freeVisibility = adultVisibility = labelVisibility = podCastVisibility = GONE;

		if(freeDrawable != null) {
			freeDrawable.setCallback(null);
			freeDrawable = null;
		}

		if(adultIcon != null) {
			adultIcon.setCallback(null);
			adultIcon = null;
		}

		if(podCastIcon != null) {
			podCastIcon.setCallback(null);
			podCastIcon = null;
		}

		if(placeholderDrawable != null) {
			placeholderDrawable.setCallback(null);
			placeholderDrawable = null;
		}

		if(thumbnailLoader != null) {
			thumbnailLoader = null;
		}
	}

	/**
	 * Gets the bitmap ratio.
	 * 
	 * @return the bitmap ratio
	 */
	public float getBitmapRatio() {
		// For example, 1280 by 720 gives about 1.78; 0 covers both no bitmap and a recycled one.
		return bitmapWidth > 0 && bitmapHeight > 0
				? (float)bitmapWidth / (float)bitmapHeight
				: 0.0f;
	}
	
	/**
	 * Sets adult mark visibility
	 * 
	 * @param visible whether it shows or hides.
	 */
	public void setAdultVisibility(boolean visible) {
		setAdultVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Set to show or hide AdultMark
	 * 
	 * @param visibility whether it shows or hides.
	 */
	public void setAdultVisibility(int visibility) {
		if(visibility != adultVisibility) {
			adultVisibility = visibility;
			invalidate();
		}
	}

	/**
	 * Sets the bitmap height.
	 * 
	 * @param bitmapHeight the new bitmap height
	 */
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}

	/**
	 * Sets the bitmap width.
	 * 
	 * @param bitmapWidth the new bitmap width
	 */
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	/**
	 * Sets the Free visibility flag.
	 * 
	 * @param visible the ranges of the flag
	 */
	public void setFreeVisibility(boolean visible) {
		setFreeVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Sets the Free visibility.
	 * 
	 * @param visibility the ranges of the flag
	 */
	public void setFreeVisibility(int visibility) {
		if(visibility != freeVisibility) {
			freeVisibility = visibility;
			invalidate();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#setImageBitmap(android.graphics.Bitmap)
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);

		if(bitmap == null) {
			setBitmapWidth(0);
			setBitmapHeight(0);
			return;
		}

		// A recycled bitmap's size is not read, so -1 is stored for both sides.
		int bitmapWidth = !bitmap.isRecycled() ? bitmap.getWidth() : -1;
		int bitmapHeight = !bitmap.isRecycled() ? bitmap.getHeight() : -1;
		setBitmapWidth(bitmapWidth);
		setBitmapHeight(bitmapHeight);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);

		// Null, vector and color drawables all report a size of 0.
		if(!(drawable instanceof BitmapDrawable)) {
			setBitmapWidth(0);
			setBitmapHeight(0);
			return;
		}

		Bitmap bitmap = !(drawable instanceof BitmapDrawable) ? null
				: ((BitmapDrawable)drawable).getBitmap();
		// The null check covers a BitmapDrawable that holds no bitmap, which is then stored as -1.
		int bitmapWidth = bitmap == null || bitmap.isRecycled() ? -1 : bitmap.getWidth();
		int bitmapHeight = bitmap == null || bitmap.isRecycled() ? -1 : bitmap.getHeight();
		setBitmapWidth(bitmapWidth);
		setBitmapHeight(bitmapHeight);
	}

	/**
	 * Image size descriptor.
	 */
	public static final class ImageSize {
	}
	
	/**
	 * 
	 * @param imageSize the image size
	 */
	public void setImageSize(ImageSize imageSize) {
		// STUB METHOD...
	}

	public void setPodCastVisibility(boolean visible) {
		setPodCastVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * The icon's position comes from the measured size at draw time, so only a visibility change
	 * needs a redraw here.
	 */
	public void setPodCastVisibility(int visibility) {
		if(visibility != podCastVisibility) {
			podCastVisibility = visibility;
			invalidate();
		}
	}
}
