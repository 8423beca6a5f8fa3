/*
 * Holds a copy of an Intent together with its extras and data Uri, and answers questions about
 * that Uri (scheme, host, path, segments, query values). Each instance getter passes the stored
 * data Uri to a static helper of the same name, and every helper returns null, or -1 for counts,
 * when the Uri is null. The Parcel form is the Intent, then the extras Bundle, then the data Uri,
 * and the Parcel constructor must read them back in that order. ListURL rewrites and reads the
 * offset, limit and viewcount parameters of list URLs, while the Query, Path and Host enums supply
 * the key and type strings compared against these URIs.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import logging.Logger;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import util.LocaleUtil;

public final class URIInfo implements Parcelable,Cloneable{

	private Intent mIntent;
	private Bundle mExtras;
	private Uri mData;

	/**
	 * Reads the three fields in exactly the order writeToParcel writes them; reordering either
	 * side shifts every later field.
	 */
	public URIInfo(final Parcel aParcel){
		mIntent=aParcel.readParcelable(Intent.class.getClassLoader());
		mExtras=aParcel.readBundle(Bundle.class.getClassLoader());
		mData=aParcel.readParcelable(Uri.class.getClassLoader());
	}

	/**
	 * Goes through the Intent constructor, so the copy gets its own Intent clone and re-reads
	 * extras and data from it instead of sharing the source's field references.
	 */
	private URIInfo(final URIInfo aURIInfo){
		this(aURIInfo.mIntent);
	}

	public URIInfo(final Intent aIntent){
		// aIntent must be non-null because clone() is called on it directly; the clone keeps later
		// changes to the caller's Intent out of this object, and extras and data are then taken
		// from the clone.
		mIntent=(Intent)aIntent.clone();
		mExtras= mIntent.getExtras();
		mData= mIntent.getData();
	}

	/**
	 * @see Cloneable#clone()
	 */
	@Override
	public URIInfo clone(){
		return new URIInfo(this);
	}

	@Override
	public final int describeContents(){
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel aParcel,final int aFlags){
		aParcel.writeParcelable(mIntent,aFlags);
		aParcel.writeBundle(mExtras);
		aParcel.writeParcelable(mData,aFlags);
	}

	public final Uri getData(){
		return mData;
	}

	public final String getEncodedQueryParameter(final String aKey){
		return getEncodedQueryParameter(getData(),aKey);
	}

	public final Bundle getExtras(){
		return mExtras;
	}

	public final String getHost(){
		return getHost(getData());
	}

	public final Intent getIntent(){
		return mIntent;
	}

	public final String getPath(){
		return getPath(getData());
	}

	public final String getPathSegment(final int aIndex){
		if(getPathSegmentsCount() <= 0){
			return null;
		}
		final List<String> aPathSegments=getPathSegments();
		if(aPathSegments == null){
			return null;
		}
		return aPathSegments.get(aIndex);
	}

	public final List<String> getPathSegments(){
		return getPathSegments(getData());
	}

	/**
	 * -1 means there is no data Uri at all, which callers can tell apart from 0, a Uri with an
	 * empty path.
	 */
	public final int getPathSegmentsCount(){
		final List<String> aPathSegments=getPathSegments();
		if(aPathSegments == null){
			return -1;
		}
		return aPathSegments.size();
	}

	public final String getQuery(){
		return getQuery(getData());
	}

	public final String getQueryParameter(final String aKey){
		return getQueryParameter(getData(),aKey);
	}

	public final String getScheme(){
		return getScheme(getData());
	}

	@Override
	public String toString(){
		final StringBuilder aStringBuilder=new StringBuilder("#");
		aStringBuilder.append(hashCode());
		aStringBuilder.append(": {");
		aStringBuilder.append("{인텐트=");
		aStringBuilder.append(mIntent);

		aStringBuilder.append(", 엑스트라=");
		aStringBuilder.append(mExtras);

		aStringBuilder.append(", 데이터=");
		aStringBuilder.append(mData);

		aStringBuilder.append("}");
		return aStringBuilder.toString();
	}

	/**
	 * Leaves the Intent, extras and data null, so every getter returns null and
	 * getPathSegmentsCount returns -1.
	 */
	public URIInfo(){

	}

	public static final Creator<URIInfo> CREATOR=new Creator<URIInfo>(){
		@Override
		public URIInfo createFromParcel(final Parcel aParcel){
			return new URIInfo(aParcel);
		}

		@Override
		public URIInfo[] newArray(final int aSize){
			return new URIInfo[aSize];
		}
	};

	public static URIInfo clone(final URIInfo aURIInfo){
		return aURIInfo.clone();
	}

	public static URIInfo create(final Intent aIntent){
		return new URIInfo(aIntent);
	}

	/**
	 * Scans the raw encoded query and returns the value still percent-encoded, unlike
	 * getQueryParameter, which decodes; null means no Uri, no query or no match, and "" means the
	 * key appears without '='. For query id=7&name=a%2Fb&flag, key name gives a%2Fb and key flag
	 * gives "".
	 */
	public static String getEncodedQueryParameter(final Uri uri_arg, final String aKey){
		if(uri_arg == null){
			return null;
		}
		try{
			final String aQuery=uri_arg.getEncodedQuery();
			if(aQuery == null){
				return null;
			}
			// The key is URL-encoded so it is compared in the same encoded form as the query; an
			// exception here, such as a null key, is logged and the method returns null.
			final String aEncodedKey=URLEncoder.encode(aKey,"UTF-8");
			final int aQueryLength=aQuery.length();
			int aStartIndex=0;
			do{
				final int aParameterIndex=aQuery.indexOf('&',aStartIndex);
				final int aEndIndex=(aParameterIndex == -1 ? aQueryLength : aParameterIndex);

				// An '=' found past the current '&' belongs to a later parameter, so this
				// parameter has no value and its separator is taken to be its end.
				int aSeparatorIndex=aQuery.indexOf('=',aStartIndex);
				if(aSeparatorIndex > aEndIndex||aSeparatorIndex == -1){
					aSeparatorIndex=aEndIndex;
				}

				// The length check comes first so that a key like id does not match a longer name
				// like idx that only starts with it.
				if(aSeparatorIndex-aStartIndex == aEncodedKey.length()&&aQuery.regionMatches(aStartIndex,aEncodedKey,0,aEncodedKey.length())){
					if(aSeparatorIndex == aEndIndex){
						return "";
					}
					else{
						return aQuery.substring(aSeparatorIndex+1,aEndIndex);
					}
				}

				// No '&' remained, so the last parameter has been checked and the key is absent.
				if(aParameterIndex == -1){
					return null;
				}
				aStartIndex=aParameterIndex+1;
			}while(true);
		}catch(final Exception aException){
			Logger.error(aException);
		}
		return null;
	}

	public static String getHost(final Uri uri_arg){
		return uri_arg == null ? null:uri_arg.getHost();
	}

	public static String getPath(final Uri uri_arg){
		return uri_arg == null ? null:uri_arg.getPath();
	}

	public static final String getPathSegment(final Uri aUri,final int aIndex){
		if(getPathSegmentsCount(aUri) <= 0){
			return null;
		}
		final List<String> aPathSegments=getPathSegments(aUri);
		if(aPathSegments == null){
			return null;
		}
		return aPathSegments.get(aIndex);
	}

	public static List<String> getPathSegments(final Uri aUri){
		return aUri == null ? null:aUri.getPathSegments();
	}

	public static final int getPathSegmentsCount(final Uri aUri){
		final List<String> aPathSegments=getPathSegments(aUri);
		if(aPathSegments == null){
			return -1;
		}
		return aPathSegments.size();
	}

	public static String getQuery(final Uri uri_arg){
		return uri_arg == null ? null:uri_arg.getQuery();
	}

	public static String getQueryParameter(final Uri uri_arg,final String aKey){
		return uri_arg == null ? null:uri_arg.getQueryParameter(aKey);
	}

	public static String getScheme(final Uri uri_arg){
		return uri_arg == null ? null:uri_arg.getScheme();
	}

	public static class ListURL{
		/**
		 * Each constant pairs a query key with the builder's default; VIEW_COUNT's -1 means
		 * neither Y nor N and is written as an empty value.
		 */
		public enum Query{
			OFFSET("offset", 0),
			LIMIT("limit", 10),
			VIEW_COUNT("viewcount", -1);

			private String key;
			private int defaultValue;

			private Query(final String aKey, final int aValue) {
				key = aKey;
				defaultValue = aValue;
			}

			public final int getDefaultValue() {
				return defaultValue;
			}

			public final String getKey() {
				return key;
			}
		}

		/**
		 * Builder state starts at offset 0, limit 10 and view count -1; the setters return this
		 * for chaining and validate nothing.
		 */
		public static class Builder{
			private int offset;
			private int limit=Query.LIMIT.getDefaultValue();
			private int viewCountVisible=Query.VIEW_COUNT.getDefaultValue();
			private String originalURL;

			public Builder(){

			}

			public Builder(final String url){
				setURL(url);
			}

			public String build(){
				if(!LocaleUtil.isValidUrl(originalURL)){
					Logger.debug("-- 유효한 리스트 데이터 URL 원본이 아님!");
					return null;
				}

				final int aOffset=offset;
				final int aLimit=limit;
				final int aViewCountVisible=viewCountVisible;

				boolean isSearchedQueryParamViewCount=false;

				final String aValueViewCount;
				// Maps 1 to Y and 0 to N; every other value, including the default -1, becomes an
				// empty string.
				if(aViewCountVisible == 1){
					aValueViewCount="Y";
				}else if(aViewCountVisible == 0){
					aValueViewCount="N";
				}else{
					aValueViewCount="";
				}

				final int aIndex=originalURL.indexOf("?");
				final String aOriginalPath;

				if(aIndex <= 0){
					aOriginalPath=originalURL;
				}else{
					aOriginalPath=originalURL.substring(0,aIndex);
				}

				final Uri aUri=Uri.parse(originalURL);

				// Names come back once each, in order of first appearance, so a repeated key is
				// written once with its first value.
				final Set<String> aSet=aUri.getQueryParameterNames();
				final StringBuilder aBuilder=new StringBuilder(aOriginalPath);
				aBuilder.append("?");
				final Iterator<String> aIterator=aSet.iterator();
				while(aIterator.hasNext()){
					final String aKey=aIterator.next();
					if(TextUtils.isEmpty(aKey)){
						continue;
					}

					final String aValue=aUri.getQueryParameter(aKey);

					// Keys match without regard to case, and the URL's own spelling of the key is
					// kept in the output.
					if(Query.OFFSET.getKey().equalsIgnoreCase(aKey)){
						aBuilder.append(aKey);
						aBuilder.append("=");
						aBuilder.append(aOffset);
					}else if(Query.LIMIT.getKey().equalsIgnoreCase(aKey)){
						aBuilder.append(aKey);
						aBuilder.append("=");
						aBuilder.append(aLimit);
					}else if(Query.VIEW_COUNT.getKey().equalsIgnoreCase(aKey)){
						// The URL's own Y or N survives only when the builder has no view-count
						// setting; otherwise the builder's value wins, and an unrecognised
						// original value with a -1 setting yields viewcount= with nothing after
						// it.
						if(("Y".equalsIgnoreCase(aValue) || "N".equalsIgnoreCase(aValue))
								&&TextUtils.isEmpty(aValueViewCount)){
							aBuilder.append(aKey);
							aBuilder.append("=");
							aBuilder.append(aValue);
						}else{
							aBuilder.append(aKey);
							aBuilder.append("=");
							aBuilder.append(aValueViewCount);
						}
						isSearchedQueryParamViewCount=true;
					}else{
						aBuilder.append(aKey);
						aBuilder.append("=");
						// getQueryParameter returns the decoded value and Uri.encode encodes it
						// again, so the output's percent-encoding can be spelled differently from
						// the input's.
						aBuilder.append(Uri.encode(aValue));
					}

					// '&' is written only between parameters; the check after the loop handles the
					// case where the last name was skipped.
					if(aIterator.hasNext()){
						aBuilder.append("&");
					}
				}
				// When the URL had no viewcount key, one is appended with the builder's value, so
				// every built URL carries viewcount, possibly with an empty value.
				if(!isSearchedQueryParamViewCount){
					// "?" is already present after the path, so only a parameter separator is needed
					final String aCurrent=aBuilder.toString();
					// The loop can end right after '?' (no parameters) or after a trailing '&',
					// and neither needs another separator.
					if(!aCurrent.endsWith("?")&&!aCurrent.endsWith("&")){
						aBuilder.append("&");
					}
					aBuilder.append(Query.VIEW_COUNT.getKey());
					aBuilder.append("=");
					aBuilder.append(aValueViewCount);
				}
				return aBuilder.toString();
			}

			public Builder setLimit(final int aLimit){
				limit=aLimit;
				return this;
			}

			public Builder setOffset(final int aOffset){
				offset=aOffset;
				return this;
			}

			public Builder setURL(final String aConnectUrl){
				originalURL=aConnectUrl;
				return this;
			}

			public Builder setViewCountVisible(final int aViewCountVisible){
				viewCountVisible=aViewCountVisible;
				return this;
			}
		}

		/**
		 * Returns -1 when the limit key is absent or LocaleUtil.isNumber rejects its value.
		 * getOffset and getViewCountVisible follow the same rule for their keys; getViewCountVisible
		 * also reads the Y and N that Builder writes as 1 and 0.
		 */
		public static int getLimit(final String url_arg){
			final Uri aUri=Uri.parse(url_arg);
			final Set<String> aSet=aUri.getQueryParameterNames();
			// A key that matches but has a non-numeric value does not end the search, so a later
			// differently-cased key such as Limit can still supply the number.
			for(final String aKey : aSet){
				if(TextUtils.isEmpty(aKey)){
					continue;
				}
				if(Query.LIMIT.getKey().equalsIgnoreCase(aKey)){
					final String aValue=aUri.getQueryParameter(aKey);
					if(LocaleUtil.isNumber(aValue)){
						return Integer.parseInt(aValue);
					}
				}
			}
			return -1;
		}


		public static int getOffset(final String url_arg){
			final Uri aUri=Uri.parse(url_arg);
			final Set<String> aSet=aUri.getQueryParameterNames();
			for(final String aKey : aSet){
				if(TextUtils.isEmpty(aKey)){
					continue;
				}
				if(Query.OFFSET.getKey().equalsIgnoreCase(aKey)){
					final String aValue=aUri.getQueryParameter(aKey);
					if(LocaleUtil.isNumber(aValue)){
						return Integer.parseInt(aValue);
					}
				}
			}
			return -1;
		}

		public static int getViewCountVisible(final String url_arg){
			final Uri aUri=Uri.parse(url_arg);
			final Set<String> aSet=aUri.getQueryParameterNames();
			for(final String aKey : aSet){
				if(TextUtils.isEmpty(aKey)){
					continue;
				}
				if(Query.VIEW_COUNT.getKey().equalsIgnoreCase(aKey)){
					final String aValue=aUri.getQueryParameter(aKey);
					if("Y".equalsIgnoreCase(aValue) || "N".equalsIgnoreCase(aValue)){
						return "Y".equalsIgnoreCase(aValue) ? 1:0;
					}
					// Numbers other than 0 and 1 are returned unchanged, e.g. viewcount=2 gives 2,
					// which build would then write as an empty value.
					if(LocaleUtil.isNumber(aValue)){
						return Integer.parseInt(aValue);
					}
				}
			}
			return -1;
		}
	}

	/**
	 * Query parameter keys; getKey returns the lowercase string that appears in the URI.
	 */
	public enum Query{
		/*배너 클릭시 이동될 URL 정보*/
		@Deprecated
		BANNER_LINK_URL("bannerlinkurl"),

		/*배너 이미지 URL 정보*/
		@Deprecated
		BANNER_URL("bannerurl"),

		/*아이콘 URL 정보*/
		@Deprecated
		ICON_URL("iconurl"),

		/*데이터 리스트 URL 정보*/
		LIST_DATA_URL("listdataurl"),

		/*아이템 서브 타이틀 정보*/
		@Deprecated
		SUB_TITLE("subtitle"),

		/*아이템 서브 타입 정보*/
		@Deprecated
		SUB_TYPE("subtype"),

		/*동영상 탭 포지션 정보*/
		TAB_POSITION("tabposition"),

		/*아이템 이름 정보*/
		@Deprecated
		TITLE("title"),

		/*아이템 타입 정보*/
		@Deprecated
		TYPE("type"),

		TARGET_URL("targeturl"),
		/**
		 * 동영상 디테일페이지 이동 타입 정보
		 */
		ACTION_TYPE("actiontype");

		private Query(final String aKey){
			key=aKey;
		}

		public final String getKey(){
			return key;
		}

		private String key;
	}

	public enum Path{
		SUB_LIST("sublist"),
		SUB_TAB_LIST("subtablist"),
		BRAND("brand"),
		CONTENT("content");

		private Path(final String aType){
			type=aType;
		}

		public final String getType(){
			return type;
		}

		private String type;
	}

	/**
	 * The constant names differ from their strings: LIST stands for the host video and PROGRAM for
	 * the host program.
	 */
	public enum Host{

		LIST("video"),

		PROGRAM("program");

		private Host(final String aType){
			type=aType;
		}

		public final String getType(){
			return type;
		}

		private String type;
	}
}
