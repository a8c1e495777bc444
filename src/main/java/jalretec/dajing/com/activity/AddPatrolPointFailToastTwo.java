/*
 * Toasts the patrol point add failure on the owner's activity and then closes its load dialog when
 * one exists and is still showing.
 */
package jalretec.dajing.com.activity;

import jalretec.dajing.com.util.ToastUtil;

class AddPatrolPointFailToastTwo implements Runnable {
    final AddPatrolPointActivity$17 owner;

    AddPatrolPointFailToastTwo(AddPatrolPointActivity$17 owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        ToastUtil.showToast(owner.activity, "巡查点添加失败");
        if (owner.activity.getLoadDialog() != null && owner.activity.getLoadDialog().isShowing()) {
            owner.activity.getLoadDialog().dismiss();
        }
    }
}
