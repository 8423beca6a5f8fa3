package pickpage;

import contentpage.ContentModel;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeInfo;

/**
 * Launch parameters of the editor-pick screen and the page description built for it.
 */
public class EditorPickModel extends ContentModel {

    public ContentHomeInfo info;
}
