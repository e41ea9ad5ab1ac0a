package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

/**
 * Forwards Details unchanged as notice success or failure; an empty notice is a success with "".
 */
class NoticeListener implements IMyCloud.OnDataLoadedListener {
    @Override
    public void onSuccess(String Details) {
        UnityMassager.Send("OnHLCGetNoticeSuccess", Details);
    }

    @Override
    public void onFailure(String Details) {
        UnityMassager.Send("OnHLCGetNoticeFailure", Details);
    }
}
