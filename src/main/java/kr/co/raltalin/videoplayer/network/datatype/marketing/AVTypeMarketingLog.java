package kr.co.raltalin.videoplayer.network.datatype.marketing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable log record that is also turned into JSON by MarketingLogUtil.makeJSONString through
 * Gson. Gson uses the public field names as JSON keys, so renaming a field changes the payload.
 */
public class AVTypeMarketingLog implements Parcelable, Cloneable {
	
	public int age; //연령대
	public String channelid; //채널 아이디
	public String contentid; //콘텐츠 아이디
	public String cpid; //제휴사 코드
	public String ctype; //컨텐츠 유형
	public String device; //단말종류
	public int duration; //컨텐츠 재생시간
	public String gender; //성별
	public String id; //아이디
	public String ip; //아이피
	public boolean login; //로그인여부
	public String ltype; //로그 유형
	public String model; //디바이스 모델
	public String os; //O/S 종류
	public String plink; //외부유입 링크
	public String programid; // 프로그램 아이디
	public String ptab; //서브메뉴 종류
	public String section; //섹션 ID
	public String telco; //통신사업자
	public String tid; //TID
	public String uuid; //UUID
	public String version; //버전
	public String programname; // 프로그램 명
	public String contentname; // 콘텐츠 명
	public boolean contentfree; // 콘텐츠 무료 여부
	public boolean tauth; // 티머니 인증 여부
	public String tauthid; // 티머니 아이디
	public String appversion; // app 버전
	public String un; // 닉네임명
	public String lparam; // 로그 유형 별 파라미터
	
	/**
	 * Unset values are -1 for age and duration and an empty string for text fields, so a fresh
	 * record has no null strings. The os field starts as "A" and appversion as "1.0.0".
	 */
	public AVTypeMarketingLog() {
		super();
		
		age = -1; //연령대
		channelid = ""; //채널 아이디
		contentid = ""; //콘텐츠 아이디
		cpid = ""; //제휴사 코드
		ctype = ""; //컨텐츠 유형
		device = ""; //단말종류
		duration = -1; //컨텐츠 재생시간
		gender = ""; //성별
		id = ""; //아이디
		ip = ""; //아이피
		login = false; //로그인여부
		ltype = ""; //로그 유형
		model = ""; //디바이스 모델
		os = "A"; //O/S 종류
		plink = ""; //외부유입 링크
		programid = ""; // 프로그램 아이디
		ptab = ""; //서브메뉴 종류
		section = ""; //섹션 ID
		telco = ""; //통신사업자
		tid = ""; //TID
		uuid = ""; //UUID
		version = ""; //버전
		programname = ""; // 프로그램 명
		contentname = ""; // 콘텐츠 명
		contentfree = false; // 콘텐츠 무료 여부
		tauth = false; // 티머니 인증 여부
		tauthid = ""; // 티머니 아이디
		appversion = "1.0.0"; // app 버전
		un = "";
		lparam = "";
	}
	
	public AVTypeMarketingLog(Parcel in) {
		readFromParcel(in);
	}
	
	public static final Creator<AVTypeMarketingLog> CREATOR = new Creator<AVTypeMarketingLog>() {
		@Override
		public AVTypeMarketingLog createFromParcel(Parcel in) {
			return(new AVTypeMarketingLog(in));
		}
		
		@Override
		public AVTypeMarketingLog[] newArray(int size) {
			return(new AVTypeMarketingLog[size]);
		}
		
	};

	@Override
	public int describeContents() {
		// Zero because the record holds no file descriptors.
		return(0);
	}

