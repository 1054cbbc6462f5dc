/*
 * Runnable entry point written as a Robolectric test: it starts the stub server, launches
 * MainActivity with its content loaded, prints the view tree under the pages view, and then prints
 * the title of the latest dialog.
 */
package com.privaria.easyGame.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The start command: MainActivity under Robolectric against stubs/server, printing what its pages show. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void main() throws Exception {
        // Called by hand because this class has no @Before of its own; it starts the server and
        // stores its address in the settings.
        new EasyGameTest().serve();
        MainActivity activity = EasyGameTest.launchMain();
        print(activity.findViewById(com.privaria.kanniyiyanzhiaiwannian.R.id.pages), "");
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static void print(View view, String indent) {
        // TextViews show their text and other views their content description; each nesting level
        // adds two spaces of indent.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        System.out.println(indent + view.getClass().getSimpleName() + (text == null ? "" : ": " + text));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
