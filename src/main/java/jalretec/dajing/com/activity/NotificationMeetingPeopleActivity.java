/*
 * Lists the people tied to a meeting, fetched from the server once when the activity is created.
 * onCreate reads mode and meetingID from the intent, shows a loading dialog, attaches an adapter
 * to the RecyclerView and then calls initData. initData picks one of two getNoEnterMeetingPeople
 * requests according to mode. Both request callbacks dismiss the dialog and, on a successful
 * response, hand the returned list to the adapter; the back button closes the screen through
 * ActivityUtil.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.NotificationMeetingPeopleAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.NotificationMeetingPeopleBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;

public class NotificationMeetingPeopleActivity extends BaseInitActivity {
  @BindView(R.id.back)
  SuperTextView back;
  @BindView(R.id.listView)
  RecyclerView listView;
  /**
   * Last list received from the server; it stays null until a successful response arrives.
   */
  private List<NotificationMeetingPeopleBean>  notificationMeetingPeopleBeanList;
  private NotificationMeetingPeopleAdapter notificationMeetingPeopleAdapter;
  private String mode;
  /**
   * Stays 0 when the "meetingID" extra is absent or empty, and that 0 is still sent in the
   * request.
   */
  private int meetingID;
  private LoadingDialog loadingDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_meeting_people);
    ButterKnife.bind(this);

    mode = getIntent().getStringExtra("mode");
    // A non-numeric extra such as "abc" makes parseInt throw a NumberFormatException, which ends
    // onCreate with a crash.
    if(getIntent().getStringExtra("meetingID")!=null&&getIntent().getStringExtra("meetingID").length()>0){
      meetingID =Integer.parseInt(getIntent().getStringExtra("meetingID"));
    }

    loadingDialog = new LoadingDialog(this);
    // The dialog is shown only while the activity is neither finishing nor destroyed.
    if (!isFinishing() && !isDestroyed()) {
      if (loadingDialog != null) {
        loadingDialog.show();
      }
    }

    // The adapter is attached before initData, so the response callbacks always have an adapter to
    // fill.
    notificationMeetingPeopleAdapter =new NotificationMeetingPeopleAdapter(this);
    listView.setLayoutManager(new LinearLayoutManager(this));
    listView.setAdapter(notificationMeetingPeopleAdapter);

    initData();

    back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
      @Override
      public void onClickListener(ImageView leftImage) {
        ActivityUtil.closedActivity(NotificationMeetingPeopleActivity.this);
      }
    });
  }

  private void initData() {
     // "2".equals(mode) also handles a null mode: if the extra is missing, the else branch runs
     // and sends only meetingID. Mode "2" also sends the logged-in user's uid.
     if("2".equals(mode)){
       Call<BaseBean<List<NotificationMeetingPeopleBean>>> call = Service.getApiManager().getNoEnterMeetingPeople(
               BaseApplication.getLoginBean().getUid(),
               meetingID
       );
       call.enqueue(new CBImpl<BaseBean<List<NotificationMeetingPeopleBean>>>() {
         @Override
         protected void success(BaseBean<List<NotificationMeetingPeopleBean>> listBaseBean) {
           // The dialog is dismissed before isSuccess is checked, so it closes even when the
           // server reports failure. In that case the adapter is left unchanged.
           NotificationMeetingPeopleActivity.this.loadingDialog.dismiss();
           if(listBaseBean.isSuccess()){
             notificationMeetingPeopleBeanList = listBaseBean.getData();
             notificationMeetingPeopleAdapter.setData(notificationMeetingPeopleBeanList);
           }

         }
         @Override
         protected void error(AppError error) {
           // super.error runs CBImpl's own error handling before the dialog is closed.
           super.error(error);
           NotificationMeetingPeopleActivity.this.loadingDialog.dismiss();
         }
       });
     }else{
       Call<BaseBean<List<NotificationMeetingPeopleBean>>> call = Service.getApiManager().getNoEnterMeetingPeople(
               meetingID
       );
       call.enqueue(new CBImpl<BaseBean<List<NotificationMeetingPeopleBean>>>() {
         @Override
         protected void success(BaseBean<List<NotificationMeetingPeopleBean>> listBaseBean) {
           // Handled the same way as in the mode "2" branch; the two branches differ only in the
           // request arguments.
           NotificationMeetingPeopleActivity.this.loadingDialog.dismiss();
           if(listBaseBean.isSuccess()){
             notificationMeetingPeopleBeanList = listBaseBean.getData();
             notificationMeetingPeopleAdapter.setData(notificationMeetingPeopleBeanList);
           }

         }
         @Override
         protected void error(AppError error) {
           super.error(error);
           NotificationMeetingPeopleActivity.this.loadingDialog.dismiss();
         }
       });
     }
  }
}
