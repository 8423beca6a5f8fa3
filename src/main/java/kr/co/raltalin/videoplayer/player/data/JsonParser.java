/*
 * Converts JSON text and JSON sub-objects from the player's server into plain result objects for
 * actors, clips, VOD, live broadcasts, podcasts, programs, packages, points, subtitles, ads and a
 * ranking game. The top-level parsers unwrap one root key such as "vod", "clip", "onair" or
 * "podcast", then hand each ad or log sub-object to shared helpers (parseAdController,
 * parseSmrAdInfo, parseSmrLogInfo, parseXcAdInfo, parseAdxAdInfo, parseSbsAdInfo), so a change to
 * a helper reaches every caller. Almost every value is read only after a has() check, and every
 * parser catches Exception, so bad input gives a partly filled result or a default string. The
 * class keeps no mutable state, so its methods can be called in any order.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import logging.Logger2;
import app.api.UserProfile;
import android.text.TextUtils;

import org.json.JSONException;
import app.intent.PlayerHelpers;

/**
 * Holds only private key constants and public static parse methods, so callers use the class name
 * and never need an instance.
 */
public class JsonParser {
    /**
     * Key names of the server's JSON. Several constants share one value: list and player_list are
     * both "list", and player_id, program_package_id and content_info_id are all "_id". The
     * constants are private, and of them only list is passed to a JSON lookup (in
     * parsePlayerListInfo). Every other parser spells its keys as literals, so renaming or editing
     * a constant here does not change what those parsers read.
     */
    private static final String channel = "channel";

    private static final String message = "message";

    private static final String time = "time";

    private static final String week_kor = "week_kor";

    private static final String week = "week";

    private static final String channel_id = "channelid";

    private static final String list = "list";

    private static final String vod = "vod";

    private static final String vod_link = "link";

    private static final String player_id = "_id";

    private static final String player_content_id = "contentid";

    private static final String player_content_number = "contentnumber";

    private static final String player_content_title = "contenttitle";

    private static final String player_content_corner_id = "cornerid";

    private static final String player_program = "program";

    private static final String player_program_id = "programid";

    private static final String player_section = "section";

    private static final String player_title = "title";

    private static final String player_corporator = "corporator";

    private static final String player_synopsis = "synopsis";

    private static final String player_target_age = "targetage";

    private static final String player_section_name = "sectionname";

    private static final String regdate_time = "regdatetime";

    private static final String player_regdate_time = "regdatetime";

    private static final String player_broad_date = "broaddate";

    private static final String player_play_duration = "playduration";

    private static final String playduration = "playduration";

    private static final String player_search_keyword = "searchkeyword";

    private static final String player_thumb = "thumb";

    private static final String player_origin = "origin";

    private static final String player_medium = "medium";

    private static final String player_large = "large";

    private static final String player_small = "small";

    private static final String player_mediaurl = "mediaurl";

    private static final String player_playtime = "playtime";

    private static final String player_subtitle_yn = "subtitle_yn";

    private static final String player_resource = "resource";

    private static final String player_list = "list";

    private static final String player_channel_id = "channelid";

    private static final String player_program_full_program_id = "fullprogramid";

    private static final String player_program_title = "programtitle";

    private static final String player_program_category = "category";

    private static final String sort = "sort";

    private static final String pgcode = "pgcode";

    private static final String title = "title";

    private static final String subtitle = "subtitle";

    private static final String synopsis = "synopsis";

    private static final String position = "position";

    private static final String return_link = "returnlink";

    private static final String config = "config";

    private static final String connection_time_out = "connection_time_out";

    private static final String cash = "cash";

    private static final String icash = "icash";

    private static final String cashamt = "cashamt";

    private static final String bcash = "bcash";

    private static final String cashno = "cashno";

    private static final String controlbar = "show";

    private static final String controlbar_show = "show";

    private static final String controlbar_button_extended = "extended";

    private static final String controlbar_button_fullScreen = "fullscreen";

    private static final String controlbar_button_link = "link";

    private static final String controlbar_button_popup = "popup";

    private static final String controlbar_button_scrap = "scrap";

    private static final String login_info = "login_info";

    private static final String login_info_required_login = "required_login";

    private static final String login_info_is_login = "is_login";

    private static final String login_info_join_info = "join_info";

    private static final String login_info_join_info_platform = "platform";

    private static final String login_info_join_info_platform_name = "platform_name";

    private static final String login_info_is_s_member = "is_s_member";

    private static final String login_info_join_info_auth_yn = "auth_yn";

    private static final String login_info_join_info_info_yn = "info_yn";

    private static final String player_content = "content";

    private static final String player_media_id = "mediaid";

    private static final String layout_type = "layout_type";

    private static final String content = "content";

    private static final String contents = "contents";

    private static final String content_id = "id";

    private static final String content_number = "number";

    private static final String content_title = "title";

    private static final String content_corner_id = "cornerid";

    private static final String content_playon_yn = "playon_yn";

    private static final String content_playon_text = "playon_text";

    private static final String content_overseas_yn = "overseas_yn";

    private static final String content_overseas_text = "overseas_text";

    private static final String content_service_yn = "service_yn";

    private static final String content_service_text = "service_text";

    private static final String content_preview_yn = "preview_yn";

    private static final String content_program = "program";

    private static final String content_program_id = "programid";

    private static final String content_program_title = "programtitle";

    private static final String content_program_channel_id = "channelid";

    private static final String overseas_yn = "overseas_yn";

    private static final String overseas_text = "overseas_text";

    private static final String log_20 = "log_20";

    private static final String log_15 = "log_15";

    private static final String hits_cnt = "hitscnt";

    private static final String home_url = "homeurl";

    private static final String bbs_url = "bbsurl";

    private static final String sns_share = "snsshare";

    private static final String current_api = "currentapi";

    private static final String error = "error";

    private static final String errmsg = "errmsg";

    private static final String start_log = "startlog";

    private static final String end_log = "endlog";

    private static final String start_time = "starttime";

    private static final String end_time = "endtime";

    private static final String start_date = "startdate";

    private static final String end_url = "endurl";

    private static final String control = "control";

    private static final String alert = "alert";

    private static final String alert_message = "message";

    private static final String alert_message_show = "show";

    private static final String alert_useclose = "useclose";

    private static final String button = "button";

    private static final String toast = "toast";

    private static final String toast_duration = "duration";

    private static final String toast_message = "message";

    private static final String toast_message_en = "en";

    private static final String toast_message_ko = "ko";

    private static final String site = "site";

    private static final String like_code = "code";

    private static final String like_count = "likecount";

    private static final String like_message = "message";

    // ad //

    private static final String adversion = "ad_version";

    private static final String ad_16 = "ad_16";

    private static final String ad_25 = "ad_25";

    private static final String ad_30 = "ad_30";

    private static final String ad_chromecast = "ad_chromecast";

    private static final String ad_xc = "ad_xc";

    private static final String if_norecommend = "if_norecommend";

    private static final String recommend = "recommend";

    private static final String relate = "relate";

    private static final String smr_return_link = "returnlink";

    private static final String smr_link = "link";

    private static final String groupCount = "groupCount";

    private static final String player_vod_free = "free";

    private static final String player_view_count = "viewcount";

    private static final String player_view_count_pod_cast = "viewcountPodcast";

    private static final String view_count = "viewcount";

    private static final String program_corporator = "corporator";

    private static final String product_code = "productcode";

    private static final String product_name = "productname";

    private static final String duration = "duration";

    private static final String info = "info";

    private static final String onair = "onair";

    private static final String id = "id";
    private static final String description = "description";

    private static final String action_type = "action_type";

    private static final String action_url = "action_url";

    private static final String click_url = "click_url";

    private static final String ad_type = "adtype";

    private static final String ad_31 = "ad_31";

    private static final String ad_customkeyword = "customkeyword";

    private static final String ad_link = "link";

    private static final String ad_sbs = "ad_sbs";

    private static final String ad_adx = "ad_adx";

    private static final String ad_showcount = "ad_show_count";

    private static final String sites = "sites";

    private static final String is_app_home = "is_app_home";

    private static final String ad_controller = "ad";

    private static final String review_url = "reviewurl";

    private static final String isuseAod = "isuseAod";

    private static final String mdadiv = "mdadiv";

    private static final String default_image = "defaultimage";

    private static final String mobilebannerimgurl = "mobilebannerimgurl";

    private static final String pcbannerimgurl = "pcbannerimgurl";

    private static final String programbannerimg = "programbannerimg";

    private static final String programimg = "programimg";

    private static final String programthumbimg = "programthumbimg";

    private static final String programposterimg = "programposterimg";

    private static final String corporator = "corporator";

    private static final String timeleft = "timeleft";

    private static final String filename = "filename";

    private static final String postroll_ad_sequence = "postroll_ad_sequence";

    private static final String preroll_ad_sequence = "preroll_ad_sequence";

    private static final String midroll_ad_sequence = "midroll_ad_sequence";

    private static final String postroll_ad_repeat = "postroll_ad_repeat";

    private static final String preroll_ad_repeat = "preroll_ad_repeat";

    private static final String prerollplus_ad_repeat = "prerollplus_ad_repeat";

    private static final String midroll_ad_repeat = "midroll_ad_repeat";

    private static final String content_division = "division";

    private static final String midroll_ad_repeat_time = "midroll_ad_repeat_time";

    private static final String flag_repeat_time = "flag_repeat_time";

    private static final String image = "image";

    private static final String image_url = "image_url";

    private static final String width = "width";

    private static final String height = "height";

    private static final String empty_ad_duration = "empty_ad_duration";

    private static final String random_targeting = "random_targeting";

    private static final String target_age = "targetage";

    /**
     * Keys of a single media source entry. parseOnAirInfo, parseSmrClipInfo and parseVodInfo read
     * these names as literals inside their "mediasource" object and their "mediasourcelist"
     * elements. Only parseVodInfo reads the payment, billing and see_log keys.
     */
    private static final String mediasource_default = "default";
    private static final String mediasource_rscuse = "mediarscuse";
    private static final String mediasource_medianame = "medianame";
    private static final String mediasource_mediaurl = "mediaurl";
    private static final String mediasource_quality = "quality";
    private static final String mediasource_required_login = "required_login";
    private static final String mediasource_required_payment = "required_payment";
    private static final String mediasource_payment_text = "payment_text";
    private static final String mediasource_billing_url = "billing_url";
    private static final String mediasource_usemmsblock = "usemmsblock";
    private static final String mediasource_url = "url";
    private static final String mediasource_cycle_sec = "cycle_sec";
    private static final String mediasource_see_log = "see_log";
    private static final String mediasource_ad_skip_billing_url = "ad_skip_billing_url";
    private static final String mediasource_start_log_url = "start_log_url";
    private static final String player_media_type = "media_type";

    private static final String program_package_id = "_id";

    private static final String program_package_vod_id = "vod_id";

    private static final String program_package_combi_id = "combi_id";

    private static final String program_package_pgm_id = "pgm_id";

    private static final String program_package_start_no = "start_no";

    private static final String program_package_end_no = "end_no";

    private static final String program_package_title = "title";

    private static final String program_package_brd_beg_dd = "brd_beg_dd";

    private static final String program_package_brd_end_dd = "brd_end_dd";

    private static final String program_package_price = "price";

    private static final String program_package_term = "term";

    private static final String program_package_mobile_yn = "mobile_yn";

    private static final String program_package_pc_yn = "pc_yn";

    private static final String program_package_stream_yn = "stream_yn";

    private static final String program_package_service_yn = "service_yn";

    private static final String program_package_download_yn = "download_yn";

    private static final String program_package_expire_yn = "expire_yn";

    private static final String program_package_mobile_billing_url =
            "mobile_billing_url";

    private static final String program_package_remark = "remark";

    private static final String program_package_pgm_nm = "pgm_nm";

    private static final String program_package_pgm_chn = "pgm_chn";

    private static final String program_package_pgm_sct = "pgm_sct";

    private static final String program_package_last_srs_no = "last_srs_no";

    private static final String program_new_package_title = "title";

    private static final String program_new_package_price = "price";

    private static final String program_new_package_type = "type";

    private static final String program_new_package_type_text = "type_text";

    private static final String program_new_package_stream = "stream";

    private static final String program_new_package_download = "download";

    private static final String program_new_package_billing_url = "billing_url";

    private static final String program_new_package_combi_id = "combi_id";

    private static final String program_section = "section";

    private static final String section_name = "section_name";

    private static final String program_link = "link";

    private static final String program_home = "programhome";

    private static final String program_code = "programcode";

    private static final String player_program_cpid = "cpid";

    private static final String player_program_isuse = "isuse";

    private static final String response = "response";

    private static final String sub_category_name = "subcategory_name";

    private static final String media_source = "mediasource";

    private static final String media_source_list = "mediasourcelist";

    private static final String source = "source";

    private static final String source_protocol = "protocol";

    private static final String onair_source = "source";

    private static final String onair_stream = "stream";

    private static final String onair_type = "type";

    private static final String delaySec = "delaySec";

    private static final String midroll = "midroll";

    private static final String midroll_delaySec = "midroll_delaySec";

    private static final String visible_ad_left_time = "visible_ad_left_time";

    private static final String midroll_visible_ad_left_time = "midroll_visible_ad_left_time";

    private static final String midroll_groupCount = "midroll_groupCount";

    private static final String midroll_queue_min = "midroll_queue_min";

    private static final String midroll_queue_max = "midroll_queue_max";

    private static final String end = "end";

    private static final String end_list_show = "show";

    private static final String end_list_listurl = "listurl";

    private static final String postroll = "postroll";

    private static final String preroll = "preroll";

    private static final String prerollplus = "prerollplus";

    private static final String sceneSourceList = "scenesourcelist";

    private static final String alert_message_text = "text";

    private static final String previewThumbnail = "preview";

    private static final String spriteVtt = "vtt";

    private static final String spriteJson = "json";

    private static final String spriteJpg = "sprite";

    private static final String urls = "urls";

    private static final String image_banner = "image_banner";

    private static final String image_url_2 = "imgurl2";

    private static final String image_width = "image_width";

    private static final String image_height = "image_height";


    private static final String onair_sub_title = "subtitle";

    private static final String onair_thumb_img = "thumbimg";

    private static final String onair_start_time = "starttime";

    private static final String onair_end_time = "endtime";

    private static final String onair_preview_yn = "onair_preview_yn";

    private static final String onair_flag_url = "flag_url";

    private static final String onair_flag_repeat_time = "flag_repeat_time";

    private static final String onair_yn = "onair_yn";

    private static final String onair_onair_yn = "onair_yn";

    private static final String onair_onair_text = "onair_text";

    private static final String onair_overseas_yn = "overseas_yn";

    private static final String onair_overseas_text = "overseas_text";

    private static final String onair_traffic_coverage_yn = "traffic_coverage_yn";

    private static final String onair_traffic_coverage_text = "traffic_coverage_text";

    private static final String onair_timeshift_yn = "timeshift_yn";

    private static final String onair_target_age = "target_age";

    private static final String onair_text = "onair_text";

    private static final String onair_pc_web_payment_url = "pc_web_payment_url";

    private static final String onair_mobile_web_payment_url = "mobile_web_payment_url";

    private static final String onair_mobile_app_payment_url = "mobile_app_payment_url";

    private static final String onair_section = "section";

    private static final String onair_title = "title";

    private static final String onair_mediasource_mediaurl = "mediaurl";

    private static final String onair_mediasource_rscuse = "mediarscuse";

    private static final String onair_mediasource_quality = "quality";

    private static final String onair_mediasource_required_login = "required_login";

    private static final String onair_mediasource_required_payment = "required_payment";

    private static final String onair_mediasource_default = "default";

    private static final String onair_channel_name = "channelname";

    private static final String onair_channel_payment = "channel_payment";

    private static final String onair_caption_url = "captionurl";

    private static final String onair_channel_id = "channelid";

    private static final String onair_program_id = "programid";

    private static final String onair_smr_program_id = "smr_programid";

    private static final String onair_mediasource_medianame = "medianame";

    private static final String onair_info = "info";

    private static final String onair_copyright_yn = "copyright_yn";

    private static final String onair_home_url = "homeurl";

    private static final String onair_background = "background";

    private static final String onair_media_source_list = "mediasourcelist";

    private static final String mp3url = "mp3url";

    private static final String copyright_yn = "copyright_yn";

    private static final String caption_yn = "caption_yn";

    private static final String onair_channel = "channel";

    private static final String is_vod = "isvod";

    private static final String full_vod_type = "fullvodtype";

    private static final String clip = "clip";

    private static final String isuseB = "isuseB";

    private static final String isuseC = "isuseC";

    private static final String isuseD = "isuseD";

    private static final String stmamtB = "stmamtB";

    private static final String stmamtC = "stmamtC";

    private static final String stmamtD = "stmamtD";

    private static final String dwnamtB = "dwnamtB";

    private static final String dwnamtC = "dwnamtC";

    private static final String dwnamtD = "dwnamtD";

    private static final String mediaurlB = "mediaurlB";

    private static final String mediaurlC = "mediaurlC";

    private static final String mediaurlD = "mediaurlD";

    private static final String clipcategory = "clipcategory";

    private static final String free = "free";

    private static final String pod_cast = "podcast";

    private static final String audioDescriptionUrl = "audio_description_url";

    private static final String player_actor_list = "actors";

    private static final String player_actor = "actor";

    private static final String player_actor_modify_date = "moddate";

    private static final String player_actor_id = "actorid";

    private static final String player_actor_regdate = "regdate";

    private static final String player_actor_url = "actor_url";

    private static final String player_actor_name = "actorname";

    private static final String player_actor_url_imageurl = "imgurl";

    private static final String mdeia_id = "mediaid";

    private static final String watermark = "watermark";

    private static final String watermark_usable = "usable";

    private static final String watermark_position = "position";

    private static final String watermark_imageurl = "imageurl";

    private static final String watermark_linkurl = "linkurl";

    private static final String thumbnail = "thumbnail";

    private static final String thumbnail_origin = "origin";

    private static final String thumbnail_medium = "medium";

    private static final String thumbnail_large = "large";

    private static final String thumbnail_small = "small";

    private static final String thumb = "thumb";

    private static final String point_billing_api_url = "point_billing_api_url";

    private static final String smr_ad_version = "smr_ad_version";
    private static final String smr_media_log_version = "smr_media_log_version";

    private static final String sub_category = "subcategory";

    private static final String tab_list = "tablist";

    private static final String cmparam = "cmparam";

    /**
     * Keys inside a "cmdata" block. parsePlanInfo and parseSmrAdInfo read these names as literals
     * inside "cmdata". parseSmrLogInfo reads most of them straight from a log object, and reads
     * ispay, vodtype and firstplay only for version-20 logs.
     */
    private static final String cmdata = "cmdata";
    private static final String cmdata_version = "version";
    private static final String cmdata_isonair = "isonair";
    private static final String cmdata_cpid = "cpid";
    private static final String cmdata_media = "media";
    private static final String cmdata_gender = "gender";
    private static final String cmdata_age = "age";
    private static final String cmdata_starttime = "starttime";
    private static final String cmdata_endtime = "endtime";
    private static final String cmdata_platform = "platform";
    private static final String cmdata_site = "site";
    private static final String cmdata_referer = "referrer";
    private static final String cmdata_category = "category";
    private static final String cmdata_vodtype = "vodtype";
    private static final String cmdata_broaddate = "broaddate";
    private static final String cmdata_channelid = "channelid";
    private static final String cmdata_programid = "programid";
    private static final String cmdata_clipid = "clipid";
    private static final String cmdata_contentnumber = "contentnumber";
    private static final String cmdata_ispay = "ispay";
    private static final String cmdata_playtime = "playtime";
    private static final String cmdata_targetnation = "targetnation";
    private static final String cmdata_ip = "ip";
    private static final String cmdata_section = "section";
    private static final String cmdata_firstplay = "firstplay";
    private static final String cmdata_adlink = "adlink";


    /**
     * Size keys for midroll slots. parseSbsAdInfo and parseXcAdInfo keep these values as strings,
     * while parseSmrAdInfo reads the same names with getInt inside its targeting objects.
     */
    private static final String minSize = "minsize";

    private static final String maxSize = "maxsize";

    private static final String addSize = "addsize";

    private static final String link_url1 = "linkurl1";

    private static final String link_title1 = "linktitle1";

    private static final String link_url2 = "linkurl2";

    private static final String link_title2 = "linktitle2";

    private static final String link_url3 = "linkurl3";

    private static final String link_title3 = "linktitle3";

    private static final String link_url4 = "linkurl4";

    private static final String link_title4 = "linktitle4";

    private static final String link_url5 = "linkurl5";

    private static final String link_title5 = "linktitle5";

    private static final String player_audioDescription_yn = "audioDescription_yn";

    private static final String content_targeting = "content_targeting";

    private static final String total_count = "totalCount";

    private static final String total_count_lower = "totalcount";

    /**
     * Keys of the ad list response that parseAdList walks: the "ads" array, the "tracking_url",
     * "skip" and "remind_banner" sub-objects, and the event names inside them.
     */
    private static final String name_ads = "ads";
    private static final String name_use = "use";
    private static final String name_offset = "offset";
    private static final String name_tracking_url = "tracking_url";
    private static final String name_banner_url = "banner_url";
    private static final String name_display_sec = "display_sec";

    private static final String name_response = "response";
    private static final String name_house = "house";
    private static final String name_skip = "skip";
    private static final String name_content_url = "content_url";
    private static final String name_impression = "impression";
    private static final String name_start = "start";
    private static final String name_mid_point = "mid_point";
    private static final String name_complete = "complete";
    private static final String name_click = "click";
    private static final String name_imp = "imp";
    private static final String name_thirdQuartile = "thirdQuartile";
    private static final String name_duration = "duration";
    private static final String name_remind_banner = "remind_banner";
    private static final String name_firstQuartile = "firstQuartile";
    private static final String name_15Seconds = "fifteenSeconds";
    private static final String name_30Seconds = "thirtySeconds";

