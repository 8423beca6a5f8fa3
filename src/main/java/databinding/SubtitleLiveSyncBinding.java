/*
 * Abstract binding that stores seven ConstraintLayout views and eight TextViews handed in by a
 * subclass, and declares six setters taking ActionClickListener for a subclass to implement.
 * Alongside them sit six View.OnClickListener fields that this class never assigns. It has no
 * inflate method or sIncludedCount, so instances come only through a subclass constructor.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class SubtitleLiveSyncBinding extends BindingInflater {

    /**
     * All seven layouts come first and all eight texts after, in numbered order. Within each run
     * the types are identical, so swapping two arguments compiles and quietly stores the wrong
     * view.
     */
    public SubtitleLiveSyncBinding(Object bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout layoutOne, androidx.constraintlayout.widget.ConstraintLayout layoutTwo, androidx.constraintlayout.widget.ConstraintLayout layoutThree, androidx.constraintlayout.widget.ConstraintLayout layoutFour, androidx.constraintlayout.widget.ConstraintLayout layoutFive, androidx.constraintlayout.widget.ConstraintLayout layoutSex, androidx.constraintlayout.widget.ConstraintLayout layoutSeven, android.widget.TextView textOne, android.widget.TextView textTwo, android.widget.TextView textThree, android.widget.TextView textFour, android.widget.TextView textFive, android.widget.TextView textSex, android.widget.TextView textSeven, android.widget.TextView textEight) {
        super(0, root, bindingComponent);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSex = layoutSex;
        this.layoutSeven = layoutSeven;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSex = textSex;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }
    // Views

    public final androidx.constraintlayout.widget.ConstraintLayout layoutOne;
    /**
     * Field declarations follow the constructor order: layoutOne through layoutSeven, then textOne
     * through textEight.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTwo;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutThree;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFour;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFive;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSex;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSeven;
    public final android.widget.TextView textOne;
    public final android.widget.TextView textTwo;
    public final android.widget.TextView textThree;
    public final android.widget.TextView textFour;
    public final android.widget.TextView textFive;
    public final android.widget.TextView textSex;
    public final android.widget.TextView textSeven;
    public final android.widget.TextView textEight;

    // Variables
    public abstract void setItemModel(app.player2.ActionClickListener ItemModel);

    /**
     * The listener fields are typed View.OnClickListener while the setters take
     * ActionClickListener. Their numbers follow the order of the setters, not their names:
     * mOneClickListener sits under setItemModel and mFourClickListener under setPlayerModel.
     */
    public android.view.View.OnClickListener mOneClickListener;

    public abstract void setHeaderModel(app.player2.ActionClickListener HeaderModel);

    public android.view.View.OnClickListener mTwoClickListener;

    public abstract void setFooterModel(app.player2.ActionClickListener FooterModel);

    public android.view.View.OnClickListener mThreeClickListener;

    public abstract void setPlayerModel(app.player2.ActionClickListener PlayerModel);

    public android.view.View.OnClickListener mFourClickListener;

    public abstract void setStatusModel(app.player2.ActionClickListener StatusModel);

    public android.view.View.OnClickListener mFiveClickListener;

    public abstract void setMenuModel(app.player2.ActionClickListener MenuModel);

    /**
     * This is the last of the six. No setter in this class assigns it, so it stays null until a
     * subclass writes it.
     */
    public android.view.View.OnClickListener mSixClickListener;

}
