/*
 * A horizontal scroll view that refuses left and right D-pad keys and passes every other key to
 * the base class.
 */
package de.fraunhofer.iis.androidmpeghsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.HorizontalScrollView;

public class MPEGHControlUIHorizontalScrollView extends HorizontalScrollView
{

  public MPEGHControlUIHorizontalScrollView(Context context, AttributeSet attribute)
  {
    super(context, attribute);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Returning false reports the key as unhandled, so the view neither scrolls on it nor lets its
    // children see it.
    if( (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode())  || (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) )
      return false;
    return super.dispatchKeyEvent(event);
  }
}
