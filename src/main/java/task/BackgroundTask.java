package task;

import android.os.AsyncTask;

/**
 * Work of a screen off the main thread: doInBackground on a worker, onPreExecute and
 * onPostExecute on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
