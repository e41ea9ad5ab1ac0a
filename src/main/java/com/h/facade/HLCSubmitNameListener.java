/*
 * Splits a submit result: SUCCESS sends OnHLCSubmitNameSuccess and any other value sends
 * OnHLCSubmitNameFailure; both carry result.getType() as text.
 */
package com.h.facade;

import com.h.a.z.u.u.UnityMassager;

class HLCSubmitNameListener implements IMyCloud.OnSubmitListener {
    @Override
    public void onResult(IMyCloud.SUBMIT_RESULT result) {
        if (result == IMyCloud.SUBMIT_RESULT.SUCCESS) {
            UnityMassager.Send("OnHLCSubmitNameSuccess", result.getType()
                    + "");
        } else {
            UnityMassager.Send("OnHLCSubmitNameFailure", result.getType()
                    + "");
        }
    }
}
