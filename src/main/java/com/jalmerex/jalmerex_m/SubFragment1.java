/*
 * Lists lottery draws a page at a time, newest first, with each draw's numbers, date, the user's
 * stored game count and, optionally, per-rank win counts, a prize bitmap and ball images.
 * refreshLotto derives the current draw number from MyData.StartDateStr, then either passes draws
 * missing from the local tables to a MyHttpThread3 or rebuilds from the database.
 * refreshLotto_buildData fills myLottoData and refreshLotto_print turns one page of it into
 * adapter rows, so print must follow build. progressHandler shows a wait dialog during the
 * download and rebuilds when it finishes, while isRunning blocks overlapping runs. Toggles persist
 * to SharedPreferences; several buttons swap in sibling fragments.
 */
package com.jalmerex.jalmerex_m;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Expects to be added as a child of another fragment under the tag "SubFragment1", since every
 * navigation method looks itself up there through getParentFragment(); with no parent fragment
 * those calls throw a NullPointerException.
 */
public class SubFragment1 extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host callback taken from the context in onAttach and dropped in onDetach, so onButtonPressed
     * does nothing while detached.
     */
    private OnFragmentInteractionListener mListener;

    public SubFragment1() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment1.
     */
    public static SubFragment1 newInstance(String param1, String param2) {
        SubFragment1 fragment = new SubFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument constructor leaves the arguments null, in which case both parameter
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment1::onCreate");
    }

    /**
     * All of these are looked up in onCreateView and belong to the view made there; code that may
     * run after onDestroyView, such as a late handler message, has to check getView() before
     * touching them.
     */
    Button button_next_sf1 ;
    Button button_next10_sf1 ;
    Button button_previous_sf1 ;
    Button button_previous10_sf1 ;
    Button button_qrcode_sf1 ;
    Button button_input_sf1 ;
    Button button_refresh_sf1 ;
    LinearLayout linearLayout_page_sf1 ;
    TextView textView_page_sf1 ;
    FancyButton button_winMoneyInfo_sf1 ;
    FancyButton button_lottoBall_sf1 ;
    FancyButton button_previewWinResult_sf1 ;
    Button button_scrollToTop_sf1 ;
    Button button_scrollToBottom_sf1 ;
    TextView textView_myLottoTotal_sf1 ;
    Button button_deleteAll_sf1 ;
    Button button_checkAllWin_sf1 ;
    /**
     * Two-step toggles stored as ints; only 1 counts as on for the button colours and for
     * printing, and the click listeners flip them with (value+1)%2, so 0 becomes 1 and 1 becomes
     * 0.
     */
    int prefShowWinMoneyInfoOnOff2step_sf1 = 0 ;
    int prefShowLottoBallOnOff2step_sf1 = 0 ;
    /**
     * When true, refreshLotto_buildData scores every stored game against the draw history and
     * refreshLotto_print appends the per-rank counts to each row.
     */
    boolean prefPreviewWinResult = false ;
    /**
     * Opened once per view creation; every toggle writes through this editor with a synchronous
     * commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Recolours the toggle from the current field value alone, so it must run after the field has
     * been read from preferences or changed; the on and off states use different background and
     * focus colour pairs.
     */
    public void setshowWinMoneyInfoOnOffButton(){
        if(prefShowWinMoneyInfoOnOff2step_sf1 == 1){
            button_winMoneyInfo_sf1.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_winMoneyInfo_sf1.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
        }else{
            button_winMoneyInfo_sf1.setBackgroundColor(Color.parseColor("#aa999999"));
            button_winMoneyInfo_sf1.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
        }
    }
    /**
     * Both branches set the same label, so only the colours signal the state.
     */
    public void setshowLottoBallOnOffButton(){
        if(prefShowLottoBallOnOff2step_sf1 == 1){
            button_lottoBall_sf1.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_lottoBall_sf1.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
            button_lottoBall_sf1.setText("색깔볼 on/off");
        }else{
            button_lottoBall_sf1.setBackgroundColor(Color.parseColor("#aa999999"));
            button_lottoBall_sf1.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
            button_lottoBall_sf1.setText("색깔볼 on/off");
        }
    }
    /**
     * Same colour scheme as the other toggles, keyed on the boolean preview flag.
     */
    public void setpreviewWinResultOnOffButton(){
        if(prefPreviewWinResult){
            button_previewWinResult_sf1.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_previewWinResult_sf1.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
        }else{
            button_previewWinResult_sf1.setBackgroundColor(Color.parseColor("#aa999999"));
            button_previewWinResult_sf1.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
        }
    }

    ListView listViewWithCheckbox ;
    SubFragment1_ListViewItemCheckboxBaseAdapter listViewDataAdapter ;
    List<SubFragment1_ListViewItemDTO> initItemList ;
    MyDatabase database ;
    /**
     * Rows per page, replaced by the "prefListPerPage" preference in onCreateView; it divides
     * targetOrderLotto when pages are counted and sets how far back each page reaches.
     */
    int MAX_OF_LIST = 100 ;
    /**
     * Indexed by draw number minus one: column 0 holds the games stored for that draw and columns
     * 1 to 5 how many of them won each rank. It is reallocated with targetOrderLotto rows on every
     * build, so it must be rebuilt whenever that value grows.
     */
    int[][] myLottoData = null ;
    /**
     * Set to 1 only when a build ran with preview on and found at least one stored row; the
     * preview toggle rebuilds only while this is 0.
     */
    int isPreCalcData = 0 ;
    int targetOrderLotto  = 0 ; // 추첨을 기다리는 중인 회차
    /**
     * Page count and 1-based current page, or 0 when there are no pages; refreshLotto resets the
     * current page to 1 on every call.
     */
    int pageNumAll  ;  // 모든 페이지 수
    int pageNumCurrent  ;  // 현재 페이지
    /**
     * Guards onCreateView so listeners, preferences, adapter and database are set up once per view
     * lifetime; onDestroyView resets it to 0.
     */
    int just_run_one_time = 0 ;
    /**
     * True from the moment a MyHttpThread3 is started until progressHandler handles its completion
     * message; while set, refreshLotto starts no other download and skips local rebuilds.
     */
    boolean isRunning = false ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment1::onCreateView");

        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.subfragment1, container, false);

        // Only the first call after creation or after onDestroyView wires listeners, the adapter
        // and the database. Later calls return the inflated layout as is.
        if( just_run_one_time != 0 ){
            return myView;
        }
        just_run_one_time = 1 ;

        //값 전달받기
        String strtext = null;
        Bundle args = getArguments();
        if (args != null)
            strtext = args.getString("myData");

        Log.d(MyData.TAG, "---myData : " + strtext);
        Log.d(MyData.TAG, "---SubFragment1::onCreateView()");

        // Hides any soft keyboard left open by the previous screen, using the window token of
        // whichever view has focus; with no focused view there is nothing to hide.
        View v = getActivity().getCurrentFocus();
        if ( v != null )
        {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) ;
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();
        // Must be read before refreshLotto runs, because the page count and each page's range of
        // draws are computed from it.
        MAX_OF_LIST  = prefs.getInt("prefListPerPage",100);

        listViewWithCheckbox = (ListView)myView.findViewById(R.id.listView_001_sf1);
        linearLayout_page_sf1 = (LinearLayout)myView.findViewById(R.id.linearLayout_page_sf1);
        textView_page_sf1 = (TextView)myView.findViewById(R.id.textView_page_sf1);
        button_previous10_sf1 = (Button)myView.findViewById(R.id.button_previous10_sf1);
        button_previous10_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 이전페이지 10개 단위로 보기
                pageNumCurrent = pageNumCurrent - 10 ;

                if( pageNumCurrent < 1 ){
                    pageNumCurrent = 1 ;
                }

                refreshLotto_print();
            }
        });

        button_previous_sf1 = (Button)myView.findViewById(R.id.button_previous_sf1);
        button_previous_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 이전페이지
                pageNumCurrent = pageNumCurrent - 1 ;

                if( pageNumCurrent < 1 ){
                    pageNumCurrent = 1 ;
                }

                refreshLotto_print();
            }
        });

        button_next_sf1 = (Button)myView.findViewById(R.id.button_next_sf1);
        button_next_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 다음페이지
                pageNumCurrent = pageNumCurrent + 1 ;

                // Clamps to the last page; pageNumAll comes from refreshLotto, so paging depends
                // on it having run.
                if( pageNumAll < pageNumCurrent ){
                    pageNumCurrent = pageNumAll ;
                }

                refreshLotto_print();
            }
        });

        button_next10_sf1 = (Button)myView.findViewById(R.id.button_next10_sf1);
        button_next10_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 다음페이지 10개 단위로 보기
                pageNumCurrent = pageNumCurrent + 10 ;

                if( pageNumAll < pageNumCurrent ){
                    pageNumCurrent = pageNumAll ;
                }

                refreshLotto_print();
            }
        });

        button_scrollToTop_sf1 = (Button)myView.findViewById(R.id.button_scrollToTop_sf1);
        button_scrollToTop_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // scroll to top
                listViewWithCheckbox.setSelection( 0 );
            }
        });

        button_scrollToBottom_sf1 = (Button)myView.findViewById(R.id.button_scrollToBottom_sf1);
        button_scrollToBottom_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // scroll to bottom
                listViewWithCheckbox.setSelection( listViewDataAdapter.getCount()-1 );
            }
        });

        textView_myLottoTotal_sf1 = (TextView)myView.findViewById(R.id.textView_myLottoTotal_sf1);

        button_deleteAll_sf1 = (Button)myView.findViewById(R.id.button_deleteAll_sf1);
        button_deleteAll_sf1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                alert.setTitle("로또번호 전체삭제")
                        .setMessage("모든 로또번호를 삭제하시겠습니까?")
                        .setCancelable(true)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes every stored game, then refreshes without forcing, so
                                // the list is rebuilt from the emptied table either directly or
                                // after any download that refresh starts.
                                database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
                                refreshLotto(false);
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        });

        button_checkAllWin_sf1 = (Button)myView.findViewById(R.id.button_checkAllWin_sf1);
        button_checkAllWin_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SubFragment1toSubFragment2_3();
            }
        });

        button_input_sf1 = (Button)myView.findViewById(R.id.button_input_sf1);
        button_input_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SubFragment1toSubFragment2_2();
            }
        });

        button_qrcode_sf1 = (Button)myView.findViewById(R.id.button_qrcode_sf1);
        button_qrcode_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SubFragment1toSubFragmentQrcode();
            }
        });

        button_refresh_sf1 = (Button)myView.findViewById(R.id.button_refresh_sf1);
        button_refresh_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshLotto(true);
            }
        });

        button_winMoneyInfo_sf1 = (FancyButton)myView.findViewById(R.id.button_winMoneyInfo_sf1);
        button_winMoneyInfo_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Persists the flipped value, recolours the button and reprints; no rebuild is
                // needed because prize bitmaps are created during printing.
                prefShowWinMoneyInfoOnOff2step_sf1 = (prefShowWinMoneyInfoOnOff2step_sf1+1)%2 ;
                ed.putInt("prefShowWinMoneyInfoOnOff2step_sf1", prefShowWinMoneyInfoOnOff2step_sf1);
                ed.commit();
                setshowWinMoneyInfoOnOffButton();
                refreshLotto_print();
            }
        });
        // Stored toggle values are read here, after the listeners are set but before the three
        // set*Button calls below, which colour the buttons from these fields.
        prefShowWinMoneyInfoOnOff2step_sf1 = prefs.getInt("prefShowWinMoneyInfoOnOff2step_sf1",0);

        button_lottoBall_sf1 = (FancyButton)myView.findViewById(R.id.button_lottoBall_sf1);
        button_lottoBall_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                prefShowLottoBallOnOff2step_sf1 = (prefShowLottoBallOnOff2step_sf1+1)%2 ;
                ed.putInt("prefShowLottoBallOnOff2step_sf1", prefShowLottoBallOnOff2step_sf1);
                ed.commit();
                setshowLottoBallOnOffButton();
                refreshLotto_print();
            }
        });
        prefShowLottoBallOnOff2step_sf1 = prefs.getInt("prefShowLottoBallOnOff2step_sf1",0);

        button_previewWinResult_sf1 = (FancyButton)myView.findViewById(R.id.button_previewWinResult_sf1);
        button_previewWinResult_sf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                prefPreviewWinResult = !prefPreviewWinResult ;
                ed.putBoolean("prefPreviewWinResult", prefPreviewWinResult);
                ed.commit();
                setpreviewWinResultOnOffButton();

                // Turning preview on after a build made without it needs per-rank counts, so the
                // data is rebuilt; after a build made with preview the counts already exist and
                // are only reprinted.
                if(isPreCalcData == 0){
                    refreshLotto_buildData();
                }
                refreshLotto_print();
            }
        });
        prefPreviewWinResult = prefs.getBoolean("prefPreviewWinResult", false);

        setshowWinMoneyInfoOnOffButton();
        setshowLottoBallOnOffButton();
        setpreviewWinResultOnOffButton();

        // A failed open is only logged; later queries still go through this object.
        database = new MyDatabase( getActivity().getApplicationContext() );
        if(database.open()){
            Log.d(MyData.TAG, "Database is open.");
        }else{
            Log.d(MyData.TAG, "Database is not open.");
        }

        // refreshLotto_print clears and refills this same list instance before notifying the
        // adapter, so the list is created once here and only mutated afterwards.
        initItemList = new ArrayList<SubFragment1_ListViewItemDTO>();
        listViewDataAdapter = new SubFragment1_ListViewItemCheckboxBaseAdapter( getActivity(), initItemList );
        listViewDataAdapter.notifyDataSetChanged();

        listViewWithCheckbox.setAdapter(listViewDataAdapter);

        // OnItemClickListener
        listViewWithCheckbox.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubFragment1_ListViewItemDTO itemObj = (SubFragment1_ListViewItemDTO) parent.getAdapter().getItem(position);
                // Rows for draws with no stored games carry 0, so only draws the user has entries
                // for open the detail view.
                int myLottoNum = itemObj.getDBno();

                if( myLottoNum > 0 ){
                    Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
                    Fragment mySubFragment2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2");
                    Log.d(MyData.TAG, "mySubFragment1=" + mySubFragment1 );
                    Log.d(MyData.TAG, "mySubFragment2=" + mySubFragment2 );
                    // The draw number travels to SubFragment2 as a string under "myOrder"; this
                    // fragment is removed and SubFragment2 added to the same container in one
                    // transaction.
                    Fragment subfragment2 = new SubFragment2();
                    Bundle args = new Bundle();
                    args.putString("myData", "It's From SubFragment1");
                    args.putString("myOrder", String.valueOf(myLottoNum) );
                    subfragment2.setArguments(args);

                    FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                    FragmentTransaction mTransaction = mchildFM.beginTransaction();
                    mTransaction.remove( mySubFragment1 );
                    mTransaction.add(R.id.child_fragment1, subfragment2,"SubFragment2");
                    mTransaction.commit();
                }
            }
        } );

        // Initial load without forcing: it computes the current draw and pages, then downloads or
        // rebuilds as refreshLotto decides.
        refreshLotto(false);

        return myView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        Log.d(MyData.TAG, "SubFragment1::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment1::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment1::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment1::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment1::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment1::onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment1::onDestroy");
    }

    @Override
    public void onDestroyView(){
        Log.d(MyData.TAG, "SubFragment1::onDestroyView");
        // recycle 실행
        for (int iii = 0; iii < initItemList.size(); iii++) {
            Bitmap myBitmap = initItemList.get(iii).getWinMoneyInfoBitmap();
            if( myBitmap != null ){
                myBitmap.recycle();
            }
        }
        System.gc();

        initItemList.clear() ;
        database.close() ;
        just_run_one_time = 0 ;
        super.onDestroyView();
    }

    public void refreshLotto(boolean isForce){
        // 추첨이 완료된 상태의 리스트 출력
        // 회차 (시간기준)
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(MyData.StartDateStr));
        }catch( ParseException e ){
            e.printStackTrace();
        }
        // Whole weeks since the start date plus 2, with 604,800,000 ms per week, which still fits
        // in an int. For example, 10.5 weeks elapsed gives 10 by integer division, so
        // targetOrderLotto is 12 and draws 1 to 11 are expected in the history tables.
        targetOrderLotto = (int)((System.currentTimeMillis() - calendar.getTimeInMillis())/ (60*60*24*7*1000) + 2);
        // Pages needed to cover draws 1 to targetOrderLotto: 250 draws at 100 per page gives
        // ceil(2.5) = 3.
        pageNumAll = (int)Math.ceil( ((double)targetOrderLotto) / ((double)MAX_OF_LIST) );
        if( pageNumAll > 0 ){
            pageNumCurrent = 1 ;
        }else{
            pageNumCurrent = 0 ;
        }

        // Without force the static timestamp acts as a ten-minute window: inside it the list is
        // rebuilt from local data right away, past it the timestamp is renewed. Either way the
        // method goes on to check the network and tables below.
        if(!isForce){
            long currentTimeMillis = System.currentTimeMillis();
            if(currentTimeMillis - MyData.timeCkecher_for_refreshLotto_of_subfragment1 <  10*60*1000){  //  10분안지났으면 기존꺼 사용
                if(!isRunning) {
                    refreshLotto_buildData();
                    refreshLotto_print();
                }
            }else{
                MyData.timeCkecher_for_refreshLotto_of_subfragment1 = currentTimeMillis;
            }
        }

        Log.d(MyData.TAG, "MyData.LottoNumber.length="+MyData.LottoNumber.length);
        Log.d(MyData.TAG, "MyData.winMoneyInfo.length="+MyData.winMoneyInfo.length);
        Log.d(MyData.TAG, "MyData.lottoCollision.length="+MyData.lottoCollision.length);

        // Connected means Wi-Fi or mobile reports being both available and connected; other
        // network types are not considered.
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean bConnect = false ;

        if( (networkInfoWifi != null && networkInfoWifi.isAvailable() && networkInfoWifi.isConnected()) || (networkInfoMobile != null && networkInfoMobile.isAvailable() && networkInfoMobile.isConnected()) ){
            // 네트워크 연결 있음
            bConnect = true ;
        }

        boolean needToUpdate01 = false ;
        // Fewer history rows than targetOrderLotto-1 marks the table as incomplete: with
        // targetOrderLotto 12 and 10 rows, 11 > 10 sets the flag.
        Cursor c1 = database.rawQuery( "SELECT  * FROM " + database.TABLE_MYHISTORY + " order by no desc" );
        if( targetOrderLotto-1 > c1.getCount() ){
            needToUpdate01 = true ;
        }else{
            needToUpdate01 = false ;
        }

        ArrayList<String> myHistoryList = new ArrayList<String>();
        // Draw numbers are kept as strings so they can be matched against String.valueOf in the
        // queueing loop below.
        while( c1.moveToNext() ) {
            myHistoryList.add(c1.getString(c1.getColumnIndex("no")));
        }
        c1.close();

        boolean needToUpdate02 = false ;
        // Same completeness test for the prize-info table; no else branch is needed because the
        // flag starts false.
        Cursor c2 = database.rawQuery( "SELECT  * FROM " + database.TABLE_MYWINMONEYINFO + " order by no desc" );
        if( targetOrderLotto-1 > c2.getCount() ){
            needToUpdate02 = true ;
        }

        ArrayList<String> myWinMoneyInfoList = new ArrayList<String>();
        while( c2.moveToNext() ) {
            myWinMoneyInfoList.add(c2.getString(c2.getColumnIndex("no")));
        }
        c2.close();

        Log.d(MyData.TAG, "bConnect="+bConnect+" / needToUpdate01="+needToUpdate01+" / needToUpdate02="+needToUpdate02 + " / isForce="+isForce);

        ArrayList<String> strList = new ArrayList<String>();
        // With a connection and either table short, every draw from 1 to targetOrderLotto-1
        // missing from at least one table is queued, so a draw present in only one table is
        // fetched again.
        if( (bConnect == true) && ( (needToUpdate01) ||(needToUpdate02) ) ){
            // 기존 history 데이터베이스와 winmoneyinfo 데이터 베이스에 없는 회차에 대해서만 실행되도록
            for(int iii=1;iii<targetOrderLotto;iii++){
                if( (myHistoryList.contains(String.valueOf(iii))) && (myWinMoneyInfoList.contains(String.valueOf(iii))) ){
                    continue ;
                }
                strList.add(String.valueOf(iii));
            }

            Log.d(MyData.TAG, "strList.size()="+strList.size());
            // Starts at most one download. In this branch nothing is rebuilt directly; a download
            // already running rebuilds through its completion message.
            if(!isRunning && strList.size()>0){
                isRunning = true ;
                new MyHttpThread3(getActivity().getApplicationContext(), progressHandler, strList).start() ;
            }
        }else if( (bConnect == true) && (isForce==true) ){
            // 강제 업데이트 (강제로 다시 읽어들임 - 사용자의 액션에 의해)
            int iii = targetOrderLotto-10;
            // Forced refresh re-fetches the last ten draws, but never below draw 1 nor below the
            // draw after the last MyData.winMoneyInfo entry. With targetOrderLotto 500 and 495
            // entries, the start 490 moves to 496 and draws 496 to 499 are queued; with 499 or
            // more entries nothing is queued.
            if( iii < 1 ){
                iii = 1 ;
            }
            if( iii <= MyData.winMoneyInfo.length ){
                iii = MyData.winMoneyInfo.length + 1 ;
            }
            for(;iii<targetOrderLotto;iii++){
                strList.add(String.valueOf(iii));
            }

            Log.d(MyData.TAG, "strList.size()="+strList.size());
            if(!isRunning && strList.size()>0){
                isRunning = true ;
                new MyHttpThread3(getActivity().getApplicationContext(), progressHandler, strList).start() ;
            }else if(!isRunning){
                // Nothing to fetch, so the list is rebuilt from local data.
                refreshLotto_buildData();
                refreshLotto_print();
            }
        }else{
            // Offline, or online with complete tables and no force: rebuild from the database
            // unless a running download's completion will do it.
            if(!isRunning) {
                refreshLotto_buildData();
                refreshLotto_print();
            }
        }

        c2.close();
    }

    /**
     * Variant of refreshLotto with the timer as an early exit: an unforced call within ten minutes
     * of a nonzero timestamp only rebuilds locally and returns, and any other call renews the
     * timestamp and continues. It has no separate forced branch, so a call past the timer either
     * queues missing draws or rebuilds.
     */
    public void refreshLotto_new_ing_(boolean isForce){
        // 회차 (시간기준)
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(MyData.StartDateStr));
        }catch( ParseException e ){
            e.printStackTrace();
        }
        targetOrderLotto = (int)((System.currentTimeMillis() - calendar.getTimeInMillis())/ (60*60*24*7*1000) + 2);
        pageNumAll = (int)Math.ceil( ((double)targetOrderLotto) / ((double)MAX_OF_LIST) );
        if( pageNumAll > 0 ){
            pageNumCurrent = 1 ;
        }else{
            pageNumCurrent = 0 ;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if(!isForce){
            if(MyData.timeCkecher_for_refreshLotto_of_subfragment1 != 0
                    && currentTimeMillis - MyData.timeCkecher_for_refreshLotto_of_subfragment1 <= 10*60*1000){  //  10분안지났으면 기존꺼 사용
                if(!isRunning) {
                    refreshLotto_buildData();
                    refreshLotto_print();
                }
                return;
            }
            // Past the window an unforced call proceeds like a forced one; after this isForce only
            // appears in the log.
            isForce = true ;
        }
        MyData.timeCkecher_for_refreshLotto_of_subfragment1 = currentTimeMillis;

        Log.d(MyData.TAG, "MyData.LottoNumber.length="+MyData.LottoNumber.length);
        Log.d(MyData.TAG, "MyData.winMoneyInfo.length="+MyData.winMoneyInfo.length);
        Log.d(MyData.TAG, "MyData.lottoCollision.length="+MyData.lottoCollision.length);

        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean bConnect = false ;

        if( (networkInfoWifi != null && networkInfoWifi.isAvailable() && networkInfoWifi.isConnected()) || (networkInfoMobile != null && networkInfoMobile.isAvailable() && networkInfoMobile.isConnected()) ){
            // 네트워크 연결 있음
            bConnect = true ;
        }

        boolean needToUpdate01 = false ;
        Cursor c1 = database.rawQuery( "SELECT  * FROM " + database.TABLE_MYHISTORY + " order by no desc" );
        if( targetOrderLotto-1 > c1.getCount() ){
            needToUpdate01 = true ;
        }else{
            needToUpdate01 = false ;
        }

        ArrayList<String> myHistoryList = new ArrayList<String>();
        while( c1.moveToNext() ) {
            myHistoryList.add(c1.getString(c1.getColumnIndex("no")));
        }
        c1.close();

        boolean needToUpdate02 = false ;
        Cursor c2 = database.rawQuery( "SELECT  * FROM " + database.TABLE_MYWINMONEYINFO + " order by no desc" );
        if( targetOrderLotto-1 > c2.getCount() ){
            needToUpdate02 = true ;
        }

        ArrayList<String> myWinMoneyInfoList = new ArrayList<String>();
        while( c2.moveToNext() ) {
            myWinMoneyInfoList.add(c2.getString(c2.getColumnIndex("no")));
        }
        c2.close();

        Log.d(MyData.TAG, "bConnect="+bConnect+" / needToUpdate01="+needToUpdate01+" / needToUpdate02="+needToUpdate02 + " / isForce="+isForce);

        ArrayList<String> strList = new ArrayList<String>();
        if( (bConnect == true) && ( (needToUpdate01) ||(needToUpdate02) ) ){
            // 기존 history 데이터베이스와 winmoneyinfo 데이터 베이스에 없는 회차에 대해서만 실행되도록
            for(int iii=1;iii<targetOrderLotto;iii++){
                if( (myHistoryList.contains(String.valueOf(iii))) && (myWinMoneyInfoList.contains(String.valueOf(iii))) ){
                    continue ;
                }
                strList.add(String.valueOf(iii));
            }

            Log.d(MyData.TAG, "strList.size()="+strList.size());
            if(!isRunning && strList.size()>0){
                isRunning = true ;
                new MyHttpThread3(getActivity().getApplicationContext(), progressHandler, strList).start() ;
            }
        }else{
            if(!isRunning) {
                refreshLotto_buildData();
                refreshLotto_print();
            }
        }

        c2.close();
    }

    /**
     * Rebuilds myLottoData from every stored game row and updates the total label. It uses
     * targetOrderLotto from the last refresh, so every stored draw number must lie between 1 and
     * that value or the row index is out of bounds.
     */
    public void refreshLotto_buildData(){
        myLottoData = null ;
        myLottoData = new int[ targetOrderLotto ][ 6 ] ;
        isPreCalcData = 0 ;

        // 데이터가 있는 회차 별로 : 번긴 게임 수 , 등수별로 몇개인지 횟수 초기화
        Cursor c1 = database.rawQuery( "SELECT *  FROM " + database.TABLE_MYLOTTO + " order by no asc" );
        int myLottoTotalInt_tmp = 0 ;
        // Several rows may share a draw number; their game counts add up in column 0.
        while( c1.moveToNext() ) {
            int no = c1.getInt( c1.getColumnIndex( "no" ));
            int gamecount = c1.getInt(c1.getColumnIndex( "gamecount" ) );
            String url = c1.getString( c1.getColumnIndex( "url" ) );

            myLottoData[no-1][0] = myLottoData[no-1][0] + gamecount ;
            myLottoTotalInt_tmp += gamecount ;

            // Win checking happens only with preview on; otherwise columns 1 to 5 stay 0 and
            // isPreCalcData stays 0.
            if(prefPreviewWinResult == true){
                // 당첨 횟수도 각각 체크할 경우 아래 코드 실행
                isPreCalcData = 1 ;
                // preCalc 완료
                Pattern pattern = Pattern.compile(MyData.MyRegx);
                Matcher matcher = pattern.matcher(url);
                // Every match of MyData.MyRegx in the row's url is processed, so one url can
                // contribute several groups of games.
                for (; matcher.find(); ) {
                    // Capture groups 3 to 7 are each read the same way: the first character picks
                    // the kind and the next twelve characters give six two-digit numbers.
                    for (int i = 3; i <= 7; i++) {
                        String alphabet = matcher.group(i).substring(0, 1);
                        int tmpOption = -1;
                        switch (alphabet) {
                            case "m":
                                tmpOption = 0;      // 수동 m 으로 시작
                                break;
                            case "s":
                                tmpOption = 1;      // 반자동 s 로 시작
                                break;
                            case "q":
                                tmpOption = 2;      // 자동 q 로 시작
                                break;
                            case "n":
                                tmpOption = 3;      // 인터넷 n 으로 시작
                                break;
                            default:
                                break;
                        }

                        // Only kinds 0 to 2 are scored; "n" and unknown letters are skipped.
                        if (tmpOption == 0 || tmpOption == 1 || tmpOption == 2) {
                            // A group such as "m070112233344" yields 7, 1, 12, 23, 33, 44, which
                            // the sort below turns into 1, 7, 12, 23, 33, 44. A non-digit in those
                            // positions throws NumberFormatException out of this method.
                            int[] tmpArray = {
                                    Integer.parseInt(matcher.group(i).substring(1, 3)), ////// string -> int
                                    Integer.parseInt(matcher.group(i).substring(3, 5)),
                                    Integer.parseInt(matcher.group(i).substring(5, 7)),
                                    Integer.parseInt(matcher.group(i).substring(7, 9)),
                                    Integer.parseInt(matcher.group(i).substring(9, 11)),
                                    Integer.parseInt(matcher.group(i).substring(11, 13))
                            };

                            // Sorted ascending before it is compared with the history row.
                            Arrays.sort(tmpArray);
                            // Draws not yet in MyLib.lottoHistory cannot be scored and are
                            // skipped. A positive result from MyLib.checkWin is used directly as
                            // the column, so it has to fall within 1 to 5.
                            if( no <= MyLib.lottoHistory.length ){
                                int gameNum = MyLib.checkWin(MyLib.lottoHistory[no-1], tmpArray) ;
                                if( gameNum > 0 ){
                                    myLottoData[no-1][gameNum]++ ;
                                }
                            }
                        }
                    }
                }
            }
        }
        c1.close();

        // The total counts every stored game whether or not preview is on; zero clears the label.
        if(myLottoTotalInt_tmp>0){
            textView_myLottoTotal_sf1.setText( "(합계:"+myLottoTotalInt_tmp+")");
        }else{
            textView_myLottoTotal_sf1.setText( "");
        }
    }

    /**
     * Rebuilds the adapter rows for pageNumCurrent from myLottoData, MyLib.lottoHistory and the
     * display toggles, so refreshLotto_buildData must have run for the current targetOrderLotto
     * first.
     */
    public void refreshLotto_print(){
        // recycle 실행
        for (int iii = 0; iii < initItemList.size(); iii++) {
            Bitmap myBitmap = initItemList.get(iii).getWinMoneyInfoBitmap();
            if( myBitmap != null ){
                myBitmap.recycle();
            }
        }
        System.gc() ;

        initItemList.clear();

        // The page bar appears only when there is more than one page.
        if( pageNumAll > 1 ){
            linearLayout_page_sf1.setVisibility(View.VISIBLE) ;
            textView_page_sf1.setText( pageNumCurrent +" / " + pageNumAll );
        }else{
            linearLayout_page_sf1.setVisibility(View.GONE) ;
        }

        // First draw of the page, counting down. With targetOrderLotto 250 and 100 rows per page,
        // page 1 covers 250 to 151, and page 3 starts at 50 and stops after draw 1 through the
        // break below.
        int currentPageStartKaiCount = targetOrderLotto - MAX_OF_LIST*(pageNumCurrent-1) ;
        int cnt2_for_alphaColor = 0 ;
        for(int iii = currentPageStartKaiCount ; iii > currentPageStartKaiCount - MAX_OF_LIST ; iii-- ){
            if( iii <= 0 ){
                break;
            }

            // Stays all zeros for draws missing from MyLib.lottoHistory, which prints as 00
            // numbers and selects the placeholder balls below.
            int[] tempLotto = new int[7];
            if( iii <= MyLib.lottoHistory.length ){
                tempLotto[0] = MyLib.lottoHistory[iii-1][0];
                tempLotto[1] = MyLib.lottoHistory[iii-1][1];
                tempLotto[2] = MyLib.lottoHistory[iii-1][2];
                tempLotto[3] = MyLib.lottoHistory[iii-1][3];
                tempLotto[4] = MyLib.lottoHistory[iii-1][4];
                tempLotto[5] = MyLib.lottoHistory[iii-1][5];
                tempLotto[6] = MyLib.lottoHistory[iii-1][6];
            }

            // Draw number right-aligned in three characters, so draw 12 prints as " 12회:".
            String orderNumText = String.format("%3d회:",iii);
            String winLottoText = String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d"
                    ,tempLotto[0], tempLotto[1], tempLotto[2], tempLotto[3], tempLotto[4], tempLotto[5], tempLotto[6]);

            String myLottoCountText = "";
            if(myLottoData[iii - 1][0] > 0){
                myLottoCountText = "(" + myLottoData[iii - 1][0] + "개)";
            }

            // 등수 출력 (당첨 회수도 각각 체크할 경우 아래 레이블 출력)
            String strTmp01 = "";
            boolean hasWinRankBoolean = false;
            // A nonzero count is wrapped in a red font tag; with one 5th-rank win the string ends
            // in the tagged "5등:1개" while the other ranks read "0개". If all five counts are zero
            // the summary is dropped.
            for (int rank = 1; rank <= 5; rank++) {
                // 1~5등 횟수
                if(myLottoData[iii-1][rank] == 0){
                    strTmp01 += rank + "등:" +myLottoData[iii-1][rank] + "개" ;
                }else{
                    // 등 수 출력 - RED 색으로 표시
                    strTmp01 += "<font COLOR='RED'>"+ rank + "등:" +myLottoData[iii-1][rank] + "개</font>" ;
                    hasWinRankBoolean = true ;
                }
                if(rank<5){
                    strTmp01 += ", " ;
                }
            }
            if(hasWinRankBoolean == false){
                strTmp01 = "" ;
            }

            // The row date is the start date plus (iii-1) weeks; a date still in the future gets
            // the before-draw tag.
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime( sdf.parse( MyData.StartDateStr ) ) ;
            } catch ( ParseException e) {
                e.printStackTrace() ;
            }

            SimpleDateFormat sdfymd = new SimpleDateFormat( "yyyy-MM-dd" );
            calendar.add(Calendar.WEEK_OF_YEAR, (iii-1));
            String isDraw = "" ;
            if ( (System.currentTimeMillis() - calendar.getTimeInMillis()) < 0 ){
                isDraw = "(추첨전)" ;
            }
            String winDateAndResultText = "("+sdfymd.format(calendar.getTime())+isDraw+")" ;
            boolean isTmpResult = false ;
            if(prefPreviewWinResult){
                winDateAndResultText += " " + strTmp01 ;
                isTmpResult = true ;
            }

            // With preview off, rows 2 to 6 of the page get a hint whose colour lightens row by
            // row: row 2 uses colorOption[0], row 6 colorOption[4], later rows none.
            if( isTmpResult == false && 1 <= cnt2_for_alphaColor && cnt2_for_alphaColor <= 5 ){
                String[] colorOption = {
                        "#A4A4A4",
                        "#BDBDBD",
                        "#D8D8D8",
                        "#E6E6E6",
                        "#F2F2F2"
                } ;
                winDateAndResultText += " <font COLOR='"+colorOption[(cnt2_for_alphaColor-1)]+"'>(당첨결과 요약보기 Off)</font>" ;
            }

            SubFragment1_ListViewItemDTO dto = new SubFragment1_ListViewItemDTO();
            dto.setOrderNumText(orderNumText);
            dto.setMyLottoCountText(myLottoCountText);
            dto.setWinDateAndResultText(winDateAndResultText);
            // Set to the draw number only when games are stored for it; the item click listener
            // opens details only for nonzero values.
            int tmpDBno= 0 ;
            if( myLottoData[iii - 1][0] > 0 ){
                tmpDBno = iii ;
            }

            dto.setDBno(tmpDBno);

            // A fresh bitmap is made per row, which is why each print and onDestroyView recycle
            // the previous ones.
            if(prefShowWinMoneyInfoOnOff2step_sf1 == 1){
                // ListView ---------------시작---------------------
                // 각 회차별 당첨금 정보
                dto.setShowWinMoneyInfo( true) ;

                Bitmap tmpBitmap ;
                if( iii <= MyData.winMoneyInfoFromDB.length ){
                    tmpBitmap = MyLib.make_WinMoneyInfoBitmap(MyData.winMoneyInfoFromDB[iii - 1]);
                }else{
                    // Draws without prize info get an 18-element placeholder array instead.
                    String[] tmpStrArray = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "0"};
                    tmpBitmap = MyLib.make_WinMoneyInfoBitmap(tmpStrArray);
                }
                dto.setWinMoneyInfoBitmap( tmpBitmap ) ;

                // The first row of the page is centred at size 12, and all other rows are
                // start-aligned at size 8.
                if( iii == currentPageStartKaiCount ){
                    dto.setWinMoneyInfoText( "" );
                    dto.setWinMoneyInfoTextAlignment( TextView.TEXT_ALIGNMENT_CENTER );
                    dto.setWinMoneyInfoTextSize( 12f );
                }else{
                    dto.setWinMoneyInfoText( "" );
                    dto.setWinMoneyInfoTextAlignment( TextView.TEXT_ALIGNMENT_TEXT_START );
                    dto.setWinMoneyInfoTextSize( 8f );
                }
                // ListView ---------------끝----------------------
            }

            dto.setWinLottoText(winLottoText);

            // Ball mode hides the number text; MyData.drawable_lottoball is indexed by number
            // minus one.
            if(prefShowLottoBallOnOff2step_sf1 == 1){
                dto.setShowWinLottoText( false );
                dto.setShowLottoBall( true );

                if( tempLotto[0] > 0 ){
                    dto.setLottoBall_001( MyData.drawable_lottoball[tempLotto[0]-1] );
                    dto.setLottoBall_002( MyData.drawable_lottoball[tempLotto[1]-1] );
                    dto.setLottoBall_003( MyData.drawable_lottoball[tempLotto[2]-1] );
                    dto.setLottoBall_004( MyData.drawable_lottoball[tempLotto[3]-1] );
                    dto.setLottoBall_005( MyData.drawable_lottoball[tempLotto[4]-1] );
                    dto.setLottoBall_006( MyData.drawable_lottoball[tempLotto[5]-1] );

                    dto.setLottoBall_cross( MyData.drawable_lottoball_cross );

                    dto.setLottoBall_007( MyData.drawable_lottoball[tempLotto[6]-1] );
                }else{
                    // A zero first number means the draw is not in the history yet, so index 45 is
                    // used for all seven balls.
                    dto.setLottoBall_001( MyData.drawable_lottoball[45] );
                    dto.setLottoBall_002( MyData.drawable_lottoball[45] );
                    dto.setLottoBall_003( MyData.drawable_lottoball[45] );
                    dto.setLottoBall_004( MyData.drawable_lottoball[45] );
                    dto.setLottoBall_005( MyData.drawable_lottoball[45] );
                    dto.setLottoBall_006( MyData.drawable_lottoball[45] );

                    dto.setLottoBall_cross( MyData.drawable_lottoball_cross );

                    dto.setLottoBall_007( MyData.drawable_lottoball[45] );
                }
            }else{
                dto.setShowWinLottoText( true );
                dto.setShowLottoBall( false );
            }

            initItemList.add(dto);
            // Counts rows on this page to drive the fading hint above.
            cnt2_for_alphaColor++ ;
        }
        // The adapter is notified only after the whole page is in initItemList.
        listViewDataAdapter.notifyDataSetChanged();
    }

    /**
     * Built with the no-argument constructor, so its messages run on the looper of the thread that
     * constructs the fragment; refreshLotto passes it to every MyHttpThread3 it starts.
     */
    final Handler progressHandler = new Handler(){
        // Shared between the start and completion messages so the completion can dismiss the
        // dialog the start opened; it stays null if the start message skipped the dialog.
        ProgressDialog pDialog ;

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg){
            if ( msg == null ){
                return ;
            }

            // Message 0 is sent before MyHttpThread3 runs and shows a blocking progress dialog,
            // unless this fragment was removed meanwhile (a rotation replaces it). Message 1 is its
            // completion callback.
            if( msg.what == 0 ){
                // MyHttpThread3 실행 직전 임
                if( getParentFragment() != null ){
                    pDialog = ProgressDialog.show(getParentFragment().getActivity(), "", "잠시만 기다려 주세요.");
                }
            }else if( msg.what == 1 ) {
                // MyHttpThread3 실행 성공 - 콜백 실행됨

                if( pDialog != null ){
                    pDialog.dismiss();
                }

                try {
                    // The payload is only logged; a null obj makes size() throw, which is caught
                    // and ignored.
                    ArrayList<String> successStrList = (ArrayList<String>) msg.obj;
                    Log.d(MyData.TAG, "SubFragment1:: progressHandler :: successStrList.size()=" + successStrList.size() + " / " + successStrList.toString());
                }catch( NullPointerException e ){
                }

                // initMyLib is called only while attached, and the cast requires the host activity
                // to be a MainActivity.
                if( getActivity() != null ){
                    ((MainActivity)getActivity()).initMyLib();
                }
                // The rebuild reads MyLib.lottoHistory, so MyLib is reinitialised first. isRunning
                // is cleared last, after the new list is printed. After a rotation or removal the
                // view is gone and its database closed, so nothing is rebuilt.
                if( getView() != null ){
                    refreshLotto_buildData();
                    refreshLotto_print();
                }

                isRunning = false ;
            }
        }
    };

    /**
     * Sums stored games with SQL sum in the background and writes the result to the total label in
     * onPostExecute on the main thread; it uses the shared database, so it must finish before
     * onDestroyView closes it.
     */
    private class myLottoTotalAsyncTask extends AsyncTask<Void, Void, Void> {
        int myLottoTotalInt ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            myLottoTotalInt = 0 ;
            Cursor myLottoCursor = database.rawQuery( "SELECT sum(gamecount) FROM " + database.TABLE_MYLOTTO );
            // sum() returns a single row, so the loop reads it once; the column is looked up by
            // the expression text.
            while( myLottoCursor.moveToNext() ) {
                myLottoTotalInt = myLottoCursor.getInt( myLottoCursor.getColumnIndex( "sum(gamecount)" ));
            }
            myLottoCursor.close();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(myLottoTotalInt>0){
                textView_myLottoTotal_sf1.setText( "(합계:"+myLottoTotalInt+")");
            }else{
                textView_myLottoTotal_sf1.setText( "");
            }
        }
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
     * Replaces this fragment with SubFragment2_2 in the parent's child container: a new instance
     * is added under its tag when none exists, otherwise the existing one is shown. Nothing
     * happens if this fragment is not found under "SubFragment1".
     */
    public void SubFragment1toSubFragment2_2(){
        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment2_2 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_2");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1 );
        Log.d(MyData.TAG, "fragment2_2=" + mySubFragment2_2 );

        if( mySubFragment1 != null ){
            if( mySubFragment2_2 == null ) {
                Fragment subfragment2_2 = new SubFragment2_2();

                FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                FragmentTransaction mTransaction = mchildFM.beginTransaction();
                // Removing rather than hiding this fragment destroys its view, which runs
                // onDestroyView and closes the database.
                mTransaction.remove( mySubFragment1 );
                mTransaction.add(R.id.child_fragment1, subfragment2_2, "SubFragment2_2");
                mTransaction.commit();
            }else{
                FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                FragmentTransaction mTransaction = mchildFM.beginTransaction();
                mTransaction.remove( mySubFragment1 );
                mTransaction.show(mySubFragment2_2) ;
                mTransaction.commit();
            }
        }
    }

    /**
     * Same swap as for SubFragment2_2, targeting the fragment kept under the tag
     * "SubFragmentQrcode".
     */
    public void SubFragment1toSubFragmentQrcode(){
        Fragment fragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment fragmentqrcode = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentQrcode");
        Log.d(MyData.TAG, "fragment1=" + fragment1 );
        Log.d(MyData.TAG, "fragmentqrcode=" + fragmentqrcode );

        if( fragment1 != null ){
            if( fragmentqrcode == null ) {
                Fragment subfragment_qrcode = new SubFragmentQrcode();

                FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                FragmentTransaction mTransaction = mchildFM.beginTransaction();
                mTransaction.remove( fragment1 );
                mTransaction.add(R.id.child_fragment1, subfragment_qrcode, "SubFragmentQrcode");
                mTransaction.commit();
            }else{
                FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                FragmentTransaction mTransaction = mchildFM.beginTransaction();
                mTransaction.remove( fragment1 );
                mTransaction.show(fragmentqrcode) ;
                mTransaction.commit();
            }
        }
    }

    /**
     * Same swap again, targeting SubFragment2_3; the check-all-wins button calls this.
     */
    public void SubFragment1toSubFragment2_3(){
        Fragment mySubFragment1 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment1");
        Fragment mySubFragment2_3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment2_3");
        Log.d(MyData.TAG, "fragment1=" + mySubFragment1 );
        Log.d(MyData.TAG, "fragment2_3=" + mySubFragment2_3 );

        if( mySubFragment1 != null ){
            if( mySubFragment2_3 == null ) {
                Fragment subfragment2_3 = new SubFragment2_3();

                FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                FragmentTransaction mTransaction = mchildFM.beginTransaction();
                mTransaction.remove( mySubFragment1 );
                mTransaction.add(R.id.child_fragment1, subfragment2_3, "SubFragment2_3");
                mTransaction.commit();
            }else{
                FragmentManager mchildFM = getParentFragment().getChildFragmentManager();
                FragmentTransaction mTransaction = mchildFM.beginTransaction();
                mTransaction.remove( mySubFragment1 );
                mTransaction.show(mySubFragment2_3) ;
                mTransaction.commit();
            }
        }
    }

}
