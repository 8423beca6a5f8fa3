/*
 * Holds string identifiers and a title for one piece of content, all starting empty, and renders
 * them as JSON-like text.
 */
package kr.co.raltalin.videoplayer.player.data;

public class ContentInfo {
    public String id = "";
    public String contentid = "";
    public String contenttitle = "";
    public String cornerid = "";
    public String programid = "";
    public String contentnumber = "";
    public String mediaid = "";
    public String division = "";

    @Override
    public String toString() {
        // Writes each field as "name":"value" in a fixed order, printing null as empty; values are
        // written as they are, without escaping. With only id set to "7", the output starts
        // {"id":"7", "contentid":"" and ends "division":""}.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"id\":\"").append(id != null ? id : "");
        sb.append("\", \"contentid\":\"").append(contentid != null ? contentid : "");
        sb.append("\", \"contenttitle\":\"").append(contenttitle != null ? contenttitle : "");
        sb.append("\", \"cornerid\":\"").append(cornerid != null ? cornerid : "");
        sb.append("\", \"programid\":\"").append(programid != null ? programid : "");
        sb.append("\", \"contentnumber\":\"").append(contentnumber != null ? contentnumber : "");
        sb.append("\", \"mediaid\":\"").append(mediaid != null ? mediaid : "");
        sb.append("\", \"division\":\"").append(division != null ? division : "");
        sb.append("\"}");
        return sb.toString();
    }
}
