/*
 * Only holds the push history activity and declares no other members.
 */
package pushhistory

import kr.co.raltalin.videoplayer.push.history.PushHistoryActivity

class PushHistoryPresenter(val activity: PushHistoryActivity)
