/*
 * Adds nothing to the support Fragment; subclasses inherit its behaviour unchanged.
 */
package jalretec.dajing.com.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
