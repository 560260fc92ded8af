/*
 * Drives one screen from JVM system properties and prints what it finally shows. launch builds the
 * activity with the extras and user, lets it settle and fills the inputs. It then performs each
 * click in order, answers a content picker that a click started, and settles again after each
 * click. settle records toast texts into the shared TOASTS list, which launch prints after the
 * final dump. dump names views the same way view looks them up, so a printed line such as plates#0
 * is also a valid click.
 */
package com.ixnevex.cloud.webtv.yunshang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: opens -Dscreen with -Dextras as the signed-in -Duser, types -Dinput, clicks
 * -Dclick in turn (a ListView's name with #n clicks its item n), answers a file picker that a click
 * opens with -Dfile, and prints what the screen shows.
 * A form's views without an id are named by their text or content description.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static final List<String> TOASTS = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        MyConfig.userName = System.getProperty("user", "");
        Class<? extends Activity> screen = Class.forName(System.getProperty("screen")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Each pair splits at its first '=', so k=a=b puts a=b under k. A pair without '=' makes
        // substring throw, and no value can hold a comma, since split cuts there.
        for (String pair : split("extras")) {
            intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(activity);
        for (String pair : split("input")) {
            ((TextView) view(activity, pair.substring(0, pair.indexOf('=')))).setText(pair.substring(pair.indexOf('=') + 1));
        }
        for (String name : split("click")) {
            System.out.println("> click " + name);
            // A name such as plates#1 finds the ListView plates and clicks position 1, also
            // passing 1 as the item id.
            if (name.contains("#")) {
                ListView list = (ListView) view(activity, name.substring(0, name.indexOf('#')));
                int n = Integer.parseInt(name.substring(name.indexOf('#') + 1));
                list.performItemClick(null, n, n);
            } else {
                view(activity, name).performClick();
            }
            // Consumes the next activity started for result. Only a GET_CONTENT one is answered,
            // with -Dfile as a file URI, so a click that opens the picker needs -Dfile set or new
            // File(null) throws.
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            if (picker != null && Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction())) {
                Uri file = Uri.fromFile(new File(System.getProperty("file")));
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
            }
            settle(activity);
        }
        print(activity.getWindow().getDecorView(), activity);
        for (String toast : TOASTS) {
            System.out.println("Toast: " + toast);
        }
    }

    private static String[] split(String property) {
        String value = System.getProperty(property, "");
        // An unset or empty property gives no entries, instead of the single empty string that
        // split would return.
        return value.isEmpty() ? new String[0] : value.split(",");
    }

    /** By its id name, else (a form's field or check box) by its text or description. */
    private static View view(Activity activity, String name) {
        // getIdentifier gives 0 when no id resource has that name. An id that exists but is absent
        // from the current layout makes findViewById return null.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id != 0) {
            return activity.findViewById(id);
        }
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The last match in traversal order wins, and a view matches when its text or description
        // contains name, ignoring case. No match at all makes get(-1) throw.
        return found.get(found.size() - 1);
    }

    /** Lets the main looper run until the screen has stopped changing. */
    private static void settle(Activity activity) {
        String last = "";
        int same = 0;
        // Each round idles the looper for about 50 ms. The loop stops once the dump has matched
        // the previous one 15 rounds running, about 750 ms of quiet, or after 200 rounds, about 10
        // s, even if the screen is still changing.
        for (int i = 0; i < 200 && same < 15; i++) {
            TestServer.idle(50);
            // At most one toast is taken per round, the text of the latest one, whenever more
            // toasts were shown than recorded.
            if (ShadowToast.shownToastCount() > TOASTS.size()) {
                TOASTS.add(ShadowToast.getTextOfLatestToast());
            }
            StringBuilder now = new StringBuilder();
            dump(activity.getWindow().getDecorView(), now);
            same = now.toString().equals(last) ? same + 1 : 0;
            last = now.toString();
        }
    }

    private static void print(View view, Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(view, out);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + out);
    }

    private static void dump(View view, StringBuilder out) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            out.append(name).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                out.append(name).append('#').append(i).append(": ").append(list.getAdapter().getItem(i)).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
