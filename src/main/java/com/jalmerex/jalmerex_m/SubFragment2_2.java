/*
 * Builds a ticket from typed input: a round field prefilled with the round awaiting its draw, and
 * five game fields. Each field is parsed by parseNumbers, which SubFragment2_3 reuses. saveLotto
 * checks the round, marks each filled game as type 1, lets MyLib.make_QRcodeURL reject bad games,
 * and inserts the resulting url into MYLOTTO before returning to the list. The database stays open
 * from onCreateView to onDestroyView.
 */
package com.jalmerex.jalmerex_m;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Types a ticket in: a round and up to five games of six numbers become a ticket url through
 * MyLib.make_QRcodeURL and a MYLOTTO row.
 */
public class SubFragment2_2 extends Fragment
{
    MyDatabase database;
    int targetOrderLotto;   // 추첨을 기다리는 중인 회차

    Button button_back_sf2_2;
    Button button_save_sf2_2;
    EditText editText_round_sf2_2;
    EditText[] editText_games_sf2_2 = new EditText[5];

    public SubFragment2_2() {
        // Required empty public constructor
    }

    /**
     * The first six numbers in text, separated by anything that is not a digit; a missing number
     * is 0. Returns null when text holds no number.
     */
    static int[] parseNumbers(String text) {
        // Leading non-digits are stripped first, so the split never yields an empty first part
        // unless no digit exists at all. " 3, 11 x 20-7" becomes [3,11,20,7], which is returned as
        // {3,11,20,7,0,0}. Empty text yields [""], so null is returned.
        String[] parts = text.replaceAll("^\\D+", "").split("\\D+");
        if (parts[0].isEmpty()) {
            return null;
        }
        int[] numbers = new int[6];
        for (int i = 0; i < 6 && i < parts.length; i++) {
            try {
                // Digit runs too long for an int, such as "99999999999", become 0.
                numbers[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                numbers[i] = 0;
            }
        }
        return numbers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2_2::onCreateView");

        View mView = inflater.inflate(R.layout.subfragment2_2, container, false);

        database = new MyDatabase(getActivity().getApplicationContext());
        database.open();

        // Counts whole weeks since round 1's draw, plus 2. Ten days after it, one week has passed,
        // so the result is 3: round 2 was drawn on day 7 and round 3 is pending.
        targetOrderLotto = (int) ((System.currentTimeMillis() - SubFragment2.drawDate(1).getTimeInMillis()) / (60 * 60 * 24 * 7 * 1000) + 2);
        editText_round_sf2_2 = mView.findViewById(R.id.editText_round_sf2_2);
        editText_round_sf2_2.setText(String.valueOf(targetOrderLotto));
        int[] gameIds = {R.id.editText_game1_sf2_2, R.id.editText_game2_sf2_2, R.id.editText_game3_sf2_2,
                R.id.editText_game4_sf2_2, R.id.editText_game5_sf2_2};
        for (int i = 0; i < 5; i++) {
            editText_games_sf2_2[i] = mView.findViewById(gameIds[i]);
        }

        button_save_sf2_2 = mView.findViewById(R.id.button_save_sf2_2);
        button_save_sf2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLotto();
            }
        });

        button_back_sf2_2 = mView.findViewById(R.id.button_back_sf2_2);
        button_back_sf2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlaceholderFragment1) getParentFragment()).myRefresh(0);
            }
        });

        return mView;
    }

    public void saveLotto() {
        int round = 0;
        try {
            round = Integer.parseInt(editText_round_sf2_2.getText().toString().trim());
        } catch (NumberFormatException e) {
            round = 0;
        }
        // the rule restore uses: from round 1 to the round awaiting its draw
        if (round < 1 || targetOrderLotto < round) {
            Toast.makeText(getActivity(), "회차는 1~" + targetOrderLotto + " 사이로 입력하세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Games left empty stay all zero, and type 0 marks an empty slot.
        int[][] games = new int[5][7];
        for (int i = 0; i < 5; i++) {
            int[] numbers = parseNumbers(editText_games_sf2_2[i].getText().toString());
            if (numbers != null) {
                games[i][0] = 1;    // 수동
                System.arraycopy(numbers, 0, games[i], 1, 6);
            }
        }
        // An empty url is what this code treats as a rejected set of games.
        String url = MyLib.make_QRcodeURL(round, games, "");
        if (url.equals("")) {
            Toast.makeText(getActivity(), "게임마다 1~45 사이의 서로 다른 번호 6개를 입력하세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // gamecount is read back from the built url rather than counted here.
        database.db.execSQL("insert into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values (?,?,?)",
                new Object[]{round, MyLib.make_QRcodeURL_to_LottoAtoEInfo(url).gamecount, url});
        Toast.makeText(getActivity(), round + "회 로또번호를 저장했습니다.", Toast.LENGTH_SHORT).show();
        ((PlaceholderFragment1) getParentFragment()).myRefresh(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        database.close();
    }
}
