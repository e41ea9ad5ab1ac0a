package com.h.facade;

import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.UnityMassager;

/**
 * Same behaviour as Facade4Unity.createFreeResultListener: sends the count, then toasts.
 */
class FreeGoldResultListener implements IFreeResultListener {
    @Override
    public void onResult(int results) {
        UnityMassager.Send("GetFreeGoldSuccess", "" + results);
        CommonUtil.Toast("You have got " + results + " free golds!");
    }
}
