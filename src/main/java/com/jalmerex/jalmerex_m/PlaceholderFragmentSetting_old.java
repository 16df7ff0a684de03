package com.jalmerex.jalmerex_m;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces, and it
 * is also cast to MainActivity whenever the notification box changes.
 */
public class PlaceholderFragmentSetting_old extends Fragment {
    /**
     * Bundle key under which newInstance stores the section number and onCreate reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private OnFragmentInteractionListener mListener;
    /**
     * Section number taken from the arguments in onCreate; it stays 0 when the fragment was built
     * without arguments.
     */
    private int mNum;

    TextView textView_listPerPage_pfsetting;
    SeekBar seekBar_listPerPage_pfsetting;
    Button button_listPerPageMinus_pfsetting, button_listPerPagePlus_pfsetting;

    CheckBox checkBoxNotify;

    Button buttonBackup001_pf4, buttonRestore001_pf4;
    TextView textView_backup_pf4, textView_restore_pf4;

    MyDatabase database;
    /**
     * Shared by both AsyncTasks: each onPreExecute creates and shows a new dialog in this field,
     * and the matching onPostExecute dismisses it.
     */
    ProgressDialog mProgress;

    /**
     * Preferences file named MyData.ProjectName, opened in onCreateView; the backup serialises all
     * of its entries and the restore writes them back.
     */
    SharedPreferences prefs;
    /**
     * One editor reused for every write in this class; each put is followed by commit, which
     * writes to disk synchronously before returning.
     */
    SharedPreferences.Editor ed;

    /**
     * Row cap for every backup query; the same number is shown in the restore label, so the user
     * sees how many rows of each table a backup keeps.
     */
    final int BACKUP_MAX_ROW_PER_TABLE = MyData.MAXofSAVE;

    /**
     * Names of the files written into the Download folder; each backup overwrites files of the
     * same name. Only fileNameMain is in the format myInput03_pf4 restores.
     */
    String fileNameUrl  = "m_lottodata_url.txt";
    String fileNameRaw  = "m_lottodata_raw.txt";
    String fileNameHistory  = "m_lottodata_history.txt";
    String fileNameMain = "m_lottodata_main.txt";

    TextView textViewTermsOfService, textViewPrivacy, textViewVersion;

    /**
     * Kept public and empty because the framework re-creates fragments through this constructor
     * and then restores the arguments bundle that newInstance set.
     */
    public PlaceholderFragmentSetting_old() {
    }

