package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import log.Logger2;

/**
 * Static helpers that map server JSON into data objects. Every method returns a non-null object,
 * and exceptions are logged and swallowed rather than passed to the caller.
 */
public class JsonParser {
	
	private static final String info = "info";
	private static final String list = "list";
	
	/**
	 * Parses a top-level JSON array of package objects. Each key is copied only when present, so
	 * absent keys leave the ProgramPackageInfo defaults.
	 */
	public static ArrayList<ProgramPackageInfo> parseProgramNewPackageArrayInfo(String message)
	{
		ArrayList<ProgramPackageInfo> items = new ArrayList<ProgramPackageInfo>();
		// Null input gives an empty list, never null.
		if(message == null) return items;
		
		try
		{
			JSONArray jsonArray = new JSONArray(message);
			for(int i = 0; i < jsonArray.length(); i++)
			{
				ProgramPackageInfo item = new ProgramPackageInfo();
				JSONObject pkgObject = jsonArray.getJSONObject(i);
				
				if(pkgObject.has("combi_id")) {
					item.combiId = pkgObject.getString("combi_id");
				}		
				
				if(pkgObject.has("title")) {
					item.title = pkgObject.getString("title");
				}
				
				if(pkgObject.has("price")) {
					item.price = pkgObject.getString("price");
				}

				if(pkgObject.has("stream")) {
					item.stream = pkgObject.getBoolean("stream");
				}

				if(pkgObject.has("download")) {
					item.download = pkgObject.getBoolean("download");
				}
				
				if(pkgObject.has("type")) {
					item.type = pkgObject.getString("type");
				}
				
				if(pkgObject.has("type_text")) {
					item.type_text = pkgObject.getString("type_text");
				}
				
				if(pkgObject.has("billing_url")) {
					item.billing_url = pkgObject.getString("billing_url");
				}

				
				items.add(item);
			}					
		}
		catch(Exception e)
		{
			Logger2.logException(e);
			Logger2.log("parseProgramPackagesInfo_e=" + e);
			return items;
		}
		
		return items;
		
	}

	public static ProgramNewPackageInfo parseProgramNewPackageInfo(String message)
	{
		ProgramNewPackageInfo item = new ProgramNewPackageInfo();
		
		if(message == null) return item;
		
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			
			if(jsonObject.has("represent_text")) {
				item.represent_text = jsonObject.getString("represent_text");
			}
			
			if(jsonObject.has("represent_type")) {
				item.represent_type = jsonObject.getString("represent_type");
			}

			if(jsonObject.has("represent_price")) {
				item.represent_price = jsonObject.getString("represent_price");
			}

			if(jsonObject.has("represent_billing_url")) {
				item.represent_billing_url = jsonObject.getString("represent_billing_url");
			}

			if(jsonObject.has("packages")) {
				// item.packages is assigned only when the key is present, so without it callers
				// get whatever the constructor left there.
				item.packages = new ArrayList<ProgramPackageInfo>();
				// The packages value is read as a string and parsed again as an array by
				// parseProgramNewPackageArrayInfo, which catches its own failures. A bad element
				// there leaves item.packages holding only the packages before it, while the
				// represent_* fields stay set and this method still returns normally.
				item.packages.addAll(parseProgramNewPackageArrayInfo(jsonObject.getString("packages")));
			}


		}
		catch(Exception e)
		{
			Logger2.logException(e);
			Logger2.log("parseProgramNewPackageInfo_e=" + e);
			return item;
		}
		

