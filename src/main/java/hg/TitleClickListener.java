/*
 * Holds a Context and an Intent given at construction and starts that Intent from that Context on
 * each click; with a null intent the click does nothing.
 */
package hg;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A tap on a row's title opens the row's link.
 */
public final class TitleClickListener implements View.OnClickListener {

    private final Context context;
    private final Intent intent;

    public TitleClickListener(View layout, Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
