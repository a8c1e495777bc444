/*
 * Lets the chat library's conversation fragment build its view, then looks up the extension bar
 * and two text views in that view. It exposes them as public fields so the host can change them.
 * These fields stay null until onCreateView has run.
 */
package jalretec.dajing.com.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

import jalretec.dajing.com.R;

public class MyConversationFragment extends ConversationFragment {

    public RongExtension rc_extension;
    public TextView stop_conversition;
    public TextView conversition_status_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rc_extension = (RongExtension) view.findViewById(R.id.rc_extension);
        stop_conversition = (TextView) view.findViewById(R.id.stop_conversition);
        conversition_status_tv = (TextView) view.findViewById(R.id.conversition_status_tv);
        return view;

    }
}