		return item;
	}


	/**
	 * Parses an object whose packages array holds the detailed package fields. A message without a
	 * packages key yields an empty list without error.
	 */
	public static ArrayList<ProgramPackageInfo> parseProgramPackageInfo(String message)
	{
		ArrayList<ProgramPackageInfo> items = new ArrayList<ProgramPackageInfo>();
		if(message == null) return items;
		
		// The raw message is logged before parsing, so malformed input still shows up in the log.
		Logger2.log("parseProgramPackagesInfo_message=" + message);
		try
		{
			JSONObject jsonObject = new JSONObject(message);

			if(jsonObject.has("packages")) {
				Logger2.log("parseSmrClipInfo_clip");
				JSONArray jsonArray = jsonObject.getJSONArray("packages");
				for(int i = 0; i < jsonArray.length(); i++)
				{
					ProgramPackageInfo item = new ProgramPackageInfo();
					JSONObject pkgObject = jsonArray.getJSONObject(i);
					
					if(pkgObject.has("_id")) {
						item.id = pkgObject.getString("_id");
					}			
					
					if(pkgObject.has("combi_id")) {
						item.combiId = pkgObject.getString("combi_id");
					}			
					
					if(pkgObject.has("title")) {
						item.title = pkgObject.getString("title");
					}
					
					if(pkgObject.has("price")) {
						item.price = pkgObject.getString("price");
					}

					if(pkgObject.has("term")) {
						item.term = pkgObject.getString("term");
					}
					
					if(pkgObject.has("pgm_id")) {
						item.pgmId = pkgObject.getString("pgm_id");
					}
					
					if(pkgObject.has("vod_id")) {
						item.vodId = pkgObject.getString("vod_id");
					}
					
					if(pkgObject.has("start_no")) {
						item.startNo = pkgObject.getString("start_no");
					}
					
					if(pkgObject.has("end_no")) {
						item.endNo = pkgObject.getString("end_no");
					}
					
					if(pkgObject.has("service_yn")) {
						item.serviceYN = pkgObject.getString("service_yn");
					}
					
					if(pkgObject.has("expire_yn")) {
						item.expireUN = pkgObject.getString("expire_yn");
					}
					
					if(pkgObject.has("pgm_nm")) {
						item.pgmNm = pkgObject.getString("pgm_nm");
					}
					
					if(pkgObject.has("pgm_chn")) {
						item.pgmChn = pkgObject.getString("pgm_chn");
					}
					
					if(pkgObject.has("pgm_sct")) {
						item.pgmSct = pkgObject.getString("pgm_sct");
					}
					
					if(pkgObject.has("brd_beg_dd")) {
						item.brdBegDd = pkgObject.getString("brd_beg_dd");
					}
					
					if(pkgObject.has("brd_end_dd")) {
						item.brdEndDd = pkgObject.getString("brd_end_dd");
					}
					
					if(pkgObject.has("last_srs_no")) {
						item.lastSrsNo = pkgObject.getString("last_srs_no");
					}
					
					if(pkgObject.has("stream_yn")) {
						item.streamYN = pkgObject.getString("stream_yn");
					}
					
					if(pkgObject.has("download_yn")) {
						item.downloadYN = pkgObject.getString("download_yn");
					}
					
					if(pkgObject.has("pc_yn")) {
						item.pcYN = pkgObject.getString("pc_yn");
					}
					
					if(pkgObject.has("mobile_yn")) {
						item.mobileYN = pkgObject.getString("mobile_yn");
					}
					
					if(pkgObject.has("remark")) {
						item.remark = pkgObject.getString("remark");
					}
					
					if(pkgObject.has("mobile_billing_url")) {
						item.mobileBillingUrl = pkgObject.getString("mobile_billing_url");
					}
					
					items.add(item);
				}				
			}
		}
		catch(Exception e)
		{
			Logger2.logException(e);
			Logger2.log("parseProgramPackagesInfo_e=" + e);
			return items;
		}
		
		return items;
	}
		
	/**
	 * Returns a default object for null input or a parse failure. agreement is set only when
	 * terms.agreement exists.
	 */
	public static RankingBallAgreementPersonalInformation parseRankingBallAgreementPersonalInformation(String message)
	{
		RankingBallAgreementPersonalInformation info = new RankingBallAgreementPersonalInformation();
		if(message == null) return info;
		
		Logger2.log("RankingBallAgreementPersonalInformation_message=" + message);
		
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			
			if(jsonObject.has("terms")) {
				JSONObject termsObject = jsonObject.getJSONObject("terms");
				if(termsObject.has("agreement")) {
					info.agreement = termsObject.getBoolean("agreement");
				}
			}
		} catch(Exception e) {
			Logger2.logException(e);
		}
		
		return info;
	}
	
	/**
	 * loginToken comes from q and expiredTime from k, both read as strings. A null message returns
	 * an empty parameter object.
	 */
	public static RankingBallConvertParameter parseRankingBallConvertParemeter(String message)
	{
		RankingBallConvertParameter parameter = new RankingBallConvertParameter();
		if(message == null) return parameter;
		
		// the message carries the login token, so its content is not logged
		Logger2.log("parseRankingBallConvertParemeter_message");
		
		try
		{
			JSONObject jsonObject = new JSONObject(message);

			if(jsonObject.has("q")) {
				parameter.loginToken = jsonObject.getString("q");
			}
			
			if(jsonObject.has("k")) {
				parameter.expiredTime = jsonObject.getString("k");
			}
			
			
		} catch(Exception e) {
			Logger2.logException(e);
		}
		
		return parameter;
		
	}
	
	public static RankingBallGameInfo parseRankingBallGameInfo(String message)
	{
		RankingBallGameInfo info = new RankingBallGameInfo();
		// The list is created before the null check, so callers always get a non-null list, even
		// for a null message or a parse failure.
		info.rankingBallGameList = new ArrayList<RankingBallGameListItem>();
		
		if(message == null) return info;
		
		Logger2.log("parseRankingBallGameInfo_message=" + message);
	
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			// settings and pooling_time are both optional. When either is absent, poolingTime
			// keeps its default.
			if(jsonObject.has("settings")) {
				JSONObject settingObject = jsonObject.getJSONObject("settings");
				if(settingObject.has("pooling_time")) {
					info.poolingTime = settingObject.getInt("pooling_time");
				}
			}
			
			// Unlike settings, the list key is required. If it is missing, getJSONArray throws,
			// the catch logs it, and the result keeps the poolingTime already read with an empty
			// game list.
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for(int i = 0; i < jsonArray.length(); i++)
			{
				RankingBallGameListItem item = new RankingBallGameListItem();
				
				if(jsonArray.getJSONObject(i).has("channel_id")) {
					item.channelId = jsonArray.getJSONObject(i).getString("channel_id");
				}
				
				if(jsonArray.getJSONObject(i).has("game_id")) {
					item.gameId = jsonArray.getJSONObject(i).getInt("game_id");
				}
				
				if(jsonArray.getJSONObject(i).has("round")) {
					item.round = jsonArray.getJSONObject(i).getString("round");
				}
				
				info.rankingBallGameList.add(item);
			}
			
		} catch(Exception e) {
			Logger2.logException(e);
		}
		
		return info;
	}
	
	public static RankingBallJoinInfo parseRankingBallJoinInfo(String message)
	{
		RankingBallJoinInfo info = new RankingBallJoinInfo();
		// Created before the null check for the same reason: rankingBallJoinList is never null in
		// the returned object.
		info.rankingBallJoinList = new ArrayList<RankingBallJoinListItem>();
		
		if(message == null) return info;
		
		Logger2.log("parseRankingBallJoinInfo_message=" + message);
	
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			
			if(jsonObject.has("result")) {
				info.result = jsonObject.getInt("result");
			}
			
			// game_list is required in the same way. When it is missing, the result value already
			// read is kept and rankingBallJoinList stays empty.
			JSONArray jsonArray = jsonObject.getJSONArray("game_list");
			for(int i = 0; i < jsonArray.length(); i++)
			{
				RankingBallJoinListItem item = new RankingBallJoinListItem();
				
				if(jsonArray.getJSONObject(i).has("game_id")) {
					item.gameId = jsonArray.getJSONObject(i).getInt("game_id");
				}
				
				if(jsonArray.getJSONObject(i).has("game_list")) {
					item.name = jsonArray.getJSONObject(i).getString("game_list");
				}
				
				if(jsonArray.getJSONObject(i).has("round")) {
					item.round = jsonArray.getJSONObject(i).getInt("round");
				}
				
				if(jsonArray.getJSONObject(i).has("home_team_id")) {
					item.homeTeamId = jsonArray.getJSONObject(i).getInt("home_team_id");
				}
				
				if(jsonArray.getJSONObject(i).has("home_team")) {
					item.homeTeam = jsonArray.getJSONObject(i).getString("home_team");
				}
				
				if(jsonArray.getJSONObject(i).has("home_score")) {
					item.homeScore = jsonArray.getJSONObject(i).getInt("home_score");
				}
				
				if(jsonArray.getJSONObject(i).has("away_team_id")) {
					item.awayTeamId = jsonArray.getJSONObject(i).getInt("away_team_id");
				}
				
				if(jsonArray.getJSONObject(i).has("away_team")) {
					item.awayTeam = jsonArray.getJSONObject(i).getString("away_team");
				}
				
				if(jsonArray.getJSONObject(i).has("away_score")) {
					item.awayScore = jsonArray.getJSONObject(i).getInt("away_score");
				}
				
				if(jsonArray.getJSONObject(i).has("status")) {
					item.status = jsonArray.getJSONObject(i).getInt("status");
				}
				
				if(jsonArray.getJSONObject(i).has("join")) {
					item.join = jsonArray.getJSONObject(i).getInt("join");
				}

				if(jsonArray.getJSONObject(i).has("onair")) {
					item.onair = jsonArray.getJSONObject(i).getInt("onair");
				}
				
				if(jsonArray.getJSONObject(i).has("user_join")) {
					item.userJoin = jsonArray.getJSONObject(i).getInt("user_join");
				}
				
				info.rankingBallJoinList.add(item);
			}
			
		} catch(Exception e) {
			Logger2.logException(e);
		}
		
		return info;		
	}
	
	
	/**
	 * Reads the link of each ad slot, the midroll size fields and cmparam. The size values are
	 * kept as strings.
	 */
	public static SbsAdInfo parseSbsAdInfo(JSONObject jsonObject)
	{
		SbsAdInfo item = new SbsAdInfo();
		
		// A null jsonObject makes the first has() call throw. The catch turns that into an empty
		// SbsAdInfo, so this method never returns null.
		try
		{
			/*
			preroll – 프리롤
			prerollplus – 프리롤 플러스
			midroll – 중간 광고
			*/
			
			if(jsonObject.has("preroll")) {
				JSONObject preObject = jsonObject.getJSONObject("preroll");
				if(preObject.has("link")) {
					item.prerollLink = preObject.getString("link");
				}
			}

			if(jsonObject.has("prerollplus")) {
				JSONObject preObject = jsonObject.getJSONObject("prerollplus");
				if(preObject.has("link")) {
					item.prerollPlusLink = preObject.getString("link");
				}
			}

			if(jsonObject.has("midroll")) {
				JSONObject preObject = jsonObject.getJSONObject("midroll");
				if(preObject.has("link")) {
					item.midrollLink = preObject.getString("link");
				}
				
				if(preObject.has("maxsize")) {
					item.maxSize = preObject.getString("maxsize");
				}
				if(preObject.has("minsize")) {
					item.minSize = preObject.getString("minsize");
				}
				if(preObject.has("addsize")) {
					item.addSize = preObject.getString("addsize");
				}
			}
			
			if(jsonObject.has("cmparam")) {
				item.cmParam = jsonObject.getString("cmparam");
			}

		}
		catch(Exception e)
		{
			Logger2.logException(e);
			Logger2.log("parseSbsAdInfo_e=" + e);
			return item;
		}
		
		return item;
	}
	
	/**
	 * Reads the preroll, midroll, prerollplus and cmdata blocks from an object the caller has
	 * already parsed. isFreeContent gates only the midroll block.
	 */
	public static SmrAdInfo parseSmrAdInfo(JSONObject jsonObject, boolean isFreeContent)
	{
		SmrAdInfo item = new SmrAdInfo();
		
		// All sections share one try block, in the order preroll, midroll, prerollplus, cmdata. A
		// type mismatch such as a non-numeric ad_show_count abandons every later section, and the
		// partly filled item is returned.
		try
		{
			/*
			 preroll – 프리롤
			 prerollplus – 프리롤 플러스
			 midroll – 중간 광고
			 */
			if(jsonObject.has("preroll")) {
				JSONObject preObject = jsonObject.getJSONObject("preroll");
				if(preObject.has("link")) {
					// Links are trimmed of surrounding whitespace; the keyword, type and site
					// strings next to them are stored as received.
					item.prerollLink = preObject.getString("link").trim();
				}
				if(preObject.has("customkeyword")) {
					item.prerollCustomKeyword = preObject.getString("customkeyword");
				}
				if(preObject.has("adtype")) {
					item.prerollAdType = preObject.getString("adtype");
				}
				if(preObject.has("site")) {
					item.prerollSite = preObject.getString("site");
				}
				if (preObject.has("sites")) {
					JSONArray prerollSites = preObject.getJSONArray("sites");
					// Entries are turned into text with toString, so non-string entries are kept
					// in their text form. They are appended in array order after anything already
					// in prerollSites.
					final ArrayList<String> linkList = new ArrayList<String>();
					for (int size = 0; size < prerollSites.length(); size++) {
						linkList.add(prerollSites.get(size).toString());
					}
					item.prerollSites.addAll(linkList);
				}
				if(preObject.has("ad_show_count")) {
					item.prerollAdShowCount = preObject.getInt("ad_show_count");
				}
			}

			// Midroll fields are filled only for free content. Otherwise they keep their defaults
			// even when the response has a midroll block.
			if(jsonObject.has("midroll") && isFreeContent) {
				JSONObject midroll = jsonObject.getJSONObject("midroll");
				if(midroll.has("link")) {
					item.midrollLink = midroll.getString("link").trim();
				}
				if(midroll.has("customkeyword")) {
					item.midrollCustomKeyword = midroll.getString("customkeyword");
				}
				if(midroll.has("adtype")) {
					item.midrollAdType = midroll.getString("adtype");
				}
				if(midroll.has("groupCount")) {
					item.groupCount = midroll.getString("groupCount");
				}
				if(midroll.has("delaySec")) {
					item.delaySec = midroll.getString("delaySec");
				}
				if(midroll.has("visible_ad_left_time")) {
					item.visible_ad_left_time = midroll.getString("visible_ad_left_time");
				}
				if(midroll.has("content_targeting")) {
					JSONObject targeting = midroll.getJSONObject("content_targeting");
					if(targeting.has("site")) item.contentTargetingSite = targeting.getString("site");
					// Targeting sizes are read as ints here, unlike the string maxsize, minsize
					// and addsize in parseSbsAdInfo. A non-numeric value aborts the rest of the
					// parse.
					if(targeting.has("maxsize")) item.contentTargetingMaxSize = targeting.getInt("maxsize");
					if(targeting.has("minsize")) item.contentTargetingMinSize = targeting.getInt("minsize");
					if(targeting.has("addsize")) item.contentTargetingAddSize = targeting.getInt("addsize");
				}
				if(midroll.has("random_targeting")) {
					JSONObject targeting = midroll.getJSONObject("random_targeting");
					if(targeting.has("site")) item.randomTargetingSite = targeting.getString("site");
					if(targeting.has("maxsize")) item.randomTargetingMaxSize = targeting.getInt("maxsize");
					if(targeting.has("minsize")) item.randomTargetingMinSize = targeting.getInt("minsize");
					if(targeting.has("addsize")) item.randomTargetingAddSize = targeting.getInt("addsize");
				}
			}

			if(jsonObject.has("prerollplus")) {
				JSONObject prerollplus = jsonObject.getJSONObject("prerollplus");
				if(prerollplus.has("link")) {
					item.prerollplusLink = prerollplus.getString("link").trim();
				}
				if(prerollplus.has("customkeyword")) {
					item.prerollplusCustomKeyword = prerollplus.getString("customkeyword");
				}
				if(prerollplus.has("adtype")) {
					item.prerollplusAdType = prerollplus.getString("adtype");
				}
				if(prerollplus.has("ad_show_count")) {
					item.prerollplusAdShowCount = prerollplus.getInt("ad_show_count");
				}
			}
			
			// The cmdata fields are copied one by one as strings. Only adlink is trimmed.
			if(jsonObject.has("cmdata")) {
				JSONObject cmdata = jsonObject.getJSONObject("cmdata");
				if(cmdata.has("version")) {
					item.cmdataVersion = cmdata.getString("version");
				}
				if(cmdata.has("media")) {
					item.cmdataMedia = cmdata.getString("media");
				}
				if(cmdata.has("site")) {
					item.cmdataSite = cmdata.getString("site");
				}
				if(cmdata.has("ip")) {
					item.cmdataIp = cmdata.getString("ip");
				}
				if(cmdata.has("gender")) {
					item.cmdataGender = cmdata.getString("gender");
				}
				if(cmdata.has("age")) {
					item.cmdataAge = cmdata.getString("age");
				}
				if(cmdata.has("cpid")) {
					item.cmdataCpId = cmdata.getString("cpid");
				}
				if(cmdata.has("channelid")) {
					item.cmdataChannelId = cmdata.getString("channelid");
				}
				if(cmdata.has("category")) {
					item.cmdataCategory = cmdata.getString("category");
				}
				if(cmdata.has("section")) {
					item.cmdataSection = cmdata.getString("section");
				}
				if(cmdata.has("programid")) {
					item.cmdataProgramId = cmdata.getString("programid");
				}
				if(cmdata.has("clipid")) {
					item.cmdataClipId = cmdata.getString("clipid");
				}	
				if(cmdata.has("contentnumber")) {
					item.cmdataContentNumber = cmdata.getString("contentnumber");
				}				
				if(cmdata.has("targetnation")) {
					item.cmdataTargetNation = cmdata.getString("targetnation");
				}
				if(cmdata.has("isonair")) {
					item.cmdataIsOnAir = cmdata.getString("isonair");
				}
				if(cmdata.has("ispay")) {
					item.cmdataIsPay = cmdata.getString("ispay");
				}
				if(cmdata.has("vodtype")) {
					item.cmdataVodType = cmdata.getString("vodtype");
				}
				if(cmdata.has("broaddate")) {
					item.cmdataBroadDate = cmdata.getString("broaddate");
				}
				if(cmdata.has("playtime")) {
					item.cmdataPlayTime = cmdata.getString("playtime");
				}
				if(cmdata.has("starttime")) {
					item.cmdataStartTime = cmdata.getString("starttime");
				}
				if(cmdata.has("endtime")) {
					item.cmdataEndTime = cmdata.getString("endtime");
				}	
				if(cmdata.has("referrer")) {
					item.cmdataReferer = cmdata.getString("referrer");					
				}
				if(cmdata.has("adlink")) {
					item.cmdataAdLink = cmdata.getString("adlink").trim();					
				}												
				if(cmdata.has("platform")) {
					item.cmdataPlatform = cmdata.getString("platform");
				}				
			}			
		}
		catch(Exception e)
		{
			Logger2.logException(e);
			Logger2.log("parseSmrAdInfo_e=" + e);
			return item;
		}
				
		return item;
	}

}
