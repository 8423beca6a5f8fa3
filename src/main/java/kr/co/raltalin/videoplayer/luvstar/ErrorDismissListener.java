/*
 * Closes the dialog on any button click; used by the capture error dialog.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.DialogInterface;

public final class ErrorDismissListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
