package location;

import kr.co.raltalin.videoplayer.luvstar.data.MetaData;

/**
 * MetaData.HandleType of an event id; NONE for an unknown id.
 */
public final class LocationServiceUtils {

    private LocationServiceUtils() {
    }

    public static MetaData.HandleType toHandleType(int id) {
        return HandleTypeMapper.fromValue(id);
    }
}
