package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

import util.StringHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Static helpers that read player-list JSON and fall back to empty values instead of throwing.
 */
public class JsonParser {

	private static final String list = "list";

	/**
	 * 플레이어 리스트를 파싱한다.<br/>
	 */
	public static ArrayList<PlayerListItem> parsePlayerListInfo(String displayType) {
		/**
		 * 플레이어 목록 아이템
		 */
		ArrayList<PlayerListItem> datas = new ArrayList<PlayerListItem>();

		/**
		 * json 데이터가 없다면
		 */
		if (TextUtils.isEmpty(displayType))
			return datas;

		// Any exception here ends the loop, but the items added so far are still returned, so
		// callers can get a partial list.
		try {
			// The displayType parameter carries the JSON text itself.
			JSONObject jsonObject = new JSONObject(displayType);
			if (jsonObject.has(list)) {
				Logger2.e("parsePlayerListInfo");
				JSONArray jsonList = jsonObject.getJSONArray(list);

				Logger2.e("jsonList.length=" + jsonList.length());

				/**
				 * 목록을 파싱한다.
				 */
				for (int index = 0; index < jsonList.length(); index++) {
					// Keys missing from the entry leave the matching fields at their defaults.
					PlayerListItem playerListItem = new PlayerListItem();

					// Every element must be an object; any other kind of element throws and stops
					// the loop.
					JSONObject item = jsonList.getJSONObject(index);

				    if (item.has("_id")) {
                        playerListItem.id = item.getString("_id");
                    }

					if (item.has("mediaid")) {
						playerListItem.mediaId = item.getString("mediaid");
					}
					if (item.has("channelid")) {
						playerListItem.channelId = item.getString("channelid");
					}

					if (item.has("program")) {
						JSONObject programObj = item.getJSONObject("program");
						if (programObj.has("programid")) {
							playerListItem.programId = programObj.getString("programid");
						}
						if (programObj.has("programtitle")) {
							playerListItem.programTitle = programObj.getString("programtitle");
						}
						if (programObj.has("corporator")) {
							playerListItem.corporator = programObj.getString("corporator");
						}
						if (programObj.has("section")) {
							playerListItem.programSection = programObj.getString("section");
						}
					}

					if (item.has("title")) {
						playerListItem.title = item.getString("title");
					}
					if (item.has("playtime")) {
						playerListItem.playTime = item.getString("playtime");
					}

					if (item.has("content")) {
						JSONObject contentObj = item.getJSONObject("content");
						if (contentObj.has("contentnumber")) {
							playerListItem.contentNumber = contentObj.getString("contentnumber");
						}
						if (contentObj.has("cornerid")) {
							playerListItem.cornerId = contentObj.getString("cornerid");
						}
						if (contentObj.has("contentid")) {
							playerListItem.contentId = contentObj.getString("contentid");
						}
						if (contentObj.has("contenttitle")) {
							playerListItem.contentTitle = contentObj.getString("contenttitle");
						}
						if (contentObj.has("division")) {
							playerListItem.contentDivision = contentObj.getString("division");
						}
					}

					if (item.has("broaddate")) {
						playerListItem.broadData = item.getString("broaddate");
					}
					if (item.has("synopsis")) {
						playerListItem.synopsis = item.getString("synopsis");
					}

					if (item.has("thumb")) {
						JSONObject thumbObj = item.getJSONObject("thumb");
						if (thumbObj.has("origin")) {
							playerListItem.origin = thumbObj.getString("origin").trim();
						}
						if (thumbObj.has("small")) {
							playerListItem.small = thumbObj.getString("small").trim();
						}
						if (thumbObj.has("medium")) {
							playerListItem.medium = thumbObj.getString("medium").trim();
						}
						if (thumbObj.has("large")) {
							playerListItem.large = thumbObj.getString("large").trim();
						}
					}

					if (item.has("viewcount")) {
						playerListItem.viewCount = item.getString("viewcount");
					}
					if (item.has("viewcountPodcast")) {
						playerListItem.viewCountPodCast = item.getString("viewcountPodcast");
					}

					if (item.has("searchkeyword")) {
						playerListItem.searchKeyword = new ArrayList<String>();
						JSONArray searchKeyword = item.getJSONArray("searchkeyword");
						for (int n = 0; n < searchKeyword.length(); n++) {
							// toString keeps non-string keywords, such as numbers, as their text.
							playerListItem.searchKeyword.add(searchKeyword.get(n).toString());
						}
					}

					if (item.has("regdatetime")) {
						playerListItem.regdateTime = item.getString("regdatetime");
					}

					if (item.has("resource")) {
						JSONObject patchObj = item.getJSONObject("resource");
						if (patchObj.has("mediaurl")) {
							playerListItem.mediaUrl = patchObj.getString("mediaurl").trim();
						}
						if (patchObj.has("audioDescription_yn")) {
							playerListItem.audioDescriptionYn = patchObj.getString("audioDescription_yn");
						}
						if (patchObj.has("subtitle_yn")) {
							playerListItem.subtitleYn = patchObj.getString("subtitle_yn");
						}
					}

					if (item.has("section")) {
						playerListItem.section = item.getString("section");
					}
					if (item.has("sectionname")) {
						playerListItem.sectionName = item.getString("sectionname");
					}

					if (item.has("free")) {
						// A value that cannot be read as a boolean throws and ends parsing at this
						// item.
						playerListItem.free = item.getBoolean("free");
					}
					if (item.has("targetage")) {
						// A bad targetage is caught here so the item is still added, with
						// targetAge left at its default.
						try {
							playerListItem.targetAge = item.getInt("targetage");
						} catch (JSONException e) {
							Logger2.logException(e);
						} catch (NumberFormatException e) {
							Logger2.logException(e);
						}
					}
					if (item.has("playduration")) {
						playerListItem.playduration = item.getString("playduration");
					}
					if (item.has("media_type")) {
						playerListItem.mediaType = item.getString("media_type");
					}

					// The item is added only after every field above parsed, so an entry that
					// throws midway is dropped along with all later ones.
					datas.add(playerListItem);
				}
			}
		} catch (Exception e) {
			Logger2.logException(e);
			Logger2.e(StringHelper.concatWithException("parseSmrClipInfo_e=", e));
		}
		return datas;
	}

	public static String parsePlayerListSort(String displayType) {
		// Only null is checked here; an empty or malformed string makes the JSONObject constructor
		// throw, and the catch also returns "".
		if (displayType == null)
			return "";

		try {
			JSONObject jsonObject = new JSONObject(displayType);

			if (jsonObject.has("sort")) {
				return jsonObject.getString("sort");
			} else {
				return "";
			}

		} catch (Exception e) {
			Logger2.logException(e);
			return "";
		}
	}

	public static String parsePlayerListTotalCount(String displayType) {
		if (displayType == null)
			return "0";

		try {
			JSONObject jsonObject = new JSONObject(displayType);

			// Both spellings are accepted and the camelCase key wins when both exist. The count
			// comes back as text, and "0" means null, missing or unparsable input.
			if (jsonObject.has("totalCount")) {
				return jsonObject.getString("totalCount");
			} else if (jsonObject.has("totalcount")) {
				return jsonObject.getString("totalcount");
			} else {
				return "0";
			}

		} catch (Exception e) {
			Logger2.logException(e);
			return "0";
		}
	}
}
