/*
 * Shows a toast that adding the patrol point failed on the owner's activity, then dismisses that
 * activity's load dialog if it exists and is showing.
 */
package jalretec.dajing.com.activity;

import jalretec.dajing.com.util.ToastUtil;

class AddPatrolPointFailToastOne implements Runnable {
    final AddPatrolPointActivity$17 owner;
    AddPatrolPointFailToastOne(AddPatrolPointActivity$17 owner) {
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
