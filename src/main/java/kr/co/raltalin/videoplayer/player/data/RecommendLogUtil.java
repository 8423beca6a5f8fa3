/*
 * Builds and serializes playback log records of type AVTypeRecommendLog. A Builder starts with an
 * empty record; initialize fills request time, user, device and network fields, the setters turn
 * player state into short codes, and build reads the stored uuid and tid before handing the record
 * to an OnCreateDataListener. makeJSONString turns the finished record into the JSON that
 * RecommendLogController posts. A static map from S-codes to CA-codes is shared by all Builders
 * and filled by initialize.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.auth.AuthManager;
import logging.Logger2;
import app.prefs.AppInfo;
import app.prefs.DeviceInfo2;
import app.prefs.PrefsHelper;
import app.api.UserProfile;
import app.util.DeviceIdUtils;
import app.util.TextDeviceUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import kr.co.raltalin.videoplayer.R;

public class RecommendLogUtil {

    /**
     * Static, so every Builder shares it; Builder.initialize fills it and setCategory reads it,
     * and the raw HashMap getter means callers must cast the values.
     */
    private static HashMap<String, String> categoryMap = new HashMap<>();
    public static HashMap getCategoryMap() {
        return categoryMap;
    }

    /**
     * 루프백이 아닌 첫 번째 주소를 돌려준다.
     * IPv6 주소는 zone 표기(%...)를 떼고 대문자로 돌려준다.
     */
    public static String getIPAddress( boolean useIPv4 ) {
        // Interfaces and addresses are walked in the order the system returns them, and a host
        // string with no ':' counts as IPv4. With useIPv4 false, "fe80::1%wlan0" becomes
        // "FE80::1". If nothing matches, or enumeration throws, the result is "".
        try {
            for( NetworkInterface intf : Collections.list( NetworkInterface.getNetworkInterfaces() ) ) {
                for( InetAddress address : Collections.list( intf.getInetAddresses() ) ) {
                    if( !address.isLoopbackAddress() ) {
                        String hostAddress = address.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf( ':' ) < 0;
                        if( useIPv4 ) {
                            if( isIPv4 ) {
                                return hostAddress;
                            }
                        } else if( !isIPv4 ) {
                            int zoneIndex = hostAddress.indexOf( '%' );
                            if( TextUtils.isEmpty( hostAddress ) ) {
                                return "";
                            }
                            return zoneIndex < 0 ? hostAddress.toUpperCase()
                                    : hostAddress.substring( 0, zoneIndex ).toUpperCase();
                        }
                    }
                }
            }
        } catch( Exception e ) {
            Logger2.logException( e );
        }
        return "";
    }

    /**
     * getUUIDWithTID ignores the boolean this returns.
     */
    public interface OnReceiveIDsListener {
        boolean onReceive( String uuid, String tid );
    }

    /**
     * Reads the keys "recommend_uuid" and "tid", each defaulting to "", and calls the listener at
     * once on the caller's thread; with a null listener nothing happens.
     * PrefsHelper.getInstance(ctx) runs before the static reads, and its return value is not used.
     */
    public static void getUUIDWithTID( Context ctx, OnReceiveIDsListener l ) {
        PrefsHelper.getInstance( ctx );
        String uuid = PrefsHelper.getString( "recommend_uuid", "" );
        String tid = PrefsHelper.getString( "tid", "" );

        if( l != null ) {
            l.onReceive( uuid, tid );
        }
    }

    /**
     * Gson serializes the record's fields; any exception is logged and "" is returned.
     */
    public static String makeJSONString( AVTypeRecommendLog data ) {
        try {
            return new Gson().toJson( data );
        } catch( Exception e ) {
            Logger2.logException( e );
            return "";
        }
    }

    public interface OnReceiveADIDListener {
        Builder onReceive();
    }

    public interface OnCreateDataListener {
        boolean onCreate( AVTypeRecommendLog data );
    }
    /**
     * Wraps one record. The order of use is: construct, then initialize(ctx), which stores the
     * context setQuality needs and fills the map setCategory reads, then the setters, then build.
     */
    public static class Builder {
        private Context context;
        private AVTypeRecommendLog data;

        /**
         * Copies uuid and tid with null turned into "", and returns the listener's result, or
         * false with no listener; build discards this result.
         */
        public boolean populateData( OnCreateDataListener l,
                                      String uuid,
                                      String tid )
        {
            data.uuid = TextDeviceUtils.nonNullString( uuid );
            data.tid = TextDeviceUtils.nonNullString( tid );
            if( l != null ) {
                return l.onCreate( data );
            }

            return false;
        }

        /**
         * S07 and S08 both map to CA10. Putting the same pairs again on a later initialize leaves
         * the map unchanged.
         */
        private void setCategoryMap(){
            getCategoryMap().put("S01", "CA01");
            getCategoryMap().put("S02", "CA02");
            getCategoryMap().put("S03", "CA03");
            getCategoryMap().put("S04", "CA04");
            getCategoryMap().put("S05", "CA05");
            getCategoryMap().put("S06", "CA06");
            getCategoryMap().put("S07", "CA10");
            getCategoryMap().put("S08", "CA10");
            getCategoryMap().put("S09", "CA07");
            getCategoryMap().put("S10", "CA08");
        }

        public void build( Context ctx, OnCreateDataListener l ) {
            // Runs synchronously, so the listener receives the record before build returns.
            getUUIDWithTID( ctx, ( uuid, tid ) -> populateData( l, uuid, tid ) );
        }

        public Builder() {
            data = new AVTypeRecommendLog();
        }

        public Builder initialize( Context ctx ) {
            context = ctx;

            try {
                data.version = "1.1.0";
            } catch( Exception e ) {
                Logger2.logException( e );
            }

            try {
                // If a profile read throws, setCategoryMap below is skipped too, and setCategory
                // falls back to CA00 unless an earlier initialize already filled the map.
                if ( AuthManager.INSTANCE.isLoggedIn() ) { //로그인 상태일때
                    data.age = UserProfile.getAge();
                    data.gender = UserProfile.getGender();
                    data.un = UserProfile.getUniqueId();
                } else { //비로그인 상태인 경우
                    data.age = -1;
                    data.gender = "U";
                    data.un = "";
                }

                setCategoryMap();

            } catch( Exception e ) {
                Logger2.logException( e );
            }

            // requesttime has 14 digits. YEAR is printed as is, and every other part is
            // zero-padded to two digits; MONTH is 0-based, so month index 2 is written "03" and
            // hour 9 is written "09".
            final Calendar cal = Calendar.getInstance();
            final NumberFormat zeroPaddingNF = new DecimalFormat( "00" );

            // YYYYMMDDHH24MISS
            data.requesttime = String.format( "%s%s%s%s%s%s",
                    cal.get( Calendar.YEAR ),
                    zeroPaddingNF.format( cal.get( Calendar.MONTH ) + 1 ),//0 based
                    zeroPaddingNF.format( cal.get( Calendar.DAY_OF_MONTH ) ),
                    zeroPaddingNF.format( cal.get( Calendar.HOUR_OF_DAY ) ),
                    zeroPaddingNF.format( cal.get( Calendar.MINUTE ) ),
                    zeroPaddingNF.format( cal.get( Calendar.SECOND ) )
            );
            //userAgent
            data.useragent = String.format( "%s/%s",
                    ctx.getString( R.string.app_user_agent ),
                    AppInfo.getVersionName( ctx )
            );

            // A null IP address or carrier name is stored as "".
            data.ip = TextDeviceUtils.nonNullString( DeviceIdUtils.getLocalIpAddress() );
            data.telco = TextDeviceUtils.nonNullString( TextDeviceUtils.getCarrierName( ctx, true ) );
            data.devicemodel = android.os.Build.MODEL;
            // Tablets are coded TB; every other device is coded SP.
            data.devicetype = DeviceInfo2.isTablet( ctx ) ? "TB" : "SP";

            data.platform       = "MOBILEAPP";
            data.playertype     = "ANDROID";
            data.os             = "ANDROID"; //운영체제 구분 (IOS, ANDROID, 값이 없는 경우 PC 로 구분)
            data.domain         = "";
            data.referrer       = "";
            data.sn_log         = false;
            data.sn_articleid   = "";

            return this;
        }//initialize

        public Builder setChannelID( String channelID ) {
            data.channelid = TextDeviceUtils.nonNullString( channelID );
            return this;
        }

        public Builder setProgramID( String programID ) {
            data.programid = TextDeviceUtils.nonNullString( programID );
            return this;
        }

        public Builder setClipID( String clipID ) {
            data.clipid = TextDeviceUtils.nonNullString( clipID );
            return this;
        }

        public Builder setADID( String adid ) {
            data.adid = TextDeviceUtils.nonNullString( adid );
            return this;
        }

        public Builder setTMoneyAuthId( String authID ) {
            data.freezoneid = TextDeviceUtils.nonNullString( authID );
            return this;
        }

        public Builder setProductCode( String code ) {
            data.productcode = TextDeviceUtils.nonNullString( code );
            return this;
        }

        public Builder setCooperatorID( String cid ) {
            data.cpid = TextDeviceUtils.nonNullString( cid );
            return this;
        }

        /**
         * Stored as given, so unlike most setters a null here stays null.
         */
        public Builder setLogType( String s ) {
            data.logtype = s;
            return this;
        }

        /**
         * s must not be null. A value containing "clip" in any case, such as "ClipPlay", gives C;
         * "vod", "onair" and "podcast" must match exactly, ignoring case; any other value leaves
         * vodtype as it was.
         */
        public Builder setVodType( String s ) {
            if( s.toLowerCase().contains( "clip" ) ) {
                data.vodtype = "C";
            } else if( s.toLowerCase().equals( "vod" ) ) {
                data.vodtype = "F";
            } else if( s.toLowerCase().equals( "onair" ) ) {
                data.vodtype = "O";
            } else if( s.toLowerCase().equals( "podcast" ) ) {
                data.vodtype = "P";
            }
            return this;
        }

        /**
         * isMyAride must not be null, because it is unboxed. When true the code is CA09 whatever
         * the key. Otherwise the key is looked up in the map: "S07" gives CA10, while an unknown
         * key such as "S99", or a null key, gives CA00.
         */
        public Builder setCategory( String key, Boolean isMyAride ) {
            if( isMyAride ) {
                data.servicecategory = "CA09";
            } else {
                data.servicecategory = (String) getCategoryMap().get( key );

                if(data.servicecategory == null || TextUtils.isEmpty( data.servicecategory )) {
                    data.servicecategory = "CA00";
                }
            }

            return this;
        }

        /**
         * isNormal is unboxed, so null throws; true gives N and false gives H.
         */
        public Builder setAppMode( Boolean isNormal ) {
            if( isNormal ) {
                data.appmode = "N";
            } else {
                data.appmode = "H";
            }
            return this;
        }

        public Builder setFreezone( boolean isFreezone ) {
            if( isFreezone ) {
                data.freezone = true;
            } else {
                data.freezone = false;
            }
            return this;
        }

        /**
         * isPsp is unboxed, so null throws; true gives PSP and false gives FSP.
         */
        public Builder setMode( Boolean isPsp ) {
            if( isPsp ) {
                data.mode = "PSP";
            } else {
                data.mode = "FSP";
            }

            return this;
        }

        /**
         * Needs initialize to have run first, because it reads the stored context. v is compared
         * with three localized labels, ignoring case; any other value, null included, falls
         * through to UHD.
         */
        public Builder setQuality( String v ) {
            String label_normal = context.getString( R.string.txt_normal_bitrate );
            String label_high = context.getString( R.string.txt_high_bitrate );
            String label_super = context.getString( R.string.txt_super_bitrate );

            if( label_normal.equalsIgnoreCase( v ) ) {
                data.quality = "SD";
            } else if( label_high.equalsIgnoreCase( v ) ) {
                data.quality = "HD";
            } else if( label_super.equalsIgnoreCase( v ) ) {
                data.quality = "FHD";
            } else {
                data.quality = "UHD";
            }

            return this;
        }//setQuality

        /**
         * Negative values are clamped, so -5 is stored as 0.
         */
        public Builder setDuration( int current ) {
            data.duration = current < 0 ? 0 : current;
            return this;
        }

        public Builder setFullVodType( String vt ) {
            data.fullvodtype = TextDeviceUtils.nonNullString( vt );
            return this;
        }

        /**
         * Stored as given, null included.
         */
        public Builder setAdType( String adt ) {
            data.adtype = adt;
            return this;
        }

        public Builder setAdImpression( boolean exposed ) {
            data.adimpression = exposed;
            return this;
        }

        /**
         * Negative counts are clamped to 0 in the same way as setDuration.
         */
        public Builder setAdImpressionCount( int count ) {
            data.adimpressioncount = count < 0 ? 0 : count;
            return this;
        }
    }//Builder
}//RecommendLogUtil
