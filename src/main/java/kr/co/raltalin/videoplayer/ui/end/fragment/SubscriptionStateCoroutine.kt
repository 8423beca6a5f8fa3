package kr.co.raltalin.videoplayer.ui.end.fragment

import kr.co.raltalin.videoplayer.model.subscribe.SubscribeResponse

// Publishes the subscribed program ids and flags whether this program is one of them.
fun ProgramHomeFragment.applySubscriptionState(model: SubscribeResponse) {
    // A program with a null id is added as an empty string, so every entry in model.programs keeps
    // a slot.
    mApp.stateList?.value = ArrayList<String>().apply {
        model.programs?.forEach { add(it.programid ?: "") }
    }

    for (index in mApp.stateList?.value?.indices!!) {
        // The comparison is case-sensitive, and the first match settles the button state.
        if (programId.equals(mApp.stateList?.value?.get(index), false)) {
            pendingRetry = true
            updateSubscribeButton(true)
            return
        }
    }

    pendingRetry = false
    updateSubscribeButton(false)
}
