/*
 * Holds the values a sub-home screen is opened with: a list-data URL, a tab position, a
 * program-or-actor id and its info object. It can be copied and printed as JSON-like text.
 */
package kr.co.raltalin.videoplayer.sub.home.model;

import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;

public class SubHomeActivityModel implements Cloneable {
    public  String listDataUrl       ;
    public  String tabPosition       ;
    public  String programOrActorId  ;
    public  ProgramOrActorInfo programOrActorInfo;


    public SubHomeActivityModel() {
    }

    @Override
    public SubHomeActivityModel clone() {
        try {
            // Object.clone makes a shallow copy, so both copies share one ProgramOrActorInfo;
            // since the class is Cloneable, the null below follows only the catch.
            return (SubHomeActivityModel) super.clone();
        }
        catch (CloneNotSupportedException e) {
        }
        return null;
    }

    @Override
    public String toString() {
        // Null strings print as "", e.g. tabPosition "2" gives "tabPosition":"2"; the info object
        // is placed unquoted through its own toString.
        return "{"           + '"' + "listDataUrl"        + '"' + ':' + '"' + (listDataUrl        == null ? "" : listDataUrl)        + '"'
                + ", "       + '"' + "tabPosition"        + '"' + ':' + '"' + (tabPosition        == null ? "" : tabPosition)        + '"'
                + ", "       + '"' + "programOrActorId"   + '"' + ':' + '"' + (programOrActorId   == null ? "" : programOrActorId)   + '"'
                + ", "       + '"' + "programOrActorInfo" + '"' + ':' +                                      programOrActorInfo
                + '}';
    }
}
