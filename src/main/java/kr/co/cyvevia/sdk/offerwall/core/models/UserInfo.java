package kr.co.cyvevia.sdk.offerwall.core.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 *  사용자 정보 클래스
 */
public class UserInfo implements Serializable {
    /**
     * Changing this value makes previously serialized UserInfo instances fail to deserialize.
     */
    private static final long serialVersionUID = -6461280150010793429L;

    /**
     * 성별(남)
     */
    private static final int MALE = 1;
    /**
     * 성별(여)
     */
    private static final int FEMALE = 0;

    /**
     * 사용자 id(사용자를 식별할 수 있는 id)
     */
    private final String id;
    /**
     * 성별
     */
    private int gender;
    /**
     * 나이
     */
    private String age;

    /**
     * 전화번호
     */
    private String phoneNumber;

    /**
     * The constructor is private, so instances come only from UserInfoBuilder.build().
     */
    private UserInfo(@NonNull final String id) {
        this.id = id;
    }

    public String getAge() {
        return age;
    }
    private void setAge(String age) {
        this.age = age;
    }

    /**
     * returns value of gender
     * @return int, user's gender
     */
    public int getGender() {
        return gender;
    }

    /**
     * sets value for gender
     * @param gender user's gender
     */
    private void setGender(final int gender) {
        this.gender = gender;
    }

    /**
     * returns string version of values
     * @return 여(FEMALE) or 남(MALE) or ""
     */
    public String getGenderStringKor(){
        // Any gender other than MALE (1) or FEMALE (0) gives an empty string.
        if (this.gender == MALE){
            return "남";
        }else if(this.gender == FEMALE){
            return "여";
        }else{
            return "";
        }
    }

    /**
     * returns string version of values
     * @return Female(FEMALE) or Male(MALE) or ""
     */
    public String getGenderStringEng() {
        switch (this.gender) {
            case MALE:
                return "Male";
            case FEMALE:
                return "Female";
            default:
                return "";
        }
    }

    /**
     * returns value of id
     * @return String, user's id
     */
    @NonNull
    public String getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    private void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 전화번호 하이폰 붙이기 (010, 02, 031, 041 등등..)
     * @return String, user's phone number with dashes, or unchanged if it doesn't match
     */
    public String getPhoneNumberDash() {
        // The alternation lists the accepted prefixes, the greedy (.+) takes the middle and (.{4})
        // takes the last four characters. For example, "01012345678" becomes "010-1234-5678",
        // "0212345678" becomes "02-1234-5678" and "0311234567" becomes "031-123-4567".
        String pattern = "(010|011|016|017|018|019|02|051|053|032|062|042|052|044|031|033|043|041|063|061|054|055|064)(.+)(.{4})";

        // Pattern.matches requires the whole number to match, so there must be at least one
        // character between the prefix and the last four. A number that was never set is returned
        // as null.
        if(this.phoneNumber == null || !Pattern.matches(pattern, this.phoneNumber)){
            return phoneNumber;
        }else{
            // Because the whole string matched, replaceAll rewrites it exactly once.
            return phoneNumber.replaceAll(pattern,"$1-$2-$3");
        }
    }

    /**
     * The builder collects the optional fields. Only id is required, and it is passed to the
     * constructor.
     */
    public static class UserInfoBuilder{
        /**
         * 아이디
         */
        private final String id;
        /**
         * 성별
         */
        private int gender;
        /**
         * 나이
         */
        private String age;
        /**
         * 전화번호
         */
        private String phoneNumber;

        /**
         * 생성자
         * @param id, user's id
         */
        public UserInfoBuilder(@NonNull final String id) {
            // id is marked @NonNull, but null is not checked at runtime.
            this.id = id;
        }

        /**
         * Each call creates a new UserInfo from the builder's current values, so one builder can
         * produce several instances.
         */
        public UserInfo build() {
            final UserInfo userInfo = new UserInfo(this.id);
            userInfo.setPhoneNumber(phoneNumber);
            // An unset gender stays 0, which equals FEMALE. A user built without setGender
            // therefore reads as "여" and "Female", never as an empty string.
            userInfo.setGender(gender);
            userInfo.setAge(age);

            return userInfo;
        }

        public UserInfoBuilder setAge(String age) {
            this.age = age;
            return this;
        }
        /**
         * Values other than 0 and 1 are accepted and stored, and the gender string getters return
         * "" for them.
         */
        public UserInfoBuilder setGender(int gender) {
            this.gender = gender;
            return this;
        }
        public UserInfoBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
    }
}
