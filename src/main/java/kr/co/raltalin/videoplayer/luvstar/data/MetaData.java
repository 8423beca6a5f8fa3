/*
 * Builds the endpoint URL strings for a set of remote APIs, and holds enums for query keys, query
 * values, location-handling events and states. Each nested API enum keeps one base path per
 * environment constant and offers static url methods that pick a constant and then append the
 * caller's parameter strings as a query string. Api.url is the single dispatch point: it maps a
 * Type to the matching enum and always passes DEBUG_API_URL_FORCED, so that one constant fixes the
 * environment for every dispatched call. Callers build each "key=value" entry with
 * Query.getQueryString and pass the entries as a list; validTag compares a tag against the bare
 * base path for a type.
 */
package kr.co.raltalin.videoplayer.luvstar.data;

import android.support.v4.media.StringConcat;
import android.text.TextUtils;

import com.google.android.exoplayer2.extractor.ogg.a_2;

import java.util.List;

public class MetaData {
	/**
	 * Passed as the isDev flag by every branch of Api.url. Because it is false, each dispatched
	 * call resolves to the COMMERCIAL constant of its enum. Setting it to true switches every
	 * dispatched URL to DEV at once, but the ApiType overloads ignore it.
	 */
	private static final boolean DEBUG_API_URL_FORCED = false;