    private static final String content_required_login_yn = "required_login";

    /**
     * Keys of the content records that parseContentInfoList reads from each element of a
     * root-level array.
     */
    private static final String content_info_id = "_id";
    private static final String content_info_program_id = "programid";
    private static final String content_info_media_id = "mediaid";
    private static final String content_info_corner_id = "cornerid";
    private static final String content_info_content_id = "contentid";
    private static final String content_info_content_number = "contentnumber";
    private static final String content_info_content_title = "contenttitle";

    private static final String program_package_packages = "packages";

    private static final String program_new_package_packages = "packages";
    private static final String program_new_package_represent_type = "represent_type";
    private static final String program_new_package_represent_text = "represent_text";
    private static final String program_new_package_represent_price = "represent_price";
    private static final String program_new_package_represent_billing_url = "represent_billing_url";


    /**
     * Keys of the subtitle payload. The language names, plus start_time, pick which slot of
     * SubTitlesInfo is filled, and the capitalised keys are read inside each slot by
     * parseSubTitlesItem.
     */
    private static final String subtitles_info_DataType = "DataType";
    private static final String subtitles_info_StringValue = "StringValue";
    private static final String subtitles_info_StringListValues = "StringListValues";
    private static final String subtitles_info_BinaryListValues = "BinaryListValues";
    private static final String subtitles_info_korean = "korean";
    private static final String subtitles_info_english = "english";
    private static final String subtitles_info_spanish = "spanish";
    private static final String subtitles_info_japanese = "japanese";
    private static final String subtitles_info_chinese = "chinese";
    private static final String subtitles_info_portuguese = "portuguese";
    private static final String subtitles_info_start_time = "start_time";



    /**
     * rankingball_name and rankingball_game_list have the same value. parseRankingBallJoinInfo
     * uses "game_list" both as the root array and as the per-game name key inside each element.
     */
    private static final String rankingball_name = "game_list";
    private static final String rankingball_game_list = "game_list";
    private static final String rankingball_settings = "settings";

    private static final String rankingball_terms = "terms";
    private static final String rankingball_agreement = "agreement";
    private static final String rankingball_channel_id = "channel_id";
    private static final String rankingball_user_join = "user_join";
    private static final String rankingball_join = "join";
    private static final String rankingball_result = "result";
    private static final String rankingball_onair = "onair";
    private static final String rankingball_status = "status";

    private static final String rankingball_game_id = "game_id";
    private static final String rankingball_round = "round";
    private static final String rankingball_pooling_time = "pooling_time";
    private static final String rankingball_list = "list";

    private static final String rankingball_away_team = "away_team";
    private static final String rankingball_away_team_id = "away_team_id";
    private static final String rankingball_away_score = "away_score";
    private static final String rankingball_home_team = "home_team";
    private static final String rankingball_home_team_id = "home_team_id";
    private static final String rankingball_home_score = "home_score";



    /**
     * parseRankingBallConvertParemeter reads these one-letter keys as literals: "q" fills the
     * login token and "k" fills the expiry value.
     */
    private static final String rankingball_convert_parameter_token = "q";
    private static final String rankingball_convert_parameter_expired_tiem = "k";


    // ---- from JsonParser.2.java ----
    // Static helpers that turn JSON text from the player's server responses into data objects.

    // 배우 정보
    public static ArrayList<PlayerActorItem> parseActorListInfo(String message){
        // Builds one PlayerActorItem per element of the root "list" array. The list is created
        // before any checks, so every exit path returns a non-null list, including null input and
        // a parse failure. Items keep the order of the array.
        ArrayList<PlayerActorItem> list = new ArrayList<PlayerActorItem>();

        // Null input returns the empty list at once, with no logging and no parsing.
        if(message == null){
            return list;
        }

        try{
            JSONObject root = new JSONObject(message);

            // A root object with no "list" key is not treated as an error and the empty list is
            // returned. A malformed message makes the JSONObject constructor throw instead, which
            // the catch below turns into the same empty list.
            if(root.has("list")){
                Logger2.log("parseActorListInfo");

                JSONArray jsonList = root.getJSONArray("list");
                Logger2.log("jsonList.length=" + jsonList.length());

                for(int i=0; i<jsonList.length(); i++){
                    // A fresh item is made for each element, and every field is optional: a key
                    // missing from one actor leaves that field at PlayerActorItem's default.
                    PlayerActorItem item = new PlayerActorItem();

                    // Each element must be a JSON object. For elements [obj, 5, obj],
                    // getJSONObject(1) throws and the catch returns a list holding only the first
                    // actor.
                    JSONObject actorInfo = jsonList.getJSONObject(i);
                    if(actorInfo.has("_id")) {
                        item.id = actorInfo.getString("_id");
                    }

                    if(actorInfo.has("actorid")) {
                        item.actorId = actorInfo.getString("actorid");
                    }

                    if(actorInfo.has("actorname")) {
                        item.actorName = actorInfo.getString("actorname");
                    }

                    if(actorInfo.has("imgurl")) {
                        item.imageUrl = actorInfo.getString("imgurl");
                    }

                    if(actorInfo.has("imgurl2")) {
                        item.imageUrl2 = actorInfo.getString("imgurl2");
                    }

                    if(actorInfo.has("regdate")) {
                        item.regDate = actorInfo.getString("regdate");
                    }

                    if(actorInfo.has("moddate")) {
                        item.modDate = actorInfo.getString("moddate");
                    }

                    if(actorInfo.has("moddate")) {
                        item.modDate = actorInfo.getString("moddate");
                    }

                    if(actorInfo.has("isuse")) {
                        item.isUse = actorInfo.getString("isuse");
                    }

                    if(actorInfo.has("isuse")) {
                        item.isUse = actorInfo.getString("isuse");
                    }

                    if(actorInfo.has("actor_url")) {
                        item.actorUrl = actorInfo.getString("actor_url");
                    }

                    // The item is added only after all of its keys have been read, so an exception
                    // midway through one actor drops that actor as well as every later one.
                    list.add(item);
                }
            }

            return list;
        }

        catch (Exception e){
            // Any failure ends the loop. The list returned holds the actors added before the
            // failing element.
            Logger2.logError(e);
            Logger2.log("parseActorListInfo_e=" + e);
            return list;
        }
    }

    // 스마트미디어렙(SMR) 광고 컨트롤 정보
    public static AdControllInfo parseAdController(JSONObject jsobj) {

        // Fills an AdControllInfo from an ad object that the caller has already parsed. The three
        // sequence lists are created first, so callers can iterate them even when a key is absent
        // or parsing stops early. A null argument throws at the first has() inside the try and is
        // caught, which returns the object with those empty lists.
        AdControllInfo adControllerInfo = new AdControllInfo();
        adControllerInfo.prerollAdSequenceInfoList = new ArrayList<AdSequenceInfo>();
        adControllerInfo.midrollAdSequenceInfoList = new ArrayList<AdSequenceInfo>();
        adControllerInfo.postrollAdSequenceInfoList = new ArrayList<AdSequenceInfo>();

        try {
            // preroll 광고의 플레이 시나리오
            if (jsobj.has("preroll_ad_sequence")) {
                // Each entry of "preroll_ad_sequence" is itself an array. [["a","b"],["c"]]
                // becomes two AdSequenceInfo objects whose sequence lists hold a,b and c, in that
                // order.
                JSONArray preroll_ad_sequences = jsobj.getJSONArray("preroll_ad_sequence");

                for(int i = 0; i < preroll_ad_sequences.length(); i++) {
                    AdSequenceInfo adSequenceInfo = new AdSequenceInfo();
                    // getJSONArray(i) throws when an entry is not an array. The catch then
                    // returns, so the midroll and postroll lists, the repeat time, the versions
                    // and the queue bounds below stay unread.
                    JSONArray sequences = preroll_ad_sequences.getJSONArray(i);

                    for(int j=0; j< sequences.length(); j++) {
                        // Elements go through toString, so a numeric element 1 is stored as "1"
                        // and strings are stored unchanged.
                        String sequence = sequences.get(j).toString();
                        adSequenceInfo.sequence.add(sequence);
                    }

                    adControllerInfo.prerollAdSequenceInfoList.add(adSequenceInfo);
                }
            }

            // Same two-level shape as preroll, stored in the midroll list. It is read after
            // preroll, so a broken preroll entry leaves it unread.
            if (jsobj.has("midroll_ad_sequence")) {
                JSONArray midroll_ad_sequences = jsobj.getJSONArray("midroll_ad_sequence");

                for(int i = 0; i < midroll_ad_sequences.length(); i++) {
                    AdSequenceInfo adSequenceInfo = new AdSequenceInfo();
                    JSONArray sequences = midroll_ad_sequences.getJSONArray(i);

                    for(int j=0; j< sequences.length(); j++) {
                        String sequence = sequences.get(j).toString();
                        adSequenceInfo.sequence.add(sequence);
                    }

                    adControllerInfo.midrollAdSequenceInfoList.add(adSequenceInfo);
                }
            }

            // Same shape again, for postroll. It is the last list read before the scalar settings.
            if (jsobj.has("postroll_ad_sequence")) {
                JSONArray postroll_ad_sequences = jsobj.getJSONArray("postroll_ad_sequence");

                for(int i = 0; i < postroll_ad_sequences.length(); i++) {
                    AdSequenceInfo adSequenceInfo = new AdSequenceInfo();
                    JSONArray sequences = postroll_ad_sequences.getJSONArray(i);
                    for(int j=0; j< sequences.length(); j++) {
                        String sequence = sequences.get(j).toString();
                        adSequenceInfo.sequence.add(sequence);
                    }

                    adControllerInfo.postrollAdSequenceInfoList.add(adSequenceInfo);
                }
            }

            // 중간광고 반복 시간
            if (jsobj.has("midroll_ad_repeat_time")) {
                // getInt accepts a JSON number or numeric text, so both 30 and "30" give 30. Text
                // such as "thirty" throws, and the connection timeout, versions and midroll
                // settings that follow are skipped.
                adControllerInfo.midrollAdRepeatTime = jsobj.getInt("midroll_ad_repeat_time");
            }

            // 커넥션 타임 아웃
            if (jsobj.has("connection_time_out")) {
                // Read as an int with the same rule as the repeat time. A non-numeric value stops
                // the parse here.
                adControllerInfo.connectionTimeOut = jsobj.getInt("connection_time_out");
            }

            // 애드 버젼
            if (jsobj.has("smr_ad_version")) {
                // Both version values are kept as text with no conversion, so they are compared or
                // sent as they arrive.
                adControllerInfo.adVersion = jsobj.getString("smr_ad_version");
            }

            // 애드 로그 버젼
            if (jsobj.has("smr_media_log_version")) {
                adControllerInfo.adMediaLogVersion = jsobj.getString("smr_media_log_version");
            }

            // These three midroll settings stay strings. Any conversion to numbers happens in the
            // code that uses them, not here.
            if (jsobj.has("midroll_groupCount")) {
                adControllerInfo.midroll_groupCount = jsobj.getString("midroll_groupCount");
            }

            if (jsobj.has("midroll_delaySec")) {
                adControllerInfo.midroll_delaySec = jsobj.getString("midroll_delaySec");
            }

            if (jsobj.has("midroll_visible_ad_left_time")) {
                adControllerInfo.midroll_visible_ad_left_time = jsobj.getString("midroll_visible_ad_left_time");
            }

            // The queue bounds are read with getInt, unlike the midroll strings above. Max is read
            // before min, so a bad max value leaves min unread.
            if (jsobj.has("midroll_queue_max")) {
                adControllerInfo.midroll_queue_max = jsobj.getInt("midroll_queue_max");
            }

            if (jsobj.has("midroll_queue_min")) {
                adControllerInfo.midroll_queue_min = jsobj.getInt("midroll_queue_min");
            }

            // All keys were read without error. The controller carries every value that was
            // present.
            return adControllerInfo;
        }

        catch (Exception e){

            // The object returned here keeps every value assigned before the failure, and its
            // three lists are never null.
            Logger2.logError(e);
            Logger2.log("parseAdControllInfo_e=" + e);
            return adControllerInfo;
        }
    }

    // 스마트미디어렙 광고 이미지 배너 정보
    public static AdImageBannerInfo parseAdImageBannerInfo(String message) {

        // Reads the banner's image URL, its size and its click URL from the top level of the
        // message into AdImageBannerInfo.
        AdImageBannerInfo adImageBannerInfo = new AdImageBannerInfo();

        // Null input returns the empty holder before anything is logged.
        if(message == null){
            return adImageBannerInfo;
        }

        Logger2.log("parseAdImageBannerInfo_message=" + message);

        try{
            JSONObject root = new JSONObject(message);

            if(root.has("image_url")) {
                // Both URLs are trimmed of surrounding whitespace before being stored. Width and
                // height are stored exactly as read.
                adImageBannerInfo.imageUrl = root.getString("image_url").trim();
            }

            if(root.has("width")) {
                // The size is kept as text, so callers that need pixels must convert it
                // themselves.
                adImageBannerInfo.imageWidth = root.getString("width");
            }

            if(root.has("height")) {
                adImageBannerInfo.imageHeight = root.getString("height");
            }

            if(root.has("click_url")) {
                adImageBannerInfo.clickUrl = root.getString("click_url").trim();
            }

            // The holder is returned whether or not the optional keys were present.
            return adImageBannerInfo;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parsePointInfo_e=" + e);
            return adImageBannerInfo;
        }
    }

    // 스마트 미디어 렙 광고 리스트 정보
    public static ArrayList<AdInfo> parseAdList(String message) {

        // Builds one AdInfo per element of the root "ads" array. A missing "ads" key, null input
        // or invalid JSON all give an empty list.
        ArrayList<AdInfo> list = new ArrayList<AdInfo>();

        if(message == null){
            return list;
        }

        try {
            JSONObject root = new JSONObject(message);

            if(root.has("response")) {
                root.getString("response");
            }

            if(root.has("ads")) {
                JSONArray adList = root.getJSONArray("ads");
                if(adList == null) {
                    return list;
                }

                // The loop walks the array in order, so ads keep their position from the response.
                for(int i = 0; i < adList.length(); i++) {
                    AdInfo adInfo = new AdInfo();
                    JSONObject objectInfo = adList.getJSONObject(i);

                    // content_url is trimmed and stored as the ad's playable url.
                    if(objectInfo.has("content_url")) {
                        adInfo.url = objectInfo.getString("content_url").trim();
                    }

                    // duration is read with getInt, so 15 and "15" both give 15. Non-numeric text
                    // throws, and the catch returns only the ads completed before this one.
                    if(objectInfo.has("duration")) {
                        adInfo.duration = objectInfo.getInt("duration");
                    }

                    // 하우스 광고 여부
                    if(objectInfo.has("house")) {
                        // house is also read with getInt, so text that is not a number stops the
                        // list at this ad.
                        adInfo.house = objectInfo.getInt("house");
                    }

                    // 트래킹 URL 정보
                    if(objectInfo.has("tracking_url")) {
                        // tracking_url must be an object. Each event URL found in it is trimmed,
                        // and absent events leave their field at the default.
                        JSONObject trackUrl = objectInfo.getJSONObject("tracking_url");

                        if(trackUrl.has("impression")) {
                            adInfo.trackingUrlImpression = trackUrl.getString("impression").trim();
                        }
                        if(trackUrl.has("start")) {
                            adInfo.trackingUrlStart = trackUrl.getString("start").trim();
                        }
                        if(trackUrl.has("firstQuartile")) {
                            adInfo.trackingUrlFirstQuartile = trackUrl.getString("firstQuartile").trim();
                        }
                        if(trackUrl.has("mid_point")) {
                            adInfo.trackingUrlMidPoint = trackUrl.getString("mid_point").trim();
                        }
                        if(trackUrl.has("thirdQuartile")) {
                            adInfo.trackingUrlThirdQuartile = trackUrl.getString("thirdQuartile").trim();
                        }
                        if(trackUrl.has("complete")) {
                            adInfo.trackingUrlComplete = trackUrl.getString("complete").trim();
                        }
                        if(trackUrl.has("skip")) {
                            adInfo.trackingUrlSkip = trackUrl.getString("skip").trim();
                        }
                        if(trackUrl.has("click")) {
                            adInfo.trackingUrlClick = trackUrl.getString("click").trim();
                        }
                        if(trackUrl.has("complete")) {
                            adInfo.trackingUrlComplete = trackUrl.getString("complete").trim();
                        }
                        if(trackUrl.has("fifteenSeconds")) {
                            adInfo.trackingUrl15Seconds = trackUrl.getString("fifteenSeconds").trim();
                        }
                        if(trackUrl.has("thirtySeconds")) {
                            adInfo.trackingUrl30Seconds = trackUrl.getString("thirtySeconds").trim();
                        }
                    }

                    // 스킵 가능 형식
                    if(objectInfo.has("skip")) {

                        // Of the "skip" object only "offset" is kept, and it is stored as text in
                        // skipable.
                        JSONObject skip = objectInfo.getJSONObject("skip");

                        if(skip.has("offset")) {
                            adInfo.skipable = skip.getString("offset");
                        }
                    }

                    // 리마인드 베너 정보
                    if(objectInfo.has("remind_banner")) {

                        // The remind banner's URL is trimmed. use, imp, click, duration and
                        // display_sec are stored as raw strings.
                        JSONObject remindBanner = objectInfo.getJSONObject("remind_banner");

                        if(remindBanner.has("use")) {
                            adInfo.remindBannerUse = remindBanner.getString("use");
                        }

                        if(remindBanner.has("banner_url")) {
                            adInfo.remindBannerUrl = remindBanner.getString("banner_url").trim();
                        }

                        if(remindBanner.has("imp")) {
                            adInfo.remindBannerImp = remindBanner.getString("imp");
                        }

                        if(remindBanner.has("click")) {
                            adInfo.remindBannerClick = remindBanner.getString("click");
                        }

                        if(remindBanner.has("duration")) {
                            adInfo.remindBannerDuration = remindBanner.getString("duration");
                        }

                        if(remindBanner.has("display_sec")) {
                            adInfo.remindBannerDisplaySec = remindBanner.getString("display_sec");
                        }
                    }

                    // The ad is appended only after its tracking, skip and banner sections have
                    // all been read.
                    list.add(adInfo);
                }
            }

            return list;
        }

        catch (Exception e){
            // On failure the list keeps the ads added before the element that threw.
            Logger2.logError(e);
            return list;
        }
    }

    // 스마트미디어렙 에러
    public static SMRAdError parseAddError(String message) {

        // Copies "response", "error" and "message" from the top level into an SMRAdError. Keys
        // that are absent keep their defaults.
        SMRAdError adError = new SMRAdError();

        if(message == null){
            return adError;
        }

        Logger2.log("parsePointInfo_message=" + message);

        try{
            JSONObject root = new JSONObject(message);

            // All three values are read as text. The code that reads the result decides what
            // counts as an error.
            if(root.has("response")) {
                adError.response = root.getString("response");
            }

            if(root.has("error")) {
                adError.error = root.getString("error");
            }

            if(root.has("message")) {
                adError.message = root.getString("message");
            }

            // A holder with no error keys is returned as it is and is not treated as a failure.
            return adError;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseAddError_e=" + e);
            return adError;
        }
    }

    // 동영상 광고 플레이어 정보
    public static ADXAdInfo parseAdxAdInfo(JSONObject jsobj) {

        // Reads the preroll, midroll and postroll links from their nested objects, plus the
        // top-level "cmparam" string. Links are stored untrimmed, while parseSmrAdInfo trims its
        // links.
        ADXAdInfo adxAdInfo = new ADXAdInfo();

        try {
            // Each slot must be a JSON object. A non-object value makes getJSONObject throw, and
            // the catch then skips the remaining slots and cmparam.
            if (jsobj.has("preroll")) {
                JSONObject adxInfo = jsobj.getJSONObject("preroll");
                if (adxInfo.has("link")) {
                    adxAdInfo.prerollLink = adxInfo.getString("link");
                }
            }

            if (jsobj.has("midroll")) {
                JSONObject adxInfo = jsobj.getJSONObject("midroll");
                if (adxInfo.has("link")) {
                    adxAdInfo.midrollLink = adxInfo.getString("link");
                }
            }

            if (jsobj.has("postroll")) {
                JSONObject adxInfo = jsobj.getJSONObject("postroll");
                if (adxInfo.has("link")) {
                    adxAdInfo.postrollLink = adxInfo.getString("link");
                }
            }

            // cmparam is read from the top level, as a sibling of the slots, not from inside any
            // of them.
            if (jsobj.has("cmparam")) {
                adxAdInfo.cmParam = jsobj.getString("cmparam");
            }
            return adxAdInfo;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseAdxAdInfo_e=" + e);
            return adxAdInfo;
        }
    }

