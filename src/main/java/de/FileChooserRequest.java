package de;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import ei.FileChooserSession;

import logging.Logger;

import weblistener.FileChooserListener;

/**
 * A web page's file input: opens the picker through the current FileChooserManager listener
 * (request code FileChooserManager.REQUEST_CODE) and keeps the page's callback until the answer.
 */
public final class FileChooserRequest extends FileChooserSession implements FileChooserListener {

    public ValueCallback<Uri[]> callback;
    public ValueCallback<Uri> uploadMessage;

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        FileChooserManager.Listener listener = FileChooserManager.getInstance().currentListener;
        if (listener == null) {
            return false;
        }
        if (callback != null) {
            callback.onReceiveValue(null);
        }
        callback = filePathCallback;
        awaiting = true;
        try {
            Intent intent = fileChooserParams.createIntent();
            listener.startActivityForResult(intent, FileChooserManager.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Logger.logError(e);
            complete();
            filePathCallback.onReceiveValue(null);
            return false;
        }
        return true;
    }

    /** The answer was handed on: nothing is awaited any more. */
    public void complete() {
        awaiting = false;
        callback = null;
        uploadMessage = null;
    }
}
