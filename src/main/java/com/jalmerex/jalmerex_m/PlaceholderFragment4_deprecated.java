/*
 * Presents a settings screen whose three checkboxes write flags to shared preferences and whose
 * two buttons back up and restore the stored game rows. Backup reads every preference and up to
 * BACKUP_MAX_ROW_PER_TABLE rows from the games and history tables, writes text files to the public
 * Downloads folder, and offers them through a share intent. Restore opens a file picker; the
 * picked Uri reaches onActivityResult, which runs myInput03_pf4 on myAsyncTask02 to rebuild the
 * preferences and the games table from a main backup file. myInput01_pf4 and myInput02_pf4 instead
 * parse free text into groups of up to five six-number games under week headers. The prefs, ed and
 * database fields are set up in onCreateView and shared by all of these paths, and database is
 * closed again in onDestroyView.
 */
package com.jalmerex.jalmerex_m;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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

public class PlaceholderFragment4_deprecated extends Fragment {
    /**
     * Bundle key that newInstance writes and onCreate reads back into mNum.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    TextView textView_backup_pf4, textView_restore_pf4, textViewPrivacy, textViewVersion;
    Button buttonBackup001_pf4, buttonRestore001_pf4;
    /**
     * Both are assigned in onCreateView, so loadPrefs, the checkbox listeners and the restore code
     * must not run before a view has been created.
     */
    SharedPreferences prefs;
    /**
     * One shared editor; every put in this class is followed by commit, which writes synchronously
     * before the next step runs.
     */
    SharedPreferences.Editor ed;
    /**
     * Shared by both task classes: each onPreExecute replaces it with a new dialog, and each
     * onPostExecute dismisses whatever dialog it holds at that moment.
     */
    ProgressDialog mProgress;
    /**
     * Opened in onCreateView and closed in onDestroyView, so backup and restore only work while
     * the view exists.
     */
    MyDatabase database;
    /**
     * Used as the LIMIT of each backup query, so each table contributes at most this many rows,
     * newest first.
     */
    final int BACKUP_MAX_ROW_PER_TABLE = MyData.MAXofSAVE;

    CheckBox checkBoxNotify, checkBoxOMRslipSmall, checkBoxQRcode;

    private int mNum;
    /**
     * Packs the section number into the arguments Bundle instead of a constructor parameter, so it
     * survives the framework recreating the fragment.
     */
    public static PlaceholderFragment4_deprecated newInstance(int num) {
        PlaceholderFragment4_deprecated fragment = new PlaceholderFragment4_deprecated();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, num);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * state lives in the arguments set by newInstance.
     */
    public PlaceholderFragment4_deprecated() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mNum keeps its default of 0.
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragment4::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragment4::onCreateView");

        View view = inflater.inflate(R.layout.fragment_placeholder_fragment4_deprecated, container, false);

        // Uses the application context, so the same preference file is shared with every other
        // component that opens MyData.ProjectName privately.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        checkBoxNotify = (CheckBox)view.findViewById(R.id.checkBoxNotify);
        // Registered before loadPrefs runs, so when loadPrefs changes this box's checked state the
        // listener fires and starts or stops MyService too.
        checkBoxNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean tmpChecked;

