/*
 * Hosts one child fragment at a time in the R.id.child_fragment1 container and switches it between
 * SubFragment1 and SubFragment2 through myRefresh(int). onCreateView inflates the layout, opens
 * the preferences and calls myRefresh(0), so SubFragment1 is shown first. Every swap, and
 * onDestroy, removes the children under six fixed tags before anything else. onAttach requires the
 * host to implement OnFragmentInteractionListener, and the other lifecycle callbacks only log.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class PlaceholderFragment1 extends Fragment {

    /**
     * Private-mode preferences named by MyData.ProjectName, with an editor taken from them; both
     * stay null until onCreateView first runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section number from the arguments; stays 0 when the fragment was built without arguments.
     */
    private int mNum;

    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null while detached.
     */
    private OnFragmentInteractionListener mListener;

	/* ------------------------------------------------------------------------------------------ */
    /*                                  ****  FragmentController ****                              */
    /* ------------------------------------------------------------------------------------------*/

    public static PlaceholderFragment1 newInstance(int sectionNumber) {
        // The section number goes into the arguments bundle rather than a field so that Android
        // hands it back when it re-creates the fragment.
        PlaceholderFragment1 fragment = new PlaceholderFragment1();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through this no-argument constructor, so any setup must come
     * from the arguments instead.
     */
    public PlaceholderFragment1() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the constructor is called directly instead of newInstance.
        if (getArguments() != null) {
            mNum=getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragment1::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(MyData.TAG, "PlaceholderFragment1::onCreateView");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment1, container, false);
        // The editor is created but not committed here.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // commit() only schedules the transaction, so the child is added to R.id.child_fragment1
        // after this view has been returned and attached.
        myRefresh(0);   // Create SubFragment1

        return rootView;
    }

    /**
     * Forwards the URI to the host; does nothing while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive callbacks, rather than later at
        // onButtonPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment1::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from holding on to the old activity.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment1::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment1::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment1::onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment1::onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment1::onStop");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment1::onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment1::onDestroy");

        // Fragment Transaction
        try {   // Not To Crash by invalid operation
            // Looks up the same six tags that myRefresh uses and removes whichever exist, all in
            // one transaction.
            Fragment fragment1 = getChildFragmentManager().findFragmentByTag("SubFragment1");
            Fragment fragment2 = getChildFragmentManager().findFragmentByTag("SubFragment2");
            Fragment fragment2_detail = getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
            Fragment fragment2_2 = getChildFragmentManager().findFragmentByTag("SubFragment2_2");
            Fragment fragment2_3 = getChildFragmentManager().findFragmentByTag("SubFragment2_3");
            Fragment fragment_qrcode = getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();     // Create FragmentTransaction

            if(fragment1!=null)
                transaction.remove(fragment1);
            if(fragment2!=null)
                transaction.remove(fragment2);
            if(fragment2_detail!=null)
                transaction.remove(fragment2_detail);
            if(fragment2_2!=null)
                transaction.remove(fragment2_2);
            if(fragment2_3!=null)
                transaction.remove(fragment2_3);
            if(fragment_qrcode!=null)
                transaction.remove(fragment_qrcode);

            // Committing after the host has saved its state throws IllegalStateException; the
            // empty catch swallows it, and the children are then left in place.
            transaction.commit();
        }
        catch(Exception e) {}
    }

    /**
     * Callback the host activity must implement; onAttach checks for it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /* ------------------------------------------------------------------------------------------ */
    /*                                  ****  Customizing Util ****                                */
    /* ------------------------------------------------------------------------------------------*/

    public void myRefresh() {

    }

    /**
     * Clears all six tagged children, then adds SubFragment1 for type 0 or SubFragment2 for type
     * 1; any other value leaves the container empty. For example, myRefresh(1) while SubFragment1
     * is shown removes it and adds SubFragment2 in the same transaction.
     */
    public void myRefresh(int type) {   // 0 is SubFragment1, 1 is SubFragment2

        Fragment fragment1 = getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment fragment2 = getChildFragmentManager().findFragmentByTag("SubFragment2");
        Fragment fragment2_detail = getChildFragmentManager().findFragmentByTag("SubFragment2_Detail");
        Fragment fragment2_2 = getChildFragmentManager().findFragmentByTag("SubFragment2_2");
        Fragment fragment2_3 = getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        Fragment fragment_qrcode = getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();     // Create FragmentTransaction

        if(fragment1!=null)
            transaction.remove(fragment1);
        if(fragment2!=null)
            transaction.remove(fragment2);
        if(fragment2_detail!=null)
            transaction.remove(fragment2_detail);
        if(fragment2_2!=null)
            transaction.remove(fragment2_2);
        if(fragment2_3!=null)
            transaction.remove(fragment2_3);
        if(fragment_qrcode!=null)
            transaction.remove(fragment_qrcode);

        Fragment newFragment;
        if(type==0){    // SubFragment1
            newFragment = new SubFragment1();
            // Each new child receives a "myData" string in its arguments.
            Bundle data = new Bundle();
            data.putString("myData", "It's From PlaceholderFragment1");
            newFragment.setArguments(data);
            // The tag matches the one looked up at the top, so the next call finds this child and
            // removes it.
            transaction.add(R.id.child_fragment1,newFragment,"SubFragment1");
        }
        else if(type==1){    // SubFragment2
            newFragment = new SubFragment2();
            Bundle data = new Bundle();
            data.putString("myData", "It's From PlaceholderFragment1");
            newFragment.setArguments(data);
            transaction.add(R.id.child_fragment1,newFragment,"SubFragment2");
        }

        // Remove and add are committed together, so the container never holds two of these
        // children at once.
        transaction.commit();

    }

}
