package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the FancyButton library, which no registry serves: a Button with the members that
 * SubFragment1 calls. setFocusBackgroundColor sets the colour shown while it is pressed.
 */
public class FancyButton extends Button {
    private int defaultBackgroundColor = 0xFFCCCCCC;
    private int focusBackgroundColor = 0xFF999999;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        defaultBackgroundColor = color;
        updateBackground();
    }

    public void setFocusBackgroundColor(int color) {
        focusBackgroundColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(focusBackgroundColor));
        background.addState(new int[]{}, new ColorDrawable(defaultBackgroundColor));
        setBackground(background);
    }
}