	/**
	 * Groups the URL-building enums with the Type, ApiType, Query and Value vocabularies that
	 * callers use to describe a request.
	 */
	public static class Api {
		/**
		 * Dispatches on type through an ordered chain of equals checks. The first match delegates
		 * to that enum's boolean overload with the fixed debug flag and the caller's parms,
		 * unchanged. A null type throws NullPointerException at the first check, because equals is
		 * called on it.
		 */
		public static String url(Type type, List<String> parms) {
			if (type.equals(Type.TAB))				return Tab.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.DISCOVERY))		return Discovery.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.FRAME))          	return Frame.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.MISSIONS))			return Missions.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.MISSION))			return Mission.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.ACHIEVEMENT)) 		return Achievement.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.PERSON))			return Person.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.STAGES))			return Stages.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.NEAR_REGION))      return NearRegion.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.LOCATION))			return Location.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.PHOTOS))			return Photos.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.PHOTO_UPLOAD))		return PhotoUpload.url(DEBUG_API_URL_FORCED, parms);
			if (type.equals(Type.TERMS))			return Terms.url(DEBUG_API_URL_FORCED, parms);
            if (type.equals(Type.LOCATION_TERMS_QUERY))return LocationTermsQuery.url(DEBUG_API_URL_FORCED, parms);
            if (type.equals(Type.FREE_ZONE))		return FreeZone.url(DEBUG_API_URL_FORCED, parms);
            if (type.equals(Type.LOCATION_TERMS_AGREEMENT)) return LocationTermsAgreement.url(DEBUG_API_URL_FORCED, parms);
            if (type.equals(Type.WEB_LOCATION_TERMS))		return WebLocationTerms.url(DEBUG_API_URL_FORCED, parms);

			// Reached for Type.NULL or any Type without a branch above. NullApi.NONE yields null,
			// so callers must handle a null URL rather than an empty one.
			return NullApi.NONE.getPrePath();
		}
		
		/**
		 * Calls url with null parms, so the tag is compared with the bare base path and never with
		 * a query string. The comparison ignores case: a tag equal to
		 * Terms.COMMERCIAL.getPrePath() in upper case matches Type.TERMS. A null tag, or Type.NULL
		 * (whose url is null), gives false.
		 */
		public static boolean validTag(Type type, String tag) {
			return tag != null && tag.equalsIgnoreCase(url(type, null));
		}
		
		/**
		 * Keys for Api.url. Adding a constant without a matching branch there makes url return
		 * null for it.
		 */
		public enum Type {
			NULL,
			TAB,
			DISCOVERY,
			FRAME,
			MISSIONS,
			MISSION,
			ACHIEVEMENT,
			PERSON,
			STAGES,
			NEAR_REGION,
			LOCATION,
			PHOTOS,
			PHOTO_UPLOAD,
			TERMS,
			LOCATION_TERMS_QUERY,
			LOCATION_TERMS_AGREEMENT,
			FREE_ZONE,
			WEB_LOCATION_TERMS;
		}

		/**
		 * Environment selector for the ApiType overloads that some enums define. It is independent
		 * of DEBUG_API_URL_FORCED.
		 */
		public enum ApiType {
			DEV,
			COMMERCIAL,
			MOCKUP;
		}
	
		/**
		 * Query-string parameter names. Each constant carries the lower-case key written before
		 * the '=' sign.
		 */
		public enum Query	{
			LATITUDE("latitude"),
			LONGITUDE("longitude"),
			TYPE("type"),
			EVENT_ID("eventid"),
			PROGRAM_ID("programid"),
			OFFSET("offset"),
			LIMIT("limit"),
			REGION("region"),
			SORT("sort"),
			USER_ID("userid"),
			PERSON_ID("personid"),
			PERSON_NAME("personname"),
            GROUP_ID("groupid");

			private String key;
			
			Query(String key) {
				this.key = key;
			}
			
			public String getKey() {
				return key;
			}

			/**
			 * Produces one "key=value" entry for the parms lists passed to the url methods. For
			 * example, (LIMIT, 20) gives "limit=20" and (LATITUDE, 37.5) gives "latitude=37.5".
			 * The value is not URL-encoded, so a value containing '&' or '=' passes into the final
			 * URL as is.
			 */
			public static String getQueryString(Query query, Object value) {
                // String.valueOf accepts any object, including boxed numbers. Its toString result
                // becomes the value text.
                String _value = String.valueOf(value);

				StringBuilder sb = new StringBuilder();
				// An empty value still writes the key and '=', so (SORT, "") gives "sort=".
				sb.append(query.getKey())
				  .append("=")
				  .append(TextUtils.isEmpty(_value) ? "" : _value);
				  
				return sb.toString();
			}
			
		}
	
		/**
		 * Fixed value strings for query parameters, read through getValue.
		 */
		public enum Value {
			LOCATION("location"),
			TIME("time"),
			STAR("star"),
			BANNER("banner"),
			POPUP("popup"),
            COUNT("count"),
            NEW("new");

			private String value;
			
			Value(String value) {
				this.value = value;
			}
			
			public String getValue() {
				return value;
			}
		}
		
		/**
		 * Common view of the API enums. getPrePath returns the base URL of a constant before any
		 * query string is appended.
		 */
		public interface IApi {
			public String getPrePath();
		}
	
		/**
		 * Base path for the tab listing. Only MOCKUP is a literal URL; DEV and COMMERCIAL come
		 * from a_2.b with the same suffix and a different boolean argument.
		 */
		public enum Tab implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/tab")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/tab")),
			MOCKUP("http://dev-api.example/play/appdata/v8/luvstar/tab"),
			;
		
			private String prePath;
			
			Tab(String url) {
				this.prePath = url;
			}
			
			@Override
			public String getPrePath() {
				return prePath;
			}
			
	    	/**
	    	 * Unlike the other enums, the parms list is ignored here, so Api.url for Type.TAB
	    	 * always yields the bare COMMERCIAL path.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {
	    		Tab api = isDev ? DEV : COMMERCIAL;
	    		return api.getPrePath();
	    	}

            /**
             * Picks by environment: MOCKUP maps to MOCKUP, COMMERCIAL to COMMERCIAL, and DEV to
             * DEV. This overload also ignores parms. A null type throws NullPointerException.
             */
            public static String url(ApiType type, List<String> parms) {
				Tab selectedTab = null;

				if (type.equals(ApiType.MOCKUP)) {
					selectedTab = MOCKUP;
				} else {
					if (type.equals(ApiType.COMMERCIAL)) {
						selectedTab = COMMERCIAL;
					} else {
						selectedTab = DEV;
					}
				}

				return selectedTab.getPrePath();
			}

		}

		/**
		 * Base path for mission discovery. It has both a boolean and an ApiType overload, and both
		 * append parms the same way.
		 */
		public enum Discovery implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/missions/discovery")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/missions/discovery")),
			MOCKUP("http://dev-api.example/play/appdata/v8/luvstar/missions/discovery"),
			;

			private String prePath;
			
			Discovery(String url) {
				this.prePath = url;
			}
			
			@Override
			public String getPrePath() {
				return prePath;
			}


	    	/**
	    	 * isDev picks between DEV and COMMERCIAL only; the MOCKUP constant is reachable only
	    	 * through the ApiType overload.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {
	    		Discovery api = isDev ? DEV : COMMERCIAL;	
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		// With no list or an empty list, the result is exactly the base path. This lets
	    		// validTag match an unparameterised request.
	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		// the first parameter starts the query string, later ones are joined with '&'
	    		for (int i = 0; i < parms.size(); i++) {
	    			String parm = parms.get(i);
	    			// Null or empty entries are skipped entirely, so they add neither a separator
	    			// nor text.
	    			if (!TextUtils.isEmpty(parm)) {
		    			String startStr = url.toString();
	    				String separator = "?";
	    				
	    				// The separator is decided from the text built so far, not from the loop
	    				// index, so skipped entries cannot leave a stray '&'. For example,
	    				// ["offset=0", "", "limit=20"] on base path B gives B?offset=0&limit=20. A
	    				// base path that already contains '?' after its first character makes even
	    				// the first entry use '&'.
	    				if (startStr.lastIndexOf("?") > 0) {
	    					separator = "&";
	    				}
	    				
	    				url.append(separator)
	    				   .append(parm);
	    			}
	    		}
	    		
	    		return url.toString();
	    	}

            /**
             * Same environment choice as Tab's ApiType overload, followed by the same query-string
             * building as the boolean overload above.
             */
            public static String url(ApiType type, List<String> parms) {
                Discovery selectedTab = null;

                if (type.equals(ApiType.MOCKUP)) {
                    selectedTab = MOCKUP;
                } else {
                    if (type.equals(ApiType.COMMERCIAL)) {
                        selectedTab = COMMERCIAL;
                    } else {
                        selectedTab = DEV;
                    }
                }

                // The builder starts from the chosen constant's base path. Each kept entry appends
                // a separator and the entry's text.
                StringBuilder url = new StringBuilder(selectedTab.getPrePath());

                if (parms == null || parms.isEmpty()) {
                    return url.toString();
                }

                for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
                }

                return url.toString();
            }
		}

		/**
		 * Base path for photo frames. Only the boolean overload exists, so MOCKUP is not selected
		 * by any url method here.
		 */
		public enum Frame implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/photo/frames")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/photo/frames")),
			MOCKUP("http://dev-api.example/play/appdata/v8/luvstar/photo/frame")
			;

			private String prePath;

			Frame(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}


			/**
			 * Builds the URL like Discovery's boolean overload. The check parms.size() <= 0 is
			 * equivalent to isEmpty.
			 */
			public static String url(boolean isDev, List<String> parms) {
				Frame api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.size() <= 0) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}
		}

		/**
		 * Base path for the mission list, with DEV, COMMERCIAL and MOCKUP constants.
		 */
		public enum Missions implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/missions")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/missions")),
			MOCKUP("http://dev-api.example/play/appdata/v8/luvstar/missions")
			;

			private String prePath;

			Missions(String url) {
				this.prePath = url;
			}

			@Override
            public String getPrePath() {
				return prePath;
			}
			
	    	/**
	    	 * Chooses DEV or COMMERCIAL from isDev and then appends each non-empty entry. The
	    	 * first entry gets '?' and later ones get '&'.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {

	    		Missions api = isDev ? DEV : COMMERCIAL;	
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
	    			String parm = parms.get(i);
	    			if (!TextUtils.isEmpty(parm)) {
		    			String startStr = url.toString();
	    				String separator = "?";
	    				
	    				if (startStr.lastIndexOf("?") > 0) {
	    					separator = "&";
	    				}
	    				
	    				url.append(separator)
	    				   .append(parm);
	    			}
	    		}
	    		
	    		return url.toString();
	    	}

            /**
             * MOCKUP maps to the MOCKUP constant here, unlike Achievement and Person, which have
             * no such constant.
             */
            public static String url(ApiType type, List<String> parms) {
                Missions selectedTab = null;

                if (type.equals(ApiType.MOCKUP)) {
                    selectedTab = MOCKUP;
                } else {
                    if (type.equals(ApiType.COMMERCIAL)) {
                        selectedTab = COMMERCIAL;
                    } else {
                        selectedTab = DEV;
                    }
                }

                StringBuilder url = new StringBuilder(selectedTab.getPrePath());

                if (parms == null || parms.isEmpty()) {
                    return url.toString();
                }

                for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
                }

                return url.toString();
            }
		}
		
	    /**
	     * Base path for a single mission. It has no MOCKUP constant and no ApiType overload.
	     */
	    public enum Mission implements IApi {
	    	DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/mission")),
	    	COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/mission")),
	    	;

			private String prePath;

			Mission(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}

			/**
			 * Builds the URL by the same rules as the other boolean overloads: base path, then
			 * non-empty entries joined by '?' and '&'.
			 */
			public static String url(boolean isDev, List<String> parms) {

				Mission api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.isEmpty()) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}
		}
		
		/**
		 * Base path for achievements. It declares only DEV and COMMERCIAL.
		 */
		public enum Achievement implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/missions/achievement")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/missions/achievement"))
			;
		
			private String prePath;
			
			Achievement(String url) {
				this.prePath = url;
			}
			
			@Override
            public String getPrePath() {
				return prePath;
			}

	    	public static String url(boolean isDev, List<String> parms) {
	    		Achievement api = isDev ? DEV : COMMERCIAL;
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
	    			String parm = parms.get(i);
	    			if (!TextUtils.isEmpty(parm)) {
		    			String startStr = url.toString();
	    				String separator = "?";
	    				
	    				if (startStr.lastIndexOf("?") > 0) {
	    					separator = "&";
	    				}
	    				
	    				url.append(separator)
	    				   .append(parm);
	    			}
	    		}
	    		
	    		return url.toString();
	    	}

            /**
             * COMMERCIAL selects COMMERCIAL; every other ApiType value ends at DEV.
             */
            public static String url(ApiType type, List<String> parms) {
                Achievement selectedTab = null;

                // there is no mockup endpoint, so MOCKUP falls back to DEV
                if (type.equals(ApiType.MOCKUP)) {
                    selectedTab = DEV;
                } else {
                    if (type.equals(ApiType.COMMERCIAL)) {
                        selectedTab = COMMERCIAL;
                    } else {
                        selectedTab = DEV;
                    }
                }

                StringBuilder url = new StringBuilder(selectedTab.getPrePath());

                if (parms == null || parms.isEmpty()) {
                    return url.toString();
                }

                for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
                }

                return url.toString();
            }
		}
		
		/**
		 * Base path for per-person achievements. It extends the Achievement path with a further
		 * segment.
		 */
		public enum Person implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/missions/achievement/person")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/missions/achievement/person"))
			;
		
			private String prePath;
			
			Person(String url) {
				this.prePath = url;
			}
			
			@Override
            public String getPrePath() {
				return prePath;
			}

	    	public static String url(boolean isDev, List<String> parms) {
	    		Person api = isDev ? DEV : COMMERCIAL;
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}
	    		
	    		return url.toString();
	    	}

            /**
             * Environment choice mirrors Achievement's: only COMMERCIAL selects COMMERCIAL.
             */
            public static String url(ApiType type, List<String> parms) {
                Person selectedTab = null;

                // there is no mockup endpoint, so MOCKUP falls back to DEV
                if (type.equals(ApiType.MOCKUP)) {
                    selectedTab = DEV;
                } else {
                    if (type.equals(ApiType.COMMERCIAL)) {
                        selectedTab = COMMERCIAL;
                    } else {
                        selectedTab = DEV;
                    }
                }

                StringBuilder url = new StringBuilder(selectedTab.getPrePath());

                if (parms == null || parms.isEmpty()) {
                    return url.toString();
                }

                for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
                }

                return url.toString();
            }
		}

		/**
		 * Base path for location stages. It has only DEV and COMMERCIAL and is reached through the
		 * boolean overload.
		 */
		public enum Stages implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/location/stages")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/location/stages"))
			;
		
			private String prePath;
			
			Stages(String url) {
				this.prePath = url;
			}
			
			@Override
            public String getPrePath() {
				return prePath;
			}

	    	/**
	    	 * An empty or null parms list returns the base path unchanged; otherwise the non-empty
	    	 * entries are appended in list order.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {
	    		Stages api = isDev ? DEV : COMMERCIAL;
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}
	    		
	    		return url.toString();
	    	}
		}
		
	    /**
	     * Base path for the nearby-region lookup. Parameters such as latitude and longitude are
	     * expected as pre-built "key=value" strings.
	     */
	    public enum NearRegion implements IApi {
	    	DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/location/region")),
	    	COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/location/region"))
	    	;

			private String prePath;

			NearRegion(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}

			/**
			 * The order of entries in parms is kept in the URL, since the loop appends them by
			 * index.
			 */
			public static String url(boolean isDev, List<String> parms) {
				NearRegion api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.isEmpty()) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}

	    }
	    
	    /**
	     * Base path for the location endpoint. The Stages and NearRegion paths extend it.
	     */
	    public enum Location implements IApi {
	    	DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/location")),
	    	COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/location"))
	    	;

			private String prePath;

			Location(String url) {
				this.prePath = url;
			}

			@Override
            public String getPrePath() {
				return prePath;
			}

	    	/**
	    	 * Same construction as the other boolean overloads: no encoding or deduplication is
	    	 * applied, so a repeated entry appears twice.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {
	    		Location api = isDev ? DEV : COMMERCIAL;
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}
	    		
	    		return url.toString();
	    	}
	    }
	    
	    /**
	     * Base path for the photo listing, with a MOCKUP constant that the ApiType overload can
	     * select.
	     */
	    public enum Photos implements IApi {
	    	DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/photos")),
	    	COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/photos")),
			MOCKUP("http://dev-api.example/play/appdata/v8/luvstar/photo");

			private String prePath;

			Photos(String url) {
				this.prePath = url;
			}
			
			@Override
            public String getPrePath() {
				return prePath;
			}

	    	/**
	    	 * The boolean overload never selects MOCKUP; only DEV or COMMERCIAL is possible here.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {
	    		Photos api = isDev ? DEV : COMMERCIAL;
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
	    			String parm = parms.get(i);
	    			if (!TextUtils.isEmpty(parm)) {
		    			String startStr = url.toString();
	    				String separator = "?";
	    				
	    				if (startStr.lastIndexOf("?") > 0) {
	    					separator = "&";
	    				}
	    				
	    				url.append(separator)
	    				   .append(parm);
	    			}
	    		}
	    		
	    		return url.toString();
	    	}

            /**
             * MOCKUP, COMMERCIAL and DEV each map to the constant of the same name before parms
             * are appended.
             */
            public static String url(ApiType type, List<String> parms) {
                Photos selectedTab = null;

                if (type.equals(ApiType.MOCKUP)) {
                    selectedTab = MOCKUP;
                } else {
                    if (type.equals(ApiType.COMMERCIAL)) {
                        selectedTab = COMMERCIAL;
                    } else {
                        selectedTab = DEV;
                    }
                }

                StringBuilder url = new StringBuilder(selectedTab.getPrePath());

                if (parms == null || parms.isEmpty()) {
                    return url.toString();
                }

                for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
                }

                return url.toString();
            }
	    }
	    
	    /**
	     * Upload endpoint. Both constants are full literal URLs on hosts separate from the other
	     * APIs, not built through a_2.b.
	     */
	    public enum PhotoUpload implements IApi {
	    	DEV("http://upload.board.cloud.example/directImageUploadProcess"),
	    	COMMERCIAL("http://upload.board.example/directImageUploadProcess")
	    	;

			private String prePath;

			PhotoUpload(String url) {
				this.prePath = url;
			}

			@Override
            public String getPrePath() {
				return prePath;
			}
			
	    	/**
	    	 * Any parms become a query string on the upload URL, using the same separator rule as
	    	 * the other enums.
	    	 */
	    	public static String url(boolean isDev, List<String> parms) {
	    		PhotoUpload api = isDev ? DEV : COMMERCIAL;
	    		StringBuilder url = new StringBuilder(api.getPrePath());

	    		if (parms == null || parms.isEmpty()) {
	    			return url.toString();
	    		}
	    			
	    		for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}
	    		
	    		return url.toString();
	    	}
	    }

		/**
		 * Base path for the terms endpoint, selected through the boolean overload like the others.
		 */
		public enum Terms implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/terms")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/terms"));

			private String prePath;

			Terms(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}

			/**
			 * Returns the base path alone for null or empty parms; otherwise the non-empty entries
			 * are appended with '?' first and '&' after.
			 */
			public static String url(boolean isDev, List<String> parms) {
				Terms api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.isEmpty()) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}
		}

        /**
         * Terms-agreement query endpoint. DEV is assembled from a scheme, the value of getHost and
         * a fixed path, while COMMERCIAL is a literal URL.
         */
        public enum LocationTermsQuery implements IApi {
            /**
             * The constant is built during enum initialization by calling a static method of the
             * same enum. This works because getHost returns a literal; reading a static field of
             * this enum here would see it still unset, since enum constants are initialized before
             * other static fields.
             */
            DEV(StringConcat.concat(new StringBuilder("http://"), getHost(), "/myzone/api_chkagreeD04.do")),
            COMMERCIAL("https://join.example/myzone/api_chkagreeD04.do");

            private String prePath;

            LocationTermsQuery(String url) {
                this.prePath = url;
            }

            @Override
            public String getPrePath() {
                return prePath;
            }

            /**
             * Builds the URL with the same separator rule. Entries are appended after the ".do"
             * path as a normal query string.
             */
            public static String url(boolean isDev, List<String> parms) {
                LocationTermsQuery api = isDev ? DEV : COMMERCIAL;
                StringBuilder url = new StringBuilder(api.getPrePath());

                if (parms == null || parms.isEmpty()) {
                    return url.toString();
                }

                for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

                return url.toString();
            }

			/**
			 * Delegates to getHostIp, so the DEV URL uses the address form rather than the name
			 * returned by getRawHost.
			 */
			public static String getHost() {
				return getHostIp();
			}

			public static String getRawHost() {
				return "join_t1.example";
			}

			/**
			 * Returns a literal, which is why it is safe to call while the DEV constant is being
			 * created.
			 */
			public static String getHostIp() {
				return "203.0.113.10";
			}
        }

		/**
		 * Base path for the free-zone auth endpoint, with only DEV and COMMERCIAL constants.
		 */
		public enum FreeZone implements IApi {
			DEV(a_2.b("luvstar-api", true, new StringBuilder(), "/1.0/freezone/auth")),
			COMMERCIAL(a_2.b("luvstar-api", false, new StringBuilder(), "/1.0/freezone/auth"));

			private String prePath;

			FreeZone(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}
			/**
			 * No ApiType overload exists here, so only isDev decides between the two constants.
			 */
			public static String url(boolean isDev, List<String> parms) {
				FreeZone api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.isEmpty()) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}
		}

		/**
		 * Agreement-insertion counterpart of LocationTermsQuery. DEV is built from the same kind
		 * of host helper during enum initialization.
		 */
		public enum LocationTermsAgreement implements IApi {
			/**
			 * As in LocationTermsQuery, getHost must not depend on static fields of this enum,
			 * because it runs before they are set.
			 */
			DEV(StringConcat.concat(new StringBuilder("http://"), getHost(), "/myzone/api_insagreeD04.do")),
			COMMERCIAL("https://join.example/myzone/api_insagreeD04.do");

			private String prePath;

			LocationTermsAgreement(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}

			/**
			 * Appends parms exactly as LocationTermsQuery does; only the base path differs.
			 */
			public static String url(boolean isDev, List<String> parms) {
				LocationTermsAgreement api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.isEmpty()) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}

			/**
			 * Each of the two terms enums declares its own copy of these host helpers. Changing
			 * the DEV host requires editing both, and WebLocationTerms as well, which writes the
			 * address inline.
			 */
			public static String getHost() {
				return getHostIp();
			}

			public static String getRawHost() {
				return "join_t1.example";
			}

			public static String getHostIp() {
				return "203.0.113.10";
			}

		}

		/**
		 * Page URL for a terms web page. Both constants are literals, with the DEV host written
		 * directly in the string.
		 */
		public enum WebLocationTerms implements IApi {
			DEV("http://203.0.113.10/join/under14Agree.do"),
			COMMERCIAL("https://join.example/join/under14Agree.do");

			private String prePath;

			WebLocationTerms(String url) {
				this.prePath = url;
			}

			@Override
			public String getPrePath() {
				return prePath;
			}

			/**
			 * Produces the page URL, plus any parameters as a query string, under the same rules
			 * as the API enums.
			 */
			public static String url(boolean isDev, List<String> parms) {
				WebLocationTerms api = isDev ? DEV : COMMERCIAL;
				StringBuilder url = new StringBuilder(api.getPrePath());

				if (parms == null || parms.isEmpty()) {
					return url.toString();
				}

				for (int i = 0; i < parms.size(); i++) {
					String parm = parms.get(i);
					if (!TextUtils.isEmpty(parm)) {
						String startStr = url.toString();
						String separator = "?";

						if (startStr.lastIndexOf("?") > 0) {
							separator = "&";
						}

						url.append(separator)
								.append(parm);
					}
				}

				return url.toString();
			}
		}

		/**
		 * Fallback used by Api.url for types without an endpoint. It has no constructor argument,
		 * and its prePath is always null.
		 */
		public enum NullApi implements IApi {
			NONE;

			@Override
			public String getPrePath() {
				return null;
			}
		}
	}

	/**
	 * Event kinds with a numeric id and a text description. Ids run from 0 to 6 in declaration
	 * order after NONE.
	 */
	public enum HandleType {
		/**
		 * NONE uses id -1 and a null description, so getDescription can return null and callers
		 * must check for it before using the text.
		 */
		NONE(-1, null),
		START_SERVICE(0, "start_service"),
		STOP_SERVICE(1, "stop_service"),
		CONNECTED(2, "connected"),
		CONNECTION_SUSPENDED(3, "connection_suspended"),
		CONNECTION_FAILED(4, "connection_failed"),
		LOCATION_CHANGED(5, "location_changed"),
		RESOLUTION_REQUIRED(6, "resolution_required")
		;

		/**
		 * Explicit id, separate from ordinal(). NONE has ordinal 0 but id -1, so code that stores
		 * or compares these should use getId.
		 */
		private int id;
		private String desc;

		HandleType(int id, String desc) {
			this.id = id;
			this.desc = desc;
		}

		public String getDescription() {
			return desc;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Result codes with explicit values that do not follow declaration order. Compare by getValue
	 * or by constant, never by ordinal().
	 */
	public enum LocationServiceState {
		CANCEL(0),
		/**
		 * OK is -1 while CANCEL is 0, so a zero value means CANCEL rather than success.
		 */
		OK(-1),
		PERMISSION_DENIED(-2);

		private int value;
		LocationServiceState(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
	}

	/**
	 * Choice between two controller implementations, each identified by the lower-case string
	 * returned from getValue.
	 */
	public enum ControllerType {
		LEGACY("legacy"),
		FUSED("fused");
		private String value;
		ControllerType(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}

}
