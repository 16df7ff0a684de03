/*
 * Takes six numbers, checks that they are distinct values from 1 to 45, and shows as HTML the
 * report that MyLib.make_CrossCheckWin builds against every loaded round.
 */
package com.jalmerex.jalmerex_m;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * Checks six numbers against every stored round with MyLib.make_CrossCheckWin.
 */
public class SubFragment2_3 extends Fragment
{
    Button button_back_sf2_3;
    Button button_check_sf2_3;
    EditText editText_numbers_sf2_3;
    TextView textView_result_sf2_3;

    public SubFragment2_3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment2_3::onCreateView");

        View mView = inflater.inflate(R.layout.subfragment2_3, container, false);

        editText_numbers_sf2_3 = mView.findViewById(R.id.editText_numbers_sf2_3);
        textView_result_sf2_3 = mView.findViewById(R.id.textView_result_sf2_3);

        button_check_sf2_3 = mView.findViewById(R.id.button_check_sf2_3);
        button_check_sf2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing numbers come back as 0, which then fails the range check.
                int[] numbers = SubFragment2_2.parseNumbers(editText_numbers_sf2_3.getText().toString());
                boolean isValid = numbers != null;
                if (isValid) {
                    // Sorting lets the range test look only at the two ends and puts duplicates
                    // next to each other. For example, {7,3,3,40,12,1} sorts to 1,3,3,7,12,40, and
                    // the adjacent 3s fail the check.
                    Arrays.sort(numbers);
                    isValid = 1 <= numbers[0] && numbers[5] <= 45;
                    for (int i = 0; i < 5; i++) {
                        if (numbers[i] == numbers[i + 1]) isValid = false;
                    }
                }
                if (!isValid) {
                    Toast.makeText(getActivity(), "1~45 사이의 서로 다른 번호 6개를 입력하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the count of rounds in lottoHistory, which is the highest stored round.
                textView_result_sf2_3.setText(Html.fromHtml(MyLib.make_CrossCheckWin(numbers, MyLib.lottoHistory.length)));
            }
        });

        button_back_sf2_3 = mView.findViewById(R.id.button_back_sf2_3);
        button_back_sf2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlaceholderFragment1) getParentFragment()).myRefresh(0);
            }
        });

        return mView;
    }
}
