/*
 * Shows an exit-confirmation dialog at 90% of screen width with a native ad in its template view.
 * The constructor preloads one ad into mNativeAds and stamps its load time. Each time the dialog
 * appears, the show listener prints the held ad if it is under an hour old; otherwise it preloads
 * again and loads a fresh ad to print now. The quit label kills the process, the cancel label
 * dismisses the dialog, and back presses or outside taps are ignored.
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

public class MainActivity_Dialog_old007 extends AppCompatDialog {
    private AdLoader adLoader;
    /**
     * Holds preloaded ads only. Preload callbacks fill it, and the next preload destroys each ad
     * and then clears it.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();

    /**
     * Wall-clock ms of the latest preload callback; it stays 0 until one arrives, but it only
     * matters when the list is non-empty.
     */
    private long timeOfPreLoadAds=0;
    public static final int NUMBER_OF_ADS = 1;

    TextView textView_quit_md;
    TextView textView_cancel_md;

    /**
     * Preloading starts here, before onCreate, so an ad can be ready by the first show; the
     * preload callback only adds to the list and does not touch views.
     */
    public MainActivity_Dialog_old007(Context context) {
        super(context);
        loadNativeAds(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_dialog_old007);

        //다이얼로그 사이즈 지정.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int displayWidth = display.getWidth();
        // Example: a 1080 px wide display gives a 972 px container, and its height wraps the
        // content.
        int layoutWidth = (int)(displayWidth*0.9);
        LinearLayout my_dialog_container = (LinearLayout)findViewById(R.id.my_dialog_container);
        my_dialog_container.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        setCancelable(false); //Dialog 밖 클릭또는 뒤로가기 누를때 닫히지 않게 하려는 처리.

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
                MainActivity_Dialog_old007.this.dismiss();
            }
        });
        //다이얼로그가 보여질 때 콜백.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dlg) {
                Log.d(MyData.TAG,"MainActivity_Dialog_old007::setOnShowListener");

                // Time since the last preload; if no preload has arrived, the size check below
                // goes to the plain load whatever this value is.
                long timeDiff = System.currentTimeMillis()-timeOfPreLoadAds;

                if (mNativeAds.size()>0) {
                    //비교 시간 1시간
                    if(timeDiff < 3600000){
                        Log.d(MyData.TAG,"네이티브광고 preload 출력");
                        // The same held ad at index 0 is reprinted on every show within the hour.
                        NativeAd nativeAd = mNativeAds.get(0);
                        printAd(nativeAd);
                    } else {
                        Log.d(MyData.TAG,"네이티브광고 re-preload + 네이티브광고 기본출력");
                        // The true call refills the cache for later shows, and the false call
                        // fetches a separate ad and prints it when it arrives, so this show gets a
                        // new ad.
                        loadNativeAds(true);
                        loadNativeAds(false);
                    }
                } else {
                    Log.d(MyData.TAG,"네이티브광고 기본출력");
                    loadNativeAds(false);
                }
            }
        });
    }

    /**
     * A true call destroys and clears held ads, then requests NUMBER_OF_ADS ads that are kept with
     * their load time. An ad loaded by a false call is printed and never added to mNativeAds.
     */
    public void loadNativeAds(boolean isPreLoad) {
        Log.d(MyData.TAG,"MainActivity_Dialog_old007::loadNativeAds()");

        // Only preloads discard the cache; a plain load leaves held ads alone.
        if(isPreLoad){
            for (NativeAd ad : mNativeAds) {
                ad.destroy();
            }
            mNativeAds.clear();
        }
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),getContext().getResources().getString(R.string.admob_unit_id_native));
        adLoader =
                builder
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        // The captured flag decides whether this ad is cached with
                                        // a timestamp or put straight into the template.
                                        if(isPreLoad) {
                                            mNativeAds.add(nativeAd);
                                            timeOfPreLoadAds=System.currentTimeMillis();
                                            if (!adLoader.isLoading()) {
                                            }
                                        } else {
                                            printAd(nativeAd);
                                        }
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        if(isPreLoad) {
                                            if (!adLoader.isLoading()) {
                                            }
                                        }
                                    }
                                })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

        // A preload asks for NUMBER_OF_ADS ads in one batch; a plain load asks for one.
        if(isPreLoad) {
            // Load the native ads.
            adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
        } else {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public void printAd(NativeAd ad){
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        // The template view exists only after setContentView in onCreate; callers reach this from
        // the show listener, or from a plain load that the listener starts, so both run after
        // onCreate.
        TemplateView template = findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(ad);
    }

}