    /**
     * Expects the whole message to be a JSON array. An object at the root makes the JSONArray
     * constructor throw, and the empty list is returned.
     */
    public static ArrayList<ContentInfo> parseContentInfoList(String message){

        ArrayList<ContentInfo> parseContentInfoList = new ArrayList<ContentInfo>();

        if(message == null){
            return parseContentInfoList;
        }

        Logger2.log("parseContentInfoList_message=" + message);

        try{
            // The array is walked in order, and each element becomes one ContentInfo with all
            // seven fields optional.
            JSONArray jsonArr = new JSONArray(message);
            for(int i = 0; i < jsonArr.length(); i++) {
                ContentInfo mContentInfo = new ContentInfo();
                // The element is fetched again for each key, and each fetch returns the same
                // object. An element that is not an object throws at the first fetch and ends the
                // loop.
                if (jsonArr.getJSONObject(i).has("_id")) {
                    mContentInfo.id = jsonArr.getJSONObject(i).getString("_id");
                }

                if (jsonArr.getJSONObject(i).has("contentid")) {
                    mContentInfo.contentid = jsonArr.getJSONObject(i).getString("contentid");
                }

                if (jsonArr.getJSONObject(i).has("contenttitle")) {
                    mContentInfo.contenttitle = jsonArr.getJSONObject(i).getString("contenttitle");
                }

                if (jsonArr.getJSONObject(i).has("cornerid")) {
                    mContentInfo.cornerid = jsonArr.getJSONObject(i).getString("cornerid");
                }

                if (jsonArr.getJSONObject(i).has("programid")) {
                    mContentInfo.programid = jsonArr.getJSONObject(i).getString("programid");
                }

                if (jsonArr.getJSONObject(i).has("contentnumber")) {
                    mContentInfo.contentnumber = jsonArr.getJSONObject(i).getString("contentnumber");
                }

                if (jsonArr.getJSONObject(i).has("mediaid")) {
                    mContentInfo.mediaid = jsonArr.getJSONObject(i).getString("mediaid");
                }

                // The content is added only after all of its keys are read, so a failure keeps
                // only the earlier contents.
                parseContentInfoList.add(mContentInfo);
            }

            return parseContentInfoList;
        }

        catch (Exception e){
            // The list returned here holds every content parsed before the error.
            Logger2.logError(e);
            Logger2.log("mContentInfoList_e="+e);
            return parseContentInfoList;
        }
    }

    /**
     * Copies "code" and "message" into a LikeInfo. Missing keys, null input and bad JSON all leave
     * the defaults in place.
     */
    public static LikeInfo parseLikeInfo(String message){
        LikeInfo info = new LikeInfo();

        if(message == null){
            return info;
        }

        Logger2.log("parseLikeInfo_message=" + message);

        try{
            JSONObject root = new JSONObject(message);

            // The code is kept as text, so callers compare strings rather than numbers.
            if(root.has("code")) {
                info.code = root.getString("code");
            }

            if(root.has("message")) {
                info.message = root.getString("message");
            }

            return info;
        }

        catch (Exception e){
            Logger2.logError(e);
            Logger2.log("parseLikeInfo_e=" + e);
            return info;
        }
    }


    // ---- from JsonParser.3.java ----

    public static OnAirInfo parseOnAirInfo(String str) {
        // Builds an OnAirInfo from the "onair" object. The video list and the ad and log holders
        // are preset, so callers get usable defaults even when the input is null, lacks "onair" or
        // fails partway. smrAd31Info, smrAd30Info and sbsAdInfo are not preset and are assigned
        // only when their keys appear.
        OnAirInfo information = new OnAirInfo();

        information.alOnAirVideoInfoList = new ArrayList<OnAirVideoInfo>();
        information.smrAd25Info = new SmrAdInfo();
        information.xcAdInfo = new XcAdInfo();
        information.adxAdInfo = new ADXAdInfo();
        information.smrLog15Info = new SmrAdInfo();
        information.smrLog20Info = new SmrAdInfo();
        information.adControllInfo = new AdControllInfo();
        // Null input returns the preset object. The presets above must stay before this return, or
        // callers would see unset holders.
        if(str == null) return information;

        Logger2.e("parseOnAirInfo_message=" + str);

        try {
            JSONObject jobj = new JSONObject(str);
            // A root without "onair" is returned with its presets and is not treated as an error.
            if(!jobj.has("onair")) return information;

            Logger2.e("parseOnAirInfo_onair");
            // jobj now points at the inner "onair" object. Every lookup below happens inside it
            // and not at the root.
            jobj = jobj.getJSONObject("onair");

            if (jobj.has("info")) {
                // The "info" object holds the broadcast's descriptive fields. All of them are read
                // as text, and URLs are trimmed.
                JSONObject _jobj = jobj.getJSONObject("info");
                if(_jobj.has("title")) {
                    information.title = _jobj.getString("title");
                }
                if(_jobj.has("subtitle")) {
                    information.subTitle = _jobj.getString("subtitle");
                }
                if(_jobj.has("channelname")) {
                    information.channelName = _jobj.getString("channelname");
                }
                if(_jobj.has("channelid")) {
                    information.channelId = _jobj.getString("channelid");
                }
                if(_jobj.has("programid")) {
                    information.programId = _jobj.getString("programid");
                }
                if(_jobj.has("smr_programid")) {
                    information.smrId = _jobj.getString("smr_programid");
                }
                if(_jobj.has("section")) {
                    information.section = _jobj.getString("section");
                }
                if(_jobj.has("target_age")) {
                    information.targetAge = _jobj.getString("target_age");
                }
                if(_jobj.has("homeurl")) {
                    information.homeUrl = _jobj.getString("homeurl").trim();
                }
                if(_jobj.has("type")) {
                    information.type = _jobj.getString("type");
                }
                if(_jobj.has("onair_preview_yn")) {
                    information.onAirPreviewYN = _jobj.getString("onair_preview_yn");
                }
                if(_jobj.has("onair_yn")) {
                    information.onAirYN = _jobj.getString("onair_yn");
                }
                if(_jobj.has("onair_text")) {
                    information.onAirText = _jobj.getString("onair_text");
                }
                if(_jobj.has("overseas_yn")) {
                    information.overseasYN = _jobj.getString("overseas_yn");
                }
                if(_jobj.has("overseas_text")) {
                    information.overseasText = _jobj.getString("overseas_text");
                }
                if(_jobj.has("traffic_coverage_yn")) {
                    information.trafficCoverageYN = _jobj.getString("traffic_coverage_yn");
                }
                if(_jobj.has("traffic_coverage_text")) {
                    information.trafficCoverageText = _jobj.getString("traffic_coverage_text");
                }
                if(_jobj.has("playon_text")) {
                    // playon_text must be an object holding both "ko" and "en". Either key missing
                    // makes getString throw, and the outer catch then skips everything after it,
                    // including urls, source, banner, login, ads and logs.
                    JSONObject _playonobj = _jobj.getJSONObject("playon_text");
                    information.playonTextKo = _playonobj.getString("ko");
                    information.playonTextEn = _playonobj.getString("en");
                }
                if(_jobj.has("playon_yn")) {
                    information.playonYN = _jobj.getString("playon_yn");
                }
                if(_jobj.has("timeshift_yn")) {
                    information.timeShiftYN = _jobj.getString("timeshift_yn");
                }
                if(_jobj.has("caption_yn")) {
                    information.captionYN = _jobj.getString("caption_yn");
                }
                if(_jobj.has("starttime")) {
                    information.startTime = _jobj.getString("starttime");
                }
                if(_jobj.has("endtime")) {
                    information.endTime = _jobj.getString("endtime");
                }
                if(_jobj.has("thumbimg")) {
                    information.thumbImg = _jobj.getString("thumbimg");
                }
                if(_jobj.has("background")) {
                    information.background = _jobj.getString("background");
                }
                if(_jobj.has("channel_payment")) {
                    information.channelPayment = _jobj.getString("channel_payment");
                }
                if(_jobj.has("mobile_app_payment_url")) {
                    information.mobileAppPaymentUrl = _jobj.getString("mobile_app_payment_url").trim();
                }
                if(_jobj.has("mobile_web_payment_url")) {
                    information.mobileWebPaymentUrl = _jobj.getString("mobile_web_payment_url").trim();
                }
                if(_jobj.has("pc_web_payment_url")) {
                    information.pcWebPaymentUrl = _jobj.getString("pc_web_payment_url").trim();
                }
                if(_jobj.has("point_billing_api_url")) {
                    information.pointBillingApiUrl = _jobj.getString("point_billing_api_url").trim();
                }
                if (_jobj.has("ad_version")) { //광고 버전 정보
                    information.adVersion = _jobj.getString("ad_version");
                }
                if(_jobj.has("productcode")) {
                    information.productCode = _jobj.getString("productcode");
                }
                if(_jobj.has("productname")) {
                    information.productName = _jobj.getString("productname");
                }
                if (_jobj.has("flag_repeat_time")){
                    information.flagRepeatTime = _jobj.getString("flag_repeat_time");
                }
                if(_jobj.has("flag_url")) {
                    information.flagUrl = _jobj.getString("flag_url").trim();
                }
                if(_jobj.has("fullvodtype")) {
                    information.fullVodType = _jobj.getString("fullvodtype").trim();
                }
                if(_jobj.has("program")) {
                    // The nested "program" object supplies contentProgramId and
                    // contentProgramTitle. These are separate from programId, which comes from the
                    // info object itself.
                    JSONObject _jsonobj = _jobj.getJSONObject("program");
                    if(_jsonobj.has("programid")) {
                        information.contentProgramId = _jsonobj.getString("programid");
                    }
                    if(_jsonobj.has("programtitle")) {
                        information.contentProgramTitle = _jsonobj.getString("programtitle");
                    }
                }
                if(_jobj.has("copyright_yn")) {
                    information.copyrightYn = _jobj.getString("copyright_yn");
                }
            }

            // Each URL in "urls" is trimmed of surrounding whitespace.
            if (jobj.has("urls")) {
                JSONObject _jobj = jobj.getJSONObject("urls");
                if(_jobj.has("relate")) {
                    information.relate = _jobj.getString("relate").trim();
                }
                if(_jobj.has("recommend")) {
                    information.recommend = _jobj.getString("recommend").trim();
                }
                if(_jobj.has("startlog")) {
                    information.startLog = _jobj.getString("startlog").trim();
                }
                if(_jobj.has("endlog")) {
                    information.endLog = _jobj.getString("endlog").trim();
                }
            }

            if (jobj.has("source")) {
                // The "source" object carries the stream settings and the list of playable media
                // variants.
                JSONObject _jobj = jobj.getJSONObject("source");

                if(_jobj.has("protocol")) {
                    information.protocol = _jobj.getString("protocol");
                }
                if(_jobj.has("channel")) {
                    information.channel = _jobj.getString("channel");
                }
                if(_jobj.has("stream")) {
                    information.stream = _jobj.getString("stream");
                }
                if(_jobj.has("captionurl")) {
                    information.captionUrl = _jobj.getString("captionurl").trim();
                }

                if (_jobj.has("mediasourcelist")) {
                    JSONArray jsonArray = _jobj.getJSONArray("mediasourcelist");
                    // Each element of "mediasourcelist" becomes one OnAirVideoInfo, appended in
                    // array order, so index 0 is the first variant from the server.
                    for(int i = 0; i < jsonArray.length(); i++) {
                        OnAirVideoInfo information2 = new OnAirVideoInfo();

                        JSONObject _jsonobj = jsonArray.getJSONObject(i);
                        // Only "Y" or "y" sets isDefault to true. "N", "YES" or an empty string
                        // give false, and a missing key leaves the object's default.
                        if(_jsonobj.has("default")) {
                            String _data = _jsonobj.getString("default");
                            if("Y".equals(_data) || "y".equals(_data)) {
                                information2.isDefault = true;
                            } else {
                                information2.isDefault = false;
                            }
                        }
                        if(_jsonobj.has("mediarscuse")) {
                            information2.rscUse = _jsonobj.getString("mediarscuse");
                        }
                        if(_jsonobj.has("medianame")) {
                            information2.mediaName = _jsonobj.getString("medianame");
                        }
                        if(_jsonobj.has("mediaurl")) {
                            information2.mediaUrl = _jsonobj.getString("mediaurl").trim();
                        }
                        if(_jsonobj.has("required_login")) {
                            information2.requiredLogin = _jsonobj.getString("required_login");
                        }
                        if(_jsonobj.has("required_payment")) {
                            information2.requiredPayment = _jsonobj.getString("required_payment");
                        }
                        if(_jsonobj.has("quality")) {
                            information2.quality = _jsonobj.getString("quality");
                        }

                        // The variant is added only after all of its keys are read. A failure on
                        // variant 2 keeps variants 0 and 1.
                        information.alOnAirVideoInfoList.add(information2);
                    }
                }
            }

            // The banner's image_url and action_url are trimmed. The size, action type and layout
            // type stay raw text.
            if (jobj.has("image_banner")) {
                JSONObject _jobj = jobj.getJSONObject("image_banner");
                if(_jobj.has("image_url")) {
                    information.imageUrl = _jobj.getString("image_url").trim();
                }
                if(_jobj.has("image_height")) {
                    information.imageHeight = _jobj.getString("image_height");
                }
                if(_jobj.has("image_width")) {
                    information.imageWidth = _jobj.getString("image_width");
                }
                if(_jobj.has("action_type")) {
                    information.actionType = _jobj.getString("action_type");
                }
                if(_jobj.has("action_url")) {
                    information.actionUrl = _jobj.getString("action_url").trim();
                }
                if(_jobj.has("layout_type")) {
                    information.layoutType = _jobj.getString("layout_type");
                }
            }

            if (jobj.has("login_info")) {
                // "login_info" supplies the login flags for the viewer as text.
                JSONObject _jobj = jobj.getJSONObject("login_info");
                if(_jobj.has("required_login")) {
                    information.loginInfoRequiredLogin = _jobj.getString("required_login");
                }
                if(_jobj.has("is_login")) {
                    information.loginInfoIsLogin = _jobj.getString("is_login");
                }
                if(_jobj.has("is_s_member")) {
                    information.loginInfoIsSMember = _jobj.getString("is_s_member");
                }

                if (_jobj.has("join_info")) {
                    // _jobj is reused for "join_info". Any new login_info key must be read above
                    // this line, because lookups after it go to the inner object.
                    _jobj = _jobj.getJSONObject("join_info");

                    if(_jobj.has("platform")) {
                        information.loginInfoJoinInfoPlatform = _jobj.getString("platform");
                    }
                    if(_jobj.has("platform_name")) {
                        information.loginInfoJoinInfoPlatformName = _jobj.getString("platform_name");
                    }
                    if(_jobj.has("info_yn")) {
                        information.loginInfoJoinInfoInfoYN = _jobj.getString("info_yn");
                    }
                }
            }

            if (jobj.has("ad")) {
                // Replaces the preset controller, together with its lists, with the one
                // parseAdController builds. That one also has non-null lists.
                information.adControllInfo = parseAdController(jobj.getJSONObject("ad"));
            }

            if (jobj.has("ad_31")) {
                // ad_31 and ad_30 are parsed with isFreeContent true, so their midroll blocks are
                // read.
                information.smrAd31Info = parseSmrAdInfo(jobj.getJSONObject("ad_31"), true);
            }

            if (jobj.has("ad_30")) {
                information.smrAd30Info = parseSmrAdInfo(jobj.getJSONObject("ad_30"), true);
            }

            // ad_25 wins when present. Only without it is ad_16 used, and with false, so its
            // midroll block is skipped. Both results are stored in smrAd25Info.
            if (jobj.has("ad_25")) {
                information.smrAd25Info = parseSmrAdInfo(jobj.getJSONObject("ad_25"), true);
            } else if (jobj.has("ad_16")) {
                information.smrAd25Info = parseSmrAdInfo(jobj.getJSONObject("ad_16"), false);
            }


            /* 크로스채널 광고 */
            if (jobj.has("ad_xc"))information.xcAdInfo = parseXcAdInfo(jobj.getJSONObject("ad_xc"));

            // The adx and sbs ad objects each go to their own helper, and the result replaces the
            // preset holder or sets the field.
            if (jobj.has("ad_adx")) {
                information.adxAdInfo = parseAdxAdInfo(jobj.getJSONObject("ad_adx"));
            }
            if (jobj.has("ad_sbs")) {
                information.sbsAdInfo = parseSbsAdInfo(jobj.getJSONObject("ad_sbs"));
            }


            // log_15 is parsed as a version-15 log, so ispay, vodtype and firstplay are not read
            // from it.
            if (jobj.has("log_15")) {
                information.smrLog15Info = parseSmrLogInfo(jobj.getJSONObject("log_15"), false);
            }

            // When only log_15 exists, smrLog20Info gets a second, separate parse of that object.
            // The two fields then hold equal but distinct objects.
            if (jobj.has("log_20")) {
                information.smrLog20Info = parseSmrLogInfo(jobj.getJSONObject("log_20"), true);
            } else if (jobj.has("log_15")) { // log_20 이 없으면 log_15 로 대체
                information.smrLog20Info = parseSmrLogInfo(jobj.getJSONObject("log_15"), false);
            }

        } catch (Exception e) {
            // Whatever was assigned before the failure stays in the returned object.
            Logger2.c(e);
            Logger2.e("parseSmrClipInfo_e=" + e);
        }

        // The object is returned on every path, whether parsing completed or stopped early.
        return information;
    }


    /**
     * Reads a plan object at the root, with no wrapper key, into PlanInfo. Yes/no flags become
     * booleans, the cmdata fields are written into the preset holder, and log_20 replaces its
     * preset holder.
     */
    public static PlanInfo parsePlanInfo(String str) {
        PlanInfo information = new PlanInfo();

        information.cmdata = new SmrAdInfo();
        information.log_20 = new SmrAdInfo();

        // Null input returns the two preset holders unchanged.
        if(str == null) return information;

        try {
            // Unlike parseOnAirInfo there is no wrapper key, so every key below is looked up on
            // the root object.
            JSONObject jobj = new JSONObject(str);

            if (jobj.has("title")) {
                information.onAirTitle = jobj.getString("title");
            }

            // Only "Y" or "y" gives true. Any other text, such as "N" or "yes", gives false, and a
            // missing key leaves the default.
            if (jobj.has("onair_yn")) {
                String _data = jobj.getString("onair_yn");
                if ("Y".equals(_data) || "y".equals(_data)) {
                    information.onAirYN = true;
                } else {
                    information.onAirYN = false;
                }
            }

            if (jobj.has("onair_text")) {
                information.onAirText = jobj.getString("onair_text");
            }

            // Same Y/y rule as onair_yn, applied to overseas_yn.
            if (jobj.has("overseas_yn")) {
                String _data = jobj.getString("overseas_yn");
                if ("Y".equals(_data) || "y".equals(_data)) {
                    information.overseasYN = true;
                } else {
                    information.overseasYN = false;
                }
            }
            if(jobj.has("overseas_text")) {
                information.overseasText = jobj.getString("overseas_text");
            }

            if (jobj.has("flag_repeat_time")) {
                // The value is read as text and converted by UserProfile.parseNumber. A JSON
                // number such as 30 is first read with getString and then converted.
                information.flagRepeatTime = UserProfile.parseNumber(jobj.getString("flag_repeat_time"));
            }

            if (jobj.has("cmdata")) {
                // The values are written into the preset information.cmdata object field by field,
                // not into a new one. A cmdata block with only "ip" changes only cmdataIp.
                JSONObject _jobj = jobj.getJSONObject("cmdata");
                if (_jobj.has("version")) {
                    information.cmdata.cmdataVersion = _jobj.getString("version");

                }

                if (_jobj.has("media")) {
                    information.cmdata.cmdataMedia = _jobj.getString("media");

                }

                if (_jobj.has("site")) {
                    information.cmdata.cmdataSite = _jobj.getString("site");

                }

                if (_jobj.has("ip")) {
                    information.cmdata.cmdataIp = _jobj.getString("ip");
                }

                if (_jobj.has("gender")) {
                    information.cmdata.cmdataGender = _jobj.getString("gender");
                }

                if (_jobj.has("age")) {
                    information.cmdata.cmdataAge = _jobj.getString("age");
                }

                if (_jobj.has("cpid")) {
                    information.cmdata.cmdataCpId = _jobj.getString("cpid");

                }
                if (_jobj.has("channelid")) {
                    information.cmdata.cmdataChannelId = _jobj.getString("channelid");
                }
                if (_jobj.has("category")) {
                    information.cmdata.cmdataCategory = _jobj.getString("category");

                }
                if (_jobj.has("section")) {
                    information.cmdata.cmdataSection = _jobj.getString("section");
                }
                if (_jobj.has("programid")) {
                    information.cmdata.cmdataProgramId = _jobj.getString("programid");

                }
                if (_jobj.has("clipid")) {
                    information.cmdata.cmdataClipId = _jobj.getString("clipid");
                }
                if (_jobj.has("contentnumber")) {
                    information.cmdata.cmdataContentNumber = _jobj.getString("contentnumber");
                }
                if (_jobj.has("targetnation")) {
                    information.cmdata.cmdataTargetNation = _jobj.getString("targetnation");
                }
                if (_jobj.has("isonair")) {
                    information.cmdata.cmdataIsOnAir = _jobj.getString("isonair");
                }
                if (_jobj.has("ispay")) {
                    information.cmdata.cmdataIsPay = _jobj.getString("ispay");
                }
                if (_jobj.has("vodtype")) {
                    information.cmdata.cmdataVodType = _jobj.getString("vodtype");
                }
                if (_jobj.has("broaddate")) {
                    information.cmdata.cmdataBroadDate = _jobj.getString("broaddate");

                }
                if (_jobj.has("playtime")) {
                    information.cmdata.cmdataPlayTime = _jobj.getString("playtime");
                }
                if (_jobj.has("starttime")) {
                    information.cmdata.cmdataStartTime = _jobj.getString("starttime");
                }
                if (_jobj.has("endtime")) {
                    information.cmdata.cmdataEndTime = _jobj.getString("endtime");
                }

                if (_jobj.has("referrer")) {
                    information.cmdata.cmdataReferer = _jobj.getString("referrer");
                }
                if (_jobj.has("adlink")) {
                    // Of the cmdata values, only adlink is trimmed.
                    information.cmdata.cmdataAdLink = _jobj.getString("adlink").trim();
                }
                if (_jobj.has("platform")) {
                    information.cmdata.cmdataPlatform = _jobj.getString("platform");
                }

            }


            //LIVE 20  혹은 15 셋팅
            if (jobj.has("log_20")) {
                // log_20 takes precedence. log_15 is used only as a fallback, and is parsed
                // without the version-20 keys.
                information.log_20 = parseSmrLogInfo(jobj.getJSONObject("log_20"), true);
            } else if (jobj.has("log_15")) { // log_20 이 없으면 log_15 로 대체
                information.log_20 = parseSmrLogInfo(jobj.getJSONObject("log_15"), false);
            }


            // The program sub-object fills the program id, title, channel, thumbnail and section.
            // Its "section" goes to programSection.
            if (jobj.has("program")) {
                JSONObject _jobj = jobj.getJSONObject("program");
                if (_jobj.has("programid")) {
                    information.programId = _jobj.getString("programid");
                }
                if (_jobj.has("programtitle")) {
                    information.programTitle = _jobj.getString("programtitle");
                }
                if (_jobj.has("channelid")) {
                    information.channelId = _jobj.getString("channelid");
                }
                if (_jobj.has("thumbimg")) {
                    information.thumbImg = _jobj.getString("thumbimg");
                }
                if (_jobj.has("section")) {
                    information.programSection = _jobj.getString("section");
                }

            }

            if (jobj.has("copyright_yn")) {
                // Same Y/y rule as the other flags, so "y" gives true and "N" gives false.
                String _cryn = jobj.getString("copyright_yn");
                if (_cryn.equals("Y") || _cryn.equals("y")) {
                    information.copyrightYn = true;
                } else {
                    information.copyrightYn = false;
                }
            }


        } catch (Exception e) {
            // Fields set before the failure are kept, and the method still returns the object.
            Logger2.c(e);
            Logger2.e("parseSmrClipInfo_e=" + e);
        }

        // The result is returned after the catch, so both success and failure reach this line.
        return information;
    }



