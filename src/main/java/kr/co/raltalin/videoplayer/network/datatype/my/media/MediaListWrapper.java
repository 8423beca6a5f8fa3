/*
 * Extends MediaList with state for showing entries as rows in a list: a row kind (header, item or
 * unknown), positions, hidden children, edit and check flags, and a size. The copy constructor and
 * copyData take over every MediaList field from another entry and clone its nested objects, so the
 * wrapper does not share them with the source. writeToParcel and CREATOR are inherited, so a
 * parcel carries only the MediaList fields.
 */
package kr.co.raltalin.videoplayer.network.datatype.my.media;

import java.util.ArrayList;

public class MediaListWrapper extends MediaList {

    public long size;

    /**
     * Maps the int kept in the type field to a row kind: getType(int) returns HEADER for 0, ITEM
     * for 1, and UNKNOWN for anything else, for example 5 or -1.
     */
    public enum Type {
        UNKNOWN (-1),
        HEADER (0),
        ITEM (1);
        private int type;
        Type(final int type) {
            this.type = type;
        }

        public static Type getType(int type) {
            // 경우 체크해서 type 넘김
            if (type == HEADER.getType()) {
                return HEADER;
            } else if (type == ITEM.getType()) {
                return ITEM;
            }

            return UNKNOWN;
        }
        public int getType() { return type; }
    }

    public int type;
    public int itemPos = -1;
    public int headerPosition = -1;
    public ArrayList<MediaListWrapper> invisibleChildren;

    public boolean isEditing;
    public boolean isChecked;

    public MediaListWrapper() {
        super();
        type = Type.UNKNOWN.getType();
        invisibleChildren = null;
        isEditing = false;
        isChecked = false;
    }

    /**
     * The type field is not assigned here, so it stays at 0, which Type.getType maps to HEADER;
     * itemPos and headerPosition still start at -1 from their initializers.
     */
    public MediaListWrapper(MediaList data) {
        super();
        copyData(data);
    }

    /**
     * A null argument leaves the wrapper untouched. A null nested object in data also leaves the
     * wrapper's current value in place rather than clearing it, and the wrapper-only fields are
     * never changed here.
     */
    public void copyData(MediaList data) {
        if (data == null) return;

        mediaid = data.mediaid;
        channelid = data.channelid;

        MediaProgram program = data.program;
        if (program != null) {
            this.program = program.clone();
        }

        title = data.title;
        playtime = data.playtime;

        MediaContent content = data.content;
        if (content != null) {
            this.content = content.clone();
        }

        broaddate = data.broaddate;
        synopsis = data.synopsis;

        MediaThumb thumb = data.thumb;
        if (thumb != null) {
            this.thumb = thumb.clone();
        }

        ArrayList<String> searchkeyword = data.searchkeyword;
        if (searchkeyword != null) {
            // ArrayList.clone copies the list but not its Strings, which are immutable, so either
            // list can be changed without affecting the other.
            this.searchkeyword = (ArrayList<String>) searchkeyword.clone();
        }

        regdatetime = data.regdatetime;

        MediaResource resource = data.resource;
        if (resource != null) {
            this.resource = resource.clone();
        }

        free = data.free;
        timeleft = data.timeleft;
        right = data.right;
        mediaresource = data.mediaresource;
        targetage = data.targetage;
    }

    @Override
    public String toString() {
        return "{" +
                "type=" + type +
                ", size=" + size +
                ", isEditing=" + isEditing +
                ", isChecked=" + isChecked +
                ", itemPos=" + itemPos +
                ", headerPosition=" + headerPosition +
                ", invisibleChildren=" + invisibleChildren +
                ", " + super.toString() +
                '}';
    }
}
