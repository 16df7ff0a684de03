/*
 * Shows one round: the header holds its draw (or a not-drawn-yet mark) and the draw date, and the
 * list holds every MYLOTTO ticket stored for that round. The round number arrives as the string
 * argument "myOrder", and its draw is taken from MyLib.lottoHistory. Each game line is built as
 * HTML and rendered by MyList2ItemView. Tapping a ticket asks for confirmation, deletes it by url
 * and rebuilds the list. The database opened in onCreateView stays open for refreshList and the
 * delete, and is closed in onDestroyView.
 */
package com.jalmerex.jalmerex_m;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Round detail: the stored tickets of the round passed as "myOrder", each game with its numbers
 * marked by MyLib.checkWinStr and, once the round is drawn, its rank. A ticket can be deleted.
 */
public class SubFragment2 extends Fragment
{
    MyDatabase database;
    MyList2Adapter listViewDataAdapter;
    int myOrder;
    /**
     * The all-zero default makes a round outside lottoHistory count as not drawn.
     */
    int[] winNumbers = new int[7];
    boolean isDrawn;

    Button button_back_sf2;
    TextView textView_header_sf2;
    ListView listView_001_sf2;

    public SubFragment2() {
        // Required empty public constructor
    }

    /**
     * The draw date of a round: MyData.StartDateStr plus a week a round.
     */
    static Calendar drawDate(int round) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Round 3 adds two weeks: 2002-12-21 20:45.
        calendar.add(Calendar.WEEK_OF_YEAR, round - 1);
        return calendar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2::onCreateView");

        View mView = inflater.inflate(R.layout.subfragment2, container, false);

        // A missing argument gives round 0, which is out of range, so it shows as not drawn.
        myOrder = Integer.parseInt(getArguments().getString("myOrder", "0"));

        database = new MyDatabase(getActivity().getApplicationContext());
        database.open();

        button_back_sf2 = mView.findViewById(R.id.button_back_sf2);
        button_back_sf2.setOnClickListener(new View.OnClickListener() {
            // Navigation goes through the parent, which must be a PlaceholderFragment1 or the cast
            // throws.
            @Override
            public void onClick(View v) {
                ((PlaceholderFragment1) getParentFragment()).myRefresh(0);
            }
        });

        if (1 <= myOrder && myOrder <= MyLib.lottoHistory.length) {
            winNumbers = MyLib.lottoHistory[myOrder - 1];
        }
        // Gaps in lottoHistory hold zero rows, so a first number above 0 marks a drawn round.
        isDrawn = winNumbers[0] > 0;
        String header = myOrder + "회: ";
        if (isDrawn) {
            // For example, draw {3,11,20,27,33,41} with bonus 7 gives "12회: 03,11,20,27,33,41/07".
            header += String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", winNumbers[0], winNumbers[1],
                    winNumbers[2], winNumbers[3], winNumbers[4], winNumbers[5], winNumbers[6]);
        } else {
            header += "(추첨전)";
        }
        // Round 0 gives the date one week before round 1.
        header += " (" + new SimpleDateFormat("yyyy-MM-dd").format(drawDate(myOrder).getTime()) + ")";
        textView_header_sf2 = mView.findViewById(R.id.textView_header_sf2);
        textView_header_sf2.setText(header);

        listView_001_sf2 = mView.findViewById(R.id.listView_001_sf2);
        listViewDataAdapter = new MyList2Adapter(getActivity());
        listView_001_sf2.setAdapter(listViewDataAdapter);
        listView_001_sf2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String url = ((MyList2Item) parent.getItemAtPosition(position)).getId();
                new AlertDialog.Builder(getActivity())
                        .setTitle("로또번호 삭제")
                        .setMessage("이 로또번호를 삭제하시겠습니까?")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes every row with this url, so duplicate copies of a ticket
                                // go together.
                                database.db.execSQL("delete from " + MyDatabase.TABLE_MYLOTTO + " where url=?", new Object[]{url});
                                refreshList();
                            }
                        })
                        .setNegativeButton("취소", null)
                        .show();
            }
        });

        refreshList();

        return mView;
    }

    /**
     * One item per stored ticket of the round, its id the url: the games, one line each, and the
     * delete label.
     */
    public void refreshList() {
        // Indexed by the game type code 1–3; index 0 is unused because type-0 games are skipped.
        String[] gameTypes = {"", "수동", "반자동", "자동"};
        listViewDataAdapter.clear();
        Cursor cursor = database.db.rawQuery("SELECT url FROM " + MyDatabase.TABLE_MYLOTTO + " where no=? order by rno",
                new String[]{String.valueOf(myOrder)});
        while (cursor.moveToNext()) {
            String url = cursor.getString(0);
            MyLib.LottoAtoEInfo info = MyLib.make_QRcodeURL_to_LottoAtoEInfo(url);
            StringBuilder games = new StringBuilder();
            // An unparsable url still gives a list item, with empty games text.
            for (int i = 0; info != null && i < 5; i++) {
                if (info.games[i][0] == 0) {
                    continue;
                }
                int[] numbers = Arrays.copyOfRange(info.games[i], 1, 7);
                // The slot index gives the letter: slot 0 is A, slot 4 is E.
                games.append((char) ('A' + i)).append(" ").append(gameTypes[info.games[i][0]]).append(" ");
                if (isDrawn) {
                    int rank = MyLib.checkWin(winNumbers, numbers);
                    // A rank of 0 or less shows as 낙첨.
                    games.append(MyLib.checkWinStr(winNumbers, numbers)).append(rank > 0 ? " " + rank + "등" : " 낙첨");
                } else {
                    games.append(String.format("%02d,%02d,%02d,%02d,%02d,%02d", numbers[0], numbers[1],
                            numbers[2], numbers[3], numbers[4], numbers[5]));
                }
                // Line breaks are HTML because the row view renders the games with Html.fromHtml.
                games.append("<br/>");
            }
            listViewDataAdapter.addItem(new MyList2Item(url, games.toString(), "삭제"));
        }
        cursor.close();
        listViewDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the database opened in onCreateView.
        database.close();
    }
}