	/**
	 * The write order here is the parcel format. readFromParcel must read the same fields in the
	 * same order, and a new field needs a matching entry at the same position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(age);
		dest.writeString(channelid);
		
		dest.writeString(contentid);
		dest.writeString(cpid);
		dest.writeString(ctype);
		dest.writeString(device);
		
		dest.writeInt(duration);
		dest.writeString(gender);
		dest.writeString(id);
		dest.writeString(ip);
		
		// A boolean goes into the parcel as one byte, 1 or 0.
		dest.writeByte((byte)(login?1:0)); //if login is true, value is 1
		dest.writeString(ltype);
		dest.writeString(model);
		dest.writeString(os);
		dest.writeString(plink);
		dest.writeString(programid);
		
		dest.writeString(ptab);
		dest.writeString(section);
		dest.writeString(telco);
		dest.writeString(tid);
		dest.writeString(uuid);
		
		dest.writeString(version);
		dest.writeString(programname);
		dest.writeString(contentname);
		dest.writeByte((byte)(contentfree?1:0)); //if contentfree is true, value is 1
		dest.writeByte((byte)(tauth?1:0)); //if tauth is true, value is 1
		
		dest.writeString(tauthid);
		dest.writeString(appversion);
		dest.writeString(un);
		dest.writeString(lparam);
	}

	/**
	 * Reads fields strictly in writeToParcel order; one mismatch shifts every later field. Strings
	 * that were written as null come back as null.
	 */
	private void readFromParcel(Parcel in) {
		age = in.readInt();
		channelid = in.readString();
		
		contentid = in.readString();
		cpid = in.readString();
		ctype = in.readString();
		device = in.readString();
		
		duration = in.readInt();
		gender = in.readString();
		id = in.readString();
		ip = in.readString();
		
		login = (in.readByte()!=0); //if login == 1, it is true
		ltype = in.readString();
		model = in.readString();
		os = in.readString();
		plink = in.readString();
		programid = in.readString();
		
		ptab = in.readString();
		section = in.readString();
		telco = in.readString();
		tid = in.readString();
		uuid = in.readString();
		
		version = in.readString();
		programname = in.readString();
		contentname = in.readString();
		contentfree = (in.readByte()!=0); //if contentfree == 1, it is true
		tauth = (in.readByte()!=0); //if tauth == 1, it is true
		
		tauthid = in.readString();
		appversion = in.readString();
		un = in.readString();
		lparam = in.readString();
	}
	
	
	/**
	 * Field-by-field copy. Every field is a primitive or a String, so the copy shares no mutable
	 * state with the original. The class implements Cloneable, so super.clone does not throw
	 * CloneNotSupportedException here.
	 */
	@Override
	public AVTypeMarketingLog clone() {
        AVTypeMarketingLog obj = null;
        try {
            obj = (AVTypeMarketingLog) super.clone();
        } catch (Exception ex) { }
        return (obj);
    }
	

	/**
	 * JSON-like text for logging. A null string field is printed as an empty value.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"age\":"); sb.append(age);
		sb.append(", \"channelid\":\""); sb.append(channelid!=null?channelid:"");
		sb.append("\", \"contentid\":\""); sb.append(contentid!=null?contentid:"");
		sb.append("\", \"cpid\":\""); sb.append(cpid!=null?cpid:"");
		sb.append("\", \"ctype\":\""); sb.append(ctype!=null?ctype:"");
		sb.append("\", \"device\":\""); sb.append(device!=null?device:"");
		
		sb.append("\", \"duration\":"); sb.append(duration);
		sb.append(", \"gender\":\""); sb.append(gender!=null?gender:"");
		sb.append("\", \"id\":\""); sb.append(id!=null?id:"");
		sb.append("\", \"ip\":\""); sb.append(ip!=null?ip:"");
		
		sb.append("\", \"login\":"); sb.append(login);
		sb.append(", \"ltype\":\""); sb.append(ltype!=null?ltype:"");
		sb.append("\", \"model\":\""); sb.append(model!=null?model:"");
		sb.append("\", \"os\":\""); sb.append(os!=null?os:"");
		sb.append("\", \"plink\":\""); sb.append(plink!=null?plink:"");
		sb.append("\", \"programid\":\""); sb.append(programid!=null?programid:"");
		
		sb.append("\", \"ptab\":\""); sb.append(ptab!=null?ptab:"");
		sb.append("\", \"section\":\""); sb.append(section!=null?section:"");
		sb.append("\", \"telco\":\""); sb.append(telco!=null?telco:"");
		sb.append("\", \"tid\":\""); sb.append(tid!=null?tid:"");
		sb.append("\", \"uuid\":\""); sb.append(uuid!=null?uuid:"");
		
		sb.append("\", \"version\":\""); sb.append(version!=null?version:"");
		sb.append("\", \"programname\":\""); sb.append(programname!=null?programname:"");
		sb.append("\", \"contentname\":\""); sb.append(contentname!=null?contentname:"");
		sb.append("\", \"contentfree\":"); sb.append(contentfree);
		sb.append(", \"tauth\":"); sb.append(tauth);
		
		sb.append(", \"tauthid\":\""); sb.append(tauthid!=null?tauthid:"");
		sb.append("\", \"appversion\":\""); sb.append(appversion!=null?appversion:"");
		sb.append("\", \"un\":\""); sb.append(un!=null?un:"");
		sb.append("\", \"lparam\":\""); sb.append(lparam!=null?lparam:"");
		sb.append("\"}");
		return sb.toString();
	}

}
