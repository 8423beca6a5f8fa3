package kr.co.raltalin.videoplayer.player.data;

/**
 * Holds only the JSON key strings this parser looks up. Every constant is private, so renaming one
 * touches only this class, but changing a value changes which key is read. Many values repeat
 * under different names ("list", "title", "link", "show", "message", "_id", "channelid") because
 * the same key occurs in different objects. Edit the constant for the object you mean: a shared
 * literal is not linked across constants, so changing one leaves the others as they were.
 */
public class JsonParser {
    private static final String channel = "channel";

    /**
     * "message" is also the value of alert_message, toast_message and like_message. Use the
     * constant that belongs to the object being read so each lookup stays tied to its own context.
     */
    private static final String message = "message";

    private static final String time = "time";

    private static final String week_kor = "week_kor";

    private static final String week = "week";

    /**
     * "channelid" is also the value of player_channel_id, content_program_channel_id,
     * onair_channel_id and cmdata_channelid.
     */
    private static final String channel_id = "channelid";

    private static final String list = "list";

    private static final String vod = "vod";

    /**
     * "link" is shared with controlbar_button_link, smr_link, ad_link and program_link.
     */
    private static final String vod_link = "link";

    /**
     * "_id" is shared with program_package_id and content_info_id, whereas content_id and id hold
     * a plain "id". The underscore-prefixed and plain keys are distinct strings.
     */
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

    /**
     * regdate_time and player_regdate_time both hold "regdatetime". Likewise player_play_duration
     * and playduration both hold "playduration". Either name of a pair reads the same key.
     */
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

    /**
     * player_list holds the same "list" as list and rankingball_list.
     */
    private static final String player_list = "list";

    private static final String player_channel_id = "channelid";

    private static final String player_program_full_program_id = "fullprogramid";

    private static final String player_program_title = "programtitle";

    private static final String player_program_category = "category";

    private static final String sort = "sort";

    private static final String pgcode = "pgcode";

    /**
     * title, player_title, content_title, onair_title, program_package_title and
     * program_new_package_title all hold "title".
     */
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

    /**
     * Both controlbar and controlbar_show hold "show", the same key used by alert_message_show and
     * end_list_show. A lookup through any of them reads the same member of whatever object it is
     * applied to.
     */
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

    /**
     * Within content the keys are the short "id", "number" and "title". The content_info_*
     * constants use "contentid", "contentnumber" and "contenttitle" instead. The two sets are
     * separate and must not be swapped.
     */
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

    /**
     * groupCount and midroll_groupCount keep a capital C, and delaySec and midroll_delaySec a
     * capital S. Lowercasing them would name a different key.
     */
    private static final String groupCount = "groupCount";

    private static final String player_vod_free = "free";

    private static final String player_view_count = "viewcount";

    /**
     * The key is "viewcountPodcast", which differs from player_view_count ("viewcount") by its
     * suffix. The capital P is part of the key.
     */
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

    /**
     * onair_start_time and onair_end_time hold the same "starttime" and "endtime" as start_time,
     * end_time, cmdata_starttime and cmdata_endtime.
     */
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

    /**
     * This key is "target_age" with an underscore, while player_target_age and target_age hold
     * "targetage". Pick the constant that matches the object being read.
     */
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

    /**
     * onair_channel holds the same "channel" key as channel.
     */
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

    /**
     * Holds "mediaid", the same value as player_media_id and content_info_media_id.
     */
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
    /**
     * The key is spelled "referrer" although the constant name has one r. Search by the value when
     * tracing where this key is read.
     */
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

    /**
     * Both spellings are kept because "totalCount" and "totalcount" are different strings. A
     * response using one casing is not found through the other constant.
     */
    private static final String total_count = "totalCount";

    private static final String total_count_lower = "totalcount";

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
    /**
     * The constant names use digits, but the keys are spelled out as "fifteenSeconds" and
     * "thirtySeconds". A numeric spelling would name a different key.
     */
    private static final String name_15Seconds = "fifteenSeconds";
    private static final String name_30Seconds = "thirtySeconds";

    private static final String content_required_login_yn = "required_login";

    private static final String content_info_id = "_id";
    private static final String content_info_program_id = "programid";
    private static final String content_info_media_id = "mediaid";
    private static final String content_info_corner_id = "cornerid";
    private static final String content_info_content_id = "contentid";
    private static final String content_info_content_number = "contentnumber";
    private static final String content_info_content_title = "contenttitle";

    private static final String program_package_packages = "packages";

    /**
     * program_package_packages and program_new_package_packages both read the key "packages". Only
     * the object they are applied to tells the two package formats apart.
     */
    private static final String program_new_package_packages = "packages";
    private static final String program_new_package_represent_type = "represent_type";
    private static final String program_new_package_represent_text = "represent_text";
    private static final String program_new_package_represent_price = "represent_price";
    private static final String program_new_package_represent_billing_url = "represent_billing_url";


    /**
     * These keys start with a capital letter ("DataType", "StringValue", "StringListValues",
     * "BinaryListValues"), unlike almost every other key here. Their case must be kept exactly.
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
     * rankingball_name and rankingball_game_list are the same key, "game_list", so either constant
     * reads the same member.
     */
    private static final String rankingball_name = "game_list";
    private static final String rankingball_game_list = "game_list";
    private static final String rankingball_settings = "settings";

    private static final String rankingball_terms = "terms";
    private static final String rankingball_agreement = "agreement";
    /**
     * The rankingball keys use underscores ("channel_id"), unlike "channelid" in channel_id,
     * player_channel_id and onair_channel_id. The two forms are different keys and cannot stand in
     * for each other.
     */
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
     * These one-letter values are shared by no other constant. Changing either affects only code
     * that reads these two names.
     */
    private static final String rankingball_convert_parameter_token = "q";
    private static final String rankingball_convert_parameter_expired_tiem = "k";

  }
