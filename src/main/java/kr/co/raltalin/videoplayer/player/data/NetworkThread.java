/*
 * Runs one request described by a NetworkParam on whatever thread executes it and reports the
 * outcome to that param's listener. setParam must be called before run. stopThread does not abort
 * the fetch; it only suppresses the callback once the fetch returns.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;


import app.api.UserProfile;

import logging.Logger2;

/**
 * 네트웍 접속 Thread
 */
public class NetworkThread implements Runnable
{
    // 네트웍을 통해 수신받은 결과 에러/성공 여부
    private final int[] mResultInfo = new int[1];
    private NetworkParam mParam = null;
    /**
     * Volatile so a stopThread call from another thread is seen by run after the fetch.
     */
    private volatile boolean mIsStopped = false;

    @Override
    public void run()
    {
        Logger2.debug(">> NetworkThread.run()");
        String data = "";
        int resultCode = 0;
        boolean bError = false;

        // Turns off HTTP keep-alive for the whole process, not just this request.
        System.setProperty("http.keepAlive", "false");

        try
        {
            Logger2.debug("  ++ url : " + mParam.url);
            data = AbstractNetwork.getDataWithSSL(mParam, mResultInfo);
        }
        catch (Exception e)
        {
            bError = true;

            // A purely numeric exception message becomes the negated result of
            // UserProfile.parseCode, so a message of "404" gives -parseCode("404"); any other
            // failure reports -1.
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg) && msg != null && "".equals(msg) == false && msg.matches("^[0-9]+$"))
                resultCode = -1 * UserProfile.parseCode(msg);
            else
                resultCode = -1;
        }

        if (mIsStopped)
            return;
        
        Logger2.debug("  ++ mParam : " + mParam);
        Logger2.debug("  ++ mParam.listener : " + mParam.listener);
        Logger2.debug("  ++ bError : " + bError);

        if(mParam != null && mParam.listener != null)
        {
            // Errors and empty bodies share this branch, so an empty body without an exception
            // reports code 0.
            if (bError || TextUtils.isEmpty(data))
            {
                mParam.listener.onNetworkCallback(resultCode, mParam.mode, data, mParam.extraParam, mParam.obj);
                Logger2.debug("  ++ resultCode : " + resultCode);
            }
            else
            {
            	// Success always reports code 0.
            	if (mParam.arrExtraParams.size() >= 1)
            	{
            		mParam.listener.onNetworkCallback(0, mParam.mode, data, mParam.extraParam, mParam.arrExtraParams, mParam.obj);
            	}
            	else
            	{
            		mParam.listener.onNetworkCallback(0, mParam.mode, data, mParam.extraParam, mParam.obj);
            	}
                Logger2.debug("  ++ resultCode : " + resultCode);
            }
        }
    }

    public void setParam(NetworkParam param)
    {
        mParam = param;
    }

    public void stopThread()
    {
        mIsStopped = true;
    }
}
