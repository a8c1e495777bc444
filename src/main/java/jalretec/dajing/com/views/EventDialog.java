/*
 * Shows a title-less dialog anchored to the bottom-left of the screen, inflated from
 * dialog_navi_change. Its one wired control, change_spot_tv, starts MainActivity through
 * ActivityUtil and leaves the dialog open.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class EventDialog extends Dialog {
    private Context mContext;
    private TextView change_spot_tv;

    public EventDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null parent, layout params declared on the layout's root are not applied.
        View rootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_navi_change, null);
        setContentView(rootView);
        // Gravity is set on the window after the content is attached, which places the whole
        // dialog at the bottom-left corner.
        getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        change_spot_tv = (TextView) rootView.findViewById(R.id.change_spot_tv);
        change_spot_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started from mContext, and the dialog is not dismissed, so it
                // may still be showing when the activity appears.
                Intent intent = new Intent(mContext, MainActivity.class);
                ActivityUtil.startActivity(mContext,intent);
            }
        });
    }

    public void onEnlargeHide(){

    }

    public void onEnlageShow(int type,Bitmap turnBitmap,Bitmap bgBitmap){

    }

    public void updateLocateState(boolean isLocate){

    }

    public void updateRemainTime(String remainTime){

    }

    public void updateRemainDistance(String distance){

    }

    public void updateCurrentSpeed(String currentSpeed){

    }

    public void updateCurrentRoad(String currentRoadName){

    }

    public void updateTurnIcon(Bitmap bitmap){

    }

    public void updateNextRoad(String currentRoadName){

    }

    public void updateGoDistanceTx(String remainDistanceTx){

    }

    public void updateAlongMeters(String alongMeters) {
    }
}
