/*
 * Settings screen that stores a notification switch and a list-per-page count in shared
 * preferences, shows terms, privacy and version text, and backs up and restores lottery data.
 * Backup runs in myAsyncTask05: myBackup05_pf4 reads the preferences and up to
 * BACKUP_MAX_ROW_PER_TABLE rows of the two tables on a worker thread and writes up to four text
 * files to Downloads, then myBackup05_postExcute scans them and offers a share chooser. Restore
 * opens a file picker with request code 124; onActivityResult passes the chosen Uri to
 * myAsyncTask02, which replays it through myInput03_pf4 in one database transaction and then
 * reloads the widgets from preferences. The preferences editor, the database opened in
 * onCreateView and closed in onDestroyView, and mProgress are shared by these paths, so they need
 * the view to exist.
 */
package com.jalmerex.jalmerex_m;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceholderFragmentSetting extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Row cap per table, used both in the LIMIT of every backup query and in the text that tells
     * the user how much can be backed up.
     */
    final int BACKUP_MAX_ROW_PER_TABLE = MyData.MAXofSAVE;
    /**
     * Base file names; the _F constants stay fixed for the screen text, while the four fields
     * below are rewritten with a timestamp by each backup run.
     */
    final String fileNameUrl_F = "c_lottodata_url.txt";
    final String fileNameRaw_F = "c_lottodata_raw.txt";
    final String fileNameHistory_F = "c_lottodata_history.txt";
    final String fileNameMain_F = "c_lottodata_main.txt";
    String fileNameUrl = fileNameUrl_F;
    String fileNameRaw = fileNameRaw_F;
    String fileNameHistory = fileNameHistory_F;
    String fileNameMain = fileNameMain_F;
    MyDatabase database;
    TextView textViewTermsOfService;
    TextView textViewPrivacy;
    TextView textViewVersion;
    TextView textView_backup_pf4;
    TextView textView_restore_pf4;
    CheckBox checkBoxNotify;
    /**
     * One editor shared by every preference write in this class; each put is followed by commit,
     * so values are on disk before the next step reads them.
     */
    SharedPreferences.Editor ed;
    SharedPreferences prefs;
    SeekBar seekBar_listPerPage_pfsetting;
    TextView textView_listPerPage_pfsetting;
    Button button_listPerPageMinus_pfsetting;
    Button button_listPerPagePlus_pfsetting;
    Button buttonBackup001_pf4;
    Button buttonRestore001_pf4;
    /**
     * Shared by both tasks; starting a second task before the first ends replaces this reference,
     * and only the newest dialog is dismissed through it.
     */
    ProgressDialog mProgress;
    private int mNum;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while detached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments go through newInstance instead.
     */
    public PlaceholderFragmentSetting() {
    }

    /**
     * The section number is stored in the arguments bundle rather than a field, so it survives
     * recreation and is read back in onCreate.
     */
    public static PlaceholderFragmentSetting newInstance(int sectionNumber) {
        PlaceholderFragmentSetting fragment = new PlaceholderFragmentSetting();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNum = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onCreateView");
        View rootView = inflater.inflate(R.layout.placeholderfragmentsetting, container, false);
        // Preferences are read from the private file named by MyData.ProjectName; restore writes
        // into the same file through ed.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        checkBoxNotify = (CheckBox) rootView.findViewById(R.id.checkBoxNotify);
        // Saving the flag and then scheduling or cancelling jobs on the host; the cast assumes the
        // host is MainActivity. loadPrefs calling setChecked also lands here when the stored value
        // differs from the current box state, so opening the screen with notify saved as true
        // calls scheduleJob again.
        checkBoxNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ed.putBoolean("prefNotify", isChecked);
                ed.commit();
                if (isChecked) ((MainActivity) getActivity()).scheduleJob();
                else ((MainActivity) getActivity()).cancelAllJobs();
            }
        });
        textView_listPerPage_pfsetting = (TextView) rootView.findViewById(R.id.textView_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting = (SeekBar) rootView.findViewById(R.id.seekBar_listPerPage_pfsetting);
        seekBar_listPerPage_pfsetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in steps of 100 starting at 100: progress 0 gives 100, progress 4
                // gives 500.
                int value = (progress + 1) * 100;
                textView_listPerPage_pfsetting.setText("페이지당 로또 번호 출력 개수: " + value + " 개");
                // Saved on every change, user-driven or not, because fromUser is ignored; the
                // minus and plus buttons and loadPrefs therefore save through this path too.
                ed.putInt("prefListPerPage", value);
                ed.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        button_listPerPageMinus_pfsetting = (Button) rootView.findViewById(R.id.button_listPerPageMinus_pfsetting);
        button_listPerPageMinus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SeekBar clamps setProgress to its range, so pressing minus at progress 0 changes
                // nothing and fires no change callback.
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress() - 1);
            }
        });
        button_listPerPagePlus_pfsetting = (Button) rootView.findViewById(R.id.button_listPerPagePlus_pfsetting);
        button_listPerPagePlus_pfsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar_listPerPage_pfsetting.setProgress(seekBar_listPerPage_pfsetting.getProgress() + 1);
            }
        });
        buttonBackup001_pf4 = (Button) rootView.findViewById(R.id.buttonBackup001_pf4);
        buttonBackup001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task per click; an AsyncTask instance can run only once.
                new myAsyncTask05().execute();
            }
        });
        buttonRestore001_pf4 = (Button) rootView.findViewById(R.id.buttonRestore001_pf4);
        buttonRestore001_pf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any MIME type is accepted, since the picker must find a plain text backup; code
                // 124 is the one onActivityResult checks.
                Intent intent = new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(intent, "Select a file"), 124);
            }
        });
        textView_backup_pf4 = (TextView) rootView.findViewById(R.id.textView_backup_pf4);
        textView_backup_pf4.setText(fileNameUrl_F + " (로또번호 QR코드 url)" +
                "\n" + fileNameRaw_F + " (로또번호 text)" +
                "\n" + fileNameHistory_F + " (역대당첨번호 text)" +
                "\n" + fileNameMain_F + " (복원용 파일)" +
                "\n로또번호 QR코드 기준 최대 " + BACKUP_MAX_ROW_PER_TABLE + " 개 까지 백업 가능" +
                "\nDownload 폴더에 백업 + 외부 백업");
        textView_restore_pf4 = (TextView) rootView.findViewById(R.id.textView_restore_pf4);
        textView_restore_pf4.setText("복원 대상 파일: " + fileNameMain_F +
                "\n(기존 데이터 삭제됨)" +
                "\n(테이블당 최대 " + BACKUP_MAX_ROW_PER_TABLE + " 줄까지 백업 및 복원가능)");

        textViewTermsOfService = (TextView) rootView.findViewById(R.id.textViewTermsOfService);
        textViewTermsOfService.setText(Html.fromHtml("* 앱 사용 안내 *<br>" +
                "<font COLOR='RED'>이 앱은 로또 당첨을 보장하지 않습니다.</font><br>" +
                "<font COLOR='RED'>로또 결과의 책임은 구매자에게 있습니다.</font><br>" +
                "이 앱은 부정확할 수 있으며, 오류가 있을 수 있습니다.<br>" +
                "이 앱을 사용하는 것은 위 내용에 동의한 것으로 간주합니다." +
                "<br><br>" +
                "<a href=\"https://appmaker.example/52\">매뉴얼(사용설명서)</a>" +
                "<br><br>" +
                "<a href=\"http://appmaker.example\">http://appmaker.example</a>" +
                "<br>"));
        textViewTermsOfService.setClickable(true);
        textViewTermsOfService.setMovementMethod(LinkMovementMethod.getInstance());
        textViewPrivacy = (TextView) rootView.findViewById(R.id.textViewPrivacy);
        textViewPrivacy.setText(Html.fromHtml("<a href=\"http://www.appmaker.example/privacy/privacy2017.html\">개인정보처리방침</a>"));
        textViewPrivacy.setClickable(true);
        textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        PackageManager packageManager = getActivity().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // Falls back to "(unknown)" when the package lookup above failed and left applicationInfo
        // null.
        final String title = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The date comes from a fixed millisecond constant, not the clock, so it is the same on
        // every launch.
        String date = new SimpleDateFormat("yyyy.MM.dd").format(1645729892142L);
        textViewVersion = (TextView) rootView.findViewById(R.id.textViewVersion);
        textViewVersion.setText(title + " v" + version + " (" + date + ")");

        // Each created view opens its own database object and onDestroyView closes it; a failed
        // open is only logged, and later queries still go through this object.
        database = new MyDatabase(getActivity().getApplicationContext());
        if (database.open()) Log.d("MyDatabase", "Database is open.");
        else Log.d("MyDatabase", "Database is not open.");

        // Must run after every widget above is bound, because it pushes stored values into the
        // checkbox and seek bar.
        loadPrefs();
        return rootView;
    }

    /**
     * Reads the notify flag (default false) and page size (default 100), shows them, and writes
     * them back so the defaults become stored values. A stored 300 gives progress (300/100)-1 = 2.
     * setProgress fires onProgressChanged, which saves the rounded value, but only when the
     * progress actually changes; the explicit putInt at the end then restores the value as read,
     * so 250 stays 250 in storage though the bar shows 200.
     */
    public void loadPrefs() {
        boolean prefNotify = prefs.getBoolean("prefNotify", false);
        checkBoxNotify.setChecked(prefNotify);
        int prefListPerPage = prefs.getInt("prefListPerPage", 100);
        seekBar_listPerPage_pfsetting.setProgress((prefListPerPage / 100) - 1);
        ed.putBoolean("prefNotify", prefNotify);
        ed.commit();
        ed.putInt("prefListPerPage", prefListPerPage);
        ed.commit();
    }

    /**
     * Forwards a Uri to the host through the listener captured in onAttach; a no-op before attach
     * or after detach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
        // Pairs with the open in onCreateView; later backup or restore calls on this fragment
        // would use a closed database.
        database.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onDestroy");
    }

    /**
     * Builds the backup on the task's worker thread and returns the files written, or null when
     * none could be created. The url and raw files are written only when the lotto table has rows,
     * the history file only when the history table has rows, and the main restore file in every
     * case, since it begins with the preferences. Each file goes to Downloads, through MediaStore
     * on Android Q and later or as a plain file with a FileProvider Uri on older releases.
     */
    public BackupFiles myBackup05_pf4() {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Second-resolution stamp, so runs at least a second apart get distinct names.
        String currentDateTimeString = dataFormat.format(Calendar.getInstance().getTime());
        // Text before the first dot plus the stamp: "c_lottodata_url" becomes "c_lottodata_url_"
        // followed by fourteen digits and ".txt".
        fileNameUrl = fileNameUrl_F.substring(0, fileNameUrl_F.indexOf(".")) + "_"
                + currentDateTimeString + ".txt";
        fileNameRaw = fileNameRaw_F.substring(0, fileNameRaw_F.indexOf(".")) + "_"
                + currentDateTimeString + ".txt";
        fileNameHistory = fileNameHistory_F.substring(0, fileNameHistory_F.indexOf(".")) + "_"
                + currentDateTimeString + ".txt";
        fileNameMain = fileNameMain_F.substring(0, fileNameMain_F.indexOf(".")) + "_"
                + currentDateTimeString + ".txt";
        StringBuilder sbHistory = new StringBuilder();
        StringBuilder sbUrl = new StringBuilder();
        StringBuilder sbRow = new StringBuilder();
        StringBuilder sbMain = new StringBuilder();
        // Section markers for the main file; myInput03_pf4 compares whole lines against these
        // exact strings, so both arrays must stay identical.
        String[] tmpStrArray = {"SharedPreferences:", "mylotto:"};
        sbMain.append(tmpStrArray[0] + "\r\n");
        // All preferences go out as one JSON object on the single line after the marker, because
        // restore parses that section line by line and each line must be a complete object.
        Map<String, ?> allEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d(MyData.TAG, entry.getKey() + ": " + entry.getValue().toString());
        }
        String str = new JSONObject(allEntries).toString();
        Log.d(MyData.TAG, "str= " + str);
        sbMain.append(str + "\r\n\r\n");

        // Kept in step: uris feed the share intent, urisNames the media scanner. Each entry is
        // added only after its output stream opens.
        ArrayList<Uri> uris = new ArrayList<Uri>();
        ArrayList<String> urisNames = new ArrayList<String>();
        //백업 url)
        Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO
                + " order by no desc"
                + " LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                sbUrl.append(cursor.getString(cursor.getColumnIndex("url")) + "\r\n");
            }
            sbUrl.append("\r\n\r\n");
            try {
                OutputStream out = null;
                // From Android Q the file is created through a MediaStore Downloads insert with a
                // relative path; older releases write into the public Downloads directory
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameUrl);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    Uri tmpUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    out = resolver.openOutputStream(Objects.requireNonNull(tmpUri));
                    uris.add(tmpUri);
                    urisNames.add(tmpUri.toString());
                } else {
                    String mainDirPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).toString();
                    File mFile = new File(mainDirPath, fileNameUrl);
                    out = new FileOutputStream(mFile);
                    // getUriForFile needs this authority to name a FileProvider declared for the
                    // app; the resulting content Uri lets the share target read the file.
                    uris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider",
                            mFile));
                    urisNames.add(mFile.toString());

                }
                out.write(sbUrl.toString().getBytes());
                Objects.requireNonNull(out).close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //백업 row)
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // Each row starts with an "no:" header line, the same header form myInput02_pf4
                // reads as a round marker.
                sbRow.append(cursor.getString(cursor.getColumnIndex("no")) + ":\r\n");
                String url = cursor.getString(cursor.getColumnIndex("url"));
                Pattern p = Pattern.compile(MyData.MyRegx);
                Matcher m = p.matcher(url);
                while (m.find()) {
                    // Groups 3 to 7 each hold one game token; its first character is a type letter
                    // and the next twelve are six two-digit numbers, so "m010203040506" becomes
                    // "01,02,03,04,05,06".
                    for (int g = 3; g <= 7; g++) {
                        sbRow.append(m.group(g).substring(1, 3) + ","
                                + m.group(g).substring(3, 5) + ","
                                + m.group(g).substring(5, 7) + ","
                                + m.group(g).substring(7, 9) + ","
                                + m.group(g).substring(9, 11) + ","
                                + m.group(g).substring(11, 13) + "\r\n");
                    }
                }
            }//end while (cursor.moveToNext())
            try {
                OutputStream out = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameRaw);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    Uri tmpUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    out = resolver.openOutputStream(Objects.requireNonNull(tmpUri));
                    uris.add(tmpUri);
                    urisNames.add(tmpUri.toString());
                } else {
                    String mainDirPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).toString();
                    File mFile = new File(mainDirPath, fileNameRaw);
                    out = new FileOutputStream(mFile);
                    uris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider",
                            mFile));
                    urisNames.add(mFile.toString());
                }
                out.write(sbRow.toString().getBytes());
                Objects.requireNonNull(out).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //백업 history)
        Cursor cursor2 = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY
                + " order by no desc"
                + " LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
        if (cursor2.getCount() > 0) {
            while (cursor2.moveToNext()) {
                // Round is padded to four places and numbers to two, with the seventh after a
                // slash: no 7 with numbers 1 to 7 gives "   7. 01,02,03,04,05,06/07".
                sbHistory.append(String.format("%4d. %02d,%02d,%02d,%02d,%02d,%02d/%02d\r\n",
                        cursor2.getInt(cursor2.getColumnIndex("no")),
                        cursor2.getInt(cursor2.getColumnIndex("num1")),
                        cursor2.getInt(cursor2.getColumnIndex("num2")),
                        cursor2.getInt(cursor2.getColumnIndex("num3")),
                        cursor2.getInt(cursor2.getColumnIndex("num4")),
                        cursor2.getInt(cursor2.getColumnIndex("num5")),
                        cursor2.getInt(cursor2.getColumnIndex("num6")),
                        cursor2.getInt(cursor2.getColumnIndex("num7"))));
            }
            sbHistory.append("\r\n\r\n");
            try {
                OutputStream out = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameHistory);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                    Uri tmpUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    out = resolver.openOutputStream(Objects.requireNonNull(tmpUri));
                    uris.add(tmpUri);
                    urisNames.add(tmpUri.toString());
                } else {
                    String mainDirPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).toString();
                    File mFile = new File(mainDirPath, fileNameHistory);
                    out = new FileOutputStream(mFile);
                    uris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider",
                            mFile));
                    urisNames.add(mFile.toString());

                }
                out.write(sbHistory.toString().getBytes());
                Objects.requireNonNull(out).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cursor2.close();

        //백업 복원용)
        Cursor cursor3 = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYLOTTO
                + " order by no desc"
                + " LIMIT " + BACKUP_MAX_ROW_PER_TABLE);
        if (cursor3.getCount() > 0) {
            sbMain.append(tmpStrArray[1] + "\r\n");
            while (cursor3.moveToNext()) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("no", cursor3.getInt(cursor3.getColumnIndex("no")));
                    obj.put("gamecount", cursor3.getInt(cursor3.getColumnIndex("gamecount")));
                    obj.put("url", cursor3.getString(cursor3.getColumnIndex("url")));
                    sbMain.append(obj.toString() + "\r\n");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            sbMain.append("\r\n\r\n");
        }
        cursor3.close();
        // Written even when both tables are empty, since the preferences section alone is enough
        // for a restore.
        try {
            OutputStream out = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameMain);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri tmpUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                out = resolver.openOutputStream(Objects.requireNonNull(tmpUri));
                uris.add(tmpUri);
                urisNames.add(tmpUri.toString());
            } else {
                String mainDirPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString();
                File mFile = new File(mainDirPath, fileNameMain);
                out = new FileOutputStream(mFile);
                uris.add(FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        mFile));
                urisNames.add(mFile.toString());

            }
            out.write(sbMain.toString().getBytes());
            Objects.requireNonNull(out).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Closed only here because its two passes above share it.
        cursor.close();
        // Since every add follows a successful open, the list is empty only when no file could be
        // created at all.
        if (!uris.isEmpty()) return new BackupFiles(uris, urisNames);
        else {
            // This runs on the task's worker thread, so the toast is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "백업할 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    /**
     * Runs on the UI thread after the task. The names are passed to the media scanner so the files
     * appear in Downloads, then all files are offered to a share chooser with a read grant on
     * their Uris.
     */
    public void myBackup05_postExcute(BackupFiles backupFiles) {
        ArrayList<Uri> uris = backupFiles.uris;
        ArrayList<String> urisArray = backupFiles.urisNames;
        // scanFile takes an array, so the list is copied in order.
        String[] tmpStrArray02 = new String[urisArray.size()];
        for (int i = 0; i < urisArray.size(); i++) tmpStrArray02[i] = urisArray.get(i);
        MediaScannerConnection.scanFile(getActivity().getApplicationContext(),
                tmpStrArray02, null, null);
        Log.d(MyData.TAG, "Arrays.toString(tmpStrArray02)=" + Arrays.toString(tmpStrArray02));
        Toast.makeText(getActivity(), "Download 디렉토리에 저장되었습니다." +
                "\n네트워크를 통한 외부 백업을 진행합니다", Toast.LENGTH_SHORT).show();
        // Any failure in building or starting the chooser is dropped; the files stay in Downloads
        // either way.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Lotto Data");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
        }
        //myBackup05 완료
    }

    /**
     * Handles only the restore picker (request code 124) with RESULT_OK; the Uri is read on the UI
     * thread and the parsing is left to myAsyncTask02.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(MyData.TAG, "PlaceholderFragmentSetting::onActivityResult" +
                "---- / requestCode=" + requestCode);
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Log.d(MyData.TAG, "data.getData().toString()=" + data.getData().toString());
            Log.d(MyData.TAG, "uri.getPath()=" + uri.getPath());
            new myAsyncTask02().execute(uri);
        }
    }

    /**
     * Returns the whole text with every line ended by "\n" whatever its original ending; on a read
     * error it returns the lines read before the failure, which can be empty.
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
     * Turns a loosely formatted text file of numbers into game URLs and replaces the lotto table
     * with them. Lines are stripped of markup; whole URL lines are kept as they are, "N:" lines
     * set the round, and lines holding six valid numbers become games grouped five to a round.
     * Groups with at least one real game become one URL each, and only URLs with a playable game
     * are inserted.
     */
    public void myInput02_pf4(Uri uri) {
        final int GAMEBUND = 5;
        final int MAXNUM = 45;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Estimated current round is whole weeks since MyData.StartDateStr plus 2: 10.5 weeks
        // elapsed gives 10 + 2 = 12. If the start date fails to parse, cal stays at now and the
        // estimate is 2.
        long diff = System.currentTimeMillis() - cal.getTimeInMillis();
        // 604,800,000 fits in an int, so this product does not overflow before it is widened to
        // long.
        long ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
        int timeInWeek = (int) ((diff / ONE_WEEK) + 2);

        //확인
        int fileLines = 0;
        // A first pass only counts lines, so the main loop can tell when it reaches the last line
        // and flush a partial round; the Uri must therefore be readable twice.
        BufferedReader reader1 = null;
        try {
            reader1 = new BufferedReader(new InputStreamReader(
                    getActivity().getContentResolver().openInputStream(uri)));
            while ((reader1.readLine()) != null) fileLines++;
        } catch (IOException error) {
            error.printStackTrace();
        } finally {
            if (reader1 != null) {
                try {
                    reader1.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }
        //확인

        ArrayList<String> roundNum = new ArrayList<String>();
        ArrayList<String> arrayListUrl = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    getActivity().getContentResolver().openInputStream(uri)));
            String line;
            int lines = 0;
            int lineCountTable002 = 0;
            int n = 0;
            // Games belong to round; nextRound records the latest header and becomes round at the
            // next flush.
            int round = timeInWeek;
            int nextRound = timeInWeek;
            while ((line = reader.readLine()) != null) {
                lines++;
                final String regExp = "(\\r\\n|\\n|\\r)";
                final String noTag = "<(.*?)\\>";
                final String noTag2 = "<(.*?)\\\n";
                final String noTag3 = "(.*?)\\>";
                final String noSpace = "&nbsp;";
                final String noSpace2 = "&amp;";
                final String noSpace3 = "\u00a0";
                final String noSTNDTag = "\\D+";
                // Markup, entities and non-breaking spaces are removed so that a line holding
                // markup is reduced to its bare text before matching.
                line = line.replaceAll(regExp, "");
                line = line.replaceAll(noTag, "");
                line = line.replaceAll(noTag2, "");
                line = line.replaceFirst(noTag3, "");//>라인의 첫번째 매칭
                line = line.replaceAll(noSpace, "");
                line = line.replaceAll(noSpace2, "");
                line = line.replaceAll(noSpace3, "");//공백문자 주의
                line = line.trim();
                // A whole URL line passes straight to the insert step and does not count toward
                // the current group.
                if (line.matches(MyData.MyRegx)) {
                    arrayListUrl.add(line);
                } else if (line.matches("^(\\d+):")) {
                    Pattern p = Pattern.compile("^(\\d+):");
                    Matcher m = p.matcher(line);
                    while (m.find()) {
                        int matchedNum = Integer.parseInt(m.group(1));
                        if (1 <= matchedNum && matchedNum <= timeInWeek) {
                            // The games read so far are closed under the round before the header.
                            nextRound = matchedNum;
                            n = GAMEBUND;
                        }
                    }
                } else {
                    // Splits on runs of non-digits, so "03 11 25 31 40 44" and "3,11,25,31,40,44"
                    // both give six parts; a line starting with a non-digit yields an empty first
                    // part, which parses as 0. Parts past the sixth are ignored.
                    String strLineNum[] = line.split(noSTNDTag);
                    if (strLineNum.length >= 6) {
                        int strLineNumToInt[] = {0, 0, 0, 0, 0, 0};
                        for (int i = 0; i < 6; i++) {
                            try {
                                strLineNumToInt[i] = Integer.parseInt(strLineNum[i]);
                            } catch (NumberFormatException e) {
                                strLineNumToInt[i] = 0;
                            }
                        }
                        // Sorted so the stored token lists numbers in ascending order, whatever
                        // order the line used.
                        Arrays.sort(strLineNumToInt);
                        // A line is a valid game only if all six numbers lie in 1..MAXNUM and none
                        // repeat.
                        boolean boolLineNumIsSuccess = true;
                        for (int i = 0; i < 6; i++) {
                            if (1 <= strLineNumToInt[i] && strLineNumToInt[i] <= MAXNUM) /*OK*/;
                            else boolLineNumIsSuccess = false;
                        }
                        for (int i = 0; i < 5; i++) {
                            for (int k = i + 1; k < 6; k++) {
                                if (strLineNumToInt[i] == strLineNumToInt[k])
                                    boolLineNumIsSuccess = false;
                            }
                        }
                        if (boolLineNumIsSuccess) {
                            roundNum.add(String.format("m%02d%02d%02d%02d%02d%02d", strLineNumToInt[0],
                                    strLineNumToInt[1], strLineNumToInt[2], strLineNumToInt[3], strLineNumToInt[4], strLineNumToInt[5]));
                            n++;
                        } else {
                            // Six zeros count as an empty "n" game: they fill a slot and are
                            // tallied in lineCountTable002; any other invalid line is dropped
                            // without taking a slot.
                            if (strLineNumToInt[0] == 0 && strLineNumToInt[1] == 0
                                    && strLineNumToInt[2] == 0 && strLineNumToInt[3] == 0
                                    && strLineNumToInt[4] == 0 && strLineNumToInt[5] == 0) {
                                roundNum.add(String.format("n%02d%02d%02d%02d%02d%02d", strLineNumToInt[0],
                                        strLineNumToInt[1], strLineNumToInt[2], strLineNumToInt[3], strLineNumToInt[4], strLineNumToInt[5]));
                                n++;
                                lineCountTable002++;
                            }
                        }
                    }//if (strLineNum.length >= 6)
                }//else
                // Flushes on the last line of the file or once GAMEBUND slots are filled,
                // including when a header forced n to GAMEBUND.
                if (fileLines == lines || n == GAMEBUND) {
                    // a round made only of empty games is skipped
                    if (roundNum.size() > 0 && n > 0 && lineCountTable002 < n) {
                        // Pads to five tokens with empty games, then builds the URL from the fixed
                        // prefix, the round as four digits, five tokens and a fixed tail; round 12
                        // gives "v=0012" followed by the tokens.
                        for (int i = roundNum.size(); i < GAMEBUND; i++) roundNum.add("n000000000000");
                        arrayListUrl.add("https://m.dhlottery.co.kr/?v=" + String.format("%04d", round)
                                + roundNum.get(0) + roundNum.get(1) + roundNum.get(2) + roundNum.get(3)
                                + roundNum.get(4) + "9999999999");
                    }
                    roundNum.clear();
                    n = 0;
                    lineCountTable002 = 0;
                    // Without a new header nextRound is unchanged, so consecutive groups of five
                    // share the same round number.
                    round = nextRound;
                }
            }//while ((line = reader.readLine()) != null)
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

        // The table is emptied only when at least one URL was found, so a file with nothing usable
        // leaves existing rows.
        if (arrayListUrl.size() > 0) {
            database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
            database.db.beginTransaction();
            try {
                for (int i = 0; i < arrayListUrl.size(); i++) {
                    Pattern p = Pattern.compile(MyData.MyRegx);
                    Matcher m = p.matcher(arrayListUrl.get(i));
                    while (m.find()) {
                        String tmpUrl = m.group(0);
                        String tmpRound = m.group(2);
                        int n = 0;
                        // Counts playable games by the token's type letter: q, m and s count, n
                        // and anything else do not; this count is stored as gamecount.
                        for (int g = 3; g <= 7; g++) {
                            String strType = m.group(g).substring(0, 1);
                            switch (strType) {
                                case "q":
                                case "m":
                                case "s":
                                    n++;
                                    break;
                                case "n":
                                default:
                                    break;
                            }
                        }
                        // URLs without a playable game are not stored.
                        if (n > 0) {
                            // "insert or ignore" skips a row that breaks a table constraint
                            // instead of failing the whole batch.
                            String myRawQueryString = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO
                                    + " (no, gamecount, url) values (?,?,?)";
                            SQLiteStatement statement = database.db.compileStatement(myRawQueryString);
                            statement.bindLong(1, Long.parseLong(tmpRound));
                            statement.bindLong(2, n);
                            statement.bindString(3, tmpUrl);
                            statement.executeInsert();
                        }
                    }//while (m.find()){
                }//for (int i = 0; i < arrayListUrl.size(); i++)
                // Reached only when every insert ran; any exception skips it, so endTransaction
                // rolls the inserts back.
                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }
        }// if (arrayListUrl.size() > 0)
    }//read url

    /**
     * Restores a main backup file and tells whether the file was read as one. Existing rows are
     * deleted at its first marker, inside the transaction below, as the restore screen text
     * warns; a file that cannot be read, or has no marker, leaves them. Lines before the first
     * marker are ignored.
     */
    public boolean myInput03_pf4(Uri uri) {
        // Must equal the markers written by myBackup05_pf4.
        final String tmpStrArray[] = {"SharedPreferences:", "mylotto:"};
        BufferedReader reader = null;
        // Opened before the file so every database change below shares one transaction; both the
        // normal and the IOException paths end it.
        database.db.beginTransaction();
        try {
            reader = new BufferedReader(new InputStreamReader(
                    getActivity().getContentResolver().openInputStream(uri)));
            String line;
            // Stays -1 until a marker line is seen, and the return value is derived from it.
            int tmpMode = -1;
            while ((line = reader.readLine()) != null) {
                if (line.equals(tmpStrArray[0])) {
                    tmpMode = 0;
                    database.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO);
                    continue;
                } else if (line.equals(tmpStrArray[1])) {
                    tmpMode = 1;
                    continue;
                }
                // Blank separator lines and any other text that is not a JSON object throw
                // JSONException and are skipped, in this section and the next.
                if (tmpMode == 0) {
                    JSONObject obj2 = null;
                    try {
                        obj2 = new JSONObject(line);
                        Log.d(MyData.TAG, "obj2.toString() = " + obj2.toString());
                        Iterator<String> iterator = obj2.keys();
                        while (iterator.hasNext()) {
                            String key2 = iterator.next();
                            Object value = obj2.get(key2);
                            // Only Boolean, String, Integer, Float and Long values are written
                            // back; a value of any other type is skipped. Each commit lands right
                            // away and is not part of the database transaction, so restored
                            // preferences remain even if the rows are rolled back.
                            if (value instanceof Boolean) {
                                ed.putBoolean(key2, (boolean) value);
                                ed.commit();
                            } else if (value instanceof String) {
                                ed.putString(key2, value.toString());
                                ed.commit();
                            } else if (value instanceof Integer) {
                                ed.putInt(key2, (int) value);
                                ed.commit();
                            } else if (value instanceof Float) {
                                ed.putFloat(key2, (float) value);
                                ed.commit();
                            } else if (value instanceof Long) {
                                ed.putLong(key2, (long) value);
                                ed.commit();
                            }
                        }//while (iterator.hasNext()) {
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (tmpMode == 1) {
                    JSONObject obj1 = null;
                    try {
                        obj1 = new JSONObject(line);
                        // Plain insert without "or ignore"; a line missing no, gamecount or url
                        // throws JSONException and only that row is skipped.
                        SQLiteStatement statement = database.db.compileStatement(
                                "insert into " + MyDatabase.TABLE_MYLOTTO
                                        + " (no, gamecount, url) values (?,?,?)");
                        statement.bindLong(1, obj1.getInt("no"));
                        statement.bindLong(2, obj1.getInt("gamecount"));
                        statement.bindString(3, obj1.getString("url"));
                        statement.executeInsert();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.d(MyData.TAG, "Exception in insert", e);
            } finally {
                database.db.endTransaction();
            }
            // True once any marker was seen, even if no line after it parsed.
            return tmpMode != -1;
        } catch (IOException e) {
            e.printStackTrace();
            // Ends without marking success, so changes made before the read failed are rolled
            // back.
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

    /**
     * Result of a backup run: uris for the share intent and urisNames for the media scanner, with
     * matching positions.
     */
    public class BackupFiles {
        ArrayList<Uri> uris;
        ArrayList<String> urisNames;

        public BackupFiles(ArrayList<Uri> uris, ArrayList<String> urisNames) {
            this.uris = uris;
            this.urisNames = urisNames;
        }
    }

    /**
     * Backup task: shows a non-cancelable spinner, runs myBackup05_pf4 on the worker thread, then
     * hands its result to myBackup05_postExcute on the UI thread.
     */
    class myAsyncTask05 extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders these, so no extra
         * synchronization is used.
         */
        BackupFiles backupFiles;

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 백업");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            backupFiles = myBackup05_pf4();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            // Null means nothing could be written; myBackup05_pf4 has already shown its toast, so
            // only the dialog is closed.
            if (backupFiles != null) myBackup05_postExcute(backupFiles);
        }
    }

    /**
     * Restore task: runs myInput03_pf4 off the UI thread and reports success or failure by toast.
     */
    class myAsyncTask02 extends AsyncTask<Uri, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgress.setTitle("데이터 복원");
            mProgress.setMessage("잠시만 기다리세요.");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected Boolean doInBackground(Uri... uris) {
            return myInput03_pf4(uris[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Pushes restored preferences into the widgets; their listeners fire where values
            // change, so a restored notify flag of true also schedules jobs.
            loadPrefs();
            Toast.makeText(getActivity(), result ? "데이터 복원 완료" : "데이터 복원 실패", Toast.LENGTH_SHORT).show();
            mProgress.dismiss();
        }
    }

    /**
     * Host callback for a Uri; onAttach throws unless the host implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
