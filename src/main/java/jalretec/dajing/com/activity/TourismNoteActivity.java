/*
 * Hosts one of four note fragments in the FrameContent container, chosen by the integer extra
 * numInt: 0 gives voice, 1 text, 2 preview and 3 compile.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.NoLoginBaseFragmentAC;
import jalretec.dajing.com.fragment.Plus_Compile;
import jalretec.dajing.com.fragment.Plus_Preview;
import jalretec.dajing.com.fragment.Text_Plus_Fragment;
import jalretec.dajing.com.fragment.Voice_Plus_Fragment;

public class TourismNoteActivity extends NoLoginBaseFragmentAC {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_skip_more);
        if (savedInstanceState == null) {
            initSkip();
        }
    }

    private void initSkip() {
        FragmentManager fragmentManager;
        FragmentTransaction transaction;
        Voice_Plus_Fragment voiceFragment = new Voice_Plus_Fragment();
        Text_Plus_Fragment textFragment = new Text_Plus_Fragment();
        Plus_Preview previewFragment = new Plus_Preview();
        Plus_Compile compileFragment = new Plus_Compile();

        // A missing extra defaults to 0, so the voice fragment is shown.
        int fragmentIndex = getIntent().getIntExtra("numInt", 0);
        fragmentManager =  getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // Any value outside 0 to 3 adds nothing, and the transaction is still committed empty.
        if (fragmentIndex == 0){
            transaction.add(R.id.FrameContent, voiceFragment);
        }else if (fragmentIndex == 1){
            transaction.add(R.id.FrameContent, textFragment);
        }else if (fragmentIndex == 2){
            transaction.add(R.id.FrameContent, previewFragment);
        }else if (fragmentIndex == 3){
            transaction.add(R.id.FrameContent, compileFragment);
        }
        transaction.commit();
    }
}