    // ---- from JsonParser.4.java ----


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

		// The displayType argument is JSON text, not a display mode. Empty or null text has
		// already returned the empty list. Each element of "list" becomes one PlayerListItem,
		// appended in array order.
		try {
			JSONObject jsonObject = new JSONObject(displayType);
			// The array key comes from the class constant list, whose value is "list". Changing
			// that constant changes which key is read.
			if (jsonObject.has(list)) {
				Logger2.e("parsePlayerListInfo");
				JSONArray jsonList = jsonObject.getJSONArray(list);

				Logger2.e("jsonList.length=" + jsonList.length());

				/**
				 * 목록을 파싱한다.
				 */
				for (int index = 0; index < jsonList.length(); index++) {
					// A fresh item per element, so values from one element never carry over to the
					// next.
					PlayerListItem playerListItem = new PlayerListItem();

					// Each element must be a JSON object. A non-object element throws, and the
					// outer catch keeps only the items added before it.
					JSONObject item = jsonList.getJSONObject(index);

				    // The record's "_id" fills id. The nested content object's own ids are read
				    // separately below.
				    if (item.has("_id")) {
                        playerListItem.id = item.getString("_id");
                    }

					if (item.has("mediaid")) {
						playerListItem.mediaId = item.getString("mediaid");
					}
					if (item.has("channelid")) {
						playerListItem.channelId = item.getString("channelid");
					}

					// The "program" sub-object fills the program id, title, corporator and
					// section. Its "section" goes to programSection, while the top-level "section"
					// goes to section.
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

					// The "content" sub-object supplies the episode number, corner, content id,
					// title and division, all as text.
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

					// broaddate is stored in broadData as raw text.
					if (item.has("broaddate")) {
						playerListItem.broadData = item.getString("broaddate");
					}
					if (item.has("synopsis")) {
						playerListItem.synopsis = item.getString("synopsis");
					}

					// All four thumbnail URLs are trimmed before being stored.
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

					// The view counts stay strings, so formatting or conversion is left to the
					// display code.
					if (item.has("viewcount")) {
						playerListItem.viewCount = item.getString("viewcount");
					}
					if (item.has("viewcountPodcast")) {
						playerListItem.viewCountPodCast = item.getString("viewcountPodcast");
					}

					// The list is created only when the key exists, so an item without
					// "searchkeyword" keeps the field's default. Elements are converted with
					// toString, in order.
					if (item.has("searchkeyword")) {
						playerListItem.searchKeyword = new ArrayList<String>();
						JSONArray searchKeyword = item.getJSONArray("searchkeyword");
						for (int n = 0; n < searchKeyword.length(); n++) {
							playerListItem.searchKeyword.add(searchKeyword.get(n).toString());
						}
					}

					if (item.has("regdatetime")) {
						playerListItem.regdateTime = item.getString("regdatetime");
					}

					// The "resource" object supplies the media URL, which is trimmed, and the
					// audio description and subtitle flags, kept as text.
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

					// getBoolean accepts true/false values or the text "true"/"false" in any case.
					// Anything else throws and ends parsing of the whole list, keeping the items
					// added before this one.
					if (item.has("free")) {
						playerListItem.free = item.getBoolean("free");
					}
					// targetage has its own try, so a bad value cannot abort the list. "15" or 15
					// gives 15, while "all" is logged and leaves targetAge unchanged, and parsing
					// goes on.
					if (item.has("targetage")) {
						try {
							playerListItem.targetAge = item.getInt("targetage");
						} catch (JSONException e) {
							Logger2.logException(e);
						} catch (NumberFormatException e) {
							Logger2.logException(e);
						}
					}
					// playduration and media_type are read as text, unlike targetage.
					if (item.has("playduration")) {
						playerListItem.playduration = item.getString("playduration");
					}
					if (item.has("media_type")) {
						playerListItem.mediaType = item.getString("media_type");
					}

					// The item is added only after every key has been read.
					datas.add(playerListItem);
				}
			}
		} catch (Exception e) {
			// The list returned below keeps every item added before the failure.
			Logger2.logException(e);
			Logger2.e("parseSmrClipInfo_e=" + e);
		}
		// Returned on every path, including early failure, so callers never get null.
		return datas;
	}

	/**
	 * Returns the root "sort" value as text. Null input, a missing key and unparsable JSON all
	 * return "", so callers cannot tell these cases apart.
	 */
	public static String parsePlayerListSort(String displayType) {
		if (displayType == null)
			return "";

		try {
			JSONObject jsonObject = new JSONObject(displayType);

			// A numeric sort value is returned through getString, so the result is always a
			// string.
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

	/**
	 * Returns the total count as text. For {"totalcount":42} it returns "42", and null input, a
	 * missing key or bad JSON return "0".
	 */
	public static String parsePlayerListTotalCount(String displayType) {
		if (displayType == null)
			return "0";

		try {
			JSONObject jsonObject = new JSONObject(displayType);

			// The camel-case key is checked first, so when both spellings are present the
			// "totalCount" value wins.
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

    // ---- from JsonParser.5.java ----

    public static PodCastInfo parsePodCastInfo(String msg){
        // Builds a PodCastInfo from the "podcast" object. The lists and the ad and log holders are
        // preset, so the result is usable after null input or a failure. sbsAdInfo is not preset
        // and is set only from "ad_sbs".
        PodCastInfo result = new PodCastInfo();
        result.searchKeyword = new ArrayList<String>();
        result.actorList = new ArrayList<ActorInfo>();
        result.podCastThumbInfoList = new ArrayList<PodCastThumbInfo>();
        result.smrAd25Info = new SmrAdInfo();
        result.xcAdInfo = new XcAdInfo();
        result.smrLog15Info = new SmrAdInfo();
        result.smrLog20Info = new SmrAdInfo();
        result.adControllInfo = new AdControllInfo();
        // Null input returns the presets before anything is logged.
        if(null == msg) return result;
        Logger2.log("parsePodCastInfo_message="+msg);
        try {
            JSONObject obj = new JSONObject(msg);

            // Without a "podcast" key the presets are returned. All of the podcast's data sits
            // under this key.
            if(obj.has("podcast")) {
                Logger2.log("parsePodCastInfo");
                JSONObject podcast = obj.getJSONObject("podcast");

                // "info" holds the descriptive fields. The ad and log objects are siblings of
                // "info" and are read after this block.
                if (podcast.has("info")) {
                    JSONObject info = podcast.getJSONObject("info");

                    if (info.has("mediaid")) {
                        result.mediaId = info.getString("mediaid");
                    }

                    if (info.has("mdadiv")) {
                        result.mdadiv = info.getString("mdadiv");
                    }

                    if (info.has("channelid")) {
                        result.channelId = info.getString("channelid");
                    }

                    // The nested "program" object supplies the program id, category, cpid, isuse
                    // flag, title, corporator and section, all as text.
                    if (info.has("program")) {
                        JSONObject program = info.getJSONObject("program");
                        if (program.has("programid")) {
                            result.programId = program.getString("programid");
                        }
                        if (program.has("category")) {
                            result.programCategory = program.getString("category");
                        }
                        if (program.has("cpid")) {
                            result.programCpId = program.getString("cpid");
                        }
                        if (program.has("isuse")) {
                            result.programIsuse = program.getString("isuse");
                        }
                        if (program.has("programtitle")) {
                            result.programTitle = program.getString("programtitle");
                        }
                        if (program.has("corporator")) {
                            result.programCorporator = program.getString("corporator");
                        }
                        if (program.has("section")) {
                            result.programSection = program.getString("section");
                        }
                    }

                    if (info.has("title")) {
                        result.title = info.getString("title");
                    }

                    if (info.has("playtime")) {
                        result.playTime = info.getString("playtime");
                    }

                    if (info.has("fullvodtype")) {
                        result.fullVodType = info.getString("fullvodtype");
                    }

                    // The "content" object supplies the content id, corner, title and number.
                    if (info.has("content")) {
                        JSONObject content = info.getJSONObject("content");
                        if (content.has("contentid")) {
                            result.contentId = content.getString("contentid");
                        }
                        if (content.has("cornerid")) {
                            result.contentCornerid = content.getString("cornerid");
                        }
                        if (content.has("contenttitle")) {
                            result.contentTitle = content.getString("contenttitle");
                        }
                        // An empty contentnumber gives 0, and "7" or 7 gives 7. Text such as "abc"
                        // makes getInt throw, and the outer catch skips every later key, including
                        // the resource, links and all ads and logs.
                        if (content.has("contentnumber")) {
                            if (TextUtils.isEmpty(content.getString("contentnumber"))) {
                                result.contentNumber = 0;
                            } else {
                                result.contentNumber = content.getInt("contentnumber");
                            }
                        }
                    }

                    if (info.has("broaddate")) {
                        result.broadDate = info.getString("broaddate");
                    }

                    if (info.has("synopsis")) {
                        result.synopsis = info.getString("synopsis");
                    }
                    // Only the medium and large thumbnails are read here, and both are trimmed.
                    if (info.has("thumb")) {
                        JSONObject thumb = info.getJSONObject("thumb");
                        if (thumb.has("medium")) {
                            result.thumbnailMedium = thumb.getString("medium").trim();
                        }
                        if (thumb.has("large")) {
                            result.thumbnailLarge = thumb.getString("large").trim();
                        }
                    }

                    if (info.has("clipcategory")) {
                        result.clipCategory = info.getString("clipcategory");
                    }

                    // The keywords are appended to the preset list in array order, each converted
                    // with toString.
                    if (info.has("searchkeyword")) {
                        JSONArray searchKeyword = info.getJSONArray("searchkeyword");
                        for (int i = 0; i < searchKeyword.length(); i++) {
                            result.searchKeyword.add(searchKeyword.get(i).toString());
                        }
                    }

                    if (info.has("regdatetime")) {
                        result.regdateTime = info.getString("regdatetime");
                    }

                    // The B, C and D tiers each carry a media URL, which is trimmed, plus isuse,
                    // stmamt and dwnamt values kept as text. isuseAod is read with getBoolean, so
                    // a non-boolean value stops parsing.
                    if (info.has("resource")) {
                        JSONObject resource = info.getJSONObject("resource");
                        if (resource.has("mediaurlB")) {
                            result.resourceMediaUrlB = resource.getString("mediaurlB").trim();
                        }
                        if (resource.has("isuseB")) {
                            result.resourceIsUseB = resource.getString("isuseB");
                        }
                        if (resource.has("stmamtB")) {
                            result.resourceStmamtB = resource.getString("stmamtB");
                        }
                        if (resource.has("dwnamtB")) {
                            result.resourcedwnamtB = resource.getString("dwnamtB");
                        }
                        if (resource.has("mediaurlC")) {
                            result.resourceMediaUrlC = resource.getString("mediaurlC").trim();
                        }
                        if (resource.has("isuseC")) {
                            result.resourceIsUseC = resource.getString("isuseC");
                        }
                        if (resource.has("stmamtC")) {
                            result.resourceStmamtC = resource.getString("stmamtC");
                        }
                        if (resource.has("dwnamtC")) {
                            result.resourcedwnamtC = resource.getString("dwnamtC");
                        }

                        if (resource.has("mediaurlD")) {
                            result.resourceMediaUrlD = resource.getString("mediaurlD").trim();
                        }
                        if (resource.has("isuseD")) {
                            result.resourceIsUseD = resource.getString("isuseD");
                        }
                        if (resource.has("stmamtD")) {
                            result.resourceStmamtD = resource.getString("stmamtD");
                        }
                        if (resource.has("dwnamtD")) {
                            result.resourcedwnamtD = resource.getString("dwnamtD");
                        }
                        if (resource.has("isuseAod")) {
                            result.isuseAod = resource.getBoolean("isuseAod");
                        }
                        if (resource.has("mp3url")) {
                            result.resourceMp3Url = resource.getString("mp3url").trim();
                        }
                    }

                    // free is kept as text here, while parseVodInfo builds its free value from a
                    // boolean.
                    if (info.has("free")) {
                        result.free = info.getString("free");
                    }

                    if (info.has("likecount")) {
                        result.likeCount = info.getString("likecount");
                    }

                    if (info.has("filename")) {
                        result.fileName = info.getString("filename");
                    }

                    if (info.has("service_text")) {
                        result.serviceText = info.getString("service_text");
                    }
                    if (info.has("service_yn")) {
                        result.serviceYN = info.getString("service_yn");
                    }
                    if (info.has("overseas_text")) {
                        result.overseasText = info.getString("overseas_text");
                    }
                    if (info.has("overseas_yn")) {
                        result.overseasYN = info.getString("overseas_yn");
                    }
                    // Both "ko" and "en" must be present. Either one missing throws and ends
                    // parsing of the rest of the podcast.
                    if (info.has("playon_text")) {
                        JSONObject playon = info.getJSONObject("playon_text");
                        result.playonTextKo = playon.getString("ko");
                        result.playonTextEn = playon.getString("en");
                    }
                    if (info.has("playon_yn")) {
                        result.playonYN = info.getString("playon_yn");
                    }

                    // The billing API URL is trimmed before being stored.
                    if (info.has("point_billing_api_url")) {
                        result.pointBillingApiUrl = info.getString("point_billing_api_url").trim();
                    }

                    // The five link URLs are trimmed, and their titles are stored as given.
                    if (info.has("link")) {
                        JSONObject link = info.getJSONObject("link");
                        if (link.has("returnlink")) {
                            result.returnLink = link.getString("returnlink").trim();
                        }
                        if (link.has("linkurl1")) {
                            result.linkUrl1 = link.getString("linkurl1").trim();
                        }
                        if (link.has("linkurl2")) {
                            result.linkUrl2 = link.getString("linkurl2").trim();
                        }
                        if (link.has("linkurl3")) {
                            result.linkUrl3 = link.getString("linkurl3").trim();
                        }
                        if (link.has("linkurl4")) {
                            result.linkUrl4 = link.getString("linkurl4").trim();
                        }
                        if (link.has("linkurl5")) {
                            result.linkUrl5 = link.getString("linkurl5").trim();
                        }
                        if (link.has("linktitle1")) {
                            result.linkTitle1 = link.getString("linktitle1");
                        }
                        if (link.has("linktitle2")) {
                            result.linkTitle2 = link.getString("linktitle2");
                        }
                        if (link.has("linktitle3")) {
                            result.linkTitle3 = link.getString("linktitle3");
                        }
                        if (link.has("linktitle4")) {
                            result.linkTitle4 = link.getString("linktitle4");
                        }
                        if (link.has("linktitle5")) {
                            result.linkTitle5 = link.getString("linktitle5");
                        }
                    }

                    // The program image URLs come from the nested "image" object, and all except
                    // programimg are trimmed.
                    if (info.has("image")) {
                        JSONObject image = info.getJSONObject("image");

                        if (image.has("programimg")) {
                            result.programImage = image.getString("programimg");
                        }

                        if (image.has("programthumbimg")) {
                            result.programThumbnailImage = image.getString("programthumbimg").trim();
                        }
                        if (image.has("programbannerimg")) {
                            result.programBannerImage = image.getString("programbannerimg").trim();
                        }

                        if (image.has("programposterimg")) {
                            result.programPosterImage = image.getString("programposterimg").trim();
                        }

                        if (image.has("mobilebannerimgurl")) {
                            result.mobileBannerImage = image.getString("mobilebannerimgurl").trim();
                        }

                        if (image.has("pcbannerimgurl")) {
                            result.pcBannerImage = image.getString("pcbannerimgurl").trim();
                        }
                    }

                    // login_info and its nested join_info supply the login flags as text.
                    if (info.has("login_info")) {
                        JSONObject login_info = info.getJSONObject("login_info");
                        if (login_info.has("required_login")) {
                            result.loginInfoRequiredLogin = login_info.getString("required_login");
                        }
                        if (login_info.has("is_login")) {
                            result.loginInfoIsLogin = login_info.getString("is_login");
                        }
                        if (login_info.has("join_info")) {
                            JSONObject join_info = login_info.getJSONObject("join_info");
                            if (join_info.has("platform")) {
                                result.loginInfoJoinInfoPlatform = join_info.getString("platform");
                            }
                            if (join_info.has("platform_name")) {
                                result.loginInfoJoinInfoPlatformName = join_info.getString("platform_name");
                            }
                            if (join_info.has("info_yn")) {
                                result.loginInfoJoinInfoInfoYN = join_info.getString("info_yn");
                            }
                        }
                    }

                    // Each scene entry becomes a PodCastThumbInfo, in array order. Its thumbnail
                    // is trimmed and its time is kept as text, so no conversion to seconds happens
                    // here.
                    if (info.has("scenesourcelist")) {
                        JSONArray thumblist = info.getJSONArray("scenesourcelist");
                        for (int i = 0; i < thumblist.length(); i++) {
                            PodCastThumbInfo thumbInfo = new PodCastThumbInfo();
                            JSONObject o = thumblist.getJSONObject(i);
                            if (o.has("thumbnail")) {
                                thumbInfo.thumbnail = o.getString("thumbnail").trim();
                            }
                            if (o.has("time")) {
                                thumbInfo.time = o.getString("time");
                            }
                            result.podCastThumbInfoList.add(thumbInfo);
                        }
                    }

                    // Only actorid and actorname are taken from each actor. The other actor keys
                    // in the list parser are not read here.
                    if (info.has("actors")) {
                        JSONArray actorlist = info.getJSONArray("actors");
                        for (int i = 0; i < actorlist.length(); i++) {
                            ActorInfo actorInfo = new ActorInfo();
                            JSONObject o = actorlist.getJSONObject(i);
                            if (o.has("actorid")) {
                                actorInfo.actorId = o.getString("actorid");
                            }
                            if (o.has("actorname")) {
                                actorInfo.actorName = o.getString("actorname");
                            }
                            result.actorList.add(actorInfo);
                        }
                    }

                    // The URLs for related items, recommendations, the program home, contents,
                    // actors, logs and sharing come from the nested "urls" object.
                    if (info.has("urls")) {
                        JSONObject urls = info.getJSONObject("urls");

                        if (urls.has("relate")) {
                            result.relate = urls.getString("relate").trim();
                        }
                        if (urls.has("recommend")) {
                            result.recommend = urls.getString("recommend").trim();
                        }
                        if (urls.has("if_norecommend")) {
                            result.ifNoRecommend = urls.getString("if_norecommend").trim();
                        }
                        if (urls.has("programhome")) {
                            result.programHome = urls.getString("programhome").trim();
                        }
                        if (urls.has("contents")) {
                            result.contents = urls.getString("contents").trim();
                        }
                        if (urls.has("actor")) {
                            result.actorUrl = urls.getString("actor").trim();
                        }
                        if (urls.has("startlog")) {
                            result.startLog = urls.getString("startlog");
                        }
                        if (urls.has("endlog")) {
                            result.endLog = urls.getString("endlog").trim();
                        }
                        if (urls.has("snsshare")) {
                            result.snsShare = urls.getString("snsshare").trim();
                        }
                    }

                    // The banner fields mirror parseOnAirInfo's image_banner handling, with the
                    // same URLs trimmed.
                    if (info.has("image_banner")) {
                        JSONObject imageBanner = info.getJSONObject("image_banner");
                        if (imageBanner.has("image_url")) {
                            result.imageUrl = imageBanner.getString("image_url").trim();
                        }
                        if (imageBanner.has("image_height")) {
                            result.imageHeight = imageBanner.getString("image_height");
                        }
                        if (imageBanner.has("image_width")) {
                            result.imageWidth = imageBanner.getString("image_width");
                        }
                        if (imageBanner.has("action_type")) {
                            result.actionType = imageBanner.getString("action_type");
                        }
                        if (imageBanner.has("action_url")) {
                            result.actionUrl = imageBanner.getString("action_url").trim();
                        }
                        if (imageBanner.has("layout_type")) {
                            result.layoutType = imageBanner.getString("layout_type");
                        }
                    }

                    // timeleft and productcode are kept as text.
                    if (info.has("timeleft")) {
                        result.timeLeft = info.getString("timeleft");
                    }

                    if (info.has("productcode")) {
                        result.productCode = info.getString("productcode");
                    }

                }

                // The ad objects are read from the podcast object and not from "info", so an ad
                // key placed inside "info" is ignored.
                if(podcast.has("ad")){
                    result.adControllInfo = parseAdController(podcast.getJSONObject("ad"));
                }

                // ad_25 is preferred. ad_16 is a fallback parsed without its midroll block, and
                // both are stored in smrAd25Info.
                if(podcast.has("ad_25")){
                    result.smrAd25Info = parseSmrAdInfo(podcast.getJSONObject("ad_25"), true);
                }else if(podcast.has("ad_16")){
                    result.smrAd25Info = parseSmrAdInfo(podcast.getJSONObject("ad_16"), false);
                }

                // The xc and sbs ad objects replace the preset holder, or set the field, only when
                // their keys exist.
                if(podcast.has("ad_xc")){
                    result.xcAdInfo = parseXcAdInfo(podcast.getJSONObject("ad_xc"));
                }

                if(podcast.has("ad_sbs")){
                    result.sbsAdInfo = parseSbsAdInfo(podcast.getJSONObject("ad_sbs"));
                }

                // The 15-second log is parsed without the version-20 keys.
                if(podcast.has("log_15")){
                    result.smrLog15Info = parseSmrLogInfo(podcast.getJSONObject("log_15"), false);
                }

                // Fall back to the 15-second log info when no 20-second one is present
                if(podcast.has("log_20")){
                    result.smrLog20Info = parseSmrLogInfo(podcast.getJSONObject("log_20"), true);
                }else if(podcast.has("log_15")){
                    result.smrLog20Info = parseSmrLogInfo(podcast.getJSONObject("log_15"), false);
                }
            }
            // Reached only when nothing threw, and the result then holds every key that was
            // present.
            return result;
        } catch (Exception e) {
            // The partly filled result is returned, with its preset lists and holders intact.
            Logger2.logException(e);
            Logger2.log("parsePodCastInfo_e="+e);
            return result;
        }
    }

    /**
     * Copies seven top-level point and payment values as plain text. An "errmsg" key is stored
     * like the others and does not change how the rest is read.
     */
    public static PointInfo parsePointInfo(String msg){
        PointInfo result = new PointInfo();
        if(null == msg) return result;
        Logger2.log("parsePointInfo_message="+msg);
        try {
            // No wrapper key is used, so all values come from the root object.
            JSONObject obj = new JSONObject(msg);

            if(obj.has("cash")) {
                result.cash = obj.getString("cash");
            }

            if(obj.has("bcash")) {
                result.bcash = obj.getString("bcash");
            }

            if(obj.has("icash")) {
                result.icash = obj.getString("icash");
            }

            if(obj.has("cashno")) {
                result.cashno = obj.getString("cashno");
            }

            if(obj.has("pgcode")) {
                result.pgcode = obj.getString("pgcode");
            }

            if(obj.has("cashamt")) {
                result.cashamt = obj.getString("cashamt");
            }

            // The error message is read last, so it is set whenever the earlier keys parsed
            // without error.
            if(obj.has("errmsg")) {
                result.errmsg = obj.getString("errmsg");
            }

            return result;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log("parsePointInfo_e="+e);
            return result;
        }
    }

    /**
     * Reads a program object at the root into ProgramInfo. The week, weekKor and searchKeyword
     * lists are preset, so they are empty rather than unset when their keys are missing.
     */
    public static ProgramInfo parseProgramInfo(String msg){
        ProgramInfo result = new ProgramInfo();
        result.week = new ArrayList<String>();
        result.weekKor = new ArrayList<String>();
        result.searchKeyword = new ArrayList<String>();
        // Null input returns the object with its three empty lists.
        if(null == msg) return result;
        Logger2.log("parseProgramInfo_message="+msg);
        try {
            JSONObject obj = new JSONObject(msg);

            // The "id" key is read separately from "programid", and both go to their own fields.
            if(obj.has("id")) {
                result.id = obj.getString("id");
            }

            if(obj.has("programid")) {
                result.programId = obj.getString("programid");
            }

            if(obj.has("channelid")) {
                result.channelId = obj.getString("channelid");
            }

            if(obj.has("title")){
                result.title = obj.getString("title");
            }

            if(obj.has("category")) {
                result.category = obj.getString("category");
            }

            if(obj.has("section")) {
                result.section = obj.getString("section");
            }

            if(obj.has("section_name")) {
                result.sectionName = obj.getString("section_name");
            }

            if(obj.has("channel")) {
                result.channel = obj.getString("channel");
            }

            if(obj.has("corporator")) {
                result.corporator = obj.getString("corporator");
            }

            if(obj.has("cpid")) {
                result.cpId = obj.getString("cpid");
            }

            // The program's thumbnail, banner and poster URLs come from the nested "image" object,
            // all trimmed.
            if(obj.has("image")) {
                JSONObject image = obj.getJSONObject("image");
                if(image.has("programthumbimg")) {
                    result.programThumbImg = image.getString("programthumbimg").trim();
                }

                if(image.has("programbannerimg")) {
                    result.programBannerImg = image.getString("programbannerimg").trim();
                }

                if(image.has("programposterimg")) {
                    result.programPosterImg = image.getString("programposterimg").trim();
                }
            }

            if(obj.has("viewcount")) {
                result.viewCount = obj.getString("viewcount");
            }

            // targetage is kept as text here, while parsePlayerListInfo reads it as an int.
            if(obj.has("targetage")) {
                result.targetAge = obj.getString("targetage");
            }

            // The week values are appended in array order, and each element goes through toString,
            // so a numeric 1 becomes "1".
            if(obj.has("week")) {
                JSONArray week = obj.getJSONArray("week");
                for(int i = 0; i<week.length(); i++) {
                    result.week.add(week.get(i).toString());
                }
            }

            if(obj.has("week_kor")) {
                JSONArray week_kor = obj.getJSONArray("week_kor");
                for(int i = 0; i<week_kor.length(); i++) {
                    result.weekKor.add(week_kor.get(i).toString());
                }
            }

            if(obj.has("programcode")) {
                result.programCode = obj.getString("programcode");
            }

            // The keywords are appended to the preset list in order, with the same toString
            // conversion.
            if(obj.has("searchkeyword")) {
                JSONArray searchKeyword = obj.getJSONArray("searchkeyword");
                for(int i = 0; i<searchKeyword.length(); i++) {
                    result.searchKeyword.add(searchKeyword.get(i).toString());
                }
            }

            if(obj.has("startdate")) {
                result.startDate = obj.getString("startdate");
            }

            if(obj.has("starttime")) {
                result.startTime = obj.getString("starttime");
            }

            if(obj.has("endtime")) {
                result.endTime = obj.getString("endtime");
            }

            if(obj.has("regdatetime")) {
                result.regdateTime = obj.getString("regdatetime");
            }

            // isuse must be a boolean or the text "true"/"false". Anything else throws and leaves
            // the link, synopsis, tab list and the two later flags unread.
            if(obj.has("isuse")) {
                result.isUse = obj.getBoolean("isuse");
            }

            // The review, home, three link and board URLs in "link" are trimmed, while the link
            // titles are not.
            if(obj.has("link")) {
                JSONObject link = obj.getJSONObject("link");
                if(link.has("reviewurl")) {
                    result.reviewUrl = link.getString("reviewurl").trim();
                }

                if(link.has("homeurl")) {
                    result.homeUrl = link.getString("homeurl").trim();
                }

                if(link.has("linkurl1")) {
                    result.linkUrl1 = link.getString("linkurl1").trim();
                }

                if(link.has("linkurl2")) {
                    result.linkUrl2 = link.getString("linkurl2").trim();
                }

                if(link.has("linkurl3")) {
                    result.linkUrl3 = link.getString("linkurl3").trim();
                }

                if(link.has("linktitle1")) {
                    result.linkTitle1 = link.getString("linktitle1");
                }

                if(link.has("linktitle2")) {
                    result.linkTitle2 = link.getString("linktitle2");
                }

                if(link.has("linktitle3")) {
                    result.linkTitle3 = link.getString("linktitle3");
                }

                if(link.has("bbsurl")) {
                    result.bbsUrl = link.getString("bbsurl").trim();
                }
            }

            if(obj.has("synopsis")) {
                result.synopsis = obj.getString("synopsis");
            }

            // tablist is read with getString and stored as one string. It is not split into items
            // here.
            if(obj.has("tablist")) {
                result.tabList = obj.getString("tablist");
            }

            // Both flags are read with getBoolean and follow the same rule as isuse.
            if(obj.has("is_app_home")) {
                result.isAppHome = obj.getBoolean("is_app_home");
            }

            if(obj.has("free")) {
                result.free = obj.getBoolean("free");
            }

            // Reached only when every present key parsed.
            return result;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log("programInfo_e="+e);
            return result;
        }
    }


    // ---- from JsonParser.6.java ----
	
	
	public static ArrayList<ProgramPackageInfo> parseProgramNewPackageArrayInfo(String message)
	{
		// Turns a JSON array of package objects, given as text with an array at the root, into
		// ProgramPackageInfo items with eight fields each. parseProgramNewPackageInfo calls this
		// for its "packages" value.
		ArrayList<ProgramPackageInfo> items = new ArrayList<ProgramPackageInfo>();
		// Null input returns the empty list before parsing.
		if(message == null) return items;
		
		try
		{
			// The root must be an array. Object text throws and yields the empty list.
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

				// stream and download are read with getBoolean, so "true" in any case works but
				// "Y" throws and stops the list at this package.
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

				
				// The package is added only after all eight keys are read.
				items.add(item);
			}					
		}
		catch(Exception e)
		{
			// The list keeps the packages parsed before the failing element.
			Logger2.logException(e);
			Logger2.log("parseProgramPackagesInfo_e=" + e);
			return items;
		}
		
		return items;
		
	}

	/**
	 * Reads the representative text, type, price and billing URL, then parses the nested
	 * "packages" array into the item's package list.
	 */
	public static ProgramNewPackageInfo parseProgramNewPackageInfo(String message)
	{
		ProgramNewPackageInfo item = new ProgramNewPackageInfo();
		
		// Null input returns an item whose packages list was never created.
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

			// The packages list is created only when the key exists. Otherwise it keeps
			// ProgramNewPackageInfo's default.
			if(jsonObject.has("packages")) {
				item.packages = new ArrayList<ProgramPackageInfo>();
				// getString returns the array's JSON text, which parseProgramNewPackageArrayInfo
				// parses again. That helper catches its own errors, so a bad element yields only
				// the earlier packages and this method continues normally.
				item.packages.addAll(parseProgramNewPackageArrayInfo(jsonObject.getString("packages")));
			}


		}
		catch(Exception e)
		{
			// Values assigned before the failure stay on the returned item.
			Logger2.logException(e);
			Logger2.log("parseProgramNewPackageInfo_e=" + e);
			return item;
		}
		

		return item;
	}


	/**
	 * Reads the root "packages" array into ProgramPackageInfo items, using the longer set of keys.
	 * Every value, including the yes/no flags, is stored as text without conversion.
	 */
	public static ArrayList<ProgramPackageInfo> parseProgramPackageInfo(String message)
	{
		ArrayList<ProgramPackageInfo> items = new ArrayList<ProgramPackageInfo>();
		if(message == null) return items;
		
		Logger2.log("parseProgramPackagesInfo_message=" + message);
		try
		{
			JSONObject jsonObject = new JSONObject(message);

			// A root without "packages" returns the empty list.
			if(jsonObject.has("packages")) {
				Logger2.log("parseSmrClipInfo_clip");
				JSONArray jsonArray = jsonObject.getJSONArray("packages");
				for(int i = 0; i < jsonArray.length(); i++)
				{
					ProgramPackageInfo item = new ProgramPackageInfo();
					JSONObject pkgObject = jsonArray.getJSONObject(i);
					
					// _id and combi_id go to separate fields. Callers can tell packages apart by
					// either one.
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
					
					// expire_yn is stored in expireUN as raw text.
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
					
					// The package is added after all keys are read, so a failing element drops
					// itself and every later element.
					items.add(item);
				}				
			}
		}
		catch(Exception e)
		{
			// The list returned holds the packages before the failure.
			Logger2.logException(e);
			Logger2.log("parseProgramPackagesInfo_e=" + e);
			return items;
		}
		
		return items;
	}
		
	/**
	 * Reads terms.agreement as a boolean. A missing terms object or agreement key leaves the
	 * default, and so do null input and bad JSON.
	 */
	public static RankingBallAgreementPersonalInformation parseRankingBallAgreementPersonalInformation(String message)
	{
		RankingBallAgreementPersonalInformation info = new RankingBallAgreementPersonalInformation();
		if(message == null) return info;
		
		Logger2.log("RankingBallAgreementPersonalInformation_message=" + message);
		
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			
			// The agreement sits inside "terms", not at the root.
			if(jsonObject.has("terms")) {
				JSONObject termsObject = jsonObject.getJSONObject("terms");
				if(termsObject.has("agreement")) {
					info.agreement = termsObject.getBoolean("agreement");
				}
			}
		} catch(Exception e) {
			// Only the exception is logged, and the info object is returned below.
			Logger2.logException(e);
		}
		
		return info;
	}
	
	/**
	 * Reads the "q" value into loginToken and the "k" value into expiredTime. Null input, bad JSON
	 * and missing keys leave the defaults.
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

			// Both values are kept as text, so the expiry is not converted to a time here.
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
	
	/**
	 * Reads the polling interval from "settings" and one RankingBallGameListItem per element of
	 * "list". The game list is preset, so it is never null.
	 */
	public static RankingBallGameInfo parseRankingBallGameInfo(String message)
	{
		RankingBallGameInfo info = new RankingBallGameInfo();
		info.rankingBallGameList = new ArrayList<RankingBallGameListItem>();
		
		if(message == null) return info;
		
		Logger2.log("parseRankingBallGameInfo_message=" + message);
	
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			// settings.pooling_time is read with getInt, so "5" or 5 gives 5.
			if(jsonObject.has("settings")) {
				JSONObject settingObject = jsonObject.getJSONObject("settings");
				if(settingObject.has("pooling_time")) {
					info.poolingTime = settingObject.getInt("pooling_time");
				}
			}
			
			// "list" is read without a has() check. When it is missing the call throws, the catch
			// logs it, and the result keeps its pooling time with an empty game list.
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for(int i = 0; i < jsonArray.length(); i++)
			{
				RankingBallGameListItem item = new RankingBallGameListItem();
				
				// The element is fetched once per key. A non-object element throws and keeps only
				// the earlier games.
				if(jsonArray.getJSONObject(i).has("channel_id")) {
					item.channelId = jsonArray.getJSONObject(i).getString("channel_id");
				}
				
				if(jsonArray.getJSONObject(i).has("game_id")) {
					// game_id is an int and round is text here, while the join parser reads round
					// as an int.
					item.gameId = jsonArray.getJSONObject(i).getInt("game_id");
				}
				
				if(jsonArray.getJSONObject(i).has("round")) {
					item.round = jsonArray.getJSONObject(i).getString("round");
				}
				
				info.rankingBallGameList.add(item);
			}
			
		} catch(Exception e) {
			// The games added before the failure stay in the returned list.
			Logger2.logException(e);
		}
		
		return info;
	}
	
	/**
	 * Reads the result code and one RankingBallJoinListItem per element of the root "game_list"
	 * array. The join list is preset, so it is never null.
	 */
	public static RankingBallJoinInfo parseRankingBallJoinInfo(String message)
	{
		RankingBallJoinInfo info = new RankingBallJoinInfo();
		info.rankingBallJoinList = new ArrayList<RankingBallJoinListItem>();
		
		if(message == null) return info;
		
		Logger2.log("parseRankingBallJoinInfo_message=" + message);
	
		try
		{
			JSONObject jsonObject = new JSONObject(message);
			
			// result is read with getInt and is set even when the array below fails.
			if(jsonObject.has("result")) {
				info.result = jsonObject.getInt("result");
			}
			
			// "game_list" is read without a has() check. When it is missing the call throws and
			// the list stays empty, while result keeps any value already read.
			JSONArray jsonArray = jsonObject.getJSONArray("game_list");
			for(int i = 0; i < jsonArray.length(); i++)
			{
				RankingBallJoinListItem item = new RankingBallJoinListItem();
				
				if(jsonArray.getJSONObject(i).has("game_id")) {
					item.gameId = jsonArray.getJSONObject(i).getInt("game_id");
				}
				
				// Inside each element the "game_list" key is read again, this time as the game's
				// name text.
				if(jsonArray.getJSONObject(i).has("game_list")) {
					item.name = jsonArray.getJSONObject(i).getString("game_list");
				}
				
				if(jsonArray.getJSONObject(i).has("round")) {
					// round, the team ids, the scores, status, join, onair and user_join are read
					// with getInt. Text such as "-" throws and drops this game and every later
					// one.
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
				
				// The game is appended only after all of its keys parse.
				info.rankingBallJoinList.add(item);
			}
			
		} catch(Exception e) {
			// The join list keeps the games added before the failure.
			Logger2.logException(e);
		}
		
		return info;		
	}
	
	
	/**
	 * Reads the preroll, prerollplus and midroll links, the midroll size limits and the top-level
	 * cmparam into SbsAdInfo. Links are not trimmed.
	 */
	public static SbsAdInfo parseSbsAdInfo(JSONObject jsonObject)
	{
		SbsAdInfo item = new SbsAdInfo();
		
		try
		{
			/*
			preroll – 프리롤
			prerollplus – 프리롤 플러스
			midroll – 중간 광고
			*/
			
			if(jsonObject.has("preroll")) {
				// Each slot must be an object. A non-object throws and skips the later slots and
				// cmparam.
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
				
				// The size limits stay text here, while parseSmrAdInfo reads its targeting sizes
				// with getInt.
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
			
			// cmparam sits at the top level beside the slots.
			if(jsonObject.has("cmparam")) {
				item.cmParam = jsonObject.getString("cmparam");
			}

		}
		catch(Exception e)
		{
			// Returns the item with whatever was read before the failure.
			Logger2.logException(e);
			Logger2.log("parseSbsAdInfo_e=" + e);
			return item;
		}
		
		return item;
	}
	
	/**
	 * Fills an SmrAdInfo from one ad object. isFreeContent gates only the midroll block, so
	 * preroll, prerollplus and cmdata are read either way. Callers pass true for ad_25, ad_30 and
	 * ad_31, and false for the ad_16 fallback, so ad_16 midroll data is not read.
	 */
	public static SmrAdInfo parseSmrAdInfo(JSONObject jsonObject, boolean isFreeContent)
	{
		SmrAdInfo item = new SmrAdInfo();
		
		try
		{
			/*
			 preroll – 프리롤
			 prerollplus – 프리롤 플러스
			 midroll – 중간 광고
			 */
			if(jsonObject.has("preroll")) {
				// preroll must be an object. Its link is trimmed, and its keyword, type and site
				// are kept as text.
				JSONObject preObject = jsonObject.getJSONObject("preroll");
				if(preObject.has("link")) {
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
				// The sites go into a temporary list first and are added to item.prerollSites in
				// one step. A bad array therefore adds nothing instead of only part of it.
				if (preObject.has("sites")) {
					JSONArray prerollSites = preObject.getJSONArray("sites");
					final ArrayList<String> linkList = new ArrayList<String>();
					for (int size = 0; size < prerollSites.length(); size++) {
						linkList.add(prerollSites.get(size).toString());
					}
					item.prerollSites.addAll(linkList);
				}
				// ad_show_count is read with getInt. Non-numeric text throws and skips the
				// midroll, prerollplus and cmdata blocks.
				if(preObject.has("ad_show_count")) {
					item.prerollAdShowCount = preObject.getInt("ad_show_count");
				}
			}

			// With isFreeContent false the midroll block is skipped even when it is present, and
			// the midroll fields keep their defaults.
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
				// groupCount, delaySec and visible_ad_left_time are kept as text.
				if(midroll.has("groupCount")) {
					item.groupCount = midroll.getString("groupCount");
				}
				if(midroll.has("delaySec")) {
					item.delaySec = midroll.getString("delaySec");
				}
				if(midroll.has("visible_ad_left_time")) {
					item.visible_ad_left_time = midroll.getString("visible_ad_left_time");
				}
				// In content_targeting, site is text and the sizes use getInt, so {"maxsize":"3"}
				// gives 3. Text such as "big" throws and leaves prerollplus and cmdata unread.
				if(midroll.has("content_targeting")) {
					JSONObject targeting = midroll.getJSONObject("content_targeting");
					if(targeting.has("site")) item.contentTargetingSite = targeting.getString("site");
					if(targeting.has("maxsize")) item.contentTargetingMaxSize = targeting.getInt("maxsize");
					if(targeting.has("minsize")) item.contentTargetingMinSize = targeting.getInt("minsize");
					if(targeting.has("addsize")) item.contentTargetingAddSize = targeting.getInt("addsize");
				}
				// random_targeting has the same shape and rules as content_targeting and fills its
				// own fields.
				if(midroll.has("random_targeting")) {
					JSONObject targeting = midroll.getJSONObject("random_targeting");
					if(targeting.has("site")) item.randomTargetingSite = targeting.getString("site");
					if(targeting.has("maxsize")) item.randomTargetingMaxSize = targeting.getInt("maxsize");
					if(targeting.has("minsize")) item.randomTargetingMinSize = targeting.getInt("minsize");
					if(targeting.has("addsize")) item.randomTargetingAddSize = targeting.getInt("addsize");
				}
			}

			// prerollplus is read after midroll, so a midroll error leaves it unset.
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
			
			// The cmdata keys are copied as text, and only adlink is trimmed.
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
			// Returns what was filled before the error.
			Logger2.logException(e);
			Logger2.log("parseSmrAdInfo_e=" + e);
			return item;
		}
				
		return item;
	}


    // ---- from JsonParser.7.java ----

    public static SmrClipInfo parseSmrClipInfo(String message) {

        // Builds an SmrClipInfo from the "clip" object. The video list and the ad and log holders
        // are preset, so null input, a missing "clip" or a mid-parse failure still give usable
        // defaults. sbsAdInfo is assigned only from "ad_sbs".
        SmrClipInfo smrClipInfo = new SmrClipInfo();
        smrClipInfo.alSmrVideoInfoList = new ArrayList<>();
        smrClipInfo.smrAd25Info = new SmrAdInfo();
        smrClipInfo.adxAdInfo = new ADXAdInfo();
        smrClipInfo.xcAdInfo = new XcAdInfo();
        smrClipInfo.smrLog15Info = new SmrAdInfo();
        smrClipInfo.smrLog20Info = new SmrAdInfo();
        smrClipInfo.adControllInfo = new AdControllInfo();
        smrClipInfo.adChromeCastControllInfo = new AdControllInfo();

        // Null input returns the presets before anything is logged.
        if(message == null) {
            return smrClipInfo;
        }

        Logger2.e("parseSmrClipInfo_message=" + message);

        try {

            JSONObject jsonRoot = new JSONObject(message);
            // Every lookup below happens inside "clip". A root without it returns the presets.
            if(jsonRoot.has("clip")) {
                Logger2.e("parseSmrClipInfo_clip");

                JSONObject jsonClip = jsonRoot.getJSONObject("clip");

                // "info" must be read before the "link" block, because the link gate checks the
                // corporator value that this block sets.
                if(jsonClip.has("info")) {
                    JSONObject jsonInfo = jsonClip.getJSONObject("info");

                    if(jsonInfo.has("mediaid")) {
                        smrClipInfo.mediaId = jsonInfo.getString("mediaid");
                    }

                    // optString is used in this log line, so a missing mediaid logs an empty value
                    // instead of throwing.
                    Logger2.e("jsonInfo.getString(mdeia_id)=" + jsonInfo.optString("mediaid"));

                    if(jsonInfo.has("title")) {
                        smrClipInfo.title = jsonInfo.getString("title");
                    }

                    // defaultimage and fullvodtype are trimmed before being stored.
                    if(jsonInfo.has("defaultimage")) {
                        smrClipInfo.defaultImage = jsonInfo.getString("defaultimage").trim();
                    }

                    if(jsonInfo.has("fullvodtype")) {
                        smrClipInfo.fullVodType = jsonInfo.getString("fullvodtype").trim();
                    }

                    if(jsonInfo.has("duration")) {
                        smrClipInfo.duration = jsonInfo.getString("duration");
                    }

                    if(jsonInfo.has("description")) {
                        smrClipInfo.description = jsonInfo.getString("description");
                    }

                    if(jsonInfo.has("homeurl")) {
                        smrClipInfo.homeUrl = jsonInfo.getString("homeurl").trim();
                    }

                    // hitscnt is read with getInt, so non-numeric text stops the clip parse here.
                    if(jsonInfo.has("hitscnt")) {
                        smrClipInfo.hitsCnt = jsonInfo.getInt("hitscnt");
                    }

                    if(jsonInfo.has("corporator")) {
                        smrClipInfo.corporator = jsonInfo.getString("corporator");
                    }

                    if(jsonInfo.has("playtime")) {
                        smrClipInfo.playTime = jsonInfo.getString("playtime");
                    }

                    // The nested "content" object uses id, cornerid, title and number, which are
                    // shorter key names than the list parser uses.
                    if(jsonInfo.has("content")) {
                        JSONObject jsonContent = jsonInfo.getJSONObject("content");

                        if(jsonContent.has("id")) {
                            smrClipInfo.contentId = jsonContent.getString("id");
                        }

                        if(jsonContent.has("cornerid")) {
                            smrClipInfo.contentCornerid = jsonContent.getString("cornerid");
                        }

                        if(jsonContent.has("title")) {
                            smrClipInfo.contentTitle = jsonContent.getString("title");
                        }

                        // An empty number gives 0, and "3" or 3 gives 3. Text such as "ep3" throws
                        // and skips everything after it in the clip.
                        if(jsonContent.has("number")) {
                            if(TextUtils.isEmpty(jsonContent.getString("number"))) {
                                smrClipInfo.contentNumber = 0;
                            }else {
                                smrClipInfo.contentNumber = jsonContent.getInt("number");
                            }
                        }
                    }

                    if(jsonInfo.has("synopsis")) {
                        smrClipInfo.synopsis = jsonInfo.getString("synopsis");
                    }

                    if(jsonInfo.has("likecount")) {
                        smrClipInfo.likeCount = jsonInfo.getString("likecount");
                    }

                    if(jsonInfo.has("viewcount")) {
                        smrClipInfo.viewCount = jsonInfo.getString("viewcount");
                    }

                    if(jsonInfo.has("regdatetime")) {
                        smrClipInfo.regdateTime = jsonInfo.getString("regdatetime");
                    }

                    // The nested program object supplies the program id, title, channel and
                    // fullprogramid under contentProgram* names.
                    if(jsonInfo.has("program")) {
                        JSONObject jsonProgram = jsonInfo.getJSONObject("program");

                        if(jsonProgram.has("programid")) {
                            smrClipInfo.contentProgramId = jsonProgram.getString("programid");
                        }

                        if(jsonProgram.has("programtitle")) {
                            smrClipInfo.contentProgramTitle = jsonProgram.getString("programtitle");
                        }

                        if(jsonProgram.has("channelid")) {
                            smrClipInfo.contentProgramChannelId = jsonProgram.getString("channelid");
                        }

                        if(jsonProgram.has("fullprogramid")) {
                            smrClipInfo.contentProgramFullProgramId = jsonProgram.getString("fullprogramid");
                        }
                    }

                    // 서비스 지역 체크

                    if(jsonInfo.has("service_text")) {
                        // The service, login and overseas flags are kept as raw text.
                        smrClipInfo.serviceText = jsonInfo.getString("service_text");
                    }

                    if(jsonInfo.has("service_yn")) {
                        smrClipInfo.serviceYN = jsonInfo.getString("service_yn");
                    }

                    if(jsonInfo.has("required_login")) {
                        smrClipInfo.requiredLoginYN = jsonInfo.getString("required_login");
                    }

                    if(jsonInfo.has("overseas_text")) {
                        smrClipInfo.overseasText = jsonInfo.getString("overseas_text");
                    }

                    if(jsonInfo.has("overseas_yn")) {
                        smrClipInfo.overseasYN = jsonInfo.getString("overseas_yn");
                    }

                    // 컨텐츠 지역 체크

                    if(jsonInfo.has("playon_text")) {
                        // Both "ko" and "en" must exist. Either one missing throws and ends the
                        // clip parse.
                        JSONObject jsonPlayonText = jsonInfo.getJSONObject("playon_text");
                        smrClipInfo.playonTextKo = jsonPlayonText.getString("ko");
                        smrClipInfo.playonTextEn = jsonPlayonText.getString("en");
                    }

                    if(jsonInfo.has("playon_yn")) {
                        smrClipInfo.playonYN = jsonInfo.getString("playon_yn");
                    }

                    if(jsonInfo.has("point_billing_api_url")) {
                        smrClipInfo.pointBillingApiUrl = jsonInfo.getString("point_billing_api_url").trim();
                    }

                    if(jsonInfo.has("productcode")) {
                        smrClipInfo.productCode = jsonInfo.getString("productcode");
                    }

                    if(jsonInfo.has("isvod")) {
                        smrClipInfo.isVod = jsonInfo.getString("isvod");
                    }

                    // endurl is trimmed. subcategory and its name are kept as text.
                    if(jsonInfo.has("endurl")) {
                        smrClipInfo.endUrl = jsonInfo.getString("endurl").trim();
                    }

                    // 컨텐츠 서비스에 따른 하위 분류
                    if(jsonInfo.has("subcategory")) {
                        smrClipInfo.subCategory = jsonInfo.getString("subcategory");
                    }

                    // 컨텐츠 서비스에 따른 하위 분류 명
                    if(jsonInfo.has("subcategory_name")) {
                        smrClipInfo.subCategoryName = jsonInfo.getString("subcategory_name");
                    }

                }

                // The links are read only when corporator, set from "info" above, equals one fixed
                // name in any letter case. When info has no corporator, the link block is skipped
                // even though it is present.
                if(jsonClip.has("link")
                        && !TextUtils.isEmpty(smrClipInfo.corporator)
                        && smrClipInfo.corporator.equalsIgnoreCase("SBS")) {

                    // 관련링크 노출 조건 코퍼레이터 SBS 인 경우

                    JSONObject jsonLink = jsonClip.getJSONObject("link");

                    if(jsonLink.has("returnlink")) {
                        smrClipInfo.returnLink = jsonLink.getString("returnlink").trim();
                    }

                    if(jsonLink.has("linkurl1")) {
                        smrClipInfo.linkUrl1 = jsonLink.getString("linkurl1").trim();
                    }

                    if(jsonLink.has("linkurl2")) {
                        smrClipInfo.linkUrl2 = jsonLink.getString("linkurl2").trim();
                    }

                    if(jsonLink.has("linkurl3")) {
                        smrClipInfo.linkUrl3 = jsonLink.getString("linkurl3").trim();
                    }

                    if(jsonLink.has("linkurl4")) {
                        smrClipInfo.linkUrl4 = jsonLink.getString("linkurl4").trim();
                    }

                    if(jsonLink.has("linkurl5")) {
                        smrClipInfo.linkUrl5 = jsonLink.getString("linkurl5").trim();
                    }

                    if(jsonLink.has("linktitle1")) {
                        smrClipInfo.linkTitle1 = jsonLink.getString("linktitle1");
                    }

                    if(jsonLink.has("linktitle2")) {
                        smrClipInfo.linkTitle2 = jsonLink.getString("linktitle2");
                    }

                    if(jsonLink.has("linktitle3")) {
                        smrClipInfo.linkTitle3 = jsonLink.getString("linktitle3");
                    }

                    if(jsonLink.has("linktitle4")) {
                        smrClipInfo.linkTitle4 = jsonLink.getString("linktitle4");
                    }

                    if(jsonLink.has("linktitle5")) {
                        smrClipInfo.linkTitle5 = jsonLink.getString("linktitle5");
                    }
                }

                // The "urls" object supplies the list and related endpoints. clip and vod are kept
                // untrimmed in clipList and vodList, and the rest are trimmed.
                if(jsonClip.has("urls")) {
                    JSONObject jsonUrls = jsonClip.getJSONObject("urls");

                    if(jsonUrls.has("clip")) {
                        smrClipInfo.clipList = jsonUrls.getString("clip");
                    }

                    if(jsonUrls.has("vod")) {
                        smrClipInfo.vodList = jsonUrls.getString("vod");
                    }

                    if(jsonUrls.has("relate")) {
                        smrClipInfo.relate = jsonUrls.getString("relate").trim();
                    }

                    if(jsonUrls.has("recommend")) {
                        smrClipInfo.recommend = jsonUrls.getString("recommend").trim();
                    }

                    if(jsonUrls.has("programhome")) {
                        smrClipInfo.programHome = jsonUrls.getString("programhome").trim();
                    }

                    if(jsonUrls.has("currentapi")) {
                        smrClipInfo.currentApi = jsonUrls.getString("currentapi").trim();
                    }

                    if(jsonUrls.has("contents")) {
                        smrClipInfo.contents = jsonUrls.getString("contents").trim();
                    }

                    if(jsonUrls.has("startlog")) {
                        smrClipInfo.startLog = jsonUrls.getString("startlog").trim();
                    }

                    if(jsonUrls.has("endlog")) {
                        smrClipInfo.endLog = jsonUrls.getString("endlog").trim();
                    }

                    if(jsonUrls.has("snsshare")) {
                        smrClipInfo.snsShare = jsonUrls.getString("snsshare").trim();
                    }
                }

                // "source" supplies the protocol, the single default media source, the variant
                // list, thumbnails and preview sprites.
                if(jsonClip.has("source")) {
                    JSONObject jsonSource = jsonClip.getJSONObject("source");

                    if(jsonSource.has("protocol")) {
                        smrClipInfo.protocol = jsonSource.getString("protocol");
                    }

                    // The single mediasource keeps "default" as raw text, with no Y/y conversion.
                    if(jsonSource.has("mediasource")) {
                        JSONObject jsonMediaSource = jsonSource.getJSONObject("mediasource");

                        if (jsonMediaSource.has("default")) {
                            smrClipInfo.mediasourceDefault = jsonMediaSource.getString("default");
                        }

                        if (jsonMediaSource.has("usemmsblock")) {
                            smrClipInfo.mediasourceUseMmsBlock = jsonMediaSource.getString("usemmsblock");
                        }

                        if (jsonMediaSource.has("mediaurl")) {
                            smrClipInfo.mediasourceMediaUrl = jsonMediaSource.getString("mediaurl").trim();
                        }

                        if (jsonMediaSource.has("quality")) {
                            smrClipInfo.mediasourceQuality = jsonMediaSource.getString("quality");
                        }
                    }

                    // Each variant becomes an SmrVideoInfo in array order. isDefault keeps the raw
                    // text, such as "Y", rather than a boolean as parseVodInfo uses.
                    if(jsonSource.has("mediasourcelist")) {
                        JSONArray jsonMediaSourceList = jsonSource.getJSONArray("mediasourcelist");
                        Logger2.e("jsonMediaSourceList.length=" + jsonMediaSourceList.length());

                        for(int idx = 0; idx < jsonMediaSourceList.length(); idx ++) {

                            SmrVideoInfo smrVideoInfo = new SmrVideoInfo();

                            JSONObject jsonMediaSource = jsonMediaSourceList.getJSONObject(idx);

                            // Variant keys are optional, and a variant with only "mediaurl" still
                            // gets added.
                            if (jsonMediaSource.has("default")) {
                                smrVideoInfo.isDefault = jsonMediaSource.getString("default");
                            }

                            if (jsonMediaSource.has("mediarscuse")) {
                                smrVideoInfo.rscUse = jsonMediaSource.getString("mediarscuse");
                            }

                            if (jsonMediaSource.has("medianame")) {
                                smrVideoInfo.mediaName = jsonMediaSource.getString("medianame");
                            }

                            if (jsonMediaSource.has("mediaurl")) {
                                smrVideoInfo.mediaUrl = jsonMediaSource.getString("mediaurl").trim();
                            }

                            if (jsonMediaSource.has("quality")) {
                                smrVideoInfo.quality = jsonMediaSource.getString("quality");
                            }

                            smrClipInfo.alSmrVideoInfoList.add(smrVideoInfo);
                        }
                    }

                    // The four thumbnail sizes are trimmed when present.
                    if(jsonSource.has("thumbnail")) {
                        JSONObject jsonThumbnail = jsonSource.getJSONObject("thumbnail");

                        if(jsonThumbnail.has("origin")) {
                            smrClipInfo.thumbnailOrigin = jsonThumbnail.getString("origin").trim();
                        }

                        if(jsonThumbnail.has("small")) {
                            smrClipInfo.thumbnailSmall = jsonThumbnail.getString("small").trim();
                        }

                        if(jsonThumbnail.has("medium")) {
                            smrClipInfo.thumbnailMedium = jsonThumbnail.getString("medium").trim();
                        }

                        if(jsonThumbnail.has("large")) {
                            smrClipInfo.thumbnailLarge = jsonThumbnail.getString("large").trim();
                        }
                    }

                    // Preview reading has its own try blocks, so a preview that is not an object,
                    // or an entry that is not text, is ignored and does not stop the rest of the
                    // clip.
                    if(jsonSource.has("preview")) {
                        JSONObject jsonPreview = null;

                        try {
                            jsonPreview = jsonSource.getJSONObject("preview");

                        }catch (Exception ex) {
                        }
                        // When the fetch above failed, jsonPreview is still null and all three
                        // sprite fields are left unset.
                        if(jsonPreview != null) {

                            if(jsonPreview.has("sprite")) {
                                try {
                                    smrClipInfo.previewSpriteJpg = jsonPreview.getString("sprite");

                                }catch (Exception ex) {
                                }
                            }

                            if(jsonPreview.has("vtt")) {
                                try {
                                    smrClipInfo.previewSpriteVtt = jsonPreview.getString("vtt");

                                }catch (Exception ex) {
                                }
                            }

                            if(jsonPreview.has("json")) {
                                try {
                                    smrClipInfo.previewSpriteJson = jsonPreview.getString("json");

                                }catch (Exception ex) {
                                }
                            }
                        }
                    }
                }

                // login_info and its nested join_info supply the viewer flags as text.
                if(jsonClip.has("login_info")) {
                    JSONObject jsonLoginInfo = jsonClip.getJSONObject("login_info");
                    if(jsonLoginInfo.has("required_login")) {
                        smrClipInfo.loginInfoRequiredLogin = jsonLoginInfo.getString("required_login");
                    }

                    if(jsonLoginInfo.has("is_login")) {
                        smrClipInfo.loginInfoIsLogin = jsonLoginInfo.getString("is_login");
                    }

                    if(jsonLoginInfo.has("join_info")) {
                        JSONObject jsonJoinInfo = jsonLoginInfo.getJSONObject("join_info");

                        if(jsonJoinInfo.has("platform")) {
                            smrClipInfo.loginInfoJoinInfoPlatform = jsonJoinInfo.getString("platform");
                        }

                        if(jsonJoinInfo.has("platform_name")) {
                            smrClipInfo.loginInfoJoinInfoPlatformName = jsonJoinInfo.getString("platform_name");
                        }

                        if(jsonJoinInfo.has("info_yn")) {
                            smrClipInfo.loginInfoJoinInfoInfoYN = jsonJoinInfo.getString("info_yn");
                        }
                    }
                }

                // The control-bar, watermark, end-list and alert settings are nested under
                // "config" and then "control".
                if(jsonClip.has("config")) {
                    JSONObject jsonConfig = jsonClip.getJSONObject("config");

                    if(jsonConfig.has("control")) {
                        JSONObject jsonControl = jsonConfig.getJSONObject("control");

                        // The "show" object contains its own "show" key for the control bar flag,
                        // next to the "button" object.
                        if(jsonControl.has("show")) {
                            JSONObject jsonShow = jsonControl.getJSONObject("show");

                            // The button flags are kept as text, and only the link value is
                            // trimmed.
                            if(jsonShow.has("show")) {
                                smrClipInfo.controlbarShow = jsonShow.getString("show");
                            }

                            if(jsonShow.has("button")) {
                                JSONObject jsonButton = jsonShow.getJSONObject("button");

                                if(jsonButton.has("scrap")) {
                                    smrClipInfo.controlbarButtonScrap = jsonButton.getString("scrap");
                                }

                                if(jsonButton.has("fullscreen")) {
                                    smrClipInfo.controlbarButtonFullScreen = jsonButton.getString("fullscreen");
                                }

                                if(jsonButton.has("popup")) {
                                    smrClipInfo.controlbarButtonPopup = jsonButton.getString("popup");
                                }

                                if(jsonButton.has("link")) {
                                    smrClipInfo.controlbarButtonLink = jsonButton.getString("link").trim();
                                }

                                if(jsonButton.has("extended")) {
                                    smrClipInfo.controlbarButtonExtended = jsonButton.getString("extended");
                                }
                            }
                        }

                        // The watermark's image and link URLs are trimmed, while usable and
                        // position stay raw.
                        if(jsonControl.has("watermark")) {
                            JSONObject jsonWaterMark = jsonControl.getJSONObject("watermark");

                            if(jsonWaterMark.has("usable")) {
                                smrClipInfo.watermarkUsable = jsonWaterMark.getString("usable");
                            }

                            if(jsonWaterMark.has("position")) {
                                smrClipInfo.watermarkPosition = jsonWaterMark.getString("position");
                            }

                            if(jsonWaterMark.has("imageurl")) {
                                smrClipInfo.watermarkImageUrl = jsonWaterMark.getString("imageurl").trim();
                            }

                            if(jsonWaterMark.has("linkurl")) {
                                smrClipInfo.watermarkLinkUrl = jsonWaterMark.getString("linkurl").trim();
                            }
                        }

                        // The end-of-play list sits at end.list, with a show flag and a trimmed
                        // list URL.
                        if(jsonControl.has("end")) {
                            JSONObject jsonEnd = jsonControl.getJSONObject("end");

                            if(jsonEnd.has("list")) {
                                JSONObject jsonList = jsonEnd.getJSONObject("list");

                                if(jsonList.has("show")) {
                                    smrClipInfo.endListShow = jsonList.getString("show");
                                }

                                if(jsonList.has("listurl")) {
                                    smrClipInfo.endListListUrl = jsonList.getString("listurl").trim();
                                }
                            }
                        }

                        // The alert's message object gives a show flag and text, and useclose sits
                        // beside the message.
                        if(jsonControl.has("alert")) {
                            JSONObject jsonAlert = jsonControl.getJSONObject("alert");

                            if(jsonAlert.has("message")) {
                                JSONObject jsonMessage = jsonAlert.getJSONObject("message");

                                if(jsonMessage.has("show")) {
                                    smrClipInfo.alertMessageShow = jsonMessage.getString("show");
                                }

                                if(jsonMessage.has("text")) {
                                    smrClipInfo.alertMessageText = jsonMessage.getString("text");
                                }
                            }

                            if(jsonAlert.has("useclose")) {
                                smrClipInfo.alertUseClose = jsonAlert.getString("useclose");
                            }
                        }
                    }
                }

                //미니배너 유형별 구분
                if(jsonClip.has("image_banner")) {
                    // The banner handling matches the other parsers, with the image and action
                    // URLs trimmed.
                    JSONObject jsonImageBanner = jsonClip.getJSONObject("image_banner");

                    if(jsonImageBanner.has("image_url")) {
                        smrClipInfo.imageUrl = jsonImageBanner.getString("image_url").trim();
                    }

                    if(jsonImageBanner.has("image_height")) {
                        smrClipInfo.imageHeight = jsonImageBanner.getString("image_height");
                    }

                    if(jsonImageBanner.has("image_width")) {
                        smrClipInfo.imageWidth = jsonImageBanner.getString("image_width");
                    }

                    if(jsonImageBanner.has("action_type")) {
                        smrClipInfo.actionType = jsonImageBanner.getString("action_type");
                    }

                    if(jsonImageBanner.has("action_url")) {
                        smrClipInfo.actionUrl = jsonImageBanner.getString("action_url").trim();
                    }

                    if(jsonImageBanner.has("layout_type")) {
                        smrClipInfo.layoutType = jsonImageBanner.getString("layout_type");
                    }
                }

                // The controller replaces the preset one together with its lists.
                if(jsonClip.has("ad")) {
                    smrClipInfo.adControllInfo = parseAdController(jsonClip.getJSONObject("ad"));
                }

                //크롬캐스트 광고 유무
                if(jsonClip.has("ad_chromecast")) {
                    // Parsed by the same helper as "ad" but stored in its own field, so the two
                    // controllers never share sequence lists.
                    smrClipInfo.adChromeCastControllInfo = parseAdController(jsonClip.getJSONObject("ad_chromecast"));
                }

                //광고
                if(jsonClip.has("ad_25")) {
                    // ad_25 is preferred, and the ad_16 fallback is parsed without its midroll
                    // block. Both are stored in smrAd25Info.
                    smrClipInfo.smrAd25Info = parseSmrAdInfo(jsonClip.getJSONObject("ad_25"), true);
                }else if(jsonClip.has("ad_16")) {
                    smrClipInfo.smrAd25Info = parseSmrAdInfo(jsonClip.getJSONObject("ad_16"), false);
                }

                // The adx, xc and sbs ad objects each replace their preset holder, or set the
                // field, when present.
                if(jsonClip.has("ad_adx")) {
                    smrClipInfo.adxAdInfo = parseAdxAdInfo(jsonClip.getJSONObject("ad_adx"));
                }

                if(jsonClip.has("ad_xc")) {
                    smrClipInfo.xcAdInfo = parseXcAdInfo(jsonClip.getJSONObject("ad_xc"));
                }

                if(jsonClip.has("ad_sbs")) {
                    smrClipInfo.sbsAdInfo = parseSbsAdInfo(jsonClip.getJSONObject("ad_sbs"));
                }

                //로그
                if(jsonClip.has("log_15")) {
                    // The 15-second log is parsed without the version-20 keys.
                    smrClipInfo.smrLog15Info = parseSmrLogInfo(jsonClip.getJSONObject("log_15"), false);
                }

                //로그
                if(jsonClip.has("log_20")) {
                    // When log_20 is absent, log_15 is parsed a second time into smrLog20Info, so
                    // both fields hold separate but equal objects.
                    smrClipInfo.smrLog20Info = parseSmrLogInfo(jsonClip.getJSONObject("log_20"), true);
                }else if(jsonClip.has("log_15")) {
                    smrClipInfo.smrLog20Info = parseSmrLogInfo(jsonClip.getJSONObject("log_15"), false);
                }
            }


        } catch (Exception ex) {
            // The partly filled clip is returned below.
            Logger2.logException(ex);
            Logger2.e(PlayerHelpers.concat("parseSmrClipInfo_e=", ex));
        }


        // Returned on every path, including early failure.
        return smrClipInfo;
    }

    /**
     * Copies a log object's keys into the cmdata fields of an SmrAdInfo, so ad data and log data
     * share one holder type. With isV20 false, ispay, vodtype and firstplay stay unread.
     * contentnumber, targetnation, isonair, broaddate, playtime, starttime and endtime are not
     * read for either version.
     */
    public static SmrAdInfo parseSmrLogInfo(JSONObject jsonLog, boolean isV20) {

        // A new holder is made for each call, so repeated parses of the same log object never
        // share state.
        SmrAdInfo smrAdInfo = new SmrAdInfo();

        try {

            //로그파라메터정보
            if(jsonLog.has("version")) {
                // The log keys sit at the top level of the object, with no "cmdata" wrapper.
                smrAdInfo.cmdataVersion = jsonLog.getString("version");
            }

            if(jsonLog.has("media")) {
                smrAdInfo.cmdataMedia = jsonLog.getString("media");
            }

            if(jsonLog.has("site")) {
                smrAdInfo.cmdataSite = jsonLog.getString("site");
            }

            if(jsonLog.has("ip")) {
                smrAdInfo.cmdataIp = jsonLog.getString("ip");
            }

            if(jsonLog.has("gender")) {
                smrAdInfo.cmdataGender = jsonLog.getString("gender");
            }

            if(jsonLog.has("age")) {
                smrAdInfo.cmdataAge = jsonLog.getString("age");
            }

            if(jsonLog.has("cpid")) {
                smrAdInfo.cmdataCpId = jsonLog.getString("cpid");
            }

            if(jsonLog.has("channelid")) {
                smrAdInfo.cmdataChannelId = jsonLog.getString("channelid");
            }

            if(jsonLog.has("category")) {
                smrAdInfo.cmdataCategory = jsonLog.getString("category");
            }

            if(jsonLog.has("section")) {
                smrAdInfo.cmdataSection = jsonLog.getString("section");
            }

            if(jsonLog.has("programid")) {
                smrAdInfo.cmdataProgramId = jsonLog.getString("programid");
            }

            if(jsonLog.has("clipid")) {
                smrAdInfo.cmdataClipId = jsonLog.getString("clipid");
            }

            if(jsonLog.has("referrer")) {
                smrAdInfo.cmdataReferer = jsonLog.getString("referrer");
            }

            // adlink is the only log value that is trimmed.
            if(jsonLog.has("adlink")) {
                smrAdInfo.cmdataAdLink = jsonLog.getString("adlink").trim();
            }

            if(jsonLog.has("platform")) {
                smrAdInfo.cmdataPlatform = jsonLog.getString("platform");
            }

            // These three keys are read only for version-20 logs, so passing false for a log_20
            // object would drop them.
            if(isV20) {
                if(jsonLog.has("ispay")) {
                    smrAdInfo.cmdataIsPay = jsonLog.getString("ispay");
                }

                if(jsonLog.has("vodtype")) {
                    smrAdInfo.cmdataVodType = jsonLog.getString("vodtype");
                }

                if(jsonLog.has("firstplay")) {
                    smrAdInfo.cmdataFirstPlay = jsonLog.getString("firstplay");
                }
            }

        }catch (Exception ex) {
            // The values copied before the failure stay in the holder.
            Logger2.logException(ex);
            Logger2.e(PlayerHelpers.concat("parseSmrLogInfo_e=", ex));
        }

        // Returned on every path, including failure.
        return smrAdInfo;
    }


    // ---- from JsonParser.8.java ----


    public static SubTitlesInfo parseSubTitlesInfo(JSONObject jsonObject) {
        // Presets every language slot, plus start_time, with a fresh SubTitlesItem, so callers can
        // read any slot without a null check. A null argument returns these presets.
        SubTitlesInfo subTitlesInfo = new SubTitlesInfo();
        subTitlesInfo.chiness = new SubTitlesItem();
        subTitlesInfo.english = new SubTitlesItem();
        subTitlesInfo.japanese = new SubTitlesItem();
        subTitlesInfo.korean = new SubTitlesItem();
        subTitlesInfo.portuguese = new SubTitlesItem();
        subTitlesInfo.spanish = new SubTitlesItem();
        subTitlesInfo.start_time = new SubTitlesItem();
        // The null check comes after the presets, so a null argument still gives a fully preset
        // object.
        if (jsonObject == null){
            return subTitlesInfo;
        }
        try {


            // Each language object present replaces its preset with the result of
            // parseSubTitlesItem. Each value must be an object, or the remaining slots are
            // skipped.
            if (jsonObject.has("korean"))
            {
                subTitlesInfo.korean = parseSubTitlesItem(jsonObject.getJSONObject("korean"));
            }
            if (jsonObject.has("english"))
            {
                subTitlesInfo.english = parseSubTitlesItem(jsonObject.getJSONObject("english"));
            }
            if (jsonObject.has("japanese"))
            {
                subTitlesInfo.japanese = parseSubTitlesItem(jsonObject.getJSONObject("japanese"));
            }
            // The "chinese" key fills the field named chiness.
            if (jsonObject.has("chinese"))
            {
                subTitlesInfo.chiness = parseSubTitlesItem(jsonObject.getJSONObject("chinese"));
            }
            if (jsonObject.has("portuguese"))
            {
                subTitlesInfo.portuguese = parseSubTitlesItem(jsonObject.getJSONObject("portuguese"));
            }
            if (jsonObject.has("spanish"))
            {
                subTitlesInfo.spanish = parseSubTitlesItem(jsonObject.getJSONObject("spanish"));
            }
            // start_time is handled like a language slot and parsed with the same item helper.
            if (jsonObject.has("start_time"))
            {
                subTitlesInfo.start_time = parseSubTitlesItem(jsonObject.getJSONObject("start_time"));
            }


        }catch (Exception mSubTitlesInfo_e) {
            // The slots replaced before the failure keep their parsed items, and the rest keep
            // their presets.
            Logger2.logException(mSubTitlesInfo_e);
            Logger2.logError("mSubTitlesInfo_e="+mSubTitlesInfo_e);
        }
        // Returned on every path.
        return subTitlesInfo;
    }

    /**
     * Reads one subtitle slot: StringValue and DataType as text, and the two list keys as string
     * lists in array order. The lists are preset, so they are never null. A null argument throws
     * at the first has() and is caught, which returns the preset item.
     */
    public static SubTitlesItem parseSubTitlesItem(JSONObject jsonObject) {
        SubTitlesItem subTitlesItem = new SubTitlesItem();
        subTitlesItem.stringListValues = new ArrayList<String>();
        subTitlesItem.binaryListValues = new ArrayList<String>();

        try {


            // StringValue is read before the lists, so it survives a later failure in the lists.
            if (jsonObject.has("StringValue")) subTitlesItem.stringValue = jsonObject.getString("StringValue");

            // The entries are appended one by one, so a failure midway leaves the entries added
            // before it.
            if (jsonObject.has("StringListValues")) {
                JSONArray array_StringListValues = jsonObject.getJSONArray("StringListValues");
                for (int i = 0; i < array_StringListValues.length(); i++) {
                    String str_StringListValues = array_StringListValues.getString(i);
                    subTitlesItem.stringListValues.add(str_StringListValues);
                }
            }


            // BinaryListValues is read the same way and kept as strings, with no decoding here.
            if (jsonObject.has("BinaryListValues")) {
                JSONArray array_BinaryListValues = jsonObject.getJSONArray("BinaryListValues");
                for (int i = 0; i < array_BinaryListValues.length(); i++) {
                    String BinaryListValues = array_BinaryListValues.getString(i);
                    subTitlesItem.binaryListValues.add(BinaryListValues);
                }
            }

            // DataType is read last, so a list failure leaves it unset.
            if (jsonObject.has("DataType")) subTitlesItem.dataType = jsonObject.getString("DataType");

        }catch (Exception mSubTitlesItem_e) {
            // The partly filled item is returned below.
            Logger2.logException(mSubTitlesItem_e);
            Logger2.logError("mSubTitlesItem_e="+mSubTitlesItem_e);
        }
        return subTitlesItem;
    }


    // ---- from JsonParser.9.java ----

    public static VodInfo parseVodInfo(String message) {
        // Builds a VodInfo from the "vod" object. The lists and the ad and log holders are preset,
        // so null input, a missing "vod" or a failure give usable defaults. smrAd31Info and
        // sbsAdInfo are set only from their keys.
        VodInfo vodInfo = new VodInfo();
        vodInfo.vodVideoInfoList = new ArrayList<>();
        vodInfo.actorList = new ArrayList<>();
        vodInfo.smrAd25Info = new SmrAdInfo();
        vodInfo.adxAdInfo = new ADXAdInfo();
        vodInfo.xcAdInfo = new XcAdInfo();
        vodInfo.smrLog15Info = new SmrAdInfo();
        vodInfo.smrLog20Info = new SmrAdInfo();
        vodInfo.adControllInfo = new AdControllInfo();
        vodInfo.adChromeCastControllInfo = new AdControllInfo();

        // This check must stay before the log line, because String.concat throws when its argument
        // is null.
        if (message == null) return vodInfo;
        Logger2.log("parseVodInfo_message=".concat(message));

        try {
            JSONObject jsonVodInfo = new JSONObject(message);
            // A root without "vod" returns the presets, and every lookup below happens inside
            // "vod".
            if (jsonVodInfo.has("vod")) {
                JSONObject jsonVod = jsonVodInfo.getJSONObject("vod");
                // "info" must be read before the "link" block, whose gate checks the corporator
                // that this block sets.
                if (jsonVod.has("info")) {
                    JSONObject jsonInfo = jsonVod.getJSONObject("info");
                    if (jsonInfo.has("mediaid")) {
                        vodInfo.mediaId = jsonInfo.getString("mediaid");
                    }
                    if (jsonInfo.has("channelid")) {
                        vodInfo.channelId = jsonInfo.getString("channelid");
                    }
                    if (jsonInfo.has("title")) {
                        vodInfo.title = jsonInfo.getString("title");
                    }
                    if (jsonInfo.has("defaultimage")) {
                        vodInfo.defaultImage = jsonInfo.getString("defaultimage");
                    }
                    if (jsonInfo.has("fullvodtype")) {
                        vodInfo.fullVodType = jsonInfo.getString("fullvodtype");
                    }
                    if (jsonInfo.has("duration")) {
                        vodInfo.duration = jsonInfo.getString("duration");
                    }
                    if (jsonInfo.has("description")) {
                        vodInfo.description = jsonInfo.getString("description");
                    }
                    if (jsonInfo.has("homeurl")) {
                        vodInfo.homeUrl = jsonInfo.getString("homeurl").trim();
                    }
                    // hitscnt is read with getInt, so non-numeric text stops the VOD parse here.
                    if (jsonInfo.has("hitscnt")) {
                        vodInfo.hitsCnt = jsonInfo.getInt("hitscnt");
                    }
                    if (jsonInfo.has("corporator")) {
                        vodInfo.corporator = jsonInfo.getString("corporator");
                    }
                    if (jsonInfo.has("playtime")) {
                        vodInfo.playTime = jsonInfo.getString("playtime");
                    }
                    // The content object uses id, cornerid, title, number and division.
                    if (jsonInfo.has("content")) {
                        JSONObject jsonContent = jsonInfo.getJSONObject("content");
                        if (jsonContent.has("id")) {
                            vodInfo.contentId = jsonContent.getString("id");
                        }
                        if (jsonContent.has("cornerid")) {
                            vodInfo.contentCornerid = jsonContent.getString("cornerid");
                        }
                        if (jsonContent.has("title")) {
                            vodInfo.contentTitle = jsonContent.getString("title");
                        }
                        // An empty number gives 0, and "12" or 12 gives 12. Text such as "12a"
                        // throws and skips all later keys.
                        if (jsonContent.has("number")) {
                            if (TextUtils.isEmpty(jsonContent.getString("number"))) {
                                vodInfo.contentNumber = 0;
                            } else {
                                vodInfo.contentNumber = jsonContent.getInt("number");
                            }
                        }
                        if (jsonContent.has("division")) {
                            vodInfo.contentDivision = jsonContent.getString("division");
                        }
                    }
                    if (jsonInfo.has("synopsis")) {
                        vodInfo.synopsis = jsonInfo.getString("synopsis");
                    }
                    if (jsonInfo.has("likecount")) {
                        vodInfo.likeCount = jsonInfo.getString("likecount");
                    }
                    if (jsonInfo.has("viewcount")) {
                        vodInfo.viewCount = jsonInfo.getString("viewcount");
                    }
                    if (jsonInfo.has("regdatetime")) {
                        vodInfo.regdateTime = jsonInfo.getString("regdatetime");
                    }
                    // The nested program object supplies the program id, title, corporator,
                    // section and fullprogramid under contentProgram* names.
                    if (jsonInfo.has("program")) {
                        JSONObject jsonProgram = jsonInfo.getJSONObject("program");
                        if (jsonProgram.has("programid")) {
                            vodInfo.contentProgramId = jsonProgram.getString("programid");
                        }
                        if (jsonProgram.has("programtitle")) {
                            vodInfo.contentProgramTitle = jsonProgram.getString("programtitle");
                        }
                        if (jsonProgram.has("corporator")) {
                            vodInfo.contentProgramCorporator = jsonProgram.getString("corporator");
                        }
                        if (jsonProgram.has("section")) {
                            vodInfo.contentProgramSection = jsonProgram.getString("section");
                        }
                        if (jsonProgram.has("fullprogramid")) {
                            vodInfo.contentProgramFullProgramId = jsonProgram.getString("fullprogramid");
                        }
                    }
                    // Each actor becomes an ActorInfo holding only its id and name, in array
                    // order.
                    if (jsonInfo.has("actors")) {
                        JSONArray jsonActors = jsonInfo.getJSONArray("actors");
                        for (int i = 0; i < jsonActors.length(); i++) {
                            ActorInfo actorInfo = new ActorInfo();
                            JSONObject jsonActor = jsonActors.getJSONObject(i);
                            if (jsonActor.has("actorid")) {
                                actorInfo.actorId = jsonActor.getString("actorid");
                            }
                            if (jsonActor.has("actorname")) {
                                actorInfo.actorName = jsonActor.getString("actorname");
                            }
                            vodInfo.actorList.add(actorInfo);
                        }
                    }

                    // The service, login, preview and overseas flags are kept as raw text.
                    if (jsonInfo.has("service_yn")) vodInfo.serviceYN =
                            jsonInfo.getString("service_yn");
                    if (jsonInfo.has("service_text")) vodInfo.serviceText =
                            jsonInfo.getString("service_text");
                    if (jsonInfo.has("required_login")) vodInfo.requiredLoginYN =
                            jsonInfo.getString("required_login");
                    if (jsonInfo.has("preview_yn")) vodInfo.previewYN =
                            jsonInfo.getString("preview_yn");
                    if (jsonInfo.has("overseas_yn")) vodInfo.overseasYN =
                            jsonInfo.getString("overseas_yn");
                    if (jsonInfo.has("overseas_text")) vodInfo.overseasText =
                            jsonInfo.getString("overseas_text");
                    // Both "ko" and "en" must be present. Either one missing throws and ends the
                    // parse.
                    if (jsonInfo.has("playon_text")) {
                        JSONObject jsonPlayOnText = jsonInfo.getJSONObject("playon_text");
                        vodInfo.playonTextKo = jsonPlayOnText.getString("ko");
                        vodInfo.playonTextEn = jsonPlayOnText.getString("en");
                    }
                    if (jsonInfo.has("playon_yn")) vodInfo.playonYN =
                            jsonInfo.getString("playon_yn");
                    if (jsonInfo.has("point_billing_api_url")) vodInfo.pointBillingApiUrl =
                            jsonInfo.getString("point_billing_api_url").trim();

                    // isuseAod must be a boolean or the text "true"/"false", or parsing stops.
                    if (jsonInfo.has("isuseAod")) vodInfo.isuseAod =
                            jsonInfo.getBoolean("isuseAod");
                    if (jsonInfo.has("productcode")) vodInfo.productCode =
                            jsonInfo.getString("productcode");
                    if (jsonInfo.has("productname")) vodInfo.productName =
                            jsonInfo.getString("productname");
                    // The boolean is stored back as text: JSON true or "TRUE" gives "true". A
                    // non-boolean value throws.
                    if (jsonInfo.has("free")) vodInfo.free =
                            jsonInfo.getBoolean("free") ? "true" : "false";
                    // playduration has its own try, so "90" or 90 gives 90, while "1:30" leaves
                    // the default and parsing goes on.
                    if (jsonInfo.has("playduration")) {
                        try {
                            vodInfo.playduration = jsonInfo.getInt("playduration");
                        } catch (Exception ignore) {
                        }
                    }

                }
                // The links are read only when corporator equals one fixed name in any letter
                // case. The URLs are trimmed and the titles are not.
                if (jsonVod.has("link") && !TextUtils.isEmpty(vodInfo.corporator)
                        && vodInfo.corporator.equalsIgnoreCase("SBS")) {
                    JSONObject jsonLink = jsonVod.getJSONObject("link");
                    if (jsonLink.has("returnlink")) {
                        vodInfo.returnLink = jsonLink.getString("returnlink").trim();
                    }
                    if (jsonLink.has("linkurl1")) vodInfo.linkUrl1 =
                            jsonLink.getString("linkurl1").trim();
                    if (jsonLink.has("linkurl2")) vodInfo.linkUrl2 =
                            jsonLink.getString("linkurl2").trim();
                    if (jsonLink.has("linkurl3")) vodInfo.linkUrl3 =
                            jsonLink.getString("linkurl3").trim();
                    if (jsonLink.has("linkurl4")) vodInfo.linkUrl4 =
                            jsonLink.getString("linkurl4").trim();
                    if (jsonLink.has("linkurl5")) vodInfo.linkUrl5 =
                            jsonLink.getString("linkurl5").trim();
                    if (jsonLink.has("linktitle1")) vodInfo.linkTitle1 =
                            jsonLink.getString("linktitle1");
                    if (jsonLink.has("linktitle2")) vodInfo.linkTitle2 =
                            jsonLink.getString("linktitle2");
                    if (jsonLink.has("linktitle3")) vodInfo.linkTitle3 =
                            jsonLink.getString("linktitle3");
                    if (jsonLink.has("linktitle4")) vodInfo.linkTitle4 =
                            jsonLink.getString("linktitle4");
                    if (jsonLink.has("linktitle5")) vodInfo.linkTitle5 =
                            jsonLink.getString("linktitle5");


                }
                // The "urls" values are trimmed, except clip and vod, which are kept as given.
                if (jsonVod.has("urls")) {
                    JSONObject jsonUrls = jsonVod.getJSONObject("urls");
                    if (jsonUrls.has("clip")) {
                        vodInfo.clipList = jsonUrls.getString("clip");
                    }
                    if (jsonUrls.has("vod")) {
                        vodInfo.vodList = jsonUrls.getString("vod");
                    }
                    if (jsonUrls.has("relate")) {
                        vodInfo.relate = jsonUrls.getString("relate").trim();
                    }
                    if (jsonUrls.has("recommend")) {
                        vodInfo.recommend = jsonUrls.getString("recommend").trim();
                    }
                    if (jsonUrls.has("programhome")) {
                        vodInfo.programHome = jsonUrls.getString("programhome").trim();
                    }
                    if (jsonUrls.has("currentapi")) {
                        vodInfo.currentApi = jsonUrls.getString("currentapi").trim();
                    }
                    if (jsonUrls.has("contents")) {
                        vodInfo.contents = jsonUrls.getString("contents").trim();
                    }
                    if (jsonUrls.has("actor")) {
                        vodInfo.actorUrl = jsonUrls.getString("actor").trim();
                    }
                    if (jsonUrls.has("startlog")) {
                        vodInfo.startLog = jsonUrls.getString("startlog").trim();
                    }
                    if (jsonUrls.has("endlog")) {
                        vodInfo.endLog = jsonUrls.getString("endlog").trim();
                    }
                    if (jsonUrls.has("snsshare")) vodInfo.snsShare =
                            jsonUrls.getString("snsshare").trim();
                }
                // "source" supplies the protocol, the default media source, the variants,
                // thumbnails, subtitles, the toast, audio description and preview sprites.
                if (jsonVod.has("source")) {
                    JSONObject jsonSource = jsonVod.getJSONObject("source");
                    if (jsonSource.has("protocol")) {
                        vodInfo.protocol = jsonSource.getString("protocol");
                    }
                    // The single mediasource keeps "default" as raw text, with no Y/y conversion.
                    if (jsonSource.has("mediasource")) {
                        JSONObject jsonMediaSource = jsonSource.getJSONObject("mediasource");
                        if (jsonMediaSource.has("default")) {
                            vodInfo.mediasourceDefault = jsonMediaSource.getString("default");
                        }
                        if (jsonMediaSource.has("mediarscuse")) {
                            vodInfo.mediasourceRscuse = jsonMediaSource.getString("mediarscuse");
                        }
                        if (jsonMediaSource.has("medianame")) {
                            vodInfo.mediasourceMedianame = jsonMediaSource.getString("medianame");
                        }
                        if (jsonMediaSource.has("mediaurl")) {
                            vodInfo.mediasourceMediaUrl = jsonMediaSource.getString("mediaurl").trim();
                        }
                        if (jsonMediaSource.has("quality")) {
                            vodInfo.mediasourceQuality = jsonMediaSource.getString("quality");
                        }
                    }
                    // Each variant becomes a VodVideoInfo in array order, with its payment,
                    // billing and logging details.
                    if (jsonSource.has("mediasourcelist")) {

                        JSONArray jsonMediaSourceList = jsonSource.getJSONArray("mediasourcelist");
                        for (int m = 0; m < jsonMediaSourceList.length(); m++) {
                            VodVideoInfo vodVideoInfo = new VodVideoInfo();
                            JSONObject jsonMediaSource = jsonMediaSourceList.getJSONObject(m);
                            // "Y" or "y" gives Boolean.TRUE and any other text gives
                            // Boolean.FALSE. A variant without the key keeps the field's default.
                            if (jsonMediaSource.has("default")) {
                                String tmpDefault = jsonMediaSource.getString("default");
                                if ("Y".equals(tmpDefault) || "y".equals(tmpDefault)) {
                                    vodVideoInfo.isDefault = Boolean.TRUE;
                                } else {
                                    vodVideoInfo.isDefault = Boolean.FALSE;
                                }
                            }
                            if (jsonMediaSource.has("mediarscuse")) {
                                vodVideoInfo.rscUse = jsonMediaSource.getString("mediarscuse");
                            }
                            if (jsonMediaSource.has("medianame")) {
                                vodVideoInfo.mediaName = jsonMediaSource.getString("medianame");
                            }
                            // payment_text and the required login and payment flags are kept as
                            // text, and the billing, skip and start-log URLs are trimmed.
                            if (jsonMediaSource.has("payment_text")) {
                                vodVideoInfo.paymentText = jsonMediaSource.getString("payment_text");
                            }
                            if (jsonMediaSource.has("required_login")) {
                                vodVideoInfo.requiredLogin = jsonMediaSource.getString("required_login");
                            }
                            if (jsonMediaSource.has("required_payment")) {
                                vodVideoInfo.requiredPayment = jsonMediaSource.getString("required_payment");
                            }
                            if (jsonMediaSource.has("mediaurl")) {
                                vodVideoInfo.mediaUrl = jsonMediaSource.getString("mediaurl").trim();
                            }
                            if (jsonMediaSource.has("billing_url")) {
                                vodVideoInfo.billingUrl = jsonMediaSource.getString("billing_url").trim();
                            }
                            if (jsonMediaSource.has("ad_skip_billing_url")) {
                                vodVideoInfo.adSkipBillingUrl = jsonMediaSource.getString("ad_skip_billing_url").trim();
                            }
                            if (jsonMediaSource.has("start_log_url")) {
                                vodVideoInfo.startLogUrl = jsonMediaSource.getString("start_log_url").trim();
                            }
                            // see_log gives the logging cycle as text and a trimmed log URL.
                            if (jsonMediaSource.has("see_log")) {
                                JSONObject jsonMediaSourceLog = jsonMediaSource.getJSONObject("see_log");
                                if (jsonMediaSourceLog.has("cycle_sec")) {
                                    vodVideoInfo.seeLogCycleSec = jsonMediaSourceLog.getString("cycle_sec");
                                }
                                if (jsonMediaSourceLog.has("url")) {
                                    vodVideoInfo.seeLogUrl = jsonMediaSourceLog.getString("url").trim();
                                }

                            }
                            if (jsonMediaSource.has("quality")) {
                                vodVideoInfo.quality = jsonMediaSource.getString("quality");
                            }
                            vodInfo.vodVideoInfoList.add(vodVideoInfo);
                        }
                    }
                    // The four thumbnail sizes are trimmed when present.
                    if (jsonSource.has("thumbnail")) {
                        JSONObject jsonThumbnail = jsonSource.getJSONObject("thumbnail");
                        if (jsonThumbnail.has("origin")) {
                            vodInfo.thumbnailOrigin = jsonThumbnail.getString("origin").trim();
                        }
                        if (jsonThumbnail.has("small")) {
                            vodInfo.thumbnailSmall = jsonThumbnail.getString("small").trim();
                        }
                        if (jsonThumbnail.has("medium")) {
                            vodInfo.thumbnailMedium = jsonThumbnail.getString("medium").trim();
                        }
                        if (jsonThumbnail.has("large")) {
                            vodInfo.thumbnailLarge = jsonThumbnail.getString("large").trim();
                        }
                    }
                    // subtitle is one trimmed string read from source, separate from the toast
                    // settings below.
                    if (jsonSource.has("subtitle")) {
                        vodInfo.subtitle = jsonSource.getString("subtitle").trim();
                    }
                    // A toast object must contain "duration", because it is read without a has()
                    // check. When duration is missing or not a number, the call throws and the
                    // preview, login, config, banner, ads and logs are all skipped.
                    if (jsonSource.has("toast")) {
                        JSONObject jsonToast = jsonSource.getJSONObject("toast");
                        // When "message" is present it needs both "ko" and "en", or the same abort
                        // happens.
                        vodInfo.subtitleToastDuration = jsonToast.getInt("duration");
                        if (jsonToast.has("message")) {
                            JSONObject jsonMessage = jsonToast.getJSONObject("message");
                            vodInfo.subtitleToastMessageKo = jsonMessage.getString("ko");
                            vodInfo.subtitleToastMessageEn = jsonMessage.getString("en");
                        }
                    }
                    // The audio description URL is trimmed.
                    if (jsonSource.has("audio_description_url")) vodInfo.audioDescriptionUrl =
                            jsonSource.getString("audio_description_url").trim();

                    // preview 이미지 스프라이트 정보
                    if (jsonSource.has("preview")) {
                        // Preview reading is wrapped in its own try blocks, so a malformed preview
                        // never stops the rest of the VOD parse.
                        JSONObject jsonPreview = null;
                        try {
                            jsonPreview = jsonSource.getJSONObject("preview");
                        } catch (Exception e) {
                        }
                        if (jsonPreview != null) {
                            if (jsonPreview.has("sprite"))
                                try {
                                    vodInfo.previewSpriteJpg = jsonPreview.getString("sprite");
                                } catch (Exception ignore) {
                                }
                            if (jsonPreview.has("vtt"))
                                try {
                                    vodInfo.previewSpriteVtt = jsonPreview.getString("vtt");
                                } catch (Exception ignore) {
                                }
                            if (jsonPreview.has("json"))
                                try {
                                    vodInfo.previewSpriteJson = jsonPreview.getString("json");
                                } catch (Exception ignore) {
                                }
                        }
                    }
                }
                // login_info is read like the other parsers', and here auth_yn is also taken from
                // join_info.
                if (jsonVod.has("login_info")) {
                    JSONObject jsonLogin = jsonVod.getJSONObject("login_info");
                    if (jsonLogin.has("required_login")) {
                        vodInfo.loginInfoRequiredLogin = jsonLogin.getString("required_login");
                    }
                    if (jsonLogin.has("is_login")) {
                        vodInfo.loginInfoIsLogin = jsonLogin.getString("is_login");
                    }
                    if (jsonLogin.has("is_s_member")) {
                        vodInfo.loginInfoIsSMember = jsonLogin.getString("is_s_member");
                    }
                    if (jsonLogin.has("join_info")) {
                        JSONObject jsonJoinInfo = jsonLogin.getJSONObject("join_info");
                        if (jsonJoinInfo.has("platform")) {
                            vodInfo.loginInfoJoinInfoPlatform = jsonJoinInfo.getString("platform");
                        }
                        if (jsonJoinInfo.has("platform_name")) {
                            vodInfo.loginInfoJoinInfoPlatformName = jsonJoinInfo.getString("platform_name");
                        }
                        if (jsonJoinInfo.has("info_yn")) {
                            vodInfo.loginInfoJoinInfoInfoYN = jsonJoinInfo.getString("info_yn");
                        }
                        // auth_yn is kept as raw text, like the other join flags.
                        if (jsonJoinInfo.has("auth_yn")) {
                            vodInfo.loginInfoJoinInfoAuthYN = jsonJoinInfo.getString("auth_yn");
                        }
                    }
                }
                // The config layout matches parseSmrClipInfo: control.show with its own show flag
                // and buttons, then watermark, end.list and alert.
                if (jsonVod.has("config")) {
                    JSONObject jsonConfig = jsonVod.getJSONObject("config");
                    if (jsonConfig.has("control")) {
                        JSONObject jsonControl = jsonConfig.getJSONObject("control");
                        if (jsonControl.has("show")) {
                            JSONObject jsonShow = jsonControl.getJSONObject("show");
                            if (jsonShow.has("show")) {
                                vodInfo.controlbarShow = jsonShow.getString("show");
                            }
                            if (jsonShow.has("button")) {
                                JSONObject jsonButton = jsonShow.getJSONObject("button");
                                if (jsonButton.has("scrap")) {
                                    vodInfo.controlbarButtonScrap = jsonButton.getString("scrap");
                                }
                                if (jsonButton.has("fullscreen")) {
                                    vodInfo.controlbarButtonFullScreen = jsonButton.getString("fullscreen");
                                }
                                if (jsonButton.has("popup")) {
                                    vodInfo.controlbarButtonPopup = jsonButton.getString("popup");
                                }
                                if (jsonButton.has("link")) {
                                    vodInfo.controlbarButtonLink = jsonButton.getString("link").trim();
                                }
                                if (jsonButton.has("extended")) {
                                    vodInfo.controlbarButtonExtended = jsonButton.getString("extended");
                                }
                            }
                        }
                        if (jsonControl.has("watermark")) {
                            JSONObject jsonWatermark = jsonControl.getJSONObject("watermark");
                            if (jsonWatermark.has("usable")) {
                                vodInfo.watermarkUsable = jsonWatermark.getString("usable");
                            }
                            if (jsonWatermark.has("position")) {
                                vodInfo.watermarkPosition = jsonWatermark.getString("position");
                            }
                            if (jsonWatermark.has("imageurl")) {
                                vodInfo.watermarkImageUrl = jsonWatermark.getString("imageurl").trim();
                            }
                            if (jsonWatermark.has("linkurl")) {
                                vodInfo.watermarkLinkUrl = jsonWatermark.getString("linkurl").trim();
                            }
                        }
                        if (jsonControl.has("end")) {
                            JSONObject jsonEnd = jsonControl.getJSONObject("end");
                            if (jsonEnd.has("list")) {
                                JSONObject jsonList = jsonEnd.getJSONObject("list");
                                if (jsonList.has("show")) {
                                    vodInfo.endListShow = jsonList.getString("show");
                                }
                                if (jsonList.has("listurl")) {
                                    vodInfo.endListListUrl = jsonList.getString("listurl").trim();
                                }
                            }
                        }
                        if (jsonControl.has("alert")) {
                            JSONObject jsonAlert = jsonControl.getJSONObject("alert");
                            if (jsonAlert.has("message")) {
                                JSONObject jsonMessage = jsonAlert.getJSONObject("message");
                                if (jsonMessage.has("show")) {
                                    vodInfo.alertMessageShow = jsonMessage.getString("show");
                                }
                                if (jsonMessage.has("text")) {
                                    vodInfo.alertMessageText = jsonMessage.getString("text");
                                }
                            }
                            if (jsonAlert.has("useclose")) {
                                vodInfo.alertUseClose = jsonAlert.getString("useclose");
                            }
                        }
                    }
                }
                // The banner's image and action URLs are trimmed, and the size and type values
                // stay raw.
                if (jsonVod.has("image_banner")) {
                    JSONObject jsonImageBanner = jsonVod.getJSONObject("image_banner");
                    if (jsonImageBanner.has("image_url")) {
                        vodInfo.imageUrl = jsonImageBanner.getString("image_url").trim();
                    }
                    if (jsonImageBanner.has("image_height")) {
                        vodInfo.imageHeight = jsonImageBanner.getString("image_height");
                    }
                    if (jsonImageBanner.has("image_width")) {
                        vodInfo.imageWidth = jsonImageBanner.getString("image_width");
                    }
                    if (jsonImageBanner.has("action_type")) {
                        vodInfo.actionType = jsonImageBanner.getString("action_type");
                    }
                    if (jsonImageBanner.has("action_url")) {
                        vodInfo.actionUrl = jsonImageBanner.getString("action_url").trim();
                    }
                    if (jsonImageBanner.has("layout_type")) {
                        vodInfo.layoutType = jsonImageBanner.getString("layout_type");
                    }
                }
                // The controller replaces the preset one together with its lists.
                if (jsonVod.has("ad")) {
                    JSONObject jsonAd = jsonVod.getJSONObject("ad");
                    vodInfo.adControllInfo = parseAdController(jsonAd);
                }
                // The second controller goes to its own field, so its sequence lists are separate
                // from those of "ad".
                if (jsonVod.has("ad_chromecast")) {
                    JSONObject jsonAdChromeCast = jsonVod.getJSONObject("ad_chromecast");
                    vodInfo.adChromeCastControllInfo = parseAdController(jsonAdChromeCast);
                }
                // ad_31 is parsed with isFreeContent true, so its midroll block is read.
                if (jsonVod.has("ad_31")) {
                    JSONObject jsonAd31Info = jsonVod.getJSONObject("ad_31");
                    vodInfo.smrAd31Info = parseSmrAdInfo(jsonAd31Info, true);
                }
                // ad_25 is preferred, and the ad_16 fallback skips its midroll block. Both are
                // stored in smrAd25Info.
                if (jsonVod.has("ad_25")) {
                    JSONObject jsonAd25Info = jsonVod.getJSONObject("ad_25");
                    vodInfo.smrAd25Info = parseSmrAdInfo(jsonAd25Info, true);
                } else if (jsonVod.has("ad_16")) {
                    JSONObject jsonAd16Info = jsonVod.getJSONObject("ad_16");
                    vodInfo.smrAd25Info = parseSmrAdInfo(jsonAd16Info, false);
                }

                // The adx, xc and sbs ad objects replace their holder, or set the field, when
                // present.
                if (jsonVod.has("ad_adx")) {
                    JSONObject jsonAdxAdInfo = jsonVod.getJSONObject("ad_adx");
                    vodInfo.adxAdInfo = parseAdxAdInfo(jsonAdxAdInfo);
                }
                if (jsonVod.has("ad_xc")) {
                    JSONObject jsonXcAdInfo = jsonVod.getJSONObject("ad_xc");
                    vodInfo.xcAdInfo = parseXcAdInfo(jsonXcAdInfo);
                }
                if (jsonVod.has("ad_sbs")) {
                    JSONObject jsonSbsAdInfo = jsonVod.getJSONObject("ad_sbs");
                    vodInfo.sbsAdInfo = parseSbsAdInfo(jsonSbsAdInfo);
                }

                // The 15-second log is parsed without the version-20 keys.
                if (jsonVod.has("log_15")) {
                    JSONObject jsonLog15Info = jsonVod.getJSONObject("log_15");
                    vodInfo.smrLog15Info = parseSmrLogInfo(jsonLog15Info, false);
                }
                // With no log_20, smrLog20Info gets its own parse of log_15.
                if (jsonVod.has("log_20")) {
                    JSONObject jsonLog20Info = jsonVod.getJSONObject("log_20");
                    vodInfo.smrLog20Info = parseSmrLogInfo(jsonLog20Info, true);
                } else if (jsonVod.has("log_15")) {
                    JSONObject jsonLog15Info = jsonVod.getJSONObject("log_15");
                    vodInfo.smrLog20Info = parseSmrLogInfo(jsonLog15Info, false);
                }

            }
        } catch (Exception e) {
            // Fields set before the failure stay, and the result is returned below.
            Logger2.logException(e);
            Logger2.log(PlayerHelpers.concat("parseVodInfo_e=", e));
        }

        // Returned on every path.
        return vodInfo;
    }


    // ---- from JsonParser.10.java ----

    public static XcAdInfo parseXcAdInfo(JSONObject json) {
        // Reads the preroll link, the midroll link and size limits, and the top-level cmparam into
        // XcAdInfo. The links are untrimmed and the sizes are text.
        XcAdInfo ad_info = new XcAdInfo();
        // One reused variable holds whichever slot object is being read. It is reassigned before
        // each use, so nothing leaks from preroll into midroll.
        JSONObject tempObj;
        try {
            // preroll must be an object. Otherwise the midroll block and cmparam are skipped.
            if (json.has("preroll")) {
                tempObj = json.getJSONObject("preroll");
                if (tempObj.has("link")) {
                    ad_info.prerollLink = tempObj.getString("link");
                }
            }
            // The midroll size limits are kept as strings, which parseSmrAdInfo would read with
            // getInt.
            if (json.has("midroll")) {
                tempObj = json.getJSONObject("midroll");
                if (tempObj.has("link")) {
                    ad_info.midrollLink = tempObj.getString("link");
                }
                if (tempObj.has("maxsize")) {
                    ad_info.maxSize = tempObj.getString("maxsize");
                }
                if (tempObj.has("minsize")) {
                    ad_info.minSize = tempObj.getString("minsize");
                }
                if (tempObj.has("addsize")) {
                    ad_info.addSize = tempObj.getString("addsize");
                }
            }
            // cmparam sits at the top level beside the slots.
            if (json.has("cmparam")) {
                ad_info.cmParam = json.getString("cmparam");
            }
        } catch (Exception e) {
            // Returns whatever was read before the failure.
            Logger2.logException(e);
            Logger2.log(PlayerHelpers.concat("parseXcAdInfo_e=", e));
        }
        // Returned on every path.
        return ad_info;
    }

    /**
     * Looks up the count under a key the caller chooses. With key "total" and {"total":5} it
     * returns "5", and null text, a missing key or bad JSON return "0".
     */
    public static String parsePlayerListTotalCount(String key, String json_str) {
        JSONObject json;
        // Null text returns "0" before parsing, the same default as a missing key.
        if (json_str == null) {
            return "0";
        }
        try {
            json = new JSONObject(json_str);
            // Only the given key is checked. The two spellings that the one-argument version tries
            // are not.
            if (json.has(key)) {
                // The value is read twice, once for the log line and once for the return, and both
                // reads give the same text.
                Logger2.logFuncInfo("parsePlayerListTotalCount_json.getString(%s) = %s", key, json.getString(key));
                return json.getString(key);
            }
            return "0";
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.log(PlayerHelpers.concat("parseSmrClipInfo_e=", e));
            return "0";
        }
    }
  }
