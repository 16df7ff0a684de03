/*
 * Runs a camera barcode scanner as a child fragment and logs matching scans to a database.
 * onCreate opens MyDatabase and loads two beeps into a SoundPool. onCreateView places a
 * BarCodeScannerFragment in R.id.child_fragment, wires the flash button to it and registers the
 * result callback. A scan matching MyData.MyRegx is parsed and stored in MyDatabase.TABLE_MYLOTTO,
 * and it plays the first beep and updates textViewInfo with the last five distinct scans. Any
 * other scan plays the second beep. onDestroy closes the database, releases the sounds and removes
 * the scanner child.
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

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderFragment2 extends Fragment {

    /**
     * Private-mode preferences and their editor, assigned in onCreateView.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Opened in onCreate and closed in onDestroy; the scan callback inserts into it.
     */
    MyDatabase database;

    private static final String ARG_SECTION_NUMBER = "section_number";
    private int mNum;


    Button mToggleButton;
    /**
     * Last torch state sent to the scanner; onCreateView resets it to false for each new view.
     */
    boolean torchState = false;
    /**
     * One stream at a time on the notification stream; created with the fragment and released in
     * onDestroy.
     */
    SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
    /**
     * Sound IDs from soundPool.load: index 0 plays on a matching scan, index 1 on a non-matching
     * one.
     */
    int focusingSound[] = new int[2];

    BarCodeScannerFragment mScannerFragment;
    /**
     * Distinct scanned texts in the order first seen, trimmed from the head; its newest five are
     * shown in textViewInfo.
     */
    Queue<String> qe01 = new LinkedList<String>();
    TextView textViewInfo;



    private OnFragmentInteractionListener mListener;

	/* ------------------------------------------------------------------------------------------ */
    /*                                  ****  FragmentController ****                              */
    /* ------------------------------------------------------------------------------------------*/

    public static PlaceholderFragment2 newInstance(int sectionNumber) {
        // The section number goes in the arguments so that it survives re-creation of the
        // fragment.
        PlaceholderFragment2 fragment = new PlaceholderFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the constructor is called directly, leaving mNum at 0.
        if (getArguments() != null) {
            mNum=getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragment2::onCreate");


        // A failed open is only logged and the fragment carries on.
        database = new MyDatabase(getActivity().getApplicationContext());
        if(database.open()){
            Log.d("MyDatabase", "Database is open.");
        }
        else
        {
            Log.d("MyDatabase", "Database is not open.");
        }

        // load returns an ID at once while decoding continues in the background; a play call made
        // before decoding finishes produces no sound.
        focusingSound[0] = soundPool.load(getActivity(), R.raw.beep_24, 0);
        focusingSound[1] = soundPool.load(getActivity(), R.raw.beep_10, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(MyData.TAG, "PlaceholderFragment2::onCreateView");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_placeholder_fragment2, container, false);
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();


        /* ---------------------------------------------------------------------------------- */
        /*                               Initial UI Resource                                  */
        /* ---------------------------------------------------------------------------------- */
        mToggleButton = (Button) rootView.findViewById(R.id.button_flash);
        // Each click flips torchState and pushes it to the scanner. This relies on
        // mScannerFragment being assigned further down this method before any click.
        mToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                torchState = !torchState;
                mScannerFragment.setTorch(torchState);
            }
        });//토치 on/off


        textViewInfo = (TextView) rootView.findViewById(R.id.textViewInfo);


        // Find SubBarcodeFragment
        Fragment subBarcodeFragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");

        // Reuses a scanner the child manager already holds, for example after the view is
        // re-created, so a second camera fragment is not created.
        if(subBarcodeFragment!=null){           // Replace fragment
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();     // 트랜젝션 초기화
            transaction.replace(R.id.child_fragment,subBarcodeFragment,"SubBarcodeFragment");
            transaction.commit();
        }
        else{                                   // Create new fragment
            subBarcodeFragment = new BarCodeScannerFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();     // 트랜젝션 초기화
            transaction.replace(R.id.child_fragment,subBarcodeFragment,"SubBarcodeFragment");
            transaction.commit();
        }

        // The cast holds because this class only ever binds the tag "SubBarcodeFragment" to a
        // BarCodeScannerFragment.
        mScannerFragment = (BarCodeScannerFragment) subBarcodeFragment;
        mScannerFragment.setmCallBack(new BarCodeScannerFragment.IResultCallback() {
            @Override
            public void result(Result result) {
                // matches() needs the whole scanned text to fit MyData.MyRegx; only then is the
                // text parsed with find() below.
                if(result.toString().matches(MyData.MyRegx)){
                    // (로또 용지) Qrcode 일 경우
                    String sLinkURL = ""; String sLottoNum = "";

                    Pattern pattern = Pattern.compile(MyData.MyRegx);
                    Matcher matcher = pattern.matcher(result.toString());

                    while(matcher.find()){
                        // Debug: Matcher 출력해보기
                        Log.d("My Log","Macher.group(1~x): "+matcher.group(0)+" // "+matcher.group(1)+" // " +matcher.group(2)+" // " +matcher.group(3)+" // "
                                +matcher.group(4)+" // " +matcher.group(5)
                                +" // " + matcher.group(6)+" // " +matcher.group(7));

                        // Group 0, the whole match, is stored as the URL and group 2 as the
                        // number.
                        sLinkURL = matcher.group(0);
                        sLottoNum = matcher.group(2);

                        int iLottoGamecount=0;
                        // Counts how many of the five groups 3 to 7 start with m, q or s; for
                        // example, groups starting m, s, q, x, x give 3. Each of these groups must
                        // match at least one character, because its first character is taken.
                        for(int i=3;i<=7;i++){
                            switch (matcher.group(i).substring(0,1)){
                                case "m":
                                case "q":
                                case "s":
                                    iLottoGamecount++;
                                    break;
                            }
                        }
                        Log.d("My Log","gameCount = "+iLottoGamecount);

                        // Save Lotto ticket data in Database
                        if(iLottoGamecount>0) {
                            // Rows use "insert or ignore", so a row that hits a uniqueness
                            // constraint on the table is skipped. Single quotes in the URL are
                            // doubled for the SQL literal, for example a'b becomes 'a''b'; the
                            // number is placed unquoted.
                            String strSQL = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO
                                    + " (no, gamecount, url) values ";
                            strSQL += "(" + sLottoNum + "," + String.valueOf(iLottoGamecount) + ",'" + sLinkURL.replace("'", "''") + "');";

                            database.execSQL(strSQL);
                        }


                    }

                    // Success Sound
                    soundPool.play(focusingSound[0], 1f, 1f, 0, 0, 1f);


                    // Update textViewInfo
                    while(qe01.size()>100){
                        qe01.remove();
                    }
                    // Queue qe01에 중복된 값이 있는지 검사 후 추가
                    int speedLimitFlag = 1;
                    for(String s : qe01){
                        if(s.equals(result.toString())){
                            speedLimitFlag = 0;
                            break;
                        }
                    }
                    if(speedLimitFlag==1){
                        qe01.add(result.toString());
                    }
                    // Walks the whole queue but appends only entries at positions size-5 and
                    // later, newline-separated with none after the last. With 7 entries, positions
                    // 2 to 6 are shown; with fewer than 5, size-5 is negative and all are shown.
                    int tmpInt = 0;
                    String tmpStr = "";
                    Iterator iter = qe01.iterator();
                    while(iter.hasNext()){
                        if(tmpInt >= qe01.size()-5){        // 변수를 엄청 출력하면 부하가 엄청 걸림!!
                            tmpStr += (String)iter.next();
                            if(iter.hasNext()){
                                tmpStr += "\n";
                            }
                        }
                        else{
                            iter.next();
                        }
                        tmpInt++;
                    }

                    textViewInfo.setText(tmpStr);
                }
                else{
                    // (로또 용지) Qrcode 아닐 경우
                    // Faild Sound
                    soundPool.play(focusingSound[1], 1f, 1f, 0, 0, 1f);
                }
            }
        });

        // Flashlight, textViewInfo 초기화
        torchState=false;
        // Starts each new view with an empty scan history, matching the torch reset above.
        qe01.clear();

        return rootView;
    }

    /**
     * Forwards the URI to the host; does nothing while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment2::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps a detached fragment from holding on to the old activity.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment2::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment2::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment2::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment2::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment2::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment2::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment2::onDestroy");

        // Undoes what onCreate set up: the database opened there and the SoundPool loaded there.
        database.close();   // Database 종료
        soundPool.release();

        // Fragment Transaction
        try {   // Not To Crash by invalid operation
            // Removes the scanner child; a commit after the host's state is saved throws
            // IllegalStateException, which the empty catch swallows.
            Fragment subBarcodeFragment = getChildFragmentManager().findFragmentByTag("SubBarcodeFragment");

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();     // Create FragmentTransaction

            if(subBarcodeFragment!=null)
                transaction.remove(subBarcodeFragment);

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

}
