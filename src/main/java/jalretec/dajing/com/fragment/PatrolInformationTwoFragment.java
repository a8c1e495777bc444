/*
 * Requests the current user's patrol data once, with the fixed parameter "2", when the view is
 * first inflated, and only logs what comes back; no view is filled. The inflated view is cached,
 * so later onCreateView calls reuse it without a new request, and onDestroy releases the Butter
 * Knife binding.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class PatrolInformationTwoFragment extends Fragment {



    private View mView;
    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_patrol_information_two, container, false);
            bind = ButterKnife.bind(this, mView);
            // Runs only on the first inflation, so the request goes out once per fragment
            // instance.
            getdata();

        }
        return mView;
    }

    public void getdata(){
        Call<PatrolConductBean> call = Service.getApiManager()
                .GetPatrolConduct(BaseApplication.getLoginBean().getUid(),"","","2","");
        call.enqueue(new CBImpl<PatrolConductBean>() {
            @Override
            protected void success(PatrolConductBean routeBean) {
                Log.e("routeBean", routeBean.getData().toString());

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
