/*
 * A vertical scroll view that refuses up and down D-pad keys and passes every other key to the
 * base class.
 */
package de.fraunhofer.iis.androidmpeghsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ScrollView;

public class MPEGHControlUIVerticalScrollView extends ScrollView
{
  public MPEGHControlUIVerticalScrollView(Context context, AttributeSet attribute)
  {
    super(context, attribute);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Returning false reports the key as unhandled, so the view neither scrolls on it nor lets its
    // children see it.
    if( (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) || (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()))
      return false;
    return super.dispatchKeyEvent(event);
  }
}
