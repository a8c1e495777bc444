package jalretec.dajing.com.util;

import com.google.gson.Gson;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

/**
 * Saves a viewpoint as one of the user's points (v1/AddNote, read back by GetDotCollect); the
 * new record's id is kept in BaseApplication.upLoadFaviorPointIdD.
 */
public class FaviorPointUpload {
    /**
     * @param lx kind of the saved point, sent as it is
     */
    public static void uploadPoint(RecommendSpotBean.Viewpoint viewpoint, String lx) {
        String uid = BaseApplication.getLoginBean() == null ? "0" : BaseApplication.getLoginBean().getUid();
        Service.getApiManager().addNaviNodePoint(uid, new Gson().toJson(viewpoint), lx,
                BaseApplication.deveicID, viewpoint.id).enqueue(new CBImpl<BaseBean<Integer>>() {
            @Override
            protected void success(BaseBean<Integer> bean) {
                if (bean.isSuccess() && bean.getData() != null) {
                    BaseApplication.upLoadFaviorPointIdD = String.valueOf(bean.getData());
                }
            }
        });
    }
}
