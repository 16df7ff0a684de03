/*
 * Shows an exit dialog at 90% of screen width with a native ad, rotating through ads loaded in the
 * constructor. The constructor requests as many ads as MyData.adRulesForNativeAd001[1] gives, and
 * each ad joins the list as it loads. On each show the listener picks one ad by a counter kept in
 * element 0 of that shared array and then advances it, so successive dialogs cycle through the
 * ads. The quit label kills the process; cancel, back or an outside tap dismisses the dialog.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity_Dialog_old008 extends AppCompatDialog {
    private AdLoader adLoader;
    /**
     * Filled by load callbacks in arrival order; nothing here removes or destroys entries.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    TextView textView_quit_md, textView_cancel_md;

    public MainActivity_Dialog_old008(Context context){
        // Loading starts before onCreate so ads can arrive before the first show.
        super(context);
        loadNativeAds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_dialog_old008);

        //다이얼로그 사이즈 지정.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int displayWidth = display.getWidth();
        // Example: on a 720 px wide display the container is 648 px wide.
        int layoutWidth = (int)(displayWidth*0.9);
        LinearLayout my_dialog_container = (LinearLayout)findViewById(R.id.my_dialog_container);
        my_dialog_container.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(true); //Dialog 밖 클릭또는 뒤로가기 누를때 닫히게 하는 처리.

        textView_quit_md = (TextView)findViewById(R.id.textView_quit_md);
        textView_cancel_md = (TextView)findViewById(R.id.textView_cancel_md);

        //이벤트
        textView_quit_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To finish all activities in the Android application, kill the process
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        textView_cancel_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity_Dialog_old008.this.dismiss();
            }
        });
        //다이얼로그가 보여질 때 콜백.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.d(MyData.TAG,"MainActivity_Dialog_old008::setOnShowListener");
                Log.d(MyData.TAG,"MainActivity_Dialog_old008:: / mNativeAds.size()="+mNativeAds.size()+" / MyData.adRulesForNativeAd001[0]="+MyData.adRulesForNativeAd001[0]);
                // If no ad has loaded yet, this show has no ad and the counter stays put.
                if (mNativeAds.size()>0) {
                    // Index = shared counter mod min(loaded, requested). For example, counter 5
                    // with 3 loaded and 2 requested gives 5 % 2 = 1. The size check keeps adCount
                    // above zero, provided element 1 is positive.
                    int adCount = Math.min(mNativeAds.size() ,MyData.adRulesForNativeAd001[1]);
                    int adIndex = MyData.adRulesForNativeAd001[0] % adCount;
                    NativeAd nativeAd = mNativeAds.get(adIndex);
                    Log.d(MyData.TAG,"MainActivity_Dialog_old008:: / adCount="+adCount+" / adIndex="+adIndex);
                    printAd(nativeAd);
                    // The counter lives in MyData, not in this dialog, so a new dialog instance
                    // continues the rotation where the last one stopped.
                    MyData.adRulesForNativeAd001[0]++;
                }
            }
        });
    }

    public void loadNativeAds() {
        Log.d(MyData.TAG,"MainActivity_Dialog_old008::loadNativeAds()");
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),getContext().getResources().getString(R.string.admob_unit_id_native));
        adLoader =
                builder
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        // An ad that arrives after the dialog is already showing
                                        // only becomes eligible on a later show of this instance.
                                        mNativeAds.add(nativeAd);
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    // A failed load adds nothing, so fewer ads than requested may
                                    // be held; the min in the show listener keeps the index in
                                    // range.
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    }
                                })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

        // The number of ads requested comes from element 1 of the shared rules array.
        if (!adLoader.isLoading()) {
            adLoader.loadAds(new AdRequest.Builder().build(), MyData.adRulesForNativeAd001[1]);
        }
    }

    public void printAd(NativeAd ad){
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        // Requires the layout set in onCreate; only the show listener calls this, after the layout
        // is inflated.
        TemplateView template = findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(ad);
    }

}
