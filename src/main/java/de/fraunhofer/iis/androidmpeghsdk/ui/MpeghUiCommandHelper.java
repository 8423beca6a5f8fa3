/*
 * A process-wide singleton that queues UI command strings from any thread and hands them out in
 * batches, and forwards OSD text to a single registered listener. addCommand and getCommands share
 * the syncObj lock, so each added command turns up in exactly one batch.
 */
package de.fraunhofer.iis.androidmpeghsdk.ui;

import java.util.ArrayList;
import java.util.List;

public class MpeghUiCommandHelper
{
  public interface MpeghUiOsdListener
  {
    void onMpeghUiOsdAvailable (String osd);
  }

  private static final Object syncObj = new Object();
  private static final MpeghUiCommandHelper ourInstance = new MpeghUiCommandHelper();
  private final List<String> commands = new ArrayList<>();
  private MpeghUiOsdListener listener = null;

  public static MpeghUiCommandHelper getInstance()
  {
    return ourInstance;
  }

  private MpeghUiCommandHelper()
  {
  }

  public void addCommand(String command)
  {
    synchronized (syncObj) {
      commands.add(command);
    }
  }

  public List<String> getCommands() {
    synchronized (syncObj) {
      // Copying and then clearing under the lock means no command is returned twice or lost, and
      // an empty list comes back when nothing is queued.
      List<String> returnValue = new ArrayList<> (commands);
      commands.clear();
      return returnValue;
    }
  }

  public void fireMpeghUiOsdEvent(String osd)
  {
    // Copying the field into a local keeps the null check and the call on the same listener even
    // if setMpeghUiOsdListener runs in between.
    MpeghUiOsdListener listener = this.listener;
    if (null != listener)
      listener.onMpeghUiOsdAvailable(osd);
  }

  public void setMpeghUiOsdListener ( MpeghUiOsdListener listener )
  {
    this.listener = listener;
  }

}
