/*
 * Forwards Retrofit results typed with a non-null body to a callback declared with a nullable
 * body, casting the call and the response across the type parameter.
 */
package pushhistory

import kr.co.raltalin.videoplayer.push.data.PushListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a push list call's result to the screen's callback.
 */
class RetrofitCallbackAdapter(private val callback: Callback<PushListModel?>) : Callback<PushListModel> {
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<PushListModel>, response: Response<PushListModel>) {
        // Generics are erased at run time, so these casts convert nothing.
        callback.onResponse(call as Call<PushListModel?>, response as Response<PushListModel?>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<PushListModel>, t: Throwable) {
        callback.onFailure(call as Call<PushListModel?>, t)
    }
}
