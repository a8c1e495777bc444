/*
 * Lets the user choose a tour mode, a study level and an item from a horizontal list, and keeps
 * the results in static fields of BaseApplication. Taps on list items and on the three study
 * panels write languangeIndex and yanxueIndex at once. The mode choice is held in index and
 * written to VIEW_MODE only when OK is pressed. On OK the caller's TextView gets the mode label, a
 * LanauageChangeEvent is posted on the default EventBus, and the dialog closes. The list rows come
 * from setData.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.LanguageSelectedAdapter;
import jalretec.dajing.com.bean.LanauageBean;
import jalretec.dajing.com.bean.LanauageChangeEvent;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;

public class VisitModeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Caller-owned label that receives the mode text, and only on OK.
     */
    private  TextView tv_mode;
    private LinearLayout ll_zd,ll_pt;
    /**
     * Selected mode, 0 or 1 as in VIEW_MODE; it is copied there only on OK, so a dialog closed any
     * other way leaves VIEW_MODE unchanged.
     */
    private int index;
    private RecyclerView language_rc;
    private LanguageSelectedAdapter languageSelectedAdapter;
    private List<LanauageBean> data;
    private RelativeLayout s_study_ll;
    private RelativeLayout m_study_ll;
    private RelativeLayout l_study_ll;
    private ImageView s_study_iv;
    private ImageView m_study_iv;
    private ImageView l_study_iv;
    private TextView s_study_tv;
    private TextView m_study_tv;
    private TextView l_study_tv;

    public VisitModeDialog(Context context, TextView tv_mode) {
        super(context);
        mContext = context;
        this.tv_mode=tv_mode;
    }
    public VisitModeDialog(Context context,int themeResId, TextView tv_mode) {
        super(context,themeResId);
        mContext = context;
        this.tv_mode=tv_mode;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_mode);
        // Outside taps are ignored, so only OK or a back press closes the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }
    private void initView() {
        language_rc = (RecyclerView) findViewById(R.id.language_rc);
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation( LinearLayoutManager.HORIZONTAL);
        language_rc.setLayoutManager(ms);
        languageSelectedAdapter = new LanguageSelectedAdapter(mContext);
        language_rc.setAdapter(languageSelectedAdapter);
        if(data!=null){
            languageSelectedAdapter.setData(data);
        }
        languageSelectedAdapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // Stores the tapped position right away, without waiting for OK.
                BaseApplication.languangeIndex = position;
            }
        });
        s_study_ll = (RelativeLayout) findViewById(R.id.s_study_ll);
        m_study_ll = (RelativeLayout)findViewById( R.id.m_study_ll);
        l_study_ll = (RelativeLayout)findViewById( R.id.l_study_ll);

        s_study_iv = (ImageView) findViewById(R.id.s_study_iv);
        m_study_iv = (ImageView) findViewById(R.id.m_study_iv);
        l_study_iv= (ImageView) findViewById(R.id.l_study_iv);
        s_study_tv =(TextView) findViewById(R.id.s_study_tv);
        m_study_tv = (TextView) findViewById(R.id.m_study_tv);
        l_study_tv= (TextView)findViewById(R.id.l_study_tv);

        s_study_ll.setOnClickListener(this);
        m_study_ll.setOnClickListener(this);
        l_study_ll.setOnClickListener(this);
        ll_zd = (LinearLayout) findViewById(R.id.ll_zd);
        ll_pt = (LinearLayout) findViewById(R.id.ll_pt);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        // Both panels start unpressed so that the switch below presses at most one; a VIEW_MODE
        // other than 0 or 1 leaves both unpressed and index at its default 0.
        ll_zd.setBackgroundResource(R.drawable.mode_style);
        ll_pt.setBackgroundResource(R.drawable.mode_style);
        yanxueShowView();

        switch (BaseApplication.VIEW_MODE){
            //自动游览
            case 0:
                // Also seeds index, so pressing OK without a tap keeps the current mode.
                ll_zd.setBackgroundResource(R.drawable.mode_press_style);
                index = 0;
                break;
            //普通游览
            case 1:
                ll_pt.setBackgroundResource(R.drawable.mode_press_style);
                index = 1;
                break;
        }

        // Each panel tap swaps the two backgrounds and moves index without touching VIEW_MODE.
        ll_zd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_zd.setBackgroundResource(R.drawable.mode_press_style);
                ll_pt.setBackgroundResource(R.drawable.mode_style);
                index =0;
            }
        });

        ll_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_zd.setBackgroundResource(R.drawable.mode_style);
                ll_pt.setBackgroundResource(R.drawable.mode_press_style);
                index =1;
            }
        });



        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str ="";
                // index is only ever set to 0 or 1, so str is always one of the two labels; for
                // example, index 1 gives 普通游览.
                switch (index){
                    //自动游览
                    case 0:
                        str="自动游览";
                        break;
                    //普通游览
                    case 1:
                        str="普通游览";
                        break;
                }
                tv_mode.setText(str);
                BaseApplication.VIEW_MODE=index;
                // Posted after VIEW_MODE is set, so a subscriber sees it along with languangeIndex
                // and yanxueIndex from earlier taps.
                EventBus.getDefault().post(new LanauageChangeEvent());
                dismiss();
            }
        });
    }

    /**
     * Picks which study panel looks selected: 3 marks s_study, 2 marks m_study, and any other
     * value, such as 1, marks l_study. The marked panel gets its _sele image and
     * main_text_black_color, the others their _no image and font_color_four. onClick repeats the
     * same visuals, so the two must change together.
     */
    private void yanxueShowView(){
        if(BaseApplication.yanxueIndex==3){
            GlideApp.with(mContext).load(R.mipmap.s_study_sele).into( s_study_iv);
            s_study_tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

            GlideApp.with(mContext).load(R.mipmap.m_study_no).into(m_study_iv);
            m_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

            GlideApp.with(mContext).load(R.mipmap.l_study_no).into(l_study_iv);
            l_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));
        }else if(BaseApplication.yanxueIndex==2){
            GlideApp.with(mContext).load(R.mipmap.s_study_no).into(s_study_iv);
            s_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

            GlideApp.with(mContext).load(R.mipmap.m_study_sele).into(m_study_iv);
            m_study_tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

            GlideApp.with(mContext).load(R.mipmap.l_study_no).into(l_study_iv);
            l_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));
        }else{
            GlideApp.with(mContext).load(R.mipmap.s_study_no).into(s_study_iv);
            s_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

            GlideApp.with(mContext).load(R.mipmap.m_study_no).into(m_study_iv);
            m_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

            GlideApp.with(mContext).load(R.mipmap.l_study_sele).into(l_study_iv);
            l_study_tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
        }
    }

    /**
     * Handles only the three study panels, because the mode panels and OK have their own
     * listeners. Each tap stores 3, 2 or 1 in yanxueIndex and repaints as yanxueShowView does, so
     * the stored 1 maps to l_study there too.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.s_study_ll:
                // The value is stored before the repaint and stays even if the dialog closes
                // without OK.
                BaseApplication.yanxueIndex =3;
                GlideApp.with(mContext).load(R.mipmap.s_study_sele).into( s_study_iv);
                s_study_tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

                GlideApp.with(mContext).load(R.mipmap.m_study_no).into(m_study_iv);
                m_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

                GlideApp.with(mContext).load(R.mipmap.l_study_no).into(l_study_iv);
                l_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));
                break;
            case R.id.m_study_ll:
                BaseApplication.yanxueIndex =2;
                GlideApp.with(mContext).load(R.mipmap.s_study_no).into(s_study_iv);
                s_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

                GlideApp.with(mContext).load(R.mipmap.m_study_sele).into(m_study_iv);
                m_study_tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

                GlideApp.with(mContext).load(R.mipmap.l_study_no).into(l_study_iv);
                l_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));
                break;
            case R.id.l_study_ll:
                BaseApplication.yanxueIndex =1;
                GlideApp.with(mContext).load(R.mipmap.s_study_no).into(s_study_iv);
                s_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

                GlideApp.with(mContext).load(R.mipmap.m_study_no).into(m_study_iv);
                m_study_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_four));

                GlideApp.with(mContext).load(R.mipmap.l_study_sele).into(l_study_iv);
                l_study_tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                break;
        }
    }

    /**
     * If called before onCreate, the adapter is still null, so the list is kept in data and
     * passed to it in initView.
     */
    public void setData(List<LanauageBean> data) {
        this.data=data;
        if(languageSelectedAdapter!=null){
            languageSelectedAdapter.setData(data);
        }
    }
}
