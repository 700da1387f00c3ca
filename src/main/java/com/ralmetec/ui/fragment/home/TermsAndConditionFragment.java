/*
 * Shows the terms and conditions by converting the HTML held in a string resource with
 * Html.fromHtml and placing the result in a single text view.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.util.Helper;

public class TermsAndConditionFragment extends HomeBaseFragment {

    private Unbinder unbinder;
    private Helper helper;
    @BindView(R.id.text_view_term_content)
    TextView textViewTermContent;

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.TERM_AND_CONDITION_FRAGMENT;
    }

    public static TermsAndConditionFragment newInstance() {
        TermsAndConditionFragment fragment = new TermsAndConditionFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the inherited view field when it already holds a layout, so the layout is
        // inflated only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_term_and_condition, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);
        // Html.fromHtml turns the resource's markup into styled text, so the string resource can
        // hold simple HTML tags.
        textViewTermContent.setText(Html.fromHtml(getString(R.string.term_and_condition_content)));
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a later onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
