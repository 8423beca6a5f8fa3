/*
 * Groups a representative price offer with its list of packages. One constructor starts every text
 * empty with no package list, and the other takes all five values as given.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.util.ArrayList;

public class ProgramNewPackageInfo {

        public String represent_text;
        public String represent_type;
        public String represent_price;
        public String represent_billing_url;

        public ArrayList<ProgramPackageInfo> packages = null;

        /**
         * Sets each text to "" and packages to null, so a default instance carries no packages
         * until a list is assigned.
         */
        public ProgramNewPackageInfo(){
            represent_text = "";
            represent_type = "";
            represent_price = "";
            represent_billing_url = "";
            packages = null;
        }

    @Override
    public String toString() {
        return "ProgramNewPackageInfo{" +
                "represent_text='" + represent_text + '\'' +
                ", represent_type='" + represent_type + '\'' +
                ", represent_price='" + represent_price + '\'' +
                ", represent_billing_url='" + represent_billing_url + '\'' +
                ", packages=" + packages +
                '}';
    }

    /**
     * Stores the arguments unchanged, so a null argument leaves that field null, and the packages
     * list is shared with the caller.
     */
    public ProgramNewPackageInfo(String represent_text, String represent_type, String represent_price, String represent_billing_url, ArrayList<ProgramPackageInfo> packages) {
        this.represent_text = represent_text;
        this.represent_type = represent_type;
        this.represent_price = represent_price;
        this.represent_billing_url = represent_billing_url;
        this.packages = packages;
    }



}