                // The flag is committed before the service call, so the service sees the new value
                // if it reads the preference on start.
                ed.putBoolean("prefNotify", isChecked); ed.commit();
                tmpChecked = isChecked;
                if (tmpChecked) {
                    // Each check sends a start request to MyService; unchecking sends a stop
                    // request through the same application context.
                    getActivity().getApplicationContext().startService(new Intent(getActivity().getApplicationContext(), MyService.class));
                }
                else {
                    getActivity().getApplicationContext().stopService(new Intent(getActivity().getApplicationContext(), MyService.class));
                }
            }
        });

        checkBoxOMRslipSmall = (CheckBox)view.findViewById(R.id.checkBoxOMRslipSmall);
        checkBoxOMRslipSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only persists the flag; nothing on this screen reacts to it.
                ed.putBoolean("prefOMRslipSmall", isChecked); ed.commit();
            }
        });

        checkBoxQRcode = (CheckBox)view.findViewById(R.id.checkBoxQRcode);
        checkBoxQRcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only persists the flag, as with the box above.
                ed.putBoolean("prefQRcode", isChecked); ed.commit();
            }
        });

        buttonBackup001_pf4 = (Button) view.findViewById(R.id.buttonBackup001_pf4);
        buttonBackup001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole backup runs synchronously on the UI thread inside this click.
                myBackup_pf4();
            }
        });

        buttonRestore001_pf4 = (Button) view.findViewById(R.id.buttonRestore001_pf4);
        buttonRestore001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GET_CONTENT
                Intent intent2 = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                Intent chooser = Intent.createChooser(intent2, "Select a file");
                // Request code 124 is the value onActivityResult checks before starting the
                // restore; the chooser is started on the host activity, not on this fragment.
                getActivity().startActivityForResult(chooser, 124);
            }
        });

        textView_backup_pf4 = (TextView)view.findViewById(R.id.textView_backup_pf4);
        textView_restore_pf4 = (TextView)view.findViewById(R.id.textView_restore_pf4);
        textView_restore_pf4.setText("복원 대상 파일: lottodata_main.txt\n(기존 데이터 삭제됨)\n(테이블당 최대 10000 줄까지 백업 및 복원가능)");

        textViewPrivacy = (TextView)view.findViewById(R.id.textViewPrivacy);
        // Html.fromHtml turns the anchor into a link span; the movement method set below makes a
        // tap on it open the link.
        textViewPrivacy.setText(Html.fromHtml("<a href=\"http://www.appmaker.example/privacy/privacy2017.html\">개인정보처리방침</a>"));
        textViewPrivacy.setClickable(true);
        textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        PackageManager packageManager = getActivity().getPackageManager();
        ApplicationInfo applicationInfo = null;
        // A lookup failure leaves applicationInfo null, and the label then falls back to
        // "(unknown)".
        try {
            applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String AppName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        String AppVersion = "";
        try {
            // If the package is not found, AppVersion stays the empty string and the label shows
            // just " v".
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            AppVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // A fixed millisecond value formatted as yyyy.MM.dd in the device time zone, so the shown
        // build date never changes at runtime.
        String AppBuilddate = sdf.format(1645729892142L);

        textViewVersion = (TextView)view.findViewById(R.id.textViewVersion);
        textViewVersion.setText(AppName + " v" + AppVersion + " (" + AppBuilddate + ")");

        // A new handle is opened each time the view is created; onDestroyView closes it.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) {
            Log.d("MyDatabase", "Database is open.");
        }
        else {
            Log.d("MyDatabase", "Database is not open.");
        }

        // Runs after the listeners are attached, so restored states take effect through them.
        loadPrefs();

        return view;
    }

    /**
     * Reads the three flags with a default of true and pushes them into the checkboxes; on a fresh
     * install all three boxes end up checked.
     */
    public void loadPrefs() {
        boolean tmpChecked;

        tmpChecked = prefs.getBoolean("prefNotify", true);
        checkBoxNotify.setChecked(tmpChecked);
        tmpChecked = prefs.getBoolean("prefOMRslipSmall", true);
        checkBoxOMRslipSmall.setChecked(tmpChecked);
        tmpChecked = prefs.getBoolean("prefQRcode", true);
        checkBoxQRcode.setChecked(tmpChecked);

        // Writing the values back stores true for any key that was missing, so later reads find an
        // explicit value.
        ed.putBoolean("prefNotify", (checkBoxNotify.isChecked())); ed.commit();
        ed.putBoolean("prefOMRslipSmall", (checkBoxOMRslipSmall.isChecked())); ed.commit();
        ed.putBoolean("prefQRcode", (checkBoxQRcode.isChecked())); ed.commit();
    }

    /**
     * Forwards the Uri to the host only while attached; with mListener null the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host does not implement the listener, rather than on
        // a later callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragment4::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "PlaceholderFragment4::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "PlaceholderFragment4::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "PlaceholderFragment4::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "PlaceholderFragment4::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "PlaceholderFragment4::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "PlaceholderFragment4::onDestroyView");
        // Closes the handle opened in onCreateView; the database must not be touched after this
        // point.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragment4::onDestroy");
    }

    /**
     * Writes up to four text files into Downloads, then shares them. The url and raw files need
     * rows in the games table and the history file needs history rows, while m_lottodata_main.txt
     * is always written once this point is reached.
     */
    public void myBackup_pf4() {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Log.d(MyData.TAG, "root.toString()="+root.toString());

        // The permission request below is asynchronous, so this call goes on without waiting for
        // the user's answer; if writing is still not possible, canWrite fails and the toast is
        // shown.
        boolean hasPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Log.d(MyData.TAG, "hasPermission="+hasPermission);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }

        // When the folder is not writable, nothing is written or shared; the user has to press the
        // button again after granting access.
        if (!root.canWrite()) {
            Toast.makeText(getActivity(), "외부 메모리에 접근할 수 없습니다.", Toast.LENGTH_SHORT).show();
        }
        else {
            FileOutputStream os = null;
            File targetFile = null;
            String str = "";
            // These header lines must match the ones myInput03_pf4 compares against, or restore
            // skips the sections.
            String[] headerStr = {"SharedPreferences:", "mylotto:"};

            ArrayList<Uri> mySendUriList = new ArrayList<Uri>();
            ArrayList<String> mySendPathList = new ArrayList<String>();

            str = headerStr[0] + "\r\n";

            Map<String, ?> allEntries = prefs.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
            }
            // The whole preference map becomes one JSON object on one line, which is the one-line
            // form myInput03_pf4 parses after its first header.
            JSONObject preferencesJSONObject = new JSONObject(allEntries);
            Log.d(MyData.TAG, "str= "+preferencesJSONObject.toString());
            str += preferencesJSONObject.toString() + "\r\n" + "\r\n";
            // content of lottodata_main.txt, starting with the preferences section
            String strMain = str;

            Cursor optionCursor;

            //lottodata_url.txt
            Cursor lottoCursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE );
            if (lottoCursor.getCount() > 0) {
                str = "";
                while (lottoCursor.moveToNext()) {
                    // One stored url per line, newest game number first.
                    str += lottoCursor.getString(lottoCursor.getColumnIndex("url")) + "\r\n";
                }
                str = str + "\r\n"+ "\r\n";
                targetFile = new File(root.getAbsolutePath(), "m_lottodata_url.txt");
                try {
                    // FileOutputStream truncates any existing file of the same name, so each
                    // backup replaces the previous one.
                    os = new FileOutputStream(targetFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A file that cannot be created ends the whole backup here, before anything is
                    // scanned or shared.
                    return;
                }
                try {
                    os.write(str.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The authority must equal the FileProvider authority declared for this package
                // (packageName plus ".provider"), or getUriForFile throws.
                mySendUriList.add(FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", targetFile));
                mySendPathList.add(targetFile.toString());

                //lottodata_raw.txt
                lottoCursor.moveToPosition(-1);
                str = "";
                while (lottoCursor.moveToNext()) {
                    // Writes "no:" as a header line, the same form the "^(\d+):" branch of
                    // myInput01_pf4 and myInput02_pf4 accepts, so this file can be parsed again by
                    // them.
                    str += lottoCursor.getString(lottoCursor.getColumnIndex("no")) + ":" + "\r\n";

                    String strUnderLine;
                    strUnderLine = lottoCursor.getString(lottoCursor.getColumnIndex("url"));
                    // Only groups 3 to 7 of MyData.MyRegx are used; each is read as one prefix
                    // character followed by six two-digit numbers, the layout that myInput01_pf4
                    // builds.
                    Pattern p = Pattern.compile(MyData.MyRegx);
                    Matcher m = p.matcher(strUnderLine);
                    String tmpStr;
                    int nTmp;
                    while (m.find()) {
                        for (int nx = 3; nx <= 7; nx++) {
                            // With a group "m010307122045" the substrings give 1, 3, 7, 12, 20 and
                            // 45, written as the line "1,3,7,12,20,45".
                            nTmp = Integer.parseInt(m.group(nx).substring(1,3));
                            tmpStr = nTmp + ",";
                            nTmp = Integer.parseInt(m.group(nx).substring(3,5));
                            tmpStr += nTmp + ",";
                            nTmp = Integer.parseInt(m.group(nx).substring(5,7));
                            tmpStr += nTmp + ",";
                            nTmp = Integer.parseInt(m.group(nx).substring(7,9));
                            tmpStr += nTmp + ",";
                            nTmp = Integer.parseInt(m.group(nx).substring(9,11));
                            tmpStr += nTmp + ",";
                            nTmp = Integer.parseInt(m.group(nx).substring(11,13));
                            tmpStr += nTmp + "\r\n";
                            // Each of the five groups adds one line, so a padding group
                            // "n000000000000" is written as "0,0,0,0,0,0".
                            str += tmpStr;
                        }
                    }
                }
                str = str + "\r\n"+ "\r\n";
                targetFile = new File(root.getAbsolutePath(), "m_lottodata_raw.txt");
                try {
                    os = new FileOutputStream(targetFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    os.write(str.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mySendUriList.add(FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", targetFile));
                mySendPathList.add(targetFile.toString());
            }

            //history
            optionCursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE );
            if (optionCursor.getCount() > 0) {
                str = "";
                while (optionCursor.moveToNext()) {
                    // For no 5 with numbers 1,3,7,12,20,45 and 8 the line is "   5.
                    // 01,03,07,12,20,45/08".
                    str += String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n", optionCursor.getInt(optionCursor.getColumnIndex("no")),
                            optionCursor.getInt(optionCursor.getColumnIndex("num1")), optionCursor.getInt(optionCursor.getColumnIndex("num2")),
                            optionCursor.getInt(optionCursor.getColumnIndex("num3")), optionCursor.getInt(optionCursor.getColumnIndex("num4")),
                            optionCursor.getInt(optionCursor.getColumnIndex("num5")), optionCursor.getInt(optionCursor.getColumnIndex("num6")),
                            optionCursor.getInt(optionCursor.getColumnIndex("num7")));
                }
                str = str + "\r\n"+ "\r\n";
                targetFile = new File(root.getAbsolutePath(), "m_lottodata_history.txt");
                try {
                    os = new FileOutputStream(targetFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    os.write(str.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mySendUriList.add(FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", targetFile));
                mySendPathList.add(targetFile.toString());
            }
            // Closed whether or not it had rows; the other cursor is closed only after the main
            // file is written.
            optionCursor.close();

            //lottodata_main.txt
            optionCursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO + " order by no desc LIMIT " + BACKUP_MAX_ROW_PER_TABLE );
            if (optionCursor.getCount() > 0) {
                JSONObject jsonObject_url = null;
                str = "";
                while (optionCursor.moveToNext()) {
                    // One JSON object per row with keys no, gamecount and url, the exact keys
                    // myInput03_pf4 reads back.
                    jsonObject_url = new JSONObject();
                    try {
                        jsonObject_url.put("no", optionCursor.getInt(optionCursor.getColumnIndex("no")));
                        jsonObject_url.put("gamecount", optionCursor.getInt(optionCursor.getColumnIndex("gamecount")));
                        jsonObject_url.put("url", optionCursor.getString(optionCursor.getColumnIndex("url")));
                        // A row that fails to serialize is skipped, and the other rows are still
                        // written.
                        str += jsonObject_url.toString() + "\r\n";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The "mylotto:" section is added only when rows exist; otherwise the main file
                // holds just the preferences section.
                strMain += headerStr[1] + "\r\n";
                strMain += str + "\r\n"+ "\r\n";
            }
            optionCursor.close();
            // The main file is written even when the games table is empty, so a backup always
            // carries the preferences.
            targetFile = new File(root.getAbsolutePath(), "m_lottodata_main.txt");
            try {
                os = new FileOutputStream(targetFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                os.write(strMain.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mySendUriList.add(FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", targetFile));
            mySendPathList.add(targetFile.toString());

            // Closed here because it was kept open for the raw file and is only finished with
            // after all file writing.
            lottoCursor.close();

            if (!mySendUriList.isEmpty()) {
                // scanFile needs a String array, so the path list is copied over one entry at a
                // time.
                String[] strArray = new String[mySendPathList.size()];
                for (int i = 0; i < mySendPathList.size(); i++) {
                    strArray[i] = mySendPathList.get(i);
                }
                // Asks the media scanner to index the new files so other apps browsing Downloads
                // can see them; no callback is used.
                MediaScannerConnection.scanFile(getActivity().getApplicationContext(), strArray, null, null);

                Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)="+Arrays.toString(strArray));

                Toast.makeText(getActivity(), "Download 디렉토리에 저장되었습니다.\n네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();

                Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // Grants the receiving app read access to the content Uris that come from
                // FileProvider.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
                // All written files go out in one share intent; the chooser shown depends on the
                // apps installed.
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mySendUriList);
                startActivity(sendIntent);
            }
            else {
                Toast.makeText(getActivity(), "백업할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(MyData.TAG, "PlaceholderFragment4::onActivityResult---- / requestCode=" + requestCode);

        if ((requestCode == 124) && (resultCode == Activity.RESULT_OK)) {
            // data is used without a null check, since a RESULT_OK reply from the picker is
            // expected to carry the Uri.
            Uri uri = data.getData();
            Log.d(MyData.TAG, "data.getData().toString()="+data.getData().toString());

            Log.d(MyData.TAG, "uri.getPath()="+uri.getPath());

            // The file is parsed off the UI thread; myAsyncTask02 shows a dialog until it
            // completes.
            new myAsyncTask02().execute(uri);
        }
    }

    /**
     * Returns the whole content with "\n" after each line; if opening or reading fails, it returns
     * whatever was read so far, which may be an empty string.
     */
    private String readTextFile(Uri uri) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            reader = new BufferedReader(
                    new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));

            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (null != reader) {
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
     * Parses free text into game groups and, if any group or url is found, replaces the games
     * table with them. Each six-number line becomes a game, a "N:" line starts a new week, and a
     * line matching MyData.MyRegx is kept as it stands.
     */
    public void myInput01_pf4(String url) {
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar mCalendar1=Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so elapsed time is about zero
            // and nCurrentWeek becomes 2.
            mCalendar1.setTime(df.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long mTimeInMillis = mCalendar1.getTimeInMillis();
        long nCurrentTimeInMillis = System.currentTimeMillis();

        // one week in milliseconds
        int nCurrentWeek = (int) ((nCurrentTimeInMillis - mTimeInMillis) / 604800000L + 2);
        // nWeek labels the group being collected and nNextWeek the group after the next flush;
        // both start at the current week, so text with no header is stored under the current week.
        // With 10 full weeks elapsed, (elapsed / week) + 2 gives 12.
        int nWeek=nCurrentWeek;
        int nNextWeek=nCurrentWeek;

        // tmpList holds the pending games (at most five), myUrlList the finished entries;
        // part04Count counts the pending games and part02Count the all-zero ones among them.
        ArrayList<String> tmpList = new ArrayList<String>();
        ArrayList<String> myUrlList = new ArrayList<String>();
        int part02Count = 0;
        int part04Count = 0;

        url = url.replaceAll("<(.*?)\\>", "");  //Removes all items in brackets
        url = url.replaceAll("<(.*?)\\\n", ""); //Must do this to remove annoying carriage returns
        url = url.replaceFirst("(.*?)\\>", ""); //Removes any connected item to the last bracket up to the start. (Sometimes the opening brackets are cut off in the string. If there is still test getting by this then add the remove start bracket thing here too

        // Drops common HTML entities and non-breaking spaces that pasted web text leaves behind,
        // so the digit split below sees only the numbers.
        url = url.replaceAll("&nbsp;", "");
        url = url.replaceAll("&amp;", "");
        url = url.replaceAll("\u00A0", "");
        String[] streets = url.split("\n");
        Log.d(MyData.TAG, "streets.length=" + streets.length);
        for (int i = 0;i < streets.length; i++) {
            streets[i] = streets[i].trim();

            String siteURLstr = streets[i];
            String regex01 = "^(\\d+):";
            // A line that already matches the full entry pattern is kept as it stands and does not
            // join the pending group.
            if (siteURLstr.matches(MyData.MyRegx)) {
                myUrlList.add(siteURLstr);
            }
            else if (siteURLstr.matches(regex01)) {
                Matcher m = Pattern.compile(regex01).matcher(siteURLstr);
                while (m.find()) {
                    int ii = Integer.parseInt(m.group(1));
                    // Week numbers outside 1..nCurrentWeek are ignored. Setting part04Count to 5
                    // makes the check below flush the pending games under the week before this
                    // header, and later groups take this one.
                    if ((1 <= ii) && (ii <= nCurrentWeek)) {
                        nNextWeek = ii;
                        part04Count = 5;
                    }
                }
            }
            else {
                // Splits on runs of non-digits: "3, 7, 12, 45, 1, 20" gives six pieces, while a
                // line that starts with a non-digit yields an empty first piece.
                String[] numberStrings = siteURLstr.split("\\D+");
                if (numberStrings.length >= 6) {  // split("\\D+")으로 처리하면 행중에 예기치 않은 숫자가 더 있을수 있으니까 >=로 ㅎ함
                    int[] numPart = new int[]{0,0,0,0,0,0};
                    for (int ii=0; ii<6; ii++) {
                        try {
                            // An empty piece, or one too long for an int, parses as 0, which fails
                            // the range check below unless every piece is 0.
                            numPart[ii] = Integer.parseInt(numberStrings[ii]);
                        }
                        catch (NumberFormatException nfe)  {
                            numPart[ii] = 0;
                        }
                    }
                    // Sorting means the same six numbers give the same string whatever order they
                    // were typed in.
                    Arrays.sort(numPart);

                    boolean okCheck01=true;
                    // A game is valid only if every number is between 1 and 45.
                    for (int ii=0; ii<6; ii++) {
                        if ((0<numPart[ii]) && (numPart[ii]<46)) {
                        }
                        else {
                            okCheck01=false;
                        }
                    }
                    // Any repeated value makes the game invalid, since equal numbers sit next to
                    // each other after sorting.
                    for (int ii=0; ii<5; ii++) {
                        for (int jj=ii+1; jj<6; jj++) {
                            if (numPart[ii] == numPart[jj]) {
                                okCheck01=false;
                            }
                        }
                    }

                    // Example: "3 7 12 45 1 20" sorts to 1,3,7,12,20,45 and is queued as
                    // "m010307122045".
                    if (okCheck01) {
                        part04Count++;
                        tmpList.add(String.format("m%02d%02d%02d%02d%02d%02d", numPart[0], numPart[1], numPart[2], numPart[3], numPart[4], numPart[5]));
                    }
                    else if ((numPart[0]==0) && (numPart[1]==0) && (numPart[2]==0) && (numPart[3]==0) && (numPart[4]==0) && (numPart[5]==0)) {
                        part02Count++;
                        part04Count++;
                        tmpList.add(String.format("n%02d%02d%02d%02d%02d%02d", numPart[0], numPart[1], numPart[2], numPart[3], numPart[4], numPart[5]));
                    }
                }
            }

            // The group is flushed on the last line, when five games are pending, or when a header
            // forced part04Count to 5, so the games gathered before a header are stored under the
            // previous week.
            if ((i==streets.length-1) || (part04Count == 5) ) {
                // A group made only of placeholder entries is discarded: at least one real game
                // must be pending.
                if ((tmpList.size() > 0) && (part04Count > 0) && (part02Count < part04Count)) {
                    // Pads short groups to five entries, so three games get two "n000000000000"
                    // fillers.
                    for (int ii=tmpList.size(); ii<5; ii++) {
                        tmpList.add("n000000000000");
                    }
                    // The entry is a fixed address prefix, the week as four digits, five
                    // 13-character game groups and a fixed trailer; week 12 becomes "0012".
                    myUrlList.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", nWeek) + tmpList.get(0) + tmpList.get(1) + tmpList.get(2) + tmpList.get(3) + tmpList.get(4) + "9999999999");
                }
                tmpList.clear();
                part02Count = 0;
                part04Count = 0;
                // The next group takes the week of the most recent header, or stays on the same
                // week when there was no header.
                nWeek = nNextWeek;
            }
        }

        // The table is only cleared when something was parsed; the delete runs before the
        // transaction starts, so a failed insert cannot bring the old rows back.
        if (myUrlList.size()>0) {
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);

            database.db.beginTransaction();
            int lottoCount = 0;
            try {
                for (int i = 0; i < myUrlList.size(); i++) {
                    String strOutFileFullURL = myUrlList.get(i);
                    // Each entry is matched again so group 2 supplies the row number and groups 3
                    // to 7 the five games.
                    Pattern p = Pattern.compile(MyData.MyRegx);

                    Matcher m = p.matcher(strOutFileFullURL);
                    while (m.find()) {
                        String strOutFileFullURL_02 = m.group(0);
                        String gameNo = m.group(2);
                        int countMake = 0;
                        for (int nx = 3; nx <= 7; nx++) {
                            String tmpS1 = m.group(nx).substring(0, 1);
                            // Groups with prefix m, s or q count as games and n does not, so an
                            // entry with three real games and two fillers gets gamecount 3.
                            switch(tmpS1) {
                                case "m":
                                    countMake++;
                                    break;
                                case "s":
                                    countMake++;
                                    break;
                                case "q":
                                    countMake++;
                                    break;
                                case "n":
                                    break;
                            }
                        }

                        if (countMake > 0) {
                            // "insert or ignore" skips a row that breaks a table constraint, such
                            // as a duplicate key, instead of failing the whole transaction.
                            String query = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values ";
                            query = query + "(" + gameNo + "," + String.valueOf(countMake) + ",";
                            query = query + "'" + strOutFileFullURL_02 + "');";
                            database.execSQL(query);
                        }
                        // lottoCount counts games from every matched entry, including ones the
                        // insert above ignored.
                        lottoCount += countMake;
                    }
                }
                // Marked successful only if every insert ran; an exception skips this, so
                // endTransaction rolls back all inserts of this call.
                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                // Error in between database transaction
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }
            // The toast touches the UI, so this method has to be called on the main thread.
            if (lottoCount>0) {
                Toast.makeText(getActivity(), lottoCount + "개의 로또번호가 저장 되었습니다.", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(getActivity(), "입력할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies the same grouping as myInput01_pf4 to the file at the Uri, reading it line by line.
     * It makes two passes because the last line is found by counting, and it shows no toast, so it
     * can run on a background thread.
     */
    public void myInput02_pf4(Uri uri) {
        BufferedReader readStream = null;

        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar mCalendar1=Calendar.getInstance();
        try {
            mCalendar1.setTime(df.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long mTimeInMillis = mCalendar1.getTimeInMillis();
        long nCurrentTimeInMillis = System.currentTimeMillis();
        // one week in milliseconds
        int nCurrentWeek = (int) ((nCurrentTimeInMillis - mTimeInMillis) / 604800000L + 2);
        int nWeek=nCurrentWeek;
        int nNextWeek=nCurrentWeek;

        // Open a stream from the URI
        int lines = 0;
        // The first pass only counts lines; if it fails, lines stays 0 and the last-line flush
        // below never matches.
        try {
            // Open a stream from the URI
            readStream = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));

            // Read it
            String line;
            while ((line = readStream.readLine()) != null) {
                lines++;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (readStream != null) {
                try {
                    readStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList<String> tmpList = new ArrayList<String>();
        ArrayList<String> myUrlList = new ArrayList<String>();
        int part02Count = 0;
        int part04Count = 0;

        int currentlineCounter=0;
        try {
            // The second pass reopens the stream from the start, since the first pass used up the
            // reader.
            readStream = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            String myTempRead;
            while ((myTempRead = readStream.readLine()) != null) {
                currentlineCounter++;
                // readLine already strips line endings; this also removes any CR or LF left inside
                // the text.
                myTempRead = myTempRead.replaceAll("(\\r\\n|\\n|\\r)","");
                myTempRead = myTempRead.replaceAll("<(.*?)\\>", "");  //Removes all items in brackets
                myTempRead = myTempRead.replaceAll("<(.*?)\\\n", ""); //Must do this to remove annoying carriage returns
                myTempRead = myTempRead.replaceFirst("(.*?)\\>", ""); //Removes any connected item to the last bracket up to the start. (Sometimes the opening brackets are cut off in the string. If there is still test getting by this then add the remove start bracket thing here too
                myTempRead = myTempRead.replaceAll("&nbsp;", "");
                myTempRead = myTempRead.replaceAll("&amp;", "");
                myTempRead = myTempRead.replaceAll("\u00A0", "");
                myTempRead = myTempRead.trim();
                // A line already in the full entry form is stored as it stands, as in
                // myInput01_pf4.
                if (myTempRead.matches(MyData.MyRegx)) {
                    myUrlList.add(myTempRead);
                }
                else if (myTempRead.matches("^(\\d+):")) {
                    Matcher m = Pattern.compile("^(\\d+):").matcher(myTempRead);
                    while (m.find()) {
                        int ii = Integer.parseInt(m.group(1));
                        if ((1 <= ii) && (ii <= nCurrentWeek)) {
                            nNextWeek = ii;
                            part04Count = 5;
                        }
                    }
                }
                else {
                    String[] numberStrings = myTempRead.split("\\D+");
                    if (numberStrings.length >= 6) {  // split("\\D+")으로 처리하면 행중에 예기치 않은 숫자가 더 있을수 있으니까 >=로 ㅎ함
                        int[] numPart = new int[]{0, 0, 0, 0, 0, 0};
                        for (int ii = 0; ii < 6; ii++) {
                            try {
                                numPart[ii] = Integer.parseInt(numberStrings[ii]);
                            } catch (NumberFormatException nfe) {
                                numPart[ii] = 0;
                            }
                        }
                        Arrays.sort(numPart);

                        boolean okCheck01 = true;
                        for (int ii = 0; ii < 6; ii++) {
                            if ((0 < numPart[ii]) && (numPart[ii] < 46)) {
                            } else {
                                okCheck01 = false;
                            }
                        }
                        for (int ii = 0; ii < 5; ii++) {
                            for (int jj = ii + 1; jj < 6; jj++) {
                                if (numPart[ii] == numPart[jj]) {
                                    okCheck01 = false;
                                }
                            }
                        }

                        if (okCheck01) {
                            part04Count++;
                            tmpList.add(String.format("m%02d%02d%02d%02d%02d%02d", numPart[0], numPart[1], numPart[2], numPart[3], numPart[4], numPart[5]));
                        } else if ((numPart[0] == 0) && (numPart[1] == 0) && (numPart[2] == 0) && (numPart[3] == 0) && (numPart[4] == 0) && (numPart[5] == 0)) {
                            part02Count++;
                            part04Count++;
                            tmpList.add(String.format("n%02d%02d%02d%02d%02d%02d", numPart[0], numPart[1], numPart[2], numPart[3], numPart[4], numPart[5]));
                        }
                    }
                }

                // currentlineCounter reaching the count from the first pass marks the final line,
                // so a trailing partial group is still stored.
                if ((currentlineCounter==lines) || (part04Count == 5) ) {
                    if ((tmpList.size() > 0) && (part04Count > 0) && (part02Count < part04Count)) {
                        for (int ii=tmpList.size(); ii<5; ii++) {
                            tmpList.add("n000000000000");
                        }
                        myUrlList.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", nWeek) + tmpList.get(0) + tmpList.get(1) + tmpList.get(2) + tmpList.get(3) + tmpList.get(4) + "9999999999");
                    }
                    tmpList.clear();
                    part02Count = 0;
                    part04Count = 0;
                    nWeek = nNextWeek;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (readStream != null) {
                try {
                    readStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Replaces the games table only if at least one entry was built; unlike myInput01_pf4, no
        // count is reported.
        if (myUrlList.size()>0) {
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);

            database.db.beginTransaction();
            try {
                for (int i = 0; i < myUrlList.size(); i++) {
                    String strOutFileFullURL = myUrlList.get(i);
                    Pattern p = Pattern.compile(MyData.MyRegx);

                    Matcher m = p.matcher(strOutFileFullURL);
                    while (m.find()) {
                        String strOutFileFullURL_02 = m.group(0);
                        String gameNo = m.group(2);
                        int countMake = 0;
                        for (int nx = 3; nx <= 7; nx++) {
                            String tmpS1 = m.group(nx).substring(0, 1);
                            switch(tmpS1) {
                                case "m":
                                    countMake++;
                                    break;
                                case "s":
                                    countMake++;
                                    break;
                                case "q":
                                    countMake++;
                                    break;
                                case "n":
                                    break;
                            }
                        }

                        if (countMake > 0) {
                            String query = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values ";
                            query = query + "(" + gameNo + "," + String.valueOf(countMake) + ",";
                            query = query + "'" + strOutFileFullURL_02 + "');";
                            database.execSQL(query);
                        }
                    }
                }
                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                // Error in between database transaction
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }
        }
    }

    /**
     * Restores the layout of m_lottodata_main.txt. Lines after "SharedPreferences:" are preference
     * JSON, and lines after "mylotto:" are one JSON row each. Lines before any header are ignored.
     * Returns whether the file was read as a backup.
     */
    public boolean myInput03_pf4(Uri uri) {
        String[] headerStr = {"SharedPreferences:", "mylotto:"};
        BufferedReader readStream = null;

        // mylotto is emptied at the "SharedPreferences:" header, inside the transaction, so an
        // unreadable file, or one without the header, leaves the table as it was.
        database.db.beginTransaction();
        try {
            // Open a stream from the URI
            readStream = new BufferedReader(new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
            // -1 until a header is seen, 0 inside the preferences section, 1 inside the row
            // section; only the header lines change it.
            int nFileMode = -1;
            String myTempRead;
            while ((myTempRead = readStream.readLine()) != null) {
                if (myTempRead.equals(headerStr[0])) {
                    nFileMode = 0;
                    database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
                }
                else if (myTempRead.equals(headerStr[1])) {
                    nFileMode = 1;
                }
                else if (nFileMode==0) {
                    // Blank separator lines, and any other non-JSON line, throw JSONException here
                    // and are skipped without leaving the section.
                    try {
                        JSONObject obj2 = new JSONObject(myTempRead);
                        Log.d(MyData.TAG, "obj2.toString() = " + obj2.toString());
                        Iterator<String> keys = obj2.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Object val = obj2.get(key);
                            // Each value is stored with the putter for its JSON type; a value of
                            // any other type is skipped.
                            if (val instanceof Boolean) {
                                ed.putBoolean(key, (Boolean) val); ed.commit();
                            }
                            else if (val instanceof String) {
                                ed.putString(key, val.toString()); ed.commit();
                            }
                            else if (val instanceof Integer) {
                                ed.putInt(key, (Integer) val); ed.commit();
                            }
                            else if (val instanceof Float) {
                                ed.putFloat(key, (Float) val); ed.commit();
                            }
                            else if (val instanceof Long) {
                                ed.putLong(key, (Long) val); ed.commit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if (nFileMode==1) {
                    try {
                        // One row per line, read from the keys no, gamecount and url that the
                        // backup writes.
                        JSONObject obj = new JSONObject(myTempRead);

                        // Bound parameters keep quotes in the url from breaking the SQL, unlike
                        // the string-built inserts in the parsers.
                        String query = "insert into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values (?,?,?)";
                        SQLiteStatement statement = database.db.compileStatement(query);

                        // A missing key throws JSONException, so that line is skipped and the rest
                        // of the file is still read.
                        statement.bindLong(1, obj.getInt("no"));
                        statement.bindLong(2, obj.getInt("gamecount"));
                        statement.bindString(3, obj.getString("url"));

                        // A plain insert, so the table must have been cleared at the
                        // "SharedPreferences:" header for rows that share a key with old ones.
                        statement.executeInsert();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Commits the delete and every insert together; preference changes were committed
                // on their own as they were read and are not rolled back.
                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                // Error in between database transaction
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }
            // True when at least one header line was found, even if every data line was skipped.
            return nFileMode != -1;
        } catch (IOException e) {
            e.printStackTrace();
            // The transaction started before the try, so this failure path must end it; without
            // setTransactionSuccessful the delete is rolled back.
            database.db.endTransaction();
            return false;
        } finally {
            if (readStream != null) {
                try {
                    readStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void myRefresh() {
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the Uri to pass on to the host activity.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Runs myInput02_pf4 in the background behind a modal spinner that cannot be cancelled.
     */
    class myAsyncTask01 extends AsyncTask<Uri, Void, Void> {
        protected void onPreExecute() {
            //Setting ProgressBar Before Execution of Code
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 복원");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Uri... params) {
            // Only the first Uri passed to execute is used.
            myInput02_pf4(params[0]);

            return null;
        }

        protected void onPostExecute(Void result) { //onPostExecute method
            super.onPostExecute(result);

            // Reports completion whether or not the file produced any entries.
            Toast.makeText(getActivity(), "데이터 복원 완료", Toast.LENGTH_SHORT).show();

            mProgress.dismiss();
        }
    }

    /**
     * Runs myInput03_pf4 in the background and reports whether the file was read as a backup.
     */
    class myAsyncTask02 extends AsyncTask<Uri, Void, Boolean> {
        protected void onPreExecute() {
            //Setting ProgressBar Before Execution of Code
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 복원");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Boolean doInBackground(Uri... params) {
            // A Boolean result lets onPostExecute pick the success or failure message.
            return myInput03_pf4(params[0]);
        }

        protected void onPostExecute(Boolean result) { //onPostExecute method
            super.onPostExecute(result);

            // Runs on the UI thread after the restore, so the checkboxes show the restored flags,
            // and the notify listener starts or stops MyService if that box changes.
            loadPrefs();

            // A false result means no header line was found or the file could not be opened, and
            // the games table is left as it was.
            Toast.makeText(getActivity(), result ? "데이터 복원 완료" : "데이터 복원 실패", Toast.LENGTH_SHORT).show();

            mProgress.dismiss();
        }
    }
}
