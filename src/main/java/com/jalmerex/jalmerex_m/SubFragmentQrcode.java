/*
 * Hosts a barcode scanner as a child fragment and turns each scan that fully matches MyData.MyRegx
 * into a row of the MyDatabase lotto table, with a beep for matched or rejected codes. onCreate
 * opens the database and loads the two beeps before onCreateView attaches the scanner, wires the
 * torch and back buttons and installs the result callback. The callback shares scanList with the
 * view: a new code is added, parsed, stored when it has games, and the last five codes are shown.
 * onDestroyView empties the list and drops the scanner, and onDestroy closes the database and
 * releases the sound pool.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.Result;
import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubFragmentQrcode extends Fragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set only while attached, and only if the host context implements
     * OnFragmentInteractionListener; onAttach throws otherwise and onDetach resets it to null.
     */
    private OnFragmentInteractionListener mListener;

    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    MyDatabase database;

    BarCodeScannerFragment mScannerFragment;
    Button button_back_sfq;
    Button button_flash_sfq;

    /**
     * Mirrors the torch state last sent to the scanner; the flash button flips it and onCreateView
     * resets it to false for each new view.
     */
    boolean torchState = false;

    TextView textView_scan_msg_sfq;

    //-- beep sound resource Effect
    SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
    /**
     * Holds the sample IDs returned by soundPool.load in onCreate; they can be played only until
     * onDestroy releases the pool.
     */
    int[] focusingSound = new int[2];           // Dividing Sound 번호 - 0: success    1: fail

    public SubFragmentQrcode() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragmentQrcode.
     */
    public static SubFragmentQrcode newInstance(String param1, String param2) {
        // Packs both strings into the arguments Bundle, which onCreate reads back into mParam1 and
        // mParam2; the framework keeps these arguments when it recreates the fragment.
        SubFragmentQrcode fragment = new SubFragmentQrcode();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragmentQrcode::onCreate");

        // Opened once per fragment instance with the application context; a failed open is only
        // logged, and the scan callback still sends its inserts to execSQL.
        database = new MyDatabase(getActivity().getApplicationContext());

        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");       // Log.i[nformation] or Log.d[debug] or Log.w[arn] or Log.e[rror]
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }
        //-- beep sound resource Effect
        focusingSound[0] = soundPool.load(getActivity(), R.raw.beep_24, 0);
        // Both beeps are loaded once here with priority 0; index 0 is played for a code matching
        // MyData.MyRegx and index 1 for any other code.
        focusingSound[1] = soundPool.load(getActivity(), R.raw.beep_10, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(MyData.TAG, "SubFragmentQrcode::onCreateView");

        View mView = inflater.inflate(R.layout.subfragmentqrcode, container, false);

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName,Context.MODE_PRIVATE);
        ed = prefs.edit();

        button_flash_sfq = mView.findViewById(R.id.button_flash_sfq);
        button_flash_sfq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                torchState = !torchState; // reverse torch on/off
                // mScannerFragment is assigned further down in onCreateView, before the view is
                // returned, so a click sends the new state to the scanner of this view.
                mScannerFragment.setTorch(torchState);
            }
        });

        button_back_sfq = mView.findViewById(R.id.button_back_sfq);
        button_back_sfq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SubFragmentQrcodetoSubFragment1();
            }
        });

        textView_scan_msg_sfq = mView.findViewById(R.id.textView_scan_msg_sfq);

        /**
         * We have to check if the fragment is already instantiated and
         * add the instance otherwise.
         */
        Fragment fragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
        // Reuses a scanner child that survived under the tag, otherwise creates one; both paths
        // replace whatever sits in frameLayout_001_sfq with it under the same tag.
        if (fragment != null)
        {
            // add it to the view
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout_001_sfq, fragment,"SubBarcodeFragment");
            fragmentTransaction.commit();
        }
        else
        {   // first time loading, add a fragment
            fragment = new BarCodeScannerFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout_001_sfq, fragment, "SubBarcodeFragment");
            fragmentTransaction.commit();
        }

        // Either branch leaves fragment pointing at the scanner just committed, so the cast and
        // the callback apply to the instance placed in the frame.
        mScannerFragment = (BarCodeScannerFragment)fragment;
        mScannerFragment.setmCallBack(new BarCodeScannerFragment.IResultCallback() {
            @Override
            public void result(Result result)
            {
                // matches requires the whole scanned text to fit the pattern; anything else plays
                // the fail beep and leaves the list, database and text unchanged.
                if (result.toString().matches(MyData.MyRegx)) {
                    soundPool.play(focusingSound[0], 1, 1, 0, 0, 1);
                }
                else {
                    soundPool.play(focusingSound[1], 1, 1, 0, 0, 1);
                    return;
                }

                // A code already in scanList is dropped without inserting or refreshing the text,
                // though the success beep has already played above.
                boolean check = true;
                for (String s : scanList) {
                    if (s.equals(result.toString())) {
                        check = false;
                        break;
                    }
                }

                if (check == true) {
                    scanList.add(result.toString());

                    // The pattern is compiled again to read its groups: group 0 is stored as url,
                    // group 2 goes into the no column and groups 3 to 7 are the game slots.
                    Pattern mPattern = Pattern.compile(MyData.MyRegx);
                    Matcher m = mPattern.matcher(result.toString());

                    while (m.find()) {
                        Log.d("My Log", "Macher.group(1~x): " + m.group(0) + " // " + m.group(1) + " // " + m.group(2) + " // " + m.group(3) + " // " + m.group(4) + " // " + m.group(5) + " // " + m.group(6) + " // " + m.group(7));
                        String strUrl = m.group(0);

                        String strNo = m.group(2);
                        int nGamecount = 0;
                        // Counts slots whose group starts with m, q or s; those cases fall through
                        // into the n case's break, and any other first letter adds nothing.
                        // Example: slots m, q, n, s, n give nGamecount 3.
                        for (int i = 3; i <= 7; i++) {
                            switch (m.group(i).substring(0, 1)) {
                                case "m":
                                case "q":
                                case "s":
                                    nGamecount++;
                                case "n":
                                    break;
                            }
                        }


                        Log.d("My Log", "gameCount = " + nGamecount);

                        // A code whose five slots start only with n or other uncounted letters is
                        // still listed and shown, but no row is stored for it.
                        if (nGamecount > 0) {
                            // no is spliced in unquoted as a bare literal, while single quotes in
                            // the url are doubled so the quoted text literal stays closed.
                            String sql = "insert into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values ";
                            sql += "(" + strNo + ","
                                    + String.valueOf(nGamecount) + ",'"
                                    + strUrl.replace("'", "''") + "');";
                            database.execSQL(sql);
                        }
                    }
                    // Shows only the last five codes, oldest first, each followed by a newline.
                    // Example: with 7 codes i starts at 2 and entries 2 to 6 are shown; with 3
                    // codes i is clamped to 0 and all three are shown.
                    int i = scanList.size() - 5; if (i < 0) i = 0;
                    StringBuilder sb = new StringBuilder();
                    while (i < scanList.size()) {
                        sb.append(scanList.get(i++) + "\n");
                    }
                    String msg = new String(sb);
                    textView_scan_msg_sfq.setText(msg);
                }
            }
        });

        //-- Torch default on/off
        torchState = false;
        // Each new view starts with an empty list, so a code seen under an earlier view is
        // accepted and stored again.
        scanList = new ArrayList<String>();

        return mView;
    }

    /**
     * Forwards the uri to the host only while attached; before onAttach or after onDetach the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener; any other host fails at
        // attach time with a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragmentQrcode::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragmentQrcode::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragmentQrcode::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragmentQrcode::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragmentQrcode::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragmentQrcode::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragmentQrcode::onDestroyView");

        // The list is emptied with the view, then the scanner child is removed from this
        // fragment's child manager; any exception from the lookup or commit is swallowed so
        // teardown still completes.
        scanList.clear();
        try {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            if (fragment != null)
            {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }catch (Exception e) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragmentQrcode::onDestroy");

        // Closes the database that onCreate opened, so that a recreated view still stores scans.
        database.close();
        // After release the IDs in focusingSound can no longer be played and the pool is not
        // recreated, so this instance cannot beep again.
        soundPool.release();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Codes accepted during the current view in scan order, with no duplicates; null until
     * onCreateView creates it and emptied by onDestroyView.
     */
    List<String> scanList;

    /**
     * Edits the parent fragment's child manager, so getParentFragment must be non-null; if this
     * fragment is not registered there under the tag SubFragmentQrcode, nothing happens.
     */
    public void SubFragmentQrcodetoSubFragment1()
    {
        Fragment fragmentfragment01 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment fragmentqrcode  = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
        Log.d("My Log", "fragment1=" + fragmentfragment01);
        Log.d("My Log", "fragmentqrcode=" + fragmentqrcode);

        if (fragmentqrcode != null) {
            if (fragmentfragment01 == null) {                    // SubFragment1 is created when this button is clicked Initially
                SubFragment1 fragment = new SubFragment1();
                FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragmentqrcode);
                fragmentTransaction.add(R.id.child_fragment1, fragment, "SubFragment1");
                fragmentTransaction.commit();
            } else {
                // SubFragment1 already exists, so the same transaction removes this fragment and
                // makes the existing instance visible with show instead of adding a second one.
                FragmentTransaction fragmentTransaction2 = getParentFragment().getChildFragmentManager().beginTransaction();
                fragmentTransaction2.remove(fragmentqrcode);
                fragmentTransaction2.show(fragmentfragment01);
                fragmentTransaction2.commit();
            }
        }
    }
}
