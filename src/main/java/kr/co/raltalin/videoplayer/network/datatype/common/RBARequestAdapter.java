/*
 * Implements both Listener callbacks as empty methods, so subclasses override only the ones they
 * need.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import com.android.volley.VolleyError;

public abstract class RBARequestAdapter implements RBARequest.Listener {
    public void doNothing(){}

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] data) {
    }
}
