/*
 * Shows a selector screen with view and register buttons, whose behaviour depends on an integer
 * type passed through the arguments. newInstance stores the type, onCreate reads it back into
 * mType, and onCreateView inflates the layout and wires the buttons in initUI. The register button
 * opens SignUpActivity when the type is 1; other integer values take no action.
 */
package com.cydenix.dinesh.loadinggadidriverapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.activities.SignUpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

public class SelecterFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;

    /**
     * Boxed so that it can hold the value read from arguments. The click handlers unbox it in
     * their switch statements.
     */
    private Integer mType;
    private String mParam2;
    private TextView mView;
    private TextView mRegister;

    public SelecterFragment() {
        // Required empty public constructor
    }

    /**
     * Called from onCreateView, so the listeners are rebound whenever the view is recreated.
     */
    void initUI(View view) {
        mFragmentManager = getChildFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mRegister = view.findViewById(R.id.register);
        mView = view.findViewById(R.id.view);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mType) {
                }
            }
        });
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 has a destination, the signup screen. It is started from the host
                // activity.
                switch (mType) {
                    case 1:
                        getActivity().startActivity(new Intent(getActivity(), SignUpActivity.class));
                        break;
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType keeps its null default.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, before the layout is inflated.
        MyApplication.getInstance().trackScreenView();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_selecter, container, false);
        initUI(view);
        return view;
    }


    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The type is stored under ARG_PARAM1 so that onCreate can restore it after the fragment is
     * recreated.
     */
    public static SelecterFragment newInstance(Integer type) {
        SelecterFragment fragment = new SelecterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }
}