    /**
     * Factory that stores the section number in the arguments bundle, so the value survives the
     * framework re-creating the fragment.
     */
    public static com.jalmerex.jalmerex_m.PlaceholderFragmentSetting_old newInstance(int sectionNumber) {
        com.jalmerex.jalmerex_m.PlaceholderFragmentSetting_old fragment = new com.jalmerex.jalmerex_m.PlaceholderFragmentSetting_old();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is built with the constructor directly instead of
        // newInstance.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreateView");
        View rootView = inflater.inflate(R.layout.placeholderfragmentsetting, container, false);

        // Uses the application context, so the preferences handle does not hold on to the
        // activity.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        checkBoxNotify = rootView.findViewById(R.id.checkBoxNotify);
        // Saves the new state and then starts or cancels the host's scheduled jobs. It also fires
        // when loadPrefs calls setChecked with a value that differs from the current one.
        checkBoxNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ed.putBoolean("prefNotify", isChecked);
                ed.commit();

                // The cast throws ClassCastException if the host activity is not a MainActivity.
                if (isChecked){
                    ((MainActivity)getActivity()).scheduleJob();
                } else {
                    ((MainActivity)getActivity()).cancelAllJobs();
                }
            }
        });

        textView_listPerPage_pfsetting = rootView.findViewById(R.id.textView_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting = rootView.findViewById(R.id.seekBar_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps seek positions to sizes in steps of 100: progress 0 gives 100, progress 4
                // gives 500. loadPrefs applies the inverse mapping.
                int num = (progress+1)*100;
                textView_listPerPage_pfsetting.setText(""+"페이지당 로또 번호 출력 개수: " + num + " 개");

                // Committed on every progress change, so dragging the bar writes the preference
                // once per step.
                ed.putInt("prefListPerPage", num);
                ed.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        button_listPerPageMinus_pfsetting = rootView.findViewById(R.id.button_listPerPageMinus_pfsetting);
        button_listPerPageMinus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SeekBar clamps progress to the range 0 to max, so pressing minus at 0, or plus
                // at max, leaves the value unchanged and fires no change.
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress()-1);
            }
        });

        button_listPerPagePlus_pfsetting = rootView.findViewById(R.id.button_listPerPagePlus_pfsetting);
        button_listPerPagePlus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress()+1);
            }
        });

        buttonBackup001_pf4 = rootView.findViewById(R.id.buttonBackup001_pf4);
        buttonBackup001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh task is built for each click because an AsyncTask instance can be
                // executed only once.
                new com.jalmerex.jalmerex_m.PlaceholderFragmentSetting_old.myAsyncTask05().execute();
            }
        });

        buttonRestore001_pf4 = rootView.findViewById(R.id.buttonRestore001_pf4);
        buttonRestore001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                // Accepts any MIME type; whether the picked file is a usable backup is decided
                // later by myInput03_pf4.
                intent = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                // Started on the activity, so the result reaches the activity's onActivityResult
                // first; this fragment's onActivityResult tests for the same request code 124.
                getActivity().startActivityForResult(Intent.createChooser(intent, "Select a file"), 124);

            }
        });

        textView_backup_pf4 = rootView.findViewById(R.id.textView_backup_pf4);
        // Lists the four backup file names with a short description of each, matching the files
        // the backup methods write.
        textView_backup_pf4.setText(""
                + fileNameUrl + " (로또번호 QR코드 url)" + "\n"
                + fileNameRaw + " (로또번호 text)" + "\n"
                + fileNameHistory + " (역대당첨번호 text)" + "\n"
                + fileNameMain + " (복원용 파일)" + "\n"
                + "Download 폴더에 백업" + " + 외부 백업" );

        textView_restore_pf4 = rootView.findViewById(R.id.textView_restore_pf4);
        // Tells the user that a restore replaces the existing rows and that at most
        // BACKUP_MAX_ROW_PER_TABLE rows per table are kept.
        textView_restore_pf4.setText(""
                + "복원 대상 파일: " + fileNameMain + "\n"
                + "(기존 데이터 삭제됨)" + "\n"
                + "(테이블당 최대 " + BACKUP_MAX_ROW_PER_TABLE + " 줄까지 백업 및 복원가능)" );

        textViewTermsOfService = rootView.findViewById(R.id.textViewTermsOfService);
        // Html.fromHtml turns the font tags into coloured spans and the anchors into URL spans
        // inside the displayed text.
        textViewTermsOfService.setText(Html.fromHtml("* 앱 사용 안내 *" + "<br>"
                + "<font COLOR='RED'>" + "이 앱은 로또 당첨을 보장하지 않습니다." + "</font>" + "<br>"
                + "<font COLOR='RED'>" + "로또 결과의 책임은 구매자에게 있습니다." + "</font>" + "<br>"
                + "이 앱은 부정확할 수 있으며, 오류가 있을 수 있습니다." + "<br>"
                + "이 앱을 사용하는 것은 위 내용에 동의한 것으로 간주합니다." + "<br>"
                + "<br>"
                + "<a href=\"" + "https://manual.example/52" + "\">" + "매뉴얼(사용설명서)" + "</a>"
                + "<br>"
                + "<br>"
                + "<a href=\"" + "http://app.example" + "\">"  + "http://app.example" + "</a>"
                + "<br>"));
        textViewTermsOfService.setClickable(true);
        // Without a LinkMovementMethod the anchors are drawn as links but tapping them does
        // nothing.
        textViewTermsOfService.setMovementMethod(LinkMovementMethod.getInstance());

        textViewPrivacy = rootView.findViewById(R.id.textViewPrivacy);
        textViewPrivacy.setText(Html.fromHtml("<a href=\"" + "http://www.app.example/privacy/privacy2017.html" + "\">" + "개인정보처리방침" + "</a>"));
        textViewPrivacy.setClickable(true);
        textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        // app label, version name and build date
        PackageManager packageManager = getActivity().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // label falls back to "(unknown)"
        }
        // The label is a CharSequence and is cast to String; when the package lookup failed, the
        // text "(unknown)" is used instead.
        String appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        String versionName;
        try {
            // If the package lookup fails, versionName becomes an empty string, so the label reads
            // with an empty version after the "v".
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        // Formats a fixed epoch-millisecond constant in the device's default time zone, so the
        // shown date stays the same from run to run.
        String buildDate = new SimpleDateFormat("yyyy.MM.dd").format(1645729892142L);
        textViewVersion = rootView.findViewById(R.id.textViewVersion);
        textViewVersion.setText(appName + " v" + versionName + " (" + buildDate + ")");

        // A new MyDatabase is created each time the view is built. open() only affects the log
        // line; later queries run either way.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        // Runs after the listeners are attached, so restoring the stored values also refreshes the
        // page-size label and can schedule or cancel jobs.
        loadPrefs();

        return rootView;
    }

    /**
     * Pushes the stored values into the controls and then writes them back, so defaults that were
     * never saved become stored values.
     */
    public void loadPrefs() {
        boolean prefNotify = prefs.getBoolean("prefNotify", false);
        checkBoxNotify.setChecked(prefNotify);

        // Defaults to 100 when unset. For a stored value of 300 the bar is set to progress 300/100
        // - 1 = 2, which onProgressChanged maps back to 300.
        int prefListPerPage = prefs.getInt("prefListPerPage", 100);
        seekBar_listPerPage_pfsetting.setProgress(prefListPerPage / 100 - 1);

        // Writes the values back even when they came from the defaults; each put is committed
        // separately.
        ed.putBoolean("prefNotify", prefNotify);
        ed.commit();
        ed.putInt("prefListPerPage", prefListPerPage);
        ed.commit();
    }

    /**
     * Forwards the Uri to the host only while the fragment is attached, because mListener is null
     * before onAttach and after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the callback
        // interface, instead of failing later at the first callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer refers to the old activity.
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDestroyView");
        // Pairs with the open in onCreateView; each created view opens its own MyDatabase and
        // closes it here.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDestroy");
    }

    /**
     * Runs the whole backup on the calling thread, including the toasts and the share intent;
     * myBackup05_pf4 writes the same files but returns the result so the UI part can run
     * separately.
     */
    public void myBackup_pf4(){
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // When the Download folder is not writable, only a toast is shown and no file is written.
        if(root.canWrite()) {

            String tmpStr = "";
            String tmpStr02 = "";
            // These header lines must match exactly the strings myInput03_pf4 compares each line
            // against, or the restore will not recognise the sections.
            final String[] HEAD = { "SharedPreferences:", "mylotto:" };

            String dataStr = HEAD[0] + "\r\n";

            // Every preference entry is logged, and then the whole map is turned into a
            // single-line JSON object with one member per preference key.
            Map<String,?> keys = prefs.getAll();
            for(Map.Entry<String,?> entry : keys.entrySet()){
                Log.d(MyData.TAG,entry.getKey() + ": " +
                        entry.getValue().toString());
            }

            JSONObject jobj = new JSONObject(keys);
            String str = jobj.toString();
            Log.d(MyData.TAG, "str= " + str);
            dataStr += str + "\r\n\r\n";


            ArrayList<Uri> uris = new ArrayList<Uri>();
            ArrayList<String> urisNames = new ArrayList<String>();

            Cursor cursor = null;
            Cursor historyCursor = null;
            Cursor dataCursor = null;
            String selectQuery = null;
            FileOutputStream stream = null;
            File fout = null;
            Uri uri = null;

            // Orders by no descending, so the LIMIT keeps the newest BACKUP_MAX_ROW_PER_TABLE
            // rows.
            selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;

            cursor = database.rawQuery(selectQuery);

            // The url and raw files are written only when the lotto table has at least one row; an
            // empty table skips both.
            if (cursor.getCount() > 0) {
                // Url
                tmpStr = "";
                while (cursor.moveToNext()) {
                    // Writes one stored url per line, newest row first.
                    tmpStr += cursor.getString(cursor.getColumnIndex("url")) + "\r\n";
                }
                tmpStr += "\r\n\r\n";

                fout = new File(root.getAbsolutePath(), fileNameUrl);

                stream = null;
                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Returning here skips every later file and the share intent; files written
                    // earlier stay in the folder.
                    return;
                }
                try {
                    stream.write(tmpStr.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Builds a content Uri through the FileProvider authority packageName +
                // ".provider", which must match a provider the app declares, so other apps can
                // read the file.
                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

                // Raw
                cursor.moveToPosition(-1); //Set cursor to beginning of the table
                tmpStr = "";
                while (cursor.moveToNext()) {
                    // Each row starts with a "no:" line, followed by one line per matched game;
                    // this header shape is also what myInput02_pf4 accepts as a round header.
                    tmpStr += cursor.getString(cursor.getColumnIndex("no")) + ":" + "\r\n";
                    tmpStr02 = cursor.getString(cursor.getColumnIndex("url"));
                    Pattern p = Pattern.compile(MyData.MyRegx);
                    Matcher m = p.matcher(tmpStr02);
                    while (m.find()) {
                        for (int i=3; i<=7; i++) {
                            // Takes characters 1 to 12 of each group in pairs, so a group
                            // "m010203040506" becomes "01,02,03,04,05,06"; the leading character
                            // of the group is dropped.
                            tmpStr = tmpStr + String.format("%s,%s,%s,%s,%s,%s", m.group(i).substring(1,3), m.group(i).substring(3,5), m.group(i).substring(5,7), m.group(i).substring(7,9), m.group(i).substring(9,11), m.group(i).substring(11,13)) + "\r\n";
                        }
                    }
                }
                tmpStr += "\r\n\r\n";

                fout = new File(root.getAbsolutePath(), fileNameRaw);

                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    stream.write(tmpStr.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

            }

            // History
            selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;

            historyCursor = database.rawQuery(selectQuery);

            // The history file is written only when the history table has rows.
            if (historyCursor.getCount() > 0) {
                tmpStr = "";
                while (historyCursor.moveToNext()) {
                    // One line per draw, such as no 7 with numbers 1 to 7 giving "   7.
                    // 01,02,03,04,05,06/07"; the seventh number is set off by a slash.
                    tmpStr02 = String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", historyCursor.getInt(historyCursor.getColumnIndex("no")), historyCursor.getInt(historyCursor.getColumnIndex("num1")), historyCursor.getInt(historyCursor.getColumnIndex("num2")), historyCursor.getInt(historyCursor.getColumnIndex("num3")), historyCursor.getInt(historyCursor.getColumnIndex("num4")), historyCursor.getInt(historyCursor.getColumnIndex("num5")), historyCursor.getInt(historyCursor.getColumnIndex("num6")), historyCursor.getInt(historyCursor.getColumnIndex("num7")));
                    tmpStr += tmpStr02;
                }
                tmpStr += "\r\n\r\n";

                fout = new File(root.getAbsolutePath(), fileNameHistory);

                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    stream.write(tmpStr.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

            }

            // Main (restore file)
            selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;

            dataCursor = database.rawQuery(selectQuery);

            // The "mylotto:" section is added only when rows exist; otherwise the main file holds
            // just the preferences section.
            if (dataCursor.getCount() > 0) {
                tmpStr02 = "";
                while (dataCursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("no", dataCursor.getInt(dataCursor.getColumnIndex("no")));
                        jsonObject.put("gamecount", dataCursor.getInt(dataCursor.getColumnIndex("gamecount")));
                        jsonObject.put("url", dataCursor.getString(dataCursor.getColumnIndex("url")));
                        // One JSON object per line with the keys no, gamecount and url, which are
                        // the exact keys myInput03_pf4 reads back.
                        tmpStr02 += jsonObject.toString() + "\r\n";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                dataStr += HEAD[1] + "\r\n";
                dataStr += tmpStr02 + "\r\n\r\n";
            }

            // The main file is written even when the lotto table is empty, so a restore from it
            // can still bring back the preferences.
            if (true) {
                fout = new File(root.getAbsolutePath(), fileNameMain);

                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    stream.write(dataStr.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

            }

            // if uris is empty it would be an empty String[] array
            if (!uris.isEmpty()) {

                // Copies the path list into an array because MediaScannerConnection.scanFile takes
                // a String array.
                String [] tmpStrArray02 = new String[urisNames.size()];
                for (int j=0; j< urisNames.size(); j++){
                    tmpStrArray02[j] = urisNames.get(j);
                }

                // Passing null MIME types lets the scanner infer the types from the file names; no
                // completion callback is used.
                MediaScannerConnection.scanFile(getActivity().getApplicationContext(),
                        tmpStrArray02,
                        null,
                        null
                );

                Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)=" + Arrays.toString(tmpStrArray02));

                // Show a toast
                Toast.makeText(getActivity(), "Download 디렉토리에 저장되었습니다." + "\n" + "네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();

                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // Grants the receiving app read access to the content Uris; without this flag it
                // could not open the files.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(shareIntent);

            } else {
                Toast.makeText(getActivity(), "백업할 데이터가 없습니다." , Toast.LENGTH_SHORT).show();
            }

            // All three cursors are closed only on this path; they are not closed on the early
            // returns above.
            cursor.close();
            cursor = null;
            historyCursor.close();
            dataCursor.close();

        } else {
            // show a toast
            Toast.makeText(getActivity(), "외부 메모리에 접근할 수 없습니다." , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Carries a backup result from the worker thread to the UI thread. The two lists are parallel:
     * index j of uris is the content Uri of the file whose path is at index j of urisNames.
     */
    public class BackupFiles{
        ArrayList<Uri> uris;
        ArrayList<String> urisNames;
        public BackupFiles(ArrayList<Uri> uris, ArrayList<String> urisNames){
            this.uris = uris;
            this.urisNames =urisNames;
        }
    }

    /**
     * Builds the same files as myBackup_pf4 but is called from myAsyncTask05.doInBackground:
     * toasts are posted to the UI thread, and scanning and sharing are left to
     * myBackup05_postExcute. Returns null when nothing was written or the folder is not writable.
     */
    public BackupFiles myBackup05_pf4() {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.d(MyData.TAG, "root.toString()=" + root.toString());
        if(root.canWrite()) {

            String tmpStr02 = "";
            final String[] HEAD = { "SharedPreferences:", "mylotto:" };

            // Each output file gets its own builder, so the rows are appended instead of
            // rebuilding a string for every row.
            StringBuilder historySB = new StringBuilder();
            StringBuilder urlSB = new StringBuilder();
            StringBuilder rawSB = new StringBuilder();
            StringBuilder dataSB = new StringBuilder();

            // The main file always starts with the preferences header and the JSON line, even when
            // both tables are empty.
            dataSB.append(HEAD[0] + "\r\n");

            Map<String,?> keys = prefs.getAll();
            for(Map.Entry<String,?> entry : keys.entrySet()){
                Log.d(MyData.TAG,entry.getKey() + ": " +
                        entry.getValue().toString());
            }

            JSONObject jobj = new JSONObject(keys);
            String str = jobj.toString();
            Log.d(MyData.TAG, "str= " + str);
            dataSB.append(str + "\r\n\r\n");

            ArrayList<Uri> uris = new ArrayList<Uri>();
            ArrayList<String> urisNames = new ArrayList<String>();

            Cursor cursor = null;
            Cursor historyCursor = null;
            Cursor dataCursor = null;
            String selectQuery = null;
            FileOutputStream stream = null;
            File fout = null;
            Uri uri = null;

            selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;

            cursor = database.rawQuery(selectQuery);

            if (cursor.getCount() > 0) {
                // Url
                while (cursor.moveToNext()) {
                    // Same layout as in myBackup_pf4: one url per line, newest row first.
                    urlSB.append(cursor.getString(cursor.getColumnIndex("url")) + "\r\n");
                }
                urlSB.append("\r\n\r\n");

                fout = new File(root.getAbsolutePath(), fileNameUrl);

                stream = null;
                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A null return makes myAsyncTask05 skip scanning and sharing; files written
                    // before this point stay in the folder.
                    return null;
                }
                try {
                    stream.write(urlSB.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

                // Raw
                cursor.moveToPosition(-1); //Set cursor to beginning of the table
                while (cursor.moveToNext()) {
                    rawSB.append(cursor.getString(cursor.getColumnIndex("no")) + ":" + "\r\n");
                    tmpStr02 = cursor.getString(cursor.getColumnIndex("url"));
                    // The pattern is compiled again for each row; the groups 3 to 7 and the
                    // two-character slices match myBackup_pf4, so both variants write identical
                    // raw files.
                    Pattern p = Pattern.compile(MyData.MyRegx);
                    Matcher m = p.matcher(tmpStr02);
                    while (m.find()) {
                        for (int i=3; i<=7; i++) {
                            rawSB.append(String.format("%s,%s,%s,%s,%s,%s", m.group(i).substring(1,3), m.group(i).substring(3,5), m.group(i).substring(5,7), m.group(i).substring(7,9), m.group(i).substring(9,11), m.group(i).substring(11,13)) + "\r\n");
                        }
                    }
                }
                rawSB.append(("\r\n\r\n"));

                fout = new File(root.getAbsolutePath(), fileNameRaw);

                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    stream.write(rawSB.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

            }

            // History
            selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;

            historyCursor = database.rawQuery(selectQuery);

            if (historyCursor.getCount() > 0) {
                while (historyCursor.moveToNext()) {
                    // Same line format as the history file written by myBackup_pf4.
                    historySB.append(String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", historyCursor.getInt(historyCursor.getColumnIndex("no")), historyCursor.getInt(historyCursor.getColumnIndex("num1")), historyCursor.getInt(historyCursor.getColumnIndex("num2")), historyCursor.getInt(historyCursor.getColumnIndex("num3")), historyCursor.getInt(historyCursor.getColumnIndex("num4")), historyCursor.getInt(historyCursor.getColumnIndex("num5")), historyCursor.getInt(historyCursor.getColumnIndex("num6")), historyCursor.getInt(historyCursor.getColumnIndex("num7"))));
                }
                historySB.append("\r\n\r\n");

                fout = new File(root.getAbsolutePath(), fileNameHistory);

                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    stream.write(historySB.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

            }

            // Main (restore file)
            selectQuery = "SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE;

            dataCursor = database.rawQuery(selectQuery);

            if (dataCursor.getCount() > 0) {
                // Here the "mylotto:" header is appended before the rows; the resulting file
                // content is the same as in myBackup_pf4.
                dataSB.append(HEAD[1] + "\r\n");
                while (dataCursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("no", dataCursor.getInt(dataCursor.getColumnIndex("no")));
                        jsonObject.put("gamecount", dataCursor.getInt(dataCursor.getColumnIndex("gamecount")));
                        jsonObject.put("url", dataCursor.getString(dataCursor.getColumnIndex("url")));
                        dataSB.append(jsonObject.toString() + "\r\n");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The trailing blank lines come back as empty lines in myInput03_pf4, fail the
                // JSON parse there and are skipped.
                dataSB.append(("\r\n\r\n"));
            }

            // Written whatever the row counts were, so a successful call always ends with at least
            // the main file in the lists.
            if (true) {
                fout = new File(root.getAbsolutePath(), fileNameMain);

                try {
                    stream = new FileOutputStream(fout);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    stream.write(dataSB.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        fout);
                uris.add(uri);
                urisNames.add(fout.toString());

            }

            cursor.close();
            cursor = null;
            historyCursor.close();
            dataCursor.close();

            // Hands both lists to myAsyncTask05, which passes them to myBackup05_postExcute on the
            // UI thread.
            if (!uris.isEmpty()) {
                return new BackupFiles(uris, urisNames);
            } else {
                // This runs on the task's worker thread, so the toast is posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "백업할 데이터가 없습니다." , Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }

        } else {
            // show a toast, on the UI thread
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "외부 메모리에 접근할 수 없습니다." , Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    /**
     * Runs on the UI thread after the backup, and backupFiles must not be null. It registers the
     * files with the media scanner so they show up in file browsers, then offers them to other
     * apps through a send intent.
     */
    public void myBackup05_postExcute(BackupFiles backupFiles) {
        ArrayList<Uri> uris = backupFiles.uris;
        ArrayList<String> urisNames = backupFiles.urisNames;

        // Copies the paths into an array for scanFile, in the same order as the Uris.
        String [] tmpStrArray02 = new String[urisNames.size()];
        for (int j=0; j< urisNames.size(); j++){
            tmpStrArray02[j] = urisNames.get(j);
        }

        MediaScannerConnection.scanFile(getActivity().getApplicationContext(),
                tmpStrArray02,
                null,
                null
        );

        Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)=" + Arrays.toString(tmpStrArray02));

        // Show a toast
        Toast.makeText(getActivity(), "Download 디렉토리에 저장되었습니다." + "\n" + "네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();

        // ACTION_SEND_MULTIPLE with EXTRA_STREAM carrying all the content Uris lets the user pick
        // one app that receives every backup file at once.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(shareIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onActivityResult---- / requestCode=" + requestCode);
        // Only the restore chooser's request code 124 with a successful result starts a restore;
        // cancelling the chooser does nothing.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Log.d(MyData.TAG, "data.getData().toString()=" + data.getData().toString());
            Log.d(MyData.TAG, "uri.getPath()=" + uri.getPath());

            // The restore runs off the UI thread in myAsyncTask02, which shows a progress dialog
            // and reloads the preferences when it finishes.
            new com.jalmerex.jalmerex_m.PlaceholderFragmentSetting_old.myAsyncTask02().execute(uri);

        }
    }

    /**
     * Reads the whole text behind the Uri with every line ending turned into "\n". On an
     * IOException it returns whatever was read before the failure, possibly an empty string.
     */
    private String readTextFile(Uri uri){
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Rebuilds the lotto table from loose text. The Uri is read twice, first to count lines so the
     * last line can flush the final round, then to parse; each run of up to five games becomes one
     * url tagged with a round number. The table is replaced only when at least one url results.
     */
    public void myInput02_pf4(Uri uri){
        ArrayList<String> lottoList = new ArrayList<String>();
        ArrayList<String> tagList = new ArrayList<String>();
        int roundMax;
        int tmpRound;
        BufferedReader buffreader = null;

        // determine roundMax from the weeks elapsed since the first round
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar roundStartTime = Calendar.getInstance();
        try {
            roundStartTime.setTime(formatter.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            // If the start date cannot be parsed, the calendar keeps the current time, so the
            // elapsed time is about zero and roundMax becomes 2.
            e.printStackTrace();
        }
        long different = System.currentTimeMillis() - roundStartTime.getTimeInMillis();
        // Divides by the 604,800,000 ms in a week and drops the fraction: 100.9 elapsed weeks
        // count as 100, so roundMax becomes 102.
        long elapsedWeeks = different / (1000L * 60 * 60 * 24 * 7);
        roundMax = (int) (elapsedWeeks + 2);

        // count the lines of the file
        int totalLines = 0;
        // The first pass only counts lines; the count lets the parsing pass recognise its last
        // line and flush a round of fewer than five games.
        try {
            buffreader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            while (buffreader.readLine() != null) {
                totalLines = totalLines + 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // parse the lines into urls
        buffreader = null;
        try {
            buffreader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            String line = "";
            int readLines = 0;
            // Games seen before any round header are stored under roundMax.
            int roundNo = roundMax;
            int nextRoundNo = roundMax;
            int gameCount = 0, gameCountManual = 0;

            while ((line = buffreader.readLine()) != null) {
                readLines = readLines + 1;

                // Removes line breaks, every complete <...> tag, and then everything up to and
                // including the first remaining '>'. This leaves only the visible text of a pasted
                // web line. "&nbsp;" and "&amp;" are deleted outright rather than turned into
                // characters.
                line = line.replaceAll("(\\r\\n|\\n|\\r)","").replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>", "");
                line = line.replaceAll("&nbsp;", "");
                line = line.replaceAll("&amp;", "");
                line = line.replaceAll("\u00A0","");
                line = line.trim();

                // Lines that already match MyData.MyRegx are kept whole as ready urls and do not
                // count toward any round.
                if (line.matches(MyData.MyRegx)) {
                    tagList.add(line);
                } else if (line.matches("^(\\d+):")) {
                    Pattern pRound = Pattern.compile("^(\\d+):");
                    Matcher mRound = pRound.matcher(line);
                    while (mRound.find()) {
                        tmpRound = Integer.parseInt(mRound.group(1));
                        // Headers outside 1 to roundMax are ignored, so later games keep counting
                        // toward the current round.
                        if (1 <= tmpRound && tmpRound <= roundMax) {
                            nextRoundNo = tmpRound;
                            // Setting gameCount to 5 makes the check at the end of this pass treat
                            // the round as finished under the number before the header and reset
                            // the counters, so games after a header start fresh under the new
                            // number.
                            gameCount = 5;
                        }
                    }
                } else {
                    // parse
                    String [] tmpStr02 = line.split("\\D+");

                    // Lines with fewer than six numbers are ignored; when there are more, only the
                    // first six are used.
                    if (tmpStr02.length >= 6) {
                        int [] tmpInt01 = new int[]{0, 0, 0, 0, 0, 0};
                        for (int i=0; i<tmpInt01.length; i++) {
                            try {
                                // A piece that does not parse, such as the empty leading piece,
                                // becomes 0, which later fails the 1 to 45 range check.
                                tmpInt01[i] = Integer.parseInt(tmpStr02[i]);
                            } catch (NumberFormatException e) {
                                tmpInt01[i] = 0;
                            }
                        }
                        // Sorting makes the order of numbers on the line irrelevant and fixes the
                        // order of the stored game string.
                        Arrays.sort(tmpInt01);

                        // A game is accepted only with six distinct numbers, each from 1 to 45.
                        boolean isAutoChk = true;
                        for (int i=0; i<tmpInt01.length; i++) {
                            if (tmpInt01[i]<1 || 45<tmpInt01[i]) {
                                isAutoChk = false;
                            }
                        }
                        for (int i=0; i<tmpInt01.length-1; i++) {
                            for (int j=i+1; j<tmpInt01.length; j++) {
                                if (tmpInt01[i] == tmpInt01[j]) {
                                    isAutoChk = false;
                                }
                            }
                        }

                        if (isAutoChk) {
                            // The sorted example 3,7,12,19,22,45 becomes "m030712192245": an "m"
                            // followed by six two-digit numbers.
                            lottoList.add(String.format("m%02d%02d%02d%02d%02d%02d", tmpInt01[0], tmpInt01[1], tmpInt01[2], tmpInt01[3], tmpInt01[4], tmpInt01[5]));
                            gameCount = gameCount + 1;
                        } else if (tmpInt01[0]==0 && tmpInt01[1]==0 && tmpInt01[2]==0 && tmpInt01[3]==0 && tmpInt01[4]==0 && tmpInt01[5]==0) {
                            // empty manual game
                            lottoList.add(String.format("n%02d%02d%02d%02d%02d%02d", tmpInt01[0], tmpInt01[1], tmpInt01[2], tmpInt01[3], tmpInt01[4], tmpInt01[5]));
                            gameCount = gameCount + 1;
                            gameCountManual = gameCountManual + 1;
                        }
                    }
                }

                // A round is flushed at the last line of the file, after five counted games, or
                // when a valid header forced gameCount to 5.
                if (readLines == totalLines || gameCount == 5) {
                    // A round made only of blank games is skipped: three blank lines give
                    // gameCountManual 3, which is not less than gameCount 3.
                    if (lottoList.size() > 0 && gameCount > 0 && gameCountManual < gameCount) {
                        // fill up to five games with blank lines
                        for (int k = lottoList.size(); k < 5; k++) {
                            lottoList.add("n000000000000");
                        }

                        // The url joins the round number padded to four digits (5 becomes "0005"),
                        // the five game strings and a fixed trailing suffix.
                        tagList.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", roundNo) + lottoList.get(0) + lottoList.get(1) + lottoList.get(2) + lottoList.get(3) + lottoList.get(4) + "9999999999");
                    }

                    // reset before adding another round or ending
                    lottoList.clear();
                    gameCount = 0;
                    gameCountManual = 0;
                    // Moves on to the number from the last valid header; without a new header,
                    // consecutive groups of five games share the same round number.
                    roundNo = nextRoundNo;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (tagList.size() > 0) {
            // The delete runs before the transaction begins, so it stays in effect even when the
            // inserts below fail and are rolled back.
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
            database.db.beginTransaction();
            try {
                // "insert or ignore" skips a row that hits a constraint conflict instead of
                // aborting the batch.
                String insertQuery = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) " + "values (?,?,?)";
                for (int i = 0; i < tagList.size(); i++) {
                    Pattern p = Pattern.compile(MyData.MyRegx);
                    Matcher m = p.matcher(tagList.get(i));
                    while (m.find()) {
                        // Group 0 is the whole matched url, which is stored as-is; group 2 is
                        // parsed as the row's no.
                        String group_001 = m.group(0);
                        String group_002 = m.group(2);
                        int gameCount = 0;
                        for (int j = 3; j <= 7; j++) {
                            // Counts the games whose first character is m, s or q; a url with none
                            // of these is not inserted.
                            String strmode = m.group(j).substring(0, 1);
                            if (strmode.equals("m") || strmode.equals("s") || strmode.equals("q")) {
                                gameCount = gameCount + 1;
                            }
                        }
                        if (gameCount > 0) {
                            // The statement is compiled again for every matched url, and each
                            // insert runs inside the open transaction.
                            SQLiteStatement statement = database.db.compileStatement(insertQuery);
                            // A group 2 that does not parse as a long throws, lands in the catch
                            // below and ends the transaction without marking it successful, so the
                            // inserts made so far are rolled back.
                            statement.bindLong(1, Long.parseLong(group_002));
                            statement.bindLong(2, gameCount);
                            statement.bindString(3, group_001);
                            statement.executeInsert();
                        }
                    }
                }
                database.db.setTransactionSuccessful();
            } catch (Exception ex) {
                Log.d(MyData.TAG, "Exception in insert", ex);
            } finally {
                database.db.endTransaction();
            }
        }
    }

    /**
     * Restores the main backup file. A "SharedPreferences:" line starts the preferences section, a
     * "mylotto:" line starts the rows section, and every other line is parsed as one JSON object.
     * Lines before the first header are ignored. Returns whether the file was read as a backup.
     */
    public boolean myInput03_pf4(Uri uri){
        // Restore
        BufferedReader reader = null;

        // All rows of TABLE_MYLOTTO are deleted at the "SharedPreferences:" header, inside the
        // transaction, so a backup without a "mylotto:" section leaves the table empty, and a
        // file that cannot be read, or has no header, leaves it as it was.
        String [] HEAD = { "SharedPreferences:", "mylotto:" };

        // Opening the transaction before reading lets the delete and all the inserts take effect
        // together.
        database.db.beginTransaction();

        try {
            reader = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            String line = "";
            // -1 means no header has been seen yet; lines before the first header are not parsed
            // at all.
            int step = -1;

            while ((line = reader.readLine()) != null) {
                // Compared with equals, so the header line must match exactly; readLine already
                // strips "\r\n", so files with Windows line endings still match.
                if (line.equals(HEAD[0])) {
                    step = 0;
                    // clear
                    database.execSQL("delete from "+ MyDatabase.TABLE_MYLOTTO);
                }
                else if (line.equals(HEAD[1])) { step = 1; }
                else {
                    // Each line in the preferences section is parsed as a JSON object; the blank
                    // lines the backup writes between sections fail the parse and are skipped.
                    if (step == 0) {
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(line);
                            Log.d(MyData.TAG, "obj2.toString() = " + jObj.toString());
                            Iterator<String> iter = jObj.keys();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                Object value = jObj.get(key);

                                // Each value is stored under its key with the put method that
                                // matches its runtime type, and the editor commits after every
                                // key.
                                if (value instanceof Boolean) {
                                    ed.putBoolean(key, (Boolean) value);
                                    ed.commit();
                                } else if (value instanceof String) {
                                    ed.putString(key, value.toString());
                                    ed.commit();
                                } else if (value instanceof Integer) {
                                    ed.putInt(key, (Integer) value);
                                    ed.commit();
                                } else if (value instanceof Float) {
                                    ed.putFloat(key, (Float) value);
                                    ed.commit();
                                } else if (value instanceof Long) {
                                    ed.putLong(key, (Long) value);
                                    ed.commit();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (step == 1) {
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(line);
                            // A plain insert is used here, unlike the "insert or ignore" in
                            // myInput02_pf4.
                            String insertQuery = "insert into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) " + "values (?,?,?)";
                            SQLiteStatement statement = database.db.compileStatement(insertQuery);
                            // A line missing no, gamecount or url throws JSONException, so only
                            // that row is skipped.
                            statement.bindLong(1, jObj.getInt("no") );
                            statement.bindLong(2, jObj.getInt("gamecount") );
                            statement.bindString(3, jObj.getString("url"));
                            statement.executeInsert();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            try {
                // Marks the transaction successful so endTransaction commits the delete and all
                // the inserts.
                database.db.setTransactionSuccessful();
            } catch (Exception ex) {
                Log.d(MyData.TAG, "Exception in insert", ex);
            } finally {
                database.db.endTransaction();
            }
            // Reports success when at least one header line was seen, even if every JSON line
            // inside the sections failed to parse.
            return step != -1;
        } catch (IOException e) {
            e.printStackTrace();
            // Ends the transaction without marking it successful, so a read failure rolls back any
            // delete or insert made so far.
            database.db.endTransaction();
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void myRefresh() {
    }

    /**
     * Restore task: takes the picked Uri, runs myInput03_pf4 on a worker thread and reports the
     * outcome on the UI thread.
     */
    class myAsyncTask02 extends AsyncTask<Uri, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            // Set progressdialog title
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 복원");
            // Set progressdialog message
            mProgress.setMessage("잠시만 기다리세요.");
            // The dialog cannot be dismissed by the user, so it stays on screen until
            // onPostExecute closes it.
            mProgress.setCancelable(false);
            // Show progressdialog
            mProgress.show();
        }

        @Override
        protected Boolean doInBackground(Uri... v){
            // Only the first Uri passed to execute is restored.
            return myInput03_pf4(v[0]);
        }

        @Override
        protected void onPostExecute(Boolean v) {
            super.onPostExecute(v);

            // Reloads the controls from the restored preferences; if the restored notify value
            // differs from the box, the checkbox listener also schedules or cancels jobs.
            loadPrefs();

            // The toast reports success or failure from the boolean returned by myInput03_pf4.
            Toast.makeText(getActivity(), v ? "데이터 복원 완료" : "데이터 복원 실패", Toast.LENGTH_SHORT).show();

            // Close progressdialog
            mProgress.dismiss();
        }
    }

    /**
     * Backup task: runs myBackup05_pf4 on a worker thread and, on the UI thread, scans and shares
     * the files when a result came back.
     */
    class myAsyncTask05 extends AsyncTask<Void, Void, Void> {
        /**
         * Set in doInBackground and read in onPostExecute; null means nothing is to be shared.
         */
        BackupFiles backupFiles;

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            // Set progressdialog title
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 백업");
            // Set progressdialog message
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            // Show progressdialog
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Void... v){
            // The toasts for the failure cases are posted by myBackup05_pf4 itself, so this step
            // only stores the result.
            backupFiles = myBackup05_pf4();

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // Close progressdialog
            mProgress.dismiss();

            // On null there is nothing to scan or share; the reason was already shown by a toast
            // from the worker.
            if (backupFiles != null) {
                myBackup05_postExcute(backupFiles);
            }
        }
    }

    /**
     * Callback the host activity must implement; onButtonPressed passes a Uri to it while the
     * fragment is attached.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
