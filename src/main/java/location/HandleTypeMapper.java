package location;

import kr.co.raltalin.videoplayer.luvstar.data.MetaData;

/**
 * MetaData.HandleType of an event id; NONE for an unknown id.
 */
public final class HandleTypeMapper {

    private HandleTypeMapper() {
    }

    public static MetaData.HandleType fromValue(int id) {
        for (MetaData.HandleType type : MetaData.HandleType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return MetaData.HandleType.NONE;
    }
}
