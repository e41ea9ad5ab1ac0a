/*
 * Reports granted free coins: sends GetFreeGoldSuccess with the count as text, then shows a toast,
 * matching Facade4Unity.createFreeResultListener.
 */
package com.h.facade;

import com.h.a.z.u.free.IFreeResultListener;
import com.h.a.z.u.u.CommonUtil;
import com.h.a.z.u.u.UnityMassager;

class FreeGoldResultListener implements IFreeResultListener {
    @Override
    public void onResult(int coins) {
        UnityMassager.Send("GetFreeGoldSuccess", "" + coins);
        CommonUtil.Toast("You have got " + coins + " free golds!");
    }
}
