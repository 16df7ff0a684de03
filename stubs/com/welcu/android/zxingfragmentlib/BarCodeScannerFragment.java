package com.welcu.android.zxingfragmentlib;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for the zxing scanner fragment library, which no registry serves; the camera is a
 * device. It keeps the callback and the torch state, shows a placeholder that says whether the
 * torch is on, and decodes a QR picture handed to onFrame with zxing core as a camera frame would.
 */
public class BarCodeScannerFragment extends Fragment {
    public interface IResultCallback {
        void result(Result result);
    }

    private IResultCallback mCallBack;
    private boolean torch;
    private TextView placeholder;

    public void setmCallBack(IResultCallback callBack) {
        mCallBack = callBack;
    }

    public void setTorch(boolean on) {
        torch = on;
        showTorch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        placeholder = new TextView(inflater.getContext());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(0xFF202020);
        placeholder.setTextColor(0xFFFFFFFF);
        showTorch();
        return placeholder;
    }

    private void showTorch() {
        if (placeholder != null) {
            placeholder.setText(torch ? "카메라 (플래시 켜짐)" : "카메라 (플래시 꺼짐)");
        }
    }

    /**
     * One camera frame: a QR code found in it is passed to the callback; a frame without one is
     * dropped.
     */
    public void onFrame(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            if (mCallBack != null) {
                mCallBack.result(result);
            }
        } catch (ReaderException e) {
            // no code in this frame
        }
    }
}
