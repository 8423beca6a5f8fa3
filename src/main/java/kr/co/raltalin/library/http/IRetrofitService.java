/*
 * Declares a Retrofit service in which each of four HTTP calls takes its target URL per request
 * and returns the response as a String. The POST, DELETE and PUT calls also send a String body.
 */
package kr.co.raltalin.library.http;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface IRetrofitService
{
	@GET
	Call<String> get(@Url String url);
	
	@POST
	Call<String> post(@Url String url, @Body String json);
	
	@DELETE
	Call<String> delete(@Url String url, @Body String json);
	
	@PUT
	Call<String> put(@Url String url, @Body String json);
}
