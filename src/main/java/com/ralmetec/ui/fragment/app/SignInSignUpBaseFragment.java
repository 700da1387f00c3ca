/*
 * Base class for these screens: each subclass reports its identifier from the nested enum and
 * keeps its inflated layout in the public view field so the layout can be reused.
 */
package com.ralmetec.ui.fragment.app;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class SignInSignUpBaseFragment extends Fragment {

    public enum FragmentId{
        SELECTION_FRAGMENT,
        SIGN_IN_FRAGMENT,
        SIGN_UP_FRAGMENT,
        FAQ_FRAGMENT,
        LATEST_DRAW_FRAGMENT,
        OTP_FRAGMENT,
        Register_OTP_Fragment,
        FORGET_PASSWORD_OTP_FRAGMENT,
        FORGET_PASSWORD_FRAGMENT,
        CONTACT_FRAGMENT,
        VIDEO_PLAY
    }
    public View view;
    public abstract FragmentId getFragmentId();
}
