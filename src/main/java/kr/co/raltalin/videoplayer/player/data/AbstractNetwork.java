/*
 * Static helpers that send HTTP and HTTPS requests, turn responses into strings or cached files,
 * unpack gzip bodies and classify the device's connectivity. getDataWithSSL picks
 * getDataWithSSLInternal or getData(NetworkParam) by URL scheme. Both apply the headers carried by
 * NetworkParam, send the message when it is non-null, read the body through
 * getStringFromUrlConnection and report the status in resInfo[0]. The String-based getData and
 * sendMediaLog choose GET or POST from the content and return null for any non-200 status.
 * getInputStreamFromGzipAfterStoreCacheFile stores GET responses through getFileFromInputStream
 * and uncompressGzip, and every stream path releases resources through close. The only state
 * shared beyond one call is the process-wide default SSL socket factory, which
 * getDataWithSSLInternal replaces.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.prefs.DeviceInfo2;
import logging.Logger2;

public abstract class AbstractNetwork
{
	/**
	 * Request mode codes run from 0 to 12 with no repeats; NetworkParam.mode carries one of them,
	 * and the methods below copy it out without branching on it.
	 */
	public static final int PARAM_MODE_HTTP = 0;
	public static final int PARAM_MODE_HTTPS = 1;
	public static final int PARAM_MODE_HTTP_CHN_DETAIL = 2;
	public static final int PARAM_MODE_HTTP_PUB_LIST = 3;
	public static final int PARAM_MODE_HTTP_PUB_DETAIL = 4;
	public static final int PARAM_MODE_HTTP_INTRO = 5;
	public static final int PARAM_MODE_HTTP_LIVE_MATCH = 6;
	public static final int PARAM_MODE_HTTP_MATCH = 7;
	public static final int PARAM_MODE_HTTP_QUERY_MATCH = 8;
	public static final int PARAM_MODE_HTTP_PUSH_TOKEN = 9;
	public static final int PARAM_MODE_HTTP_SETTING = 10;
	public static final int PARAM_MODE_HTTP_PUB_LIST_COUNT = 11;
	public static final int PARAM_MODE_HTTP_PAGE_VIEW = 12;
	
	/**
	 * getDataWithSSLInternal and getData(NetworkParam) add a JSON Content-Type only for
	 * contentType 2, so this text type (0) sends no Content-Type header.
	 */
	public static final int PARAM_CONTENT_TYPE_TEXT = 0;
	
	public static final int RESULT_SUCCESS = 0;
	
	/**
	 * Status codes returned by getNetworkStatus; the negatives start at -3, so they never collide
	 * with RESULT_CODE_FAIL (-1) or RESULT_CODE_INVALID_PARAM (-2).
	 */
	public static final int NETWORK_AVAILABLE = 0;
	public static final int NETWORK_UNAVAILABLE = -3;
	public static final int NETWORK_AIRPLANE_MODE = -4;
	public static final int NETWORK_ROAMING = -5;
	public static final int NETWORK_CONNECTION_FAILED = -6;
	
	/**
	 * Standard HTTP conditional-request and validator header names, kept as pairs: ETag answers
	 * If-None-Match, Last-Modified answers If-Modified-Since.
	 */
	private static final String PARAM_REQUEST_HEADER_ETAG = "If-None-Match";
	private static final String PARAM_REQUEST_HEADER_LAST_MODIFIED = "If-Modified-Since";
	private static final String PARAM_RESPONSE_HEADER_ETAG = "ETag";
	private static final String PARAM_RESPONSE_HEADER_LAST_MODIFIED = "Last-Modified";
	
	private static final String FILE_NAME_UPDATE_INFO = "FIFAWC2014UPDATEINFO";
	private static final String FILE_NAME_GZIP_TEMP = "FIFAWC2014GZIPTEMP.gz";
	
	
    /**********
     * HTTPS
     **********/
    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};
	
	static final TrustManager[] TRUST_ALL_CERTS = new TrustManager[] {
		new X509TrustManager() {

			@Override
			public void checkClientTrusted(X509Certificate[] certificates, String authType) {}

			@Override
			public void checkServerTrusted(X509Certificate[] certificates, String authType) {}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return null;
			}
		}
	};

	
	
	/**
	 * General outcome codes: zero means success and negatives mean failure, matching
	 * RESULT_SUCCESS.
	 */
	public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_FAIL = -1;
    public static final int RESULT_CODE_INVALID_PARAM = -2;
    
    
	/**
	 * Checks that the update info has exactly three non-empty values.
	 * 
	 * @param updateInfo
	 * @return
	 */
	private static boolean checkValidUpdateInfo(String[] updateInfo) {
		// Both a null array and a wrong length fail, so {"a","b"} is rejected; {"a","","c"} has
		// the right length but fails at the empty middle value, and only three non-empty strings
		// pass.
		if (updateInfo != null && updateInfo.length == 3) {
			for (String s : updateInfo) {
				if (true == TextUtils.isEmpty(s)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Creates the sub directories below the root path and returns the file path in the last one.
	 * 
	 * @param rootPath
	 * @param subPath
	 * @param fileName
	 * @return
	 */
	private static String createFilePath(String rootPath, String subPath, String fileName) {
		// File.mkdir makes only one level, so the loop walks the split names and creates each
		// parent before its child; for rootPath "/data", subPath "a/b" and fileName "x", it
		// creates /data/a and /data/a/b and returns "/data/a/b/x".
		File root = new File(rootPath);
		String[] dirNames = subPath.split("/");
		String path = root.getPath();
		File dir = null;
		
		for (String dirName : dirNames) {
			dir = new File(path, dirName);
			if (!dir.exists()) {
				dir.mkdir();
			}
			path = dir.getPath();
		}
		
		// When the deepest directory still does not exist, for example because mkdir failed, the
		// result is null instead of a path.
		return true == dir.exists() ? dir.getPath().concat("/").concat(fileName) : null;
	}
	
	
	/**
	 * Input stream to be converted to a string.
	 * 
	 * @param in
	 * @return
	 */
	public static String getStringFromInputStream(InputStream in) {
		
		BufferedReader reader = null;
		InputStreamReader ir = null;
		String ret = null;
		
		try
		{
			// A null stream skips reading and yields null, while an empty stream yields "".
			if (in != null) {
				ir = new InputStreamReader(in, "UTF-8");
				reader = new BufferedReader(ir);
				
				StringBuilder builder = new StringBuilder();
				String s = null;
				
				// readLine drops each line terminator and a newline is appended instead, so
				// "a\r\nb" becomes "a\nb\n", with a trailing newline even when the input had none.
				while ((s = reader.readLine()) != null) {
					builder.append(s).append("\n");
				}
				
				ret = builder.toString();
			}
		}
		catch (Exception e)
		{
			Logger2.exception(e);
		}
		finally
		{
			// The reader wraps the InputStreamReader, so it is closed first; the caller's stream
			// is closed through them.
			close(reader, ir);
		}
		
		Logger2.info("ret="+ret);
		return ret;
	}
	
	
	/**
	 * Close
	 *  - Close Object
	 * 
	 * @param res
	 */
	private static void close(Closeable... res) {
		// Each resource is closed on its own, so one failing close is logged and does not stop the
		// rest; callers pass outer wrappers before the streams they wrap.
		for (Closeable c : res) {
			if (c != null) {
				try
				{
					c.close();
				}
				catch (Exception e)
				{
					Logger2.exception(e);
				}
			}
		}
	}

	public static String urlencode( String szInput ) {
    	String szOutput = null;
    	
    	try
    	{
    		// Encodes as form data in UTF-8, so "a b&c" becomes "a+b%26c"; a null input throws
    		// inside encode, is logged, and null is returned.
    		szOutput = java.net.URLEncoder.encode(szInput, "UTF-8");
    	}
    	catch (Exception e)
    	{
    		Logger2.exception(e);
    	}
    	
    	return szOutput;
    }
	
	
	/**
     * GET 요청일 때 응답을 캐시 파일에 저장하고, Gzip 데이터일 경우 압축 해제
     * 
     * @param url
     * @param in_bIsCaches
     * @param httpURLConnection
     * @param tempGzipFileName
     * @param cacheFileName
     * @return
     */
    private static InputStream getInputStreamFromGzipAfterStoreCacheFile(String url, boolean in_bIsCaches,
    		HttpURLConnection httpURLConnection, String tempGzipFileName, String cacheFileName)
    {
    	// Local Variables
    	InputStream ret = null;
    	int nResCode = 0;
    	
    	// Only GET responses are cached; any other method returns null before the response code is
    	// read.
    	String szMethod = httpURLConnection.getRequestMethod();
    	
    	if (szMethod.equals("GET") == false)
    		return null;
    	
    	Logger2.debug("tempGzipFileName=" + tempGzipFileName + ", cacheFileName=" + cacheFileName);
    	
        try
        {
        	// Response Code
        	nResCode = httpURLConnection.getResponseCode();
        	
        	// With caching off, the live connection stream is returned without touching any file.
        	if (true == in_bIsCaches) {
        		if (HttpURLConnection.HTTP_OK == nResCode) {
        			// Gzip Camparison
                    String szContentEncoding = httpURLConnection.getHeaderField("Content-Encoding");
                    
        			// A gzip body is first written raw to the temp file, then unpacked into the
        			// cache file, and the returned stream reads the unpacked cache.
        			if (!TextUtils.isEmpty(szContentEncoding) && true == (szContentEncoding.equalsIgnoreCase("gzip"))) {
						// 압축 성공 상태
						Logger2.error("Encoded for GZIP!");
						
						// Save to cache (Delete Cache File After Decompression File)
						File fileTempGzip = getFileFromInputStream(httpURLConnection.getInputStream(), tempGzipFileName);
						if (null != fileTempGzip) {
							// The temp path is reopened as a fresh File before it is handed to
							// uncompressGzip.
							fileTempGzip = new File(tempGzipFileName);
							ret = new FileInputStream(uncompressGzip(cacheFileName, fileTempGzip));
						}
						else {
							// If the raw body could not be saved, the stream falls back to reading
							// the connection directly.
							ret = httpURLConnection.getInputStream();
						}
					}
                    else {
                    	Logger2.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    	Logger2.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    	Logger2.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    	
                    	// Save to cache
        				File fileCache = getFileFromInputStream(httpURLConnection.getInputStream(), cacheFileName);
        				// A plain body is saved to the cache file and served from it, so the cache
        				// holds the latest 200 response.
        				if (null != fileCache) {
        					ret = new FileInputStream(fileCache);
        				}
        				else {
        					ret = httpURLConnection.getInputStream();
        				}
            		}
        		}
        		else { // Other than 200: read the cache file
        			// Any non-200 status, such as 304 or 500, is served from the previously stored
        			// cache file; if none exists, the open fails, is logged, and null is returned.
        			ret = new FileInputStream(cacheFileName);
        		}
        	}
        	else {
        		ret = httpURLConnection.getInputStream();
        	}
        	
        }
        catch (Exception e)
        {
            Logger2.exception(e);
        }
        finally
        {
        	// Delete Temp file
        	File delFile = new File(tempGzipFileName);
        	// The temp gzip file is removed whatever the outcome, while the unpacked cache file is
        	// kept for later non-200 responses.
        	if (true == delFile.exists()) {
        		delFile.delete();
        	}
        }
        
        return ret;
    }
    
    
    /**
     * InputStream 을 파일로 저장
     * 
     * @param in
     * @param tempFileNameAbsolutePath
     * @return
     */
    public static File getFileFromInputStream(InputStream in, String tempFileNameAbsolutePath) {
    	
    	File ret = null;
    	
    	// Local Variables
    	FileOutputStream out = null;
    	
    	try
		{
			// An empty path returns null without reading the stream, and the caller keeps
			// ownership of the input stream, which is not closed here.
			if (!TextUtils.isEmpty(tempFileNameAbsolutePath)) {
				out = new FileOutputStream(tempFileNameAbsolutePath);
				
				byte [] buffer = new byte[1024];
				int read = 0;
				// Copies in 1 KB chunks until end of stream, overwriting any existing file at the
				// path.
				while((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				
				out.flush();
				ret = new File(tempFileNameAbsolutePath);
				// The File is returned only when the file exists after writing; otherwise the
				// result is null.
				if (true != ret.exists()) {
					ret = null;
				}
			}
		}
		catch (Exception e)
		{
			Logger2.exception(e);
		}
		finally
		{
			// Close stream
			close(out);
		}
    	
    	return ret;
    }
    
    public static File uncompressGzip(String cacheFileNameAbosolutePath, File gzipFile) {
    	// Local Variables
    	File ret = null;
    	InputStream is = null;
    	GZIPInputStream gis = null;
    	InputStreamReader isr = null;
    	BufferedReader br = null;
    	FileOutputStream fos = null;
    	BufferedOutputStream bos = null;

    	try
    	{
    		// A missing gzip file returns null without creating the cache file.
    		if (true == gzipFile.exists()) {
    			String gzipFilePath = gzipFile.getPath();
    			is= new FileInputStream(gzipFilePath);
    			gis = new GZIPInputStream(is);
    			isr = new InputStreamReader(gis, "UTF-8");
    			br = new BufferedReader(isr);

    			fos = new FileOutputStream(cacheFileNameAbosolutePath);
    			bos = new BufferedOutputStream(fos);

    			String line;
    			// Decompresses line by line as UTF-8 and rewrites each line with "\n", so CRLF
    			// endings become LF and the output always ends with a newline.
    			while ((line = br.readLine())!=null) {
    				bos.write(line.concat("\n").getBytes("UTF-8"));
    			}

    			bos.flush();
    			fos.flush();

    			ret = new File(cacheFileNameAbosolutePath);
    			if (true != ret.exists()) {
    				ret = null;
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		Logger2.exception(e);
    	}
    	finally
    	{
    		// Close stream
    		close(bos, fos, br, isr, gis, is);
    	}

    	return ret;
    }


	public static String createCacheFileName( String url ) {
    	// Local Variables
    	String ret = null;
    	
    	try
    	{
    		// CACHE FILE name
        	int idx = url.lastIndexOf("/");
        	ret = url.substring(idx +1);
        	
        	String strTemp = url.substring(0, idx);
        	if (true == ret.equals("publications.json")) {
        		ret = strTemp.substring(strTemp.lastIndexOf("/") + 1).concat(" ").concat(ret);
        	}
        	else if (true == strTemp.contains("/publications")) {
        		int idx1 = strTemp.lastIndexOf("/");
        		String strPub = strTemp.substring(idx1 + 1);
        		strTemp = strTemp.substring(0, idx1);
        		ret = strTemp.substring(strTemp.lastIndexOf("/") + 1).concat(" ").concat(strPub).concat(" ").concat(ret);
        	}
    	}
    	catch (Exception e)
    	{
    		Logger2.exception(e);
    		// A URL with no "/" or a null URL throws inside substring or lastIndexOf, and the
    		// method returns null.
    		ret = null;
    	}
    	
    	return ret;
    }

	public static String sendMediaLog( String in_szUrl, String in_szContent, String in_szToken, String in_szUA) throws IOException
    {
        Logger2.info(">> Network::sendMediaLog url=" + in_szUrl);
        
        String szResultString = null;
        HttpURLConnection httpURLConnection = null;
        InputStream in = null;
        
        // Set Network Access
        httpURLConnection = (HttpURLConnection)(new URL(in_szUrl)).openConnection();
        
        // Set Request Timeout
        httpURLConnection.setConnectTimeout( 10000 );
		// Both timeouts are 10 seconds here, while the NetworkParam variants use 5 seconds.
		httpURLConnection.setReadTimeout( 10000 );
		
		// 메소드
		if (in_szContent == null || "".equals(in_szContent))
		{
			// A null or empty content selects GET; any other content selects POST and is sent as
			// the body.
			httpURLConnection.setRequestMethod("GET");
		}
		else
		{
			httpURLConnection.setRequestMethod( "POST" );
		}
		
		// Set Caches
	    httpURLConnection.setUseCaches( false );
	    
	    // Set Request Property - Accept-Charset
	    httpURLConnection.setRequestProperty( "Accept-Charset", "UTF-8" );
	    // Set Request Property - Accept-Language
	    httpURLConnection.setRequestProperty( "Accept-Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3" );
	    
	    // 헤더 Content-Type
	    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	    
        // Set Request Property - jwt-token 
        if ( false == TextUtils.isEmpty( in_szToken ) ) {
        	httpURLConnection.setRequestProperty( "jwt-token", in_szToken );
        	Logger2.error( "++ jwtToken: [%s]", "****" );
        }
        
        // User Agent
        String szUserAgentTail = "1.0.0 (Lang;ko)";
        String szUserAgent = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36";
        // A caller-supplied UA replaces only the tail, so the header is always the fixed browser
        // string plus an app token plus either the caller's value or the default "1.0.0
        // (Lang;ko)".
        if (!TextUtils.isEmpty(in_szUA)) {
        	szUserAgentTail = in_szUA;
        	szUserAgent = szUserAgent + " SBSApp/" + szUserAgentTail;
        }
        else {
        	szUserAgent = szUserAgent + " SBSApp/" + szUserAgentTail;
        }
        
        // User-Agent
        httpURLConnection.setRequestProperty("User-Agent", szUserAgent);
        Logger2.error( "++ ua: [%s]", szUserAgent );

        /*
         * Message send (The case of POST)
         * Message is exist
         */
        if (in_szContent != null && !"".equals(in_szContent)) 
        {
            // Output must be enabled before connect so the body can be written; the content is
            // encoded with the platform default charset.
            httpURLConnection.setDoOutput( true );
            httpURLConnection.connect();

            OutputStream os = httpURLConnection.getOutputStream();
            os.write( in_szContent.getBytes() );
            os.flush();
            os.close();
        }
        else
        {
            httpURLConnection.connect();
        }
        
        // Response Code
        int nResCode = httpURLConnection.getResponseCode();
        Logger2.info("# nResCode=" + nResCode);
        
        // Any status other than 200, including 304, returns null after disconnecting, so callers
        // cannot tell failures apart from the result.
        if (nResCode != HttpURLConnection.HTTP_OK)
        {
        	String szResMsg = httpURLConnection.getResponseMessage();
        	httpURLConnection.disconnect();
        	return null;
        }
        else
        {
        	// Response Body
        	in = httpURLConnection.getInputStream();
            
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
	        byte[] buf = new byte[65536];
	
	        // The content length is only logged; the loop reads to end of stream, so chunked or
	        // unknown-length bodies (-1) are still read fully.
	        int nSize = httpURLConnection.getContentLength();
	        
	        Logger2.warn("Content-length is nSize=" + nSize);
	        Logger2.warn("Content-length is invalid");
	        
	        
	        while (true)
	        {
	            int nRead = in.read(buf);
	            
	            if (nRead < 0)
	            {
	                ous.flush();
	                // ByteArrayOutputStream.toString decodes with the platform default charset.
	                szResultString = ous.toString();
	                ous.close();
	                break;
	            }
	            
	            ous.write(buf, 0, nRead);
	        }
	        
	        httpURLConnection.disconnect();
	        
	        return szResultString;
        }
    }

	
	
    /**********
     * Send, Receive Method
     **********/
    public static String getData(String szURL, String szContent, String szToken, String szUA) throws IOException
    {
        Logger2.info(">> Network::getData url=" + szURL);
        
        String szResultString = null;
        HttpURLConnection httpURLConnection = null;
        InputStream in = null;
        
        // Set Network Access
        httpURLConnection = (HttpURLConnection)(new URL(szURL)).openConnection();
        
        // Set Request Timeout
        httpURLConnection.setConnectTimeout( 10000 );
        httpURLConnection.setReadTimeout( 10000 );
        
        // 메소드
		if (szContent == null || "".equals(szContent))
		{
			// As in sendMediaLog, an empty or null content means GET and anything else means a
			// POST body.
			httpURLConnection.setRequestMethod("GET");
		}
		else
		{
			httpURLConnection.setRequestMethod( "POST" );
		}
		
		
	    // Set Caches
	    httpURLConnection.setUseCaches( false );
	    
	    // Set Request Property - Accept-Charset
	    httpURLConnection.setRequestProperty( "Accept-Charset", "UTF-8" );
	    // Set Request Property - Accept-Language
	    httpURLConnection.setRequestProperty( "Accept-Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3" );
	    
        // Set Request Property - jwt-token 
        if ( false == TextUtils.isEmpty( szToken ) ) {
        	httpURLConnection.setRequestProperty( "jwt-token", szToken );
        	Logger2.error( "++ jwtToken: [%s]", "****" );
        }
        
        // User Agent
        String szUserAgentTail = "1.0.0 (Lang;ko)";
        String szUserAgent = "Mozilla/5.0 (Linux; Android 6.0.1; SM-G930L Build/MMB29K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/54.0.2840.85 Mobile Safari/537.36";
        // The User-Agent is built the same way as in sendMediaLog: a fixed browser string plus an
        // app token plus the caller's UA or the default tail.
        if (!TextUtils.isEmpty(szUA)) {
        	szUserAgentTail = szUA;
        	szUserAgent = szUserAgent + " SBSApp/" + szUserAgentTail;
        }
        else {
        	szUserAgent = szUserAgent + " SBSApp/" + szUserAgentTail;
        }
        
        // User-Agent
        httpURLConnection.setRequestProperty("User-Agent", szUserAgent);
        Logger2.error( "++ ua: [%s]", szUserAgent );
        
        /*
         * Message send (The case of POST)
         * Message is exist
         */
        if (szContent != null && !"".equals(szContent)) 
        {
            httpURLConnection.setDoOutput( true );
            httpURLConnection.connect();

            OutputStream os = httpURLConnection.getOutputStream();
            os.write( szContent.getBytes() );
            os.flush();
            os.close();
        }
        else
        {
            httpURLConnection.connect();
        }
        
        // Response Code
        int nResCode = httpURLConnection.getResponseCode();
        Logger2.info("# nResCode=" + nResCode);
        
        // Every response code and URL is logged before the status check, including failures.
        Logger2.error("[LIVEMIDROLL] => tracking resCode: %s, url: %s", nResCode, szURL);
        
        // Any status other than 200 returns null; IOExceptions from connecting or writing
        // propagate to the caller.
        if (nResCode != HttpURLConnection.HTTP_OK)
        {
        	String szResMsg = httpURLConnection.getResponseMessage();
        	httpURLConnection.disconnect();
        	return null;
        }
        else
        {
        	try
        	{
        	// Response Body
        	in = httpURLConnection.getInputStream();
            
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
	        byte[] buf = new byte[65536];
	
	        int nSize = httpURLConnection.getContentLength();
	        
	        Logger2.warn("Content-length is nSize=" + nSize);
	        Logger2.warn("Content-length is invalid");
	        
	        while (true)
	        {
	            int nRead = in.read(buf);
	            
	            if (nRead < 0)
	            {
	                ous.flush();
	                szResultString = ous.toString();
	                ous.close();
	                break;
	            }
	            
	            ous.write(buf, 0, nRead);
	        }
	        
	        httpURLConnection.disconnect();
	        
	        return szResultString;
        	}
        	finally
        	{
        		// The finally block closes the body stream and disconnects on both normal return
        		// and read failure.
        		close(in);
        		httpURLConnection.disconnect();
        	}
        }
    }
    
    /**
     *  NetworkParam 과 응답 상태값을 돌려받을 배열로 요청. URL 이 https:// 로 시작하면 SSL 로 요청.
     * @param param
     * @param aiResInfo
     * @return
     * @throws Exception
     */
    public static String getDataWithSSL(NetworkParam param, int[] aiResInfo) throws Exception
    {
    	Logger2.info(">> Network::getDataWithSSL(NetworkParam %s, int[] %s)", param, aiResInfo);
    	String content = null;
    	if (param.url.toLowerCase().indexOf("https://") == 0) {
        	content = getDataWithSSLInternal(param, aiResInfo);
        } else {
        	content = getData(param, aiResInfo);
        }
    	return content;
    }
    
    /**
     * 내부 HTTPS 에 대한 로직.
     * @param param
     * @param resInfo
     * @return
     * @throws Exception
     */
    public static String getDataWithSSLInternal(NetworkParam param, int[] resInfo) throws Exception
    {
    	int mode = param.mode;
		String url = param.url;
		String content = param.message;
		int contentType = param.contentType;
    	String method = param.method;
    	Logger2.info(">> Network::getDataWithSSLInternal url=" + url);
    	
    	String szResultString = null;
    	
    	// 시스템 기본 인증서 검증을 사용하는 컨텍스트 생성
    	SSLContext sc = SSLContext.getInstance("SSL");
    	// Null key and trust managers make the context use the platform's default key material and
    	// certificate validation.
    	sc.init(null, null, new java.security.SecureRandom());
    	
    	// setDefaultSSLSocketFactory 지정
    	HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    	
    	// Set Network Access
        HttpsURLConnection httpURLConnection = (HttpsURLConnection)(new URL(url)).openConnection();
		
		// Set Request Timeout
		httpURLConnection.setConnectTimeout( 5000 );
		httpURLConnection.setReadTimeout( 5000 );
		
		// Set Request Method
		httpURLConnection.setRequestMethod(method);				
		
		// Set Caches
		httpURLConnection.setUseCaches( false );				
		
		// Set Request Property - Content-Type 
		if(contentType == 2) {
			// Only contentType 2 adds a JSON Content-Type; other values send no Content-Type
			// header.
			httpURLConnection.setRequestProperty( "Content-Type", "application/json" );				
		}				
		
		// Set Request Property - Accept-Charset 
		httpURLConnection.setRequestProperty( "Accept-Charset", "UTF-8" );
		// Set Request Property - Accept-Language 
		httpURLConnection.setRequestProperty( "Accept-Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3" );				
		
		// Set Request Property - jwt-token 
		if ( false == TextUtils.isEmpty( param.JWTToken ) ) {
			Logger2.error( "++ param.JWTToken: [%s]", "****" );
			httpURLConnection.setRequestProperty( "jwt-token", param.JWTToken );
			Logger2.error( "++ JWTToken: [%s]", "****" );
		}
		
		// Set Request Property - User-Agent
		if(false == TextUtils.isEmpty( param.userAgent )) {
        	httpURLConnection.setRequestProperty( "User-Agent", param.userAgent );
        	Logger2.error( "++ ua: [%s]", param.userAgent );
        }

		// Message send (The case of POST or PUT)
		if (content != null) {
			httpURLConnection.setDoOutput(true);				
            httpURLConnection.connect();
            
            OutputStream os = httpURLConnection.getOutputStream();
            os.write(content.getBytes());
            os.flush();
            os.close();
		}
		else {
			httpURLConnection.connect();
		}
		
		int nResCode = httpURLConnection.getResponseCode();
		
		// Only 200, 304 and 404 are accepted; any other code throws an Exception whose message is
		// the numeric code, for example "500".
		if (nResCode != HttpURLConnection.HTTP_OK &&
				nResCode != HttpURLConnection.HTTP_NOT_MODIFIED &&
				nResCode != HttpURLConnection.HTTP_NOT_FOUND)
		{
			String szResMsg = httpURLConnection.getResponseMessage();
			httpURLConnection.disconnect();
			throw new Exception("" + nResCode);
		}
		else
		{
			// Response Body
			szResultString = getStringFromUrlConnection(httpURLConnection);
			httpURLConnection.disconnect();
			
			// resInfo[0] is written only on an accepted status; a thrown status leaves it
			// unchanged.
			resInfo[0] = nResCode;
			return szResultString;
		}
    }
    
    /**
     * HTTP request
     * 
     * @param param
     * @param resInfo
     * @return
     * @throws Exception
     */
	public static String getData(NetworkParam param, int[] resInfo) throws Exception
	{
		int mode = param.mode;
		String url = param.url;
		String content = param.message;
		int contentType = param.contentType;
    	String method = param.method;
		
    	Logger2.info(">> Network::getData url=" + url);
    	
    	String szResultString = null;
    	

		// Set Network Access
        HttpURLConnection httpURLConnection = (HttpURLConnection)(new URL(url)).openConnection();
		
		// Set Request Timeout
		httpURLConnection.setConnectTimeout( 5000 );
		// Same request flow as getDataWithSSLInternal, but on the connection's own scheme with no
		// socket factory change; both timeouts are 5 seconds.
		httpURLConnection.setReadTimeout( 5000 );
		
		// Set Request Method
		httpURLConnection.setRequestMethod(method);				
		
		// Set Caches
		httpURLConnection.setUseCaches( false );				
		
		// Set Request Property - Content-Type 
		if(contentType == 2) 
		{
			httpURLConnection.setRequestProperty( "Content-Type", "application/json" );				
		}				
		
		// Set Request Property - Accept-Charset 
		httpURLConnection.setRequestProperty( "Accept-Charset", "UTF-8" );
		// Set Request Property - Accept-Language 
		httpURLConnection.setRequestProperty( "Accept-Language", "ko-kr,ko;q=0;en-us;q=0,en;q=0.3" );				
		
		// Set Request Property - jwt-token 
		if ( false == TextUtils.isEmpty( param.JWTToken ) ) {
			httpURLConnection.setRequestProperty( "jwt-token", param.JWTToken );
			Logger2.error( "++ JWTToken: [%s]", "****" );
		}
		
		// Set Request Property - User-Agent
		if(false == TextUtils.isEmpty( param.userAgent )) {
        	httpURLConnection.setRequestProperty( "User-Agent", param.userAgent );
        	Logger2.error( "++ ua: [%s]", param.userAgent );
        }
		
		// Message send (The case of POST or PUT)
		if (content != null) {
			httpURLConnection.setDoOutput(true);				
            httpURLConnection.connect();
            
            OutputStream os = httpURLConnection.getOutputStream();
            os.write(content.getBytes());
            os.flush();
            os.close();
		}
		else {
			httpURLConnection.connect();
		}
		
		int nResCode = httpURLConnection.getResponseCode();
		
		// Accepted codes are 200, 304 and 404; any other code throws an Exception carrying the
		// code, e.g. "503".
		if (nResCode != HttpURLConnection.HTTP_OK &&
				nResCode != HttpURLConnection.HTTP_NOT_MODIFIED &&
				nResCode != HttpURLConnection.HTTP_NOT_FOUND)
		{
			String szResMsg = httpURLConnection.getResponseMessage();
			throw new Exception("" + nResCode);
		}
		else
		{
			// Response Body
			szResultString = getStringFromUrlConnection(httpURLConnection);
			httpURLConnection.disconnect();
			
			// The status is reported through resInfo[0] so callers can tell a 304 or 404 empty
			// body from real content.
			resInfo[0] = nResCode;
			return szResultString;
		}
	}
	
	private static String getStringFromUrlConnection(URLConnection urlConnection)
	{
		try
		{
			// Any failure while opening or reading, including the exception getInputStream raises
			// for 4xx responses, makes the method return "" instead of null or a thrown exception.
			InputStream in = urlConnection.getInputStream();
			ByteArrayOutputStream ous = new ByteArrayOutputStream();
	        // Reads in 10 KB chunks until end of stream, so the body is collected whatever length
	        // the server declares.
	        byte[] buf = new byte[10240];
	        String szRet = null;
	
	        Logger2.info("Content-Length=" + urlConnection.getContentLength());
	        Logger2.warn("Content-length is invalid");
	        
	        while (true)
	        {
	            int nRead = in.read(buf);
	            
	            if (nRead < 0)
	            {
	                ous.flush();
	                // Bytes are decoded with the platform default charset, not the UTF-8 requested
	                // in Accept-Charset.
	                szRet = ous.toString();
	                ous.close();
	                break;
	            }
	            
	            ous.write(buf, 0, nRead);
	        }
	        
	        return szRet;
		}
		catch (Exception ex)
		{
			return "";
		}
	}

    
    

	/**
	 * Checks are ordered: airplane mode first, then roaming, then general connectivity, and only
	 * the first matching branch decides the result.
	 */
	public static int getNetworkStatus(Context context)
	{
		int nRes = NETWORK_AVAILABLE;
		
		// Airplane Mode
		boolean isAirplaneMode =
			Settings.System.getInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		
		// Airplane mode with Wi-Fi connected still counts as available; only airplane mode without
		// Wi-Fi yields NETWORK_AIRPLANE_MODE (-4).
		if (isAirplaneMode)
		{
			if (DeviceInfo2.isWifiConnected(context) == false)
			{
				nRes = NETWORK_AIRPLANE_MODE;
			}
		}
		else
		{
			// Roaming State
			TelephonyManager telephonyManager =
				(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// Roaming with Wi-Fi connected counts as available; roaming without Wi-Fi yields
			// NETWORK_ROAMING (-5).
			if (telephonyManager.isNetworkRoaming())
			{
				if (DeviceInfo2.isWifiConnected(context) == false)
				{
					nRes = NETWORK_ROAMING;
				}
			}
			else
			{
				// Connectivity State
				if (DeviceInfo2.isNetworkConnected(context) == false)
				{
					nRes = NETWORK_UNAVAILABLE;
				}
			}
		}
		
		return nRes;
	}


	
}
