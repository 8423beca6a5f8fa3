/*
 * Plain holder for five views of a loading item: two ConstraintLayouts, a ProgressBar, a View and
 * a TextView, each final and stored as passed, with no binding or listener logic.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingItemViews {
   public final ConstraintLayout rootLayout;
   public final ProgressBar progressBar;
   public final View contentView;
   public final TextView secondTextView;
   public final ConstraintLayout container;

   public LoadingItemViews(ConstraintLayout rootLayout, ProgressBar progressBar, View contentView,
         TextView secondTextView, ConstraintLayout container) {
      this.rootLayout = rootLayout;
      this.progressBar = progressBar;
      this.contentView = contentView;
      this.secondTextView = secondTextView;
      this.container = container;
   }
}
